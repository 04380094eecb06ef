/*
 * Runs a list animation once, after the next global layout pass: the listener removes itself from
 * the list view's tree observer before handing the saved source and target maps to the host's
 * animateItems, so later layouts don't repeat the animation.
 */
package unnamed;

import android.view.ViewTreeObserver;

import java.util.Map;

public class DeferredLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ListAnimationHost host;
    public final Map sourceMap;
    public final Map targetMap;

    public DeferredLayoutListener(ListAnimationHost host, Map sourceMap, Map targetMap){
        this.host = host;
        this.sourceMap = sourceMap;
        this.targetMap = targetMap;
    }

    @Override
    public void onGlobalLayout() {
        host.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        host.animateItems(sourceMap, targetMap);
    }
}
