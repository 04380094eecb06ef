/*
 * Declares getters and setters for an image tint list and tint mode that implementing views
 * expose.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ImageTintable {
    ColorStateList getSupportImageTintList();
    PorterDuff.Mode getSupportImageTintMode();
    void setSupportImageTintList(ColorStateList tintList);
    void setSupportImageTintMode(PorterDuff.Mode tintMode);
}
