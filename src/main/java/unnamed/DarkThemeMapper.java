/*
 * Dark-theme mapper: its static block loads color, drawable and style id bounds by reflection from
 * the app's R2 class. It supplies default theme styles and shifts ids inside those bounds down by
 * one. It is reached through a lazily created singleton.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Theme to use when dark mode is enabled.
 */

public class DarkThemeMapper extends ThemeBase {

    /**
     * Inclusive bounds read once in the static block; when the lookup or any field read fails,
     * every bound not yet read keeps Java's default of zero.
     */
    public static int colorStart, colorEnd;
    public static int drawableStart, drawableEnd;
    public static int styleStart, styleEnd;

    static {
        // The class name is built at run time from the app context's package name, so
        // AppContext.context must be set before this class first loads.
        try {
            Class<?> cls = Class.forName(AppContext.context.getPackageName() + ".R2");
            Field colorStartF = cls.getField("colorStart");
            Field colorEndF = cls.getField("colorEnd");
            Field drawableStartF = cls.getField("drawableStart");
            Field drawableEndF = cls.getField("drawableEnd");
            Field styleStartF = cls.getField("styleStart");
            Field styleEndF = cls.getField("styleEnd");

            colorStart = colorStartF.getInt(null);
            colorEnd = colorEndF.getInt(null);
            drawableStart = drawableStartF.getInt(null);
            drawableEnd = drawableEndF.getInt(null);
            styleStart = styleStartF.getInt(null);
            styleEnd = styleEndF.getInt(null);
        } catch(Exception ignore) {
        }
    }

    /** Holder class for singleton DarkThemeMapper instance. */
    public static class ThemeHolder {
        /**
         * Holder idiom: INSTANCE is created when getInstance first touches ThemeHolder, not when
         * DarkThemeMapper loads.
         */
        public static DarkThemeMapper INSTANCE = new DarkThemeMapper();
    }

    public static DarkThemeMapper getInstance() {
        return ThemeHolder.INSTANCE;
    }

    /**
     * Builds a fresh map on each call; both keys map to the same dark style id.
     */
    @Override
    public Map<String, Integer> getDefaultThemes() {
        HashMap<String, Integer> themes = new HashMap<>();
        themes.put("private_folder_theme", StyleIds.DarkNavy2Theme);
        themes.put("smb_activity_theme", StyleIds.DarkNavy2Theme);
        return themes;
    }

    /**
     * Example: if colorStart is 100 and colorEnd is 120, id 105 becomes 104, while id 100 becomes
     * 99, which falls outside the range.
     */
    @Override
    public int mapId(int resId) {
        // ids inside the R2 color, drawable and style ranges map to the preceding id
        if((resId >= colorStart && resId <= colorEnd) || (resId >= drawableStart && resId <= drawableEnd) || (resId >= styleStart && resId <= styleEnd)) {
            return resId - 1;
        }
        return resId;
    }

    @Override
    public ThemeMode getThemeType() {
        return ThemeMode.DARK;
    }
}
