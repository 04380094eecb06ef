/*
 * Draws a filled circle, optionally with a drop shadow and an outline, centred in its bounds. Each
 * colour comes from a ColorStateList resolved against the drawable state in onStateChange, which
 * also sets the paints and marks the cached bitmap stale. onBoundsChange shrinks the radius so the
 * shadow fits. With a visible shadow, draw renders into an offscreen bitmap reused until the size
 * or colours change; otherwise it draws straight onto the canvas.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that is tinted to a custom color and rendered as a circle, with an optional
 * shadow and stroke. When a shadow is drawn, the circle is rendered into a cached bitmap.
 */
public class TintedCircleDrawable extends Drawable {

    public final Paint fillPaint;
    public ColorStateList fillColors;
    public ColorStateList shadowColors;
    public ColorStateList strokeColors;
    public float radius;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int fillColor;
    public int shadowColor;
    public int strokeColor;
    public Paint strokePaint;
    public boolean stateful;
    /**
     * False after any colour change or a new bitmap, which tells draw to repaint the cache before
     * copying it.
     */
    public boolean cacheValid;
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;

    /**
     * Creates a new tinted drawable.
     *
     * @param fillColors   the color state list to tint this drawable
     * @param strokeWidth  stroke width surrounding this circle drawable
     */
    public TintedCircleDrawable(ColorStateList fillColors,
                         ColorStateList shadowColors, ColorStateList strokeColors,
                         float shadowRadius, float shadowDx, float shadowDy, float strokeWidth) {
        // Create a new paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // Save the color state list
        this.fillColors = fillColors;
        this.shadowColors = shadowColors;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;

        // A stroke exists only for a positive width. Otherwise strokeColor stays 0, so
        // drawCircleShape never uses the null strokePaint.
        if (strokeWidth > 0) {
            this.strokeColors = strokeColors;
        } else {
            this.strokeColors = null;
        }

        if (this.strokeColors != null) {
            if (strokePaint == null) {
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeWidth);
            }
        } else {
            strokePaint = null;
        }

        // Check whether any of the color lists depends on state
        stateful = (this.fillColors != null && this.fillColors.isStateful())
                || (this.shadowColors != null && this.shadowColors.isStateful())
                || (this.strokeColors != null && this.strokeColors.isStateful());
        // Resolving colours against the current state and sizing the radius here gives the paints
        // and radius their values before the first draw.
        onStateChange(getState());
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    /**
     * Draw the tinted circle in the provided canvas at the provided bounds
     */
    public final void drawCircleShape(Canvas canvas, int boundX, int boundY, int width, int height) {
        // Integer halves put the centre on a whole pixel: width 25 at boundX 10 gives x = 22.
        float x = width / 2 + boundX;
        float y = height / 2 + boundY;
        canvas.drawCircle(x, y, radius, fillPaint);
        if (strokeColor != 0)
            canvas.drawCircle(x, y, radius, strokePaint);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Draw the tinted circle
        if (shadowColor != 0) {
            // The cache is rebuilt whenever the bounds size differs from the bitmap's, or after
            // setVisible(false) has dropped it.
            if (cacheBitmap == null || cacheBitmap.getWidth() != width || cacheBitmap.getHeight() != height) {
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(cacheBitmap);
                cacheValid = false;
            }
            if (!cacheValid) {
                // Clearing to transparent first keeps old pixels, including the previous shadow,
                // out of the redrawn circle.
                cacheBitmap.eraseColor(0);
                drawCircleShape(cacheCanvas, 0, 0, width, height);
                cacheValid = true;
            }
            // The cached circle was drawn at the origin, so the bitmap is placed at the bounds'
            // top-left corner.
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, null);
        } else {
            drawCircleShape(canvas, bounds.left, bounds.top, width, height);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Set the alpha
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Set the color filter
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (!super.setVisible(visible, restart)){
            return false;
        }
        // Hiding releases the bitmap, and draw creates a new one on next use.
        if (!visible && cacheBitmap != null) {
            cacheBitmap = null;
            cacheCanvas = null;
        }
        return true;
    }

    @Override
    public boolean isStateful() {
        // Check if the state is stateful
        return stateful;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        // Update the fill color
        boolean invalidate = false;
        if (fillColors != null) {
            // 0, which is fully transparent, is the fallback when a list has no colour for the
            // state.
            int newColor = fillColors.getColorForState(stateSet, 0);
            if (newColor != fillColor) {
                invalidate = true;
                fillColor = newColor;
                fillPaint.setColor(fillColor);
            }
        } else if (fillColor != 0) {
            invalidate = true;
            fillColor = 0;
            fillPaint.setColor(fillColor);
        }
        // A shadow is used only when a radius is set. A resolved colour of 0 clears the shadow
        // layer, which also sends draw down the uncached path.
        if (shadowColors != null && shadowRadius != 0) {
            int newColor = shadowColors.getColorForState(stateSet, 0);
            if (newColor != shadowColor) {
                invalidate = true;
                shadowColor = newColor;
                if (shadowColor != 0) {
                    fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                } else {
                    fillPaint.clearShadowLayer();
                }
            }
        } else if (shadowColor != 0) {
            invalidate = true;
            shadowColor = 0;
            fillPaint.clearShadowLayer();
        }
        if (strokeColors != null) {
            int newColor = strokeColors.getColorForState(stateSet, 0);
            if (newColor != strokeColor) {
                invalidate = true;
                strokeColor = newColor;
                strokePaint.setColor(strokeColor);
            }
        } else if (strokeColor != 0) {
            invalidate = true;
            strokeColor = 0;
        }
        if (invalidate) {
            cacheValid = false;
            invalidateSelf();
        }
        return invalidate;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Calculate the radius of this circle
        float minDimension = Math.min(bounds.width(), bounds.height()) / 2;
        // The shadow's blur radius and the length of its offset are subtracted so the shadow stays
        // inside the bounds. Bounds 48x40 with radius 4 and offset (3, 4) give 20 - 4 - 5 = 11.
        minDimension -= shadowRadius;
        minDimension -= Math.hypot(shadowDx, shadowDy);
        radius = minDimension;
    }
}
