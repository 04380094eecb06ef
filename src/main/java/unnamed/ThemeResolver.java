package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Theme lookups resolved per context by the active implementation.
 */
public interface ThemeResolver {

    Drawable getDrawable(Context context, int drawableId);

    int getDimensionPixel(Context context, int dimensionId);

    int getIntValue(Context context, int intId);

    int getThemeColor(Context context, int colorId);

    ThemeMode getPalette();

    int resolveNameId(String name);

    int resolveAttrId(int attrId);

    boolean isEnabled();

    void clear();

    int getVersion();
}
