/*
 * Computes how long each view waits before its part of a transition starts, growing with the
 * view's straight-line distance from an epicenter. The epicenter is the transition's own epicenter
 * rectangle, or else the on-screen center of the scene root. The distance is divided by the scene
 * root's diagonal, scaled by the transition's length divided by speedFactor, and made negative for
 * views taken from the start values.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;

public class CircularPropagation extends VisibilityBasedPropagation {
    public float speedFactor = 3.0f;

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValueSet startValues, TransitionValueSet endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        int directionMultiplier;
        TransitionValueSet viewValues;
        int epicenterX;
        int epicenterY;
        // The start values are used, with a negative delay, when there are no end values or when
        // the start visibility reads 0; otherwise the end values give a positive delay.
        if (endValues == null || getViewVisibility(startValues) == 0) {
            directionMultiplier = -1;
            viewValues = startValues;
        } else {
            directionMultiplier = 1;
            viewValues = endValues;
        }
        int viewCenterX = VisibilityBasedPropagation.getViewCoordinate(viewValues, 0);
        int viewCenterY = VisibilityBasedPropagation.getViewCoordinate(viewValues, 1);
        Rect epicenter = transition.getEpicenter();
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            // The scene root's screen position plus half its size, shifted by its translation,
            // gives the fallback epicenter.
            epicenterX = Math.round((((float) (loc[0] + (sceneRoot.getWidth() / 2))) + sceneRoot.getTranslationX()) + 0.0f);
            epicenterY = Math.round((((float) (loc[1] + (sceneRoot.getHeight() / 2))) + sceneRoot.getTranslationY()) + 0.0f);
        }
        float distance = (float) Math.sqrt((double) (((((float) epicenterX) - ((float) viewCenterX)) * (((float) epicenterX) - ((float) viewCenterX))) + ((((float) epicenterY) - ((float) viewCenterY)) * (((float) epicenterY) - ((float) viewCenterY)))));
        // Dividing by the diagonal maps the distance to a fraction: in a 300 by 400 root (diagonal
        // 500), a view 250 away gives 0.5.
        distance /= (float) Math.sqrt((double) (((sceneRoot.getWidth() - 0.0f) * (sceneRoot.getWidth() - 0.0f)) + ((sceneRoot.getHeight() - 0.0f) * (sceneRoot.getHeight() - 0.0f))));
        long duration = transition.e;
        if (duration < 0) {
            duration = 300;
        }
        // Example: 300 times 1, divided by 3.0, times 0.5 gives a delay of 50; with the negative
        // direction it is -50.
        return (long) Math.round((((float) (directionMultiplier * duration)) / this.speedFactor) * distance);
    }
}
