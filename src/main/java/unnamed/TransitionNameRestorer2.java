/*
 * Renames each listed view by mapping its current transition name through the map. For example, a
 * view named "a" with the mapping "a" to "b" becomes "b", and a name missing from the map gives
 * null.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class TransitionNameRestorer2 implements Runnable {
    public final ArrayList views;
    public final Map names;

    public TransitionNameRestorer2(SceneRoot sceneRoot, ArrayList arrayList, Map map) {
        this.views = arrayList;
        this.names = map;
    }

    @Override
    public void run() {
        int i = 0;
        for (int size = this.views.size(); i < size; ++i) {
            View v = (View) this.views.get(i);
            String name = TransitionNames.getTransitionName(v);
            TransitionNames.setTransitionName(v, (String) names.get(name));
        }
    }
}
