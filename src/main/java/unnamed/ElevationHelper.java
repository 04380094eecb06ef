/*
 * Gives a view a StateListAnimator that drives its elevation property: to 0 for an enabled,
 * liftable and not lifted view, to the given elevation for a second state set, and instantly to 0
 * otherwise, with animation durations read from an integer resource.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

public class ElevationHelper {
    public static final int[] ELEVATION_ATTRS = new int[]{16843848};

    public static void applyElevation(View view, float elevation) {
        int ACTION_BAR_ELEVATION_ANIM_DURATION = view.getResources().getInteger(
                IntegerIds.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        int[] currentState = new int[0];

        stateListAnimator.addState(new int[]{android.R.attr.enabled, AttrIds.state_liftable, -AttrIds.state_lifted}, ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F}).setDuration((long) ACTION_BAR_ELEVATION_ANIM_DURATION));

        stateListAnimator.addState(new int[]{16842766}, ObjectAnimator.ofFloat(view, "elevation", new float[]{(float) elevation}).setDuration((long) ACTION_BAR_ELEVATION_ANIM_DURATION));

        // The empty state set matches any state, and the animator uses the first added set that
        // matches, so this fallback must stay last or it would hide the two states above.
        stateListAnimator.addState(currentState, ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F}).setDuration(0L));
        view.setStateListAnimator(stateListAnimator);
    }
}
