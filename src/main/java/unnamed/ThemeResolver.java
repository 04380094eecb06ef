package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Theme lookups resolved per context by the active implementation.
 */
public interface ThemeResolver {

    Drawable getDrawable(Context context, int drawableId);

    int getColor(Context context, int colorId);

    /** The skin's resource id for a light resource id (color, drawable). */
    int resolveId(Context context, int resId);

    int resolveStyle(Context context, int resId);

    /** The skin's resource id for a light resource id, without a context. */
    int getThemeColor(int resId);

    ThemeMode getThemeMode();

    /** The style id the skin gives a screen name ("smb_activity_theme"); 0 for none. */
    int getResourceId(String name);

    boolean isDefault();

    void clear();

    int getVersion();

    int getColorResId(Context context, int colorId);

    int getDrawableRes(Context context, int drawableId);

    int getDrawableResId(Context context, int drawableId);

    int getSkinIndex();

    int getThemeId(String name);
}
