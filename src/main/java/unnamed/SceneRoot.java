/*
 * Declares operations on transition objects typed as plain Object, left to subclasses for a
 * specific transition framework. It also provides concrete helpers that collect views from a
 * hierarchy. captureTransitioningViews and findNamedViews walk only visible views, recursing into
 * groups. addTransitionTargets expands a root breadth-first into a list, skipping views that were
 * already present before the call. canHandle reports whether an implementation accepts a given
 * transition object.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SceneRoot {

    public abstract Object copyTransition(final Object transition);

    public abstract Object wrapTransition(final Object wrappedTransition);

    public abstract void setTargetView(final Object transition,
                                       final View view);

    public abstract void setSourceView(final Object transition,
                                       final View view);

    public abstract Object composeTransitions(final Object transition1,
                                              final Object transition2,
                                              final Object wrappingTransition);

    public abstract void mergeTransitionsInSequence(final Object transitionA,
                                                    final Object transitionB,
                                                    final ArrayList<View> viewsB,
                                                    final Object transitionC,
                                                    final ArrayList<View> viewsC,
                                                    final Object mergedTransition,
                                                    final ArrayList<View> viewsToExclude);

    public abstract Object mergeTransitions(final Object mergedTransition,
                                            final Object transition1,
                                            final Object transition2);

    public abstract void beginDelayedTransition(final ViewGroup sceneRoot,
                                                final Object transition);

    /**
     * Collects the views that move as single units. A visible non-group view is added directly,
     * and a visible group counting as a transition group is added whole. Any other visible group
     * is searched child by child instead. A view that is not VISIBLE is skipped along with its
     * whole subtree.
     */
    public void captureTransitioningViews(final ArrayList<View> captureInto,
                                          final View view) {

        if (view.getVisibility() == View.VISIBLE) {

            boolean isTransitionGroup;

            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                // From API 21 the platform flag decides. Older versions treat a group as a unit
                // when tag_transition_group holds true, when it has a background, or when it has a
                // transition name.
                if (Build.VERSION.SDK_INT >= 21) {
                    isTransitionGroup = viewGroup.isTransitionGroup();
                } else {
                    Boolean tagValue =
                            (Boolean) viewGroup.getTag(ViewTagIds.tag_transition_group);
                    isTransitionGroup = ( tagValue != null && tagValue )
                            || viewGroup.getBackground() != null
                            || TransitionNames.getTransitionName(viewGroup) != null;
                }

                if (!isTransitionGroup) {
                    for (int childIndex = 0, childCount = viewGroup.getChildCount(); childIndex < childCount; childIndex++) {

                        captureTransitioningViews(captureInto, viewGroup.getChildAt(childIndex));
                    }
                    return;
                }
            }
            captureInto.add(view);
        }
    }

    /**
     * Walks the visible tree parents-first, so a later view with the same transition name replaces
     * the earlier one in the map. A hidden view hides its whole subtree.
     */
    public void findNamedViews(final Map<String, View> namedViews,
                               final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String transitionName = TransitionNames.getTransitionName(view);

            if (transitionName != null)
                namedViews.put(transitionName, view);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int childIndex = 0, childCount = viewGroup.getChildCount(); childIndex < childCount; childIndex++) {
                    findNamedViews(namedViews, viewGroup.getChildAt(childIndex));
                }
            }
        }
    }

    /**
     * Gives the view's box in screen coordinates; for example, a 100x40 view at screen position
     * (20, 300) yields left 20, top 300, right 120, bottom 340.
     */
    public void getBoundsOnScreen(final View view, final Rect rect) {
        int[] location = new int[2];

        view.getLocationOnScreen(location);

        rect.set(location[0],
                location[1],
                location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    public abstract void setEpicenterRect(final Object transition,
                                          final Rect epicenterRect);

    public abstract void setSharedTargets(final Object transitionC,
                                          final View view,
                                          final ArrayList<View> viewsToExclude);

    public abstract void replaceTargets(final Object transition,
                                        final ArrayList<View> targetsToRemove,
                                        final ArrayList<View> targetsToAdd);

    public abstract void exchangeTargets(final Object transition,
                                         final ArrayList<View> targetsToRemove,
                                         final ArrayList<View> targetsToAdd);
    public abstract void setEpicenterView(final Object transition,
                                          final View rootTarget);
    public abstract void addTargets(final Object transition,
                                    final View view,
                                    final ArrayList<View> viewsToExclude);
    public abstract void removeTargets(final Object transition,
                                       final ArrayList<View> targetsToRemove);
    public abstract boolean canHandle(final Object transition);
    /**
     * Treats null the same as an empty list.
     */
    public static boolean isNullOrEmpty(List objects) {
        return objects == null || objects.isEmpty();
    }

    //Adds 'root' and all of its descendants to the views list, skipping any view that is
    //already among the list's first 'count' entries.
    public static void addTransitionTargets(List<View> views, View root) {
        // Marks where the entries present before the call end; only those are checked for
        // duplicates.
        int count = views.size();
        if (containsViewBefore(views, root, count)) {
            // This child is already in the list, quit
            return;
        }
        views.add(root);
        // The list grows while this loop runs, so it acts as a breadth-first queue. For example,
        // with list [x] and root A whose children are B and C, where B has child D, the list
        // becomes [x, A, B, C, D].
        for (int i = count; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                int childCount = parent.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View child = parent.getChildAt(j);
                    // A child skipped here is never expanded, so its descendants are not added
                    // through it.
                    if (!containsViewBefore(views, child, count)) {
                        views.add(child);
                    }
                }
            }
        }
    }

    //Returns true if the view is in the views list and its index in the list is < maxIndex.

    public static boolean containsViewBefore(List<View> views, View view, int maxIndex) {

        // Compares by identity, not equals. maxIndex must not exceed the list size, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < maxIndex; i++) {
            //noinspection ReferenceEquality
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }
}
