/*
 * Animatable alpha property for drawables that also works below API 19, where Drawable.getAlpha is
 * unavailable, by remembering each value set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();

    /**
     * Weak keys let drawables be garbage collected. Entries are written only below API 19, and a
     * drawable never set there reads as 0xFF (opaque).
     */
    public final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable object) {
        if (Build.VERSION.SDK_INT >= 19) {
            return object.getAlpha();
        } else {
            if (alphaMap.containsKey(object)) {
                return alphaMap.get(object);
            }
            return 0xFF;
        }
    }

    @Override
    public void set(Drawable object, Integer value) {
        if (Build.VERSION.SDK_INT < 19) {
            alphaMap.put(object, value);
        }
        object.setAlpha(value);
    }
}
