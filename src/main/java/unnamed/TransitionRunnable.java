/*
 * Deferred step of a fragment transition. When an enter transition exists, it removes view from
 * that transition's targets and appends the entering views collected by FragmentTransitionHelper
 * to resultViews. When hiddenViews is given, it has impl retarget the exit transition from those
 * views to a list holding only view. hiddenViews then ends up holding view alone.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class TransitionRunnable implements Runnable {
    public final Object transition;
    public final SceneRoot impl;
    public final View view;
    public final Fragment fragment;
    public final ArrayList sharedViews;
    public final ArrayList resultViews;
    public final ArrayList hiddenViews;
    public final Object exitTransition;

    public TransitionRunnable(Object transition, SceneRoot impl, View view, Fragment fragment, ArrayList sharedViews, ArrayList resultViews, ArrayList hiddenViews, Object exitTransition) {
        this.transition = transition;
        this.impl = impl;
        this.view = view;
        this.fragment = fragment;
        this.sharedViews = sharedViews;
        this.resultViews = resultViews;
        this.hiddenViews = hiddenViews;
        this.exitTransition = exitTransition;
    }

    public void run() {
        if (transition != null) {
            impl.removeTarget(transition, view);
            ArrayList views = FragmentTransitionHelper.collectEnteringViews(impl, transition, fragment, sharedViews, view);
            // resultViews is not cleared first, so these entries are added after whatever the
            // caller already put there.
            resultViews.addAll(views);
        }
        if (hiddenViews != null) {
            if (exitTransition != null) {
                ArrayList tempViews = new ArrayList();
                tempViews.add(view);
                impl.replaceTargets(exitTransition, hiddenViews, tempViews);
            }
            // This happens even without an exit transition, so hiddenViews always ends up holding
            // only view.
            hiddenViews.clear();
            hiddenViews.add(view);
        }
    }
}
