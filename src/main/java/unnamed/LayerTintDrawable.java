/*
 * A StateListDrawable that recolors chosen layers of its current LayerDrawable state, with the
 * layers found by layer id. setLayerTint stores one SRC_IN color filter per id in filtersByLayer.
 * The filters reach the layer drawables only in onStateChange, after the superclass reports a
 * state change.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;
import java.util.Map;

public class LayerTintDrawable extends StateListDrawable {

    /**
     * Keys are layer ids as used by findDrawableByLayerId, not layer indices. A second tint for
     * the same id replaces the first.
     */
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, ColorFilter> filtersByLayer = new HashMap<>();

    public final void setLayerTint(int layer, int color) {
        // SRC_IN keeps each pixel's alpha from the layer and takes its color from color, so shapes
        // keep their outline while being recolored.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        filtersByLayer.put(layer, filter);
        invalidateSelf();
    }

    // Re-applies the layer filters; reports a change only when a filter was applied.
    @Override
    public boolean onStateChange(int[] stateSet) {
        // When the state does not change, this returns false at once and applies no filter.
        boolean changed = super.onStateChange(stateSet);
        if (!changed) return false;

        Drawable current = getCurrent();
        boolean applied = false;
        // A state whose drawable is not a LayerDrawable, or that holds none of the stored ids,
        // gets no filters.
        if (current instanceof LayerDrawable) {
            for (Map.Entry<Integer, ColorFilter> e : filtersByLayer.entrySet()) {
                int layer = e.getKey();
                Drawable layerDrawable = ((LayerDrawable) current).findDrawableByLayerId(layer);
                if (layerDrawable != null) {
                    layerDrawable.setColorFilter(e.getValue());
                    applied = true;
                }
            }
        }
        return applied;
    }
}
