/*
 * Sets an Outline to an oval that fits the current bounds, reusing the inherited bounds Rect
 * instead of allocating a new one.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;

public class OvalOutlineProvider extends BoundsDrawable {
    public OvalOutlineProvider() {
    }

    @Override
    public void getOutline(Outline outline) {
        Rect rect = this.bounds;
        copyBounds(rect);
        outline.setOval(rect);
    }
}
