/*
 * Applies alpha, 3D rotation, scale and translation to a view through a zero-length Animation that
 * fills after, so the transform stays in place. forView keeps one instance per view in a weak map.
 * Each frame, applyTransformation builds the matrix through applyMatrix. computeBounds maps the
 * view's rectangle through that same matrix into parent coordinates. invalidateParent redraws the
 * union of those bounds and originalBounds, which holds whatever updateOriginalBounds last
 * computed, so both the old and new areas repaint.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation
{
    public static final boolean isLegacy;
    /**
     * The keys are weak, and each animation holds its view only through a WeakReference, so an
     * entry does not keep its view alive.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> animators;
    public final Camera camera;
    public float alpha;
    public float scaleX;
    public float scaleY;
    public float rotateX;
    public float rotateY;
    public float rotateZ;
    public float translateX;
    public float translateY;
    public float pivotX;
    public float pivotY;
    public boolean hasPivot;
    public final RectF originalBounds;
    public final RectF tempBounds;
    public final WeakReference<View> viewRef;
    public final Matrix matrix;

    static {
        // Parsed from the SDK string, and true only below API 11.
        isLegacy = (Integer.valueOf(Build.VERSION.SDK) < 11);
        animators = new WeakHashMap<View, ViewTransformAnimation>();
    }

    public ViewTransformAnimation(final View view) {
        this.camera = new Camera();
        this.alpha = 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.originalBounds = new RectF();
        this.tempBounds = new RectF();
        this.matrix = new Matrix();
        // With zero duration the transformation is applied at once, and fillAfter keeps it after
        // the animation ends.
        this.setDuration(0L);
        this.setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference<View>(view);
    }

    public static ViewTransformAnimation forView(final View view) {
        ViewTransformAnimation anim = ViewTransformAnimation.animators.get(view);
        // A cached instance is reused only while it is still the view's current animation.
        // Otherwise a new one replaces it.
        if (anim == null || anim != view.getAnimation()) {
            anim = new ViewTransformAnimation(view);
            ViewTransformAnimation.animators.put(view, anim);
        }
        return anim;
    }

    public final void invalidateParent() {
        final View view = this.viewRef.get();
        if (view != null) {
            if (view.getParent() != null) {
                final RectF bounds = this.tempBounds;
                this.computeBounds(bounds, view);
                // The old area is included so that it gets cleared. Floor and ceil extend
                // fractional edges so the invalidated rectangle fully covers them.
                bounds.union(this.originalBounds);
                ((View)view.getParent()).invalidate((int)Math.floor(bounds.left), (int)Math.floor(bounds.top), (int)Math.ceil(bounds.right), (int)Math.ceil(bounds.bottom));
            }
        }
    }

    public final void applyMatrix(final Matrix matrix, final View view) {
        final float viewWidth = (float)view.getWidth();
        final float viewHeight = (float)view.getHeight();
        float centerX;
        // Without an explicit pivot, the pivot is the view's center.
        if (hasPivot) {
            centerX = pivotX;
        } else {
            centerX = viewWidth / 2.0f;
        }
        float centerY;
        if (hasPivot) {
            centerY = pivotY;
        } else {
            centerY = viewHeight / 2.0f;
        }
        final float rotateX = this.rotateX;
        final float rotateY = this.rotateY;
        final float rotateZ = -this.rotateZ;
        if (rotateX != 0.0f || rotateY != 0.0f || rotateZ != 0.0f) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotateX);
            camera.rotateY(rotateY);
            camera.rotateZ(rotateZ);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the origin before the rotation and back after it makes the
            // rotation turn about the pivot.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if (scaleX != 1.0f || scaleY != 1.0f) {
            matrix.postScale(scaleX, scaleY);
            // Scaling also moves the pivot, and this moves it back. For example, with width 100,
            // scaleX 2 and pivot 50, the pivot lands at 100, and the shift of (200 - 100) * -(50 /
            // 100) = -50 returns it to 50.
            matrix.postTranslate((viewWidth * scaleX - viewWidth) * -(centerX / viewWidth), (viewHeight * scaleY - viewHeight) * -(centerY / viewHeight));
        }
        // Translation is applied last, so it is not scaled.
        matrix.postTranslate(this.translateX, this.translateY);
    }

    public final void computeBounds(final RectF rectF, final View view) {
        rectF.set(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight());
        final Matrix matrix = this.matrix;
        // applyMatrix only composes onto the matrix and leaves it untouched when there is no
        // rotation, so it must be reset first.
        matrix.reset();
        this.applyMatrix(matrix, view);
        matrix.mapRect(rectF);
        // The mapped rectangle is relative to the view, and the offset moves it into parent
        // coordinates.
        rectF.offset((float)view.getLeft(), (float)view.getTop());
        // A negative scale flips the mapped edges, so they are swapped to keep left <= right and
        // top <= bottom.
        if (rectF.right < rectF.left) {
            final float right = rectF.right;
            rectF.right = rectF.left;
            rectF.left = right;
        }
        if (rectF.bottom < rectF.top) {
            final float bottom = rectF.bottom;
            rectF.bottom = rectF.top;
            rectF.top = bottom;
        }
    }

    @Override
    public void applyTransformation(final float n, final Transformation transformation) {
        final View view = this.viewRef.get();
        if (view != null) {
            transformation.setAlpha(this.alpha);
            this.applyMatrix(transformation.getMatrix(), view);
        }
    }

    public final void updateOriginalBounds() {
        final View view = this.viewRef.get();
        if (view != null) {
            this.computeBounds(this.originalBounds, view);
        }
    }
}
