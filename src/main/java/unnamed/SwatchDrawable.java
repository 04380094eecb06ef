package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A color tile of ColorPickerDialog: the left half in color, the right half in secondColor, a
 * checkerboard under colors that are not opaque, and a border of borderPaint's width in
 * borderColor.
 */
public final class SwatchDrawable extends Drawable {

    public int color, secondColor, borderColor;
    public final Paint fillPaint = new Paint();
    public final Paint borderPaint = new Paint();

    public SwatchDrawable() {
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Alpha is the top byte of an ARGB color; the checkerboard is drawn when either half is
        // not fully opaque.
        if ((color >>> 24) != 0xFF || (secondColor >>> 24) != 0xFF) {
            CheckerboardRenderer.drawCheckerboard(canvas);
        }
        // With an odd width the right half gets the extra pixel.
        int middle = bounds.left + bounds.width() / 2;
        fillPaint.setColor(color);
        canvas.drawRect(bounds.left, bounds.top, middle, bounds.bottom, fillPaint);
        fillPaint.setColor(secondColor);
        canvas.drawRect(middle, bounds.top, bounds.right, bounds.bottom, fillPaint);
        if (borderPaint.getStrokeWidth() > 0) {
            borderPaint.setColor(borderColor);
            // A stroke is centered on its path, so the rectangle is inset by half the width to
            // keep the whole border inside the bounds.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Reported as translucent whatever the colors, since either half may carry alpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
