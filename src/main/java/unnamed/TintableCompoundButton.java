package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A compound button whose button drawable can be tinted.
 */
public interface TintableCompoundButton {
    /**
     * Sets the tint list for the button drawable.
     */
    void setSupportButtonTintList(ColorStateList tint);

    /**
     * Sets the blend mode for the tint.
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
