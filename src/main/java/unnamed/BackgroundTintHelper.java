/*
 * Tints a View's background drawable from three sources. One is a tint list tied to the background
 * resource (internalBackgroundTint, looked up through DrawableManager), one is an explicit support
 * tint (backgroundTint), and on API 21 and above the tint list and mode already set on the view
 * itself also count. loadFromAttributes seeds these from XML, and each setter updates one source
 * and ends by calling applyBackgroundTint. That method picks one source and passes it, with the
 * view's drawable state, to DrawableManager.applyTintToDrawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * 改变view背景的辅助类
 * 包括原生设置背景、设置背景颜色(backgroundTint)、设置背景颜色显示模式(backgroundTintMode)
 */
public class BackgroundTintHelper {
    public final View applySupportBackgroundTint;
    public final DrawableManager drawableManager;

    public BackgroundTintHelper(View view) {
        applySupportBackgroundTint = view;
        drawableManager = DrawableManager.getInstance();
    }

    /**
     * Holds -1 when no background resource is known; clear resets it to -1.
     */
    public int backgroundResId = -1;
    /**
     * Only its list is ever set, and a null list replaces the whole object with null.
     */
    public TintInfo internalBackgroundTint;
    /**
     * Created on the first support setter call and never set back to null here, so once present it
     * outranks internalBackgroundTint.
     */
    public TintInfo backgroundTint;

    /**
     * Does nothing without a background. Otherwise it applies at most one TintInfo, in this order:
     * the view's own tint, then backgroundTint, then internalBackgroundTint.
     */
    public void applyBackgroundTint() {
        final Drawable background = applySupportBackgroundTint.getBackground();
        if (background == null) {
            return;
        }

        // Always entered on API 21, and above 21 only when a resource tint exists; below 21 only
        // the support tints apply.
        if ((Build.VERSION.SDK_INT > 21
                ? internalBackgroundTint != null
                : Build.VERSION.SDK_INT == 21 /* L only */)) {

            // Now we need to apply the tint
            if (tmpInfo == null) {
                tmpInfo = new TintInfo();
            }
            // The reused scratch object is cleared first, so a list or mode read on an earlier
            // call cannot carry into this one.
            final TintInfo info = tmpInfo;
            info.tintList = null;
            info.hasTintList = false;
            info.tintMode = null;
            info.hasTintMode = false;

            // First lets see if the view has a tint list
            final ColorStateList tintList = TransitionNames.getBackgroundTintList(applySupportBackgroundTint);
            if (tintList != null) {
                info.hasTintList = true;
                info.tintList = tintList;
            }

            // Ar we running on L+, so we can use the framework's tint mode functionality
            if (Build.VERSION.SDK_INT >= 21) {
                final PorterDuff.Mode mode = applySupportBackgroundTint.getBackgroundTintMode();
                if (mode != null) {
                    info.hasTintMode = true;
                    info.tintMode = mode;
                }
            } else if (applySupportBackgroundTint instanceof TintableBackgroundView) {
                // Else if we're on pre-L, so we can use the support tint mode functionality
                final PorterDuff.Mode mode =
                        ((TintableBackgroundView) applySupportBackgroundTint).getSupportBackgroundTintMode();
                if (mode != null) {
                    info.hasTintMode = true;
                    info.tintMode = mode;
                }
            }

            // For example, a view with a tint mode but no tint list still takes this path, and the
            // support tints are then ignored.
            if (info.hasTintList || info.hasTintMode) {
                // If we have a tint or tint mode, we'll just apply it here
                DrawableManager.applyTintToDrawable(background, info, applySupportBackgroundTint.getDrawableState());
                return;
            }
        }

        if (backgroundTint != null) {
            DrawableManager.applyTintToDrawable(background, backgroundTint, applySupportBackgroundTint.getDrawableState());

        } else if (internalBackgroundTint != null) {
            DrawableManager.applyTintToDrawable(background, internalBackgroundTint, applySupportBackgroundTint.getDrawableState());
        }
    }

