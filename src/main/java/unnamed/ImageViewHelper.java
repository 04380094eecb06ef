/*
 * Keeps the image drawable and its tint of a wrapped ImageView consistent across platform levels.
 * loadFromAttributes reads srcCompat, tint and tintMode from XML. setImageResourceCompat,
 * setImageTintList and setImageTintMode change state later, and each of these three ends by
 * calling applyImageTint. supportTint holds the tint set through this helper, while appliedTint is
 * a reused scratch object refilled from the view's own tint. On API 21 the view's own tint wins
 * when it has one; in every other case the support tint is applied.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewHelper {
    public final ImageView imageView;
    public TintInfo appliedTint;
    public TintInfo supportTint;

    public ImageViewHelper(ImageView view) {
        super();
        imageView = view;
    }

    public void applyImageTint() {
        Drawable drawable = this.imageView.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
        }

        if (drawable != null) {
            // True only when SDK_INT is exactly 21: any value above 21 short-circuits to false,
            // and any value below fails the != 21 test. On 22, for example, it is false and
            // control goes straight to the support tint.
            boolean jbLollipopOnly = Build.VERSION.SDK_INT > 21 || Build.VERSION.SDK_INT != 21 ? false : true;
            if (jbLollipopOnly) {
                if (appliedTint == null) {
                    appliedTint = new TintInfo();
                }

                TintInfo info = appliedTint;
                // Cleared first so that a tint list or mode found on an earlier call does not
                // linger once the view stops reporting one.
                info.mTintList = null;
                info.mHasTintList = false;
                info.mTintMode = null;
                info.mHasTintMode = false;
                ColorStateList tintList = null;
                ImageView tintView = this.imageView;
                if (Build.VERSION.SDK_INT >= 21) {
                    tintList = tintView.getImageTintList();
                }
                else {
                    if ((tintView instanceof ImageTintable)) {
                        tintList = ((ImageTintable)tintView).getSupportImageTintList();
                    }
                }

                if (tintList != null) {
                    info.mHasTintList = true;
                    info.mTintList = tintList;
                }
                PorterDuff.Mode tintMode = null;
                ImageView modeView = this.imageView;
                if (Build.VERSION.SDK_INT >= 21) {
                    tintMode = modeView.getImageTintMode();
                }
                else if ((modeView instanceof ImageTintable)) {
                    tintMode = ((ImageTintable)modeView).getSupportImageTintMode();
                }

                if (tintMode != null) {
                    info.mHasTintMode = true;
                    info.mTintMode = tintMode;
                }
                // If the view reports neither a list nor a mode, control falls through to the
                // support tint instead of returning.
                boolean hasTint = (info.mHasTintList) || (info.mHasTintMode) ? true : false;
                if (hasTint) {
                    DrawableManager.tintDrawable(drawable, info, this.imageView.getDrawableState());
                    return;
                }
            }
            // Reached on every level other than 21, and on 21 when the view has no tint of its
            // own.
            TintInfo tint = this.supportTint;
            if (tint != null) {
                DrawableManager.tintDrawable(drawable, tint, this.imageView.getDrawableState());
            }
        }
    }

    /**
     * Gives false only for a RippleDrawable background on API 21 or later; any other background,
     * including none at all, gives true.
     */
    public boolean hasNonRippleBackground() {
        Drawable background = this.imageView.getBackground();
        return Build.VERSION.SDK_INT >= 21 && background instanceof RippleDrawable ? false : true;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArrayWrapper attributes = TypedArrayWrapper.obtainStyledAttributes(this.imageView.getContext(), attrs, StyleableIds2.AppCompatImageView, defStyleAttr, 0);
        try {
            Drawable drawable = this.imageView.getDrawable();
            // srcCompat is read only when the view has no drawable yet, so a drawable set
            // beforehand wins; -1 stands for an absent attribute.
            if (drawable == null) {
                int srcId = attributes.getResourceId(StyleableIds2.AppCompatImageView_srcCompat, -1);
                if (srcId != -1) {
                    drawable = ColorResources2.loadDrawable(this.imageView.getContext(), srcId);
                    if (drawable != null) {
                        this.imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            if (attributes.hasValue(StyleableIds2.AppCompatImageView_tint)) {
                DocumentQueryUtils.setImageTintList(this.imageView, attributes.getColorStateList(StyleableIds2.AppCompatImageView_tint));
            }
            if (attributes.hasValue(StyleableIds2.AppCompatImageView_tintMode)) {
                ImageView view = this.imageView;
                PorterDuff.Mode mode = DrawableHelper.parseTintMode(attributes.getInt(StyleableIds2.AppCompatImageView_tintMode, -1), null);
                if (Build.VERSION.SDK_INT >= 21) {
                    view.setImageTintMode(mode);
                    // On API 21 exactly, the current drawable is synced to the view's state and
                    // set again after the mode change, but only if both a drawable and a tint list
                    // exist.
                    if (Build.VERSION.SDK_INT == 21) {
                        Drawable current = view.getDrawable();
                        if (current != null && view.getImageTintList() != null) {
                            if (current.isStateful()) {
                                current.setState(view.getDrawableState());
                            }
                            view.setImageDrawable(current);
                        }
                    }
                }
                else if (view instanceof ImageTintable) {
                    ((ImageTintable) view).setSupportImageTintMode(mode);
                }
            }
        }
        finally {
            attributes.typedArray.recycle();
        }
    }

    public void setImageResourceCompat(int resId) {
        // A zero id clears the image; any other id is loaded, and a null load result clears it
        // too.
        if (resId != 0) {
            Drawable drawable = ColorResources2.loadDrawable(this.imageView.getContext(), resId);
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            this.imageView.setImageDrawable(drawable);
        }
        else {
            this.imageView.setImageDrawable(null);
        }

        this.applyImageTint();
    }

    public void setImageTintList(ColorStateList tint) {
        if (this.supportTint == null) {
            this.supportTint = new TintInfo();
        }

        TintInfo info = this.supportTint;
        // The list is flagged as set even when tint is null; list and mode are stored
        // independently in the same supportTint.
        info.mTintList = tint;
        info.mHasTintList = true;

        this.applyImageTint();
    }

    public void setImageTintMode(PorterDuff.Mode tintMode) {
        if (this.supportTint == null) {
            this.supportTint = new TintInfo();
        }

        TintInfo info = this.supportTint;
        info.mTintMode = tintMode;
        info.mHasTintMode = true;

        this.applyImageTint();
    }
}
