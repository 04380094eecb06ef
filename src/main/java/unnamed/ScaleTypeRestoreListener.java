package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Restores the saved scale type and image matrix of an image view when the animation ends.
 */
public final class ScaleTypeRestoreListener extends AnimatorListenerAdapter {

    public final ImageView imageView;

    public ScaleTypeRestoreListener(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * The scale type is restored before the matrix, since setImageMatrix only takes effect when
     * the scale type is MATRIX. Both tags are cleared so a later animation starts from a clean
     * state.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // restore scale type
        ImageView.ScaleType oldScaleType = (ImageView.ScaleType) imageView.getTag(kg.save_scale_type);
        imageView.setScaleType(oldScaleType);
        imageView.setTag(kg.save_scale_type, null);

        // restore image matrix
        if (oldScaleType == ImageView.ScaleType.MATRIX) {
            Matrix oldMatrix = (Matrix) imageView.getTag(kg.save_image_matrix);
            imageView.setImageMatrix(oldMatrix);
            imageView.setTag(kg.save_image_matrix, null);
        }

        // The listener removes itself after one run, so a restart of the same animator does not
        // restore stale tags.
        animation.removeListener(this);
    }
}