    /**
     * The tint list for the resource is null when there is no DrawableManager, which drops the
     * internal tint.
     */
    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        // Update the internal background tint
        setInternalBackgroundTint(drawableManager != null
                ? drawableManager.getTintList(applySupportBackgroundTint.getContext(), resId)
                : null);
        applyBackgroundTint();
    }

    public void setInternalBackgroundTint(ColorStateList tintList) {
        // A non-null list reuses the existing TintInfo instead of allocating a new one.
        if (tintList != null) {
            if (internalBackgroundTint == null) {
                internalBackgroundTint = new TintInfo();
            }
            final TintInfo info = internalBackgroundTint;
            info.tintList = tintList;
            info.hasTintList = true;
        } else {
            internalBackgroundTint = null;
        }
        applyBackgroundTint();
    }

    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        final TintInfo info = backgroundTint;
        info.tintMode = tintMode;
        // hasTintMode is set even for a null mode.
        info.hasTintMode = true;

        applyBackgroundTint();
    }

    public TintInfo tmpInfo;

    /**
     * Reads background, backgroundTint and backgroundTintMode with defStyleAttr as the default
     * style. The last two go onto the view through TransitionNames, not into backgroundTint.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = applySupportBackgroundTint.getContext();
        final TypedArrayWrapper a = TypedArrayWrapper.obtain(context, attrs,
                StyleableIds2.ViewBackgroundHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(StyleableIds2.ViewBackgroundHelper_android_background)) {
                backgroundResId = a.getResourceId(
                        StyleableIds2.ViewBackgroundHelper_android_background, -1);
                final ColorStateList tint = drawableManager.getTintList(
                        applySupportBackgroundTint.getContext(), backgroundResId);
                // The resource id is recorded either way, but only a resource with a known tint
                // list creates the internal tint.
                if (tint != null) {
                    setInternalBackgroundTint(tint);
                }
            }
            if (a.hasValue(StyleableIds2.ViewBackgroundHelper_backgroundTint)) {
                TransitionNames.setBackgroundTintList(applySupportBackgroundTint,
                        a.getColorStateList(StyleableIds2.ViewBackgroundHelper_backgroundTint));
            }
            if (a.hasValue(StyleableIds2.ViewBackgroundHelper_backgroundTintMode)) {
                final PorterDuff.Mode mode = TintModeParser.parseTintMode(a.getInt(
                        StyleableIds2.ViewBackgroundHelper_backgroundTintMode, -1), null);
                TransitionNames.setBackgroundTintMode(applySupportBackgroundTint, mode);
            }
        } finally {
            // Recycled in finally so the typed array is released even when reading throws.
            a.typedArray.recycle();
        }
    }

    /**
     * @return the base supporting background tint color {@link android.content.res.ColorStateList}
     * value
     */
    public ColorStateList getSupportBackgroundTintList() {
        // Returns only the explicit support list, never the resource-derived one.
        return backgroundTint != null ? backgroundTint.tintList : null;
    }

    /**
     * Set the backgrounnd base supporting background tint value.
     *
     * @param tint the tint {@link android.content.res.ColorStateList} to apply
     */
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        final TintInfo info = backgroundTint;
        info.tintList = tint;
        // A null tint still sets hasTintList, so backgroundTint keeps its precedence over the
        // internal tint.
        info.hasTintList = true;

        applyBackgroundTint();
    }

    /**
     * @return the base support background tint blending mode
     */
    public PorterDuff.Mode getSupportBackgroundTintMode2() {
        return backgroundTint != null ? backgroundTint.tintMode : null;
    }

    /**
     * Drops the resource tint and id but keeps backgroundTint, so an explicit support tint stays.
     */
    public void clear() {
        setInternalBackgroundTint((ColorStateList) null);
        backgroundResId = -1;
        applyBackgroundTint();
    }
}
