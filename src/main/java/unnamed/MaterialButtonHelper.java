/*
 * Builds and refreshes a MaterialButton's background from the inset, stroke, corner and color
 * fields. buildBackground layers a tinted fill under a transparent stroked shape, insets the pair,
 * and wraps it in a ripple whose mask is a rounded white shape. updateBackground installs that
 * result on API 21 and newer, and only invalidates the button below 21.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

/**
 * A class responsible for the custom attributes and behavior of MaterialButton.
 */
public class MaterialButtonHelper {

  public static final boolean IS_LOLLIPOP_OR_NEWER = Build.VERSION.SDK_INT >= 21;
  public final MaterialButton button;
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Rect bounds = new Rect();
  public final RectF boundsF = new RectF();
  public boolean backgroundSet = false;

  public int insetLeft;
  public int insetTop;
  public int insetRight;
  public int insetBottom;
  public int strokeWidth;
  public int cornerRadius;
  public PorterDuff.Mode tintMode;
  public ColorStateList tintList;
  public ColorStateList rippleColor;
  public ColorStateList strokeColor;
  public Drawable contentDrawable;
  public Drawable overlayDrawable;

  public GradientDrawable pressedShape;
  public GradientDrawable fillDrawable;
  public GradientDrawable maskDrawable;
  public GradientDrawable strokeDrawable;
  public GradientDrawable rippleBackground;

  public MaterialButtonHelper(MaterialButton button) {
    this.button = button;
  }

  /**
   * Keeps the fill, stroke and ripple mask shapes in fields, so applyTint can later reach the
   * fill. Color -1 is opaque white and 0 is fully transparent; each radius gets a tiny 0.00001F
   * offset.
   */
  @TargetApi(21)
  public final Drawable buildBackground() {
    fillDrawable = new GradientDrawable();
    fillDrawable.setCornerRadius((float) cornerRadius + 0.00001F);
    fillDrawable.setColor(-1);
    applyTint();
    strokeDrawable = new GradientDrawable();
    strokeDrawable.setCornerRadius((float) cornerRadius + 0.00001F);
    strokeDrawable.setColor(0);
    strokeDrawable.setStroke(strokeWidth, strokeColor);
    LayerDrawable layerdrawable = new LayerDrawable(new Drawable[] {
            fillDrawable, strokeDrawable
    });
    InsetDrawable insetdrawable = new InsetDrawable(layerdrawable, insetLeft, insetTop, insetRight, insetBottom);
    rippleBackground = new GradientDrawable();
    rippleBackground.setCornerRadius((float) cornerRadius + 0.00001F);
    rippleBackground.setColor(-1);
    return new RippleDrawableCompat(ColorStateUtils.toRippleColor(rippleColor), insetdrawable, rippleBackground);
  }

  public final void updateBackground() {
    // On 21 and newer a rebuild happens only once strokeDrawable exists, that is after
    // buildBackground has run at least once.
    if(IS_LOLLIPOP_OR_NEWER && strokeDrawable != null) {
      button.setInternalBackground(buildBackground());
    } else if(!IS_LOLLIPOP_OR_NEWER) {
      button.invalidate();
    }
  }

  /**
   * Does nothing until buildBackground has created the fill; a null tintMode leaves the drawable's
   * mode as it was.
   */
  public final void applyTint() {
    if(fillDrawable != null) {
      DocumentQueryUtils.setTintList(fillDrawable, tintList);
      if(tintMode != null) {
        DocumentQueryUtils.setTintMode(fillDrawable, tintMode);
      }
    }
  }

}
