/*
 * Extends Drawer with one method that renders onto a given Canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasDrawable extends Drawer{
    void draw(Canvas canvas);
}
