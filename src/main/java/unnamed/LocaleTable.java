package unnamed;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The locales the app knows by code (array all_locales) with their names (all_locale_names), in
 * the same order.
 */
public final class LocaleTable {

    public static Locale[] LOCALES;
    public static String[] LOCALE_NAMES;

    /** Reads both arrays once. */
    public static synchronized void load() {
        if (LOCALES == null) {
            Resources res = GlobalHolder.context.getResources();
            String[] codes = res.getStringArray(ArrayResourceIds.all_locales);
            Locale[] locales = new Locale[codes.length];
            // Names are not parsed; index i of LOCALES always matches index i of LOCALE_NAMES.
            for (int i = 0; i < codes.length; ++i)
                locales[i] = LocaleUtils.parseLocale(codes[i]);
            LOCALE_NAMES = res.getStringArray(ArrayResourceIds.all_locale_names);
            // LOCALES is set last, so a non-null LOCALES means both arrays are filled and load()
            // runs only once.
            LOCALES = locales;
        }
    }
}
