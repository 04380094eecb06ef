/*
 * Reverses a transition-name mapping over a list of views. Each named view gets back the key whose
 * value is its current name.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TransitionNameRestorer implements Runnable {

    public final ArrayList views;
    public final Map transitionNames;

    public TransitionNameRestorer(SceneRoot root, ArrayList views, Map transitionNames) {
        this.views = views;
        this.transitionNames = transitionNames;
    }

    @Override
    public void run() {
        int numViews = this.views.size();

        for (int i = 0; i < numViews; ++i) {
            View view = (View) this.views.get(i);
            String transitionName = TransitionNames.getTransitionName(view);
            if (transitionName != null) {
                // The key mapped to the current name, or null when there is none
                String originalName = null;
                Iterator iterator = this.transitionNames.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Only the first matching entry is used, in the map's iteration order.
                    if (transitionName.equals(entry.getValue())) {
                        originalName = (String) entry.getKey();
                        break;
                    }
                }

                // With no matching entry, the name is set to null. Views that had no name are left
                // alone.
                TransitionNames.setTransitionName(view, originalName);
            }
        }

    }
}
