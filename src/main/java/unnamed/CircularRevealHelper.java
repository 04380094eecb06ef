/*
 * Draws a view's content clipped to a circle, with an optional scrim and a drawable centered on
 * the circle. The view passes itself as the Delegate, calls setRevealInfo as the circle changes,
 * and calls drawContent while drawing. A strategy chosen once per process from the API level
 * decides how the circle is applied. A radius stored as Float.MAX_VALUE marks the reveal as
 * complete, which makes drawing fall back to the plain content. Under the bitmap strategy,
 * buildBitmapShader must run before the circle can show, and clearCache releases the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class CircularRevealHelper {

    /**
     * Must be implemented by the View itself, since the constructor casts it to View.
     */
    public interface Delegate {
        /**
         * Returns whether the view is opaque.
         *
         * @return whether the view is opaque.
         */
        boolean isOpaque();

        /**
         * Draws the view's own content.
         */
        void draw(Canvas canvas);
    }

    private static final int STRATEGY_CACHE_BITMAP = 0;
    private static final int STRATEGY_CANVAS_CLIP = 1;
    private static final int STRATEGY_CIRCULAR_REVEAL = 2;

    public final Delegate callback;

    public final View view;

    public final Paint bitmapPaint;
    public final Paint borderPaint;

    /**
     * Drawn centered on the reveal center whenever revealInfo is set and no cache is being built.
     */
    public Drawable centerDrawable;

    // The current reveal info; could be null.
    public RevealView.RevealInfo revealInfo;

    /**
     * Only the bitmap strategy reads this flag: isRevealActive stays false until buildBitmapShader
     * finishes.
     */
    public boolean hasCache;

    /**
     * True only while buildBitmapShader runs; if drawContent is called during the capture, it
     * skips the scrim and the center drawable.
     */
    public boolean isBuildingCache;

    /**
     * Rebuilt in setRevealInfo only under the canvas clip strategy, which is the only one that
     * clips to it in drawContent.
     */
    public final Path circlePath;

    /**
     * Selected automatically based on device API.
     */
    public static final int clipStrategy;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // API 21 and up uses STRATEGY_CIRCULAR_REVEAL, 18 to 20 uses canvas clipping, and older
        // devices use the bitmap shader.
        clipStrategy = sdk >= 21 ? STRATEGY_CIRCULAR_REVEAL : sdk >= 18 ? STRATEGY_CANVAS_CLIP : STRATEGY_CACHE_BITMAP;
    }

    public CircularRevealHelper(Delegate delegate) {
        this.callback = delegate;
        this.view = (View) delegate;

        // Needed so the view's own drawing runs even without a background.
        view.setWillNotDraw(false);

        circlePath = new Path();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The scrim starts transparent, so shouldDrawScrim stays false until the color gets a
        // nonzero alpha.
        borderPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Built bitmap for later drawing if using {@link #STRATEGY_CACHE_BITMAP}.
     */
    public void buildBitmapShader() {
        if (clipStrategy == STRATEGY_CACHE_BITMAP) {
            isBuildingCache = true;
            hasCache = false;

            view.buildDrawingCache();
            Bitmap drawingCache = view.getDrawingCache();
            // If the drawing cache is unavailable, the view is drawn into a new ARGB_8888 bitmap.
            // A zero-sized view leaves no shader, yet hasCache still becomes true.
            if (drawingCache == null && view.getWidth() != 0 && view.getHeight() != 0) {
                // Fall back to drawing the view manually when no drawing cache is available.
                drawingCache =
                        Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawingCache);
                view.draw(canvas);
            }
            if (drawingCache != null) {
                bitmapPaint.setShader(
                        new BitmapShader(drawingCache, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            isBuildingCache = false;
            hasCache = true;
        }
    }

    /**
     * Called by View to draw foreground.
     *
     * @param canvas the target to draw to.
     */
    public void drawContent(Canvas canvas) {
        if (isRevealActive()) {
            switch (clipStrategy) {
                case STRATEGY_CACHE_BITMAP:
                    // Filling the circle with the bitmap shader shows only the circular area of
                    // the cached content.
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, bitmapPaint);
                    if (shouldDrawScrim()) {
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, borderPaint);
                    }
                    break;
                case STRATEGY_CANVAS_CLIP:
                    // Saves the canvas state so the clip applies only to this content and scrim
                    // and is undone afterwards.
                    int checkPoint = canvas.save();
                    canvas.clipPath(circlePath);
                    callback.draw(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), borderPaint);
                    }
                    canvas.restoreToCount(checkPoint);
                    break;
                case STRATEGY_CIRCULAR_REVEAL:
                    // Content is drawn unclipped here; this method applies no circle under this
                    // strategy.
                    callback.draw(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), borderPaint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + clipStrategy);
            }
        } else {
            callback.draw(canvas);
            if (shouldDrawScrim()) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), borderPaint);
            }
        }
        // The center drawable is drawn even after the reveal is complete, as long as revealInfo is
        // non-null; translating back keeps later drawing in place.
        boolean shouldRevealCover = !isBuildingCache && centerDrawable != null && revealInfo != null;
        if (shouldRevealCover) {
            Rect bounds = centerDrawable.getBounds();
            float x = revealInfo.centerX - bounds.width() / 2.0f;
            float y = revealInfo.centerY - bounds.height() / 2.0f;
            canvas.translate(x, y);
            centerDrawable.draw(canvas);
            canvas.translate(-x, -y);
        }
    }

    /**
     * Clear cache if using {@link #STRATEGY_CACHE_BITMAP}.
     */
    public void clearCache() {
        if (clipStrategy == STRATEGY_CACHE_BITMAP) {
            hasCache = false;
            view.destroyDrawingCache();
            bitmapPaint.setShader(null);
            view.invalidate();
        }
    }

    /**
     * Updates the reveal info parameters, and invalidates the view.
     *
     * @param revealInfo The new reveal info, could be <code>null</code>.
     */
    public void setRevealInfo(RevealView.RevealInfo revealInfo) {
        // The values are copied into a held instance, so later changes to the caller's object do
        // not affect the stored reveal.
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            if (this.revealInfo == null) {
                this.revealInfo = new RevealView.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
            } else {
                this.revealInfo.centerX = revealInfo.centerX;
                this.revealInfo.centerY = revealInfo.centerY;
                this.revealInfo.radius = revealInfo.radius;
            }
            // A radius that already covers the whole view is stored as Float.MAX_VALUE (fully revealed).
            if (revealInfo.radius + 0.0001f >= calculateMaxRadius(revealInfo)) {
                // Example: if calculateMaxRadius returns 223.6, a radius of 223.6 or 223.59995 is
                // stored as Float.MAX_VALUE and isRevealActive turns false.
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }

        if (clipStrategy == STRATEGY_CANVAS_CLIP) {
            // The path is emptied even when revealInfo is null, so the clip never reuses an old
            // circle.
            circlePath.rewind();
            if (this.revealInfo != null) {
                circlePath.addCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, Path.Direction.CW);
            }
        }

        view.invalidate();
    }

    /**
     * Returns the current color of the scrim.
     *
     * @return the color of the scrim.
     */
    public int getScrimColor() {
        return borderPaint.getColor();
    }

    public final float calculateMaxRadius(RevealView.RevealInfo revealInfo) {
        // Uses the current view size, so the result changes if the view is resized.
        return AccountUtils.maxDistanceToCorner(revealInfo.centerX, revealInfo.centerY, 0, 0, view.getWidth(), view.getHeight());
    }

    public final boolean isRevealActive() {
        // Null info or the Float.MAX_VALUE sentinel means there is nothing to clip; the bitmap
        // strategy also requires a built cache.
        boolean revealInfoNotActive = revealInfo == null || (revealInfo.radius == Float.MAX_VALUE);
        switch (clipStrategy) {
            case STRATEGY_CACHE_BITMAP:
                return !revealInfoNotActive && hasCache;
            default:
                return !revealInfoNotActive;
        }
    }

    public RevealView.RevealInfo getRevealInfo() {
        if (revealInfo == null) {
            // Return early if no reveal info has been set yet.
            return null;
        }
        // Returns a copy and replaces the sentinel with the actual maximum radius, so callers get
        // a real distance.
        RevealView.RevealInfo result =
                new RevealView.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
        if (result.radius == Float.MAX_VALUE) {
            result.radius = calculateMaxRadius(result);
        }
        return result;
    }

    public boolean isOpaqueUnrevealed() {
        // Opaque only when the delegate is opaque and no circle is clipping it.
        return callback.isOpaque() && !isRevealActive();
    }

    public final boolean shouldDrawScrim() {
        return !isBuildingCache && Color.alpha(borderPaint.getColor()) != 0;
    }
}
