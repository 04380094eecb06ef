package unnamed;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads the comma-separated locale list LocaleSelectorPreference stores ("en,fr_CA").
 */
public final class LocaleListParser {

    /** null or "" gives an empty array; empty items are skipped. */
    public static Locale[] parse(String value) {
        ArrayList<Locale> locales = new ArrayList<>();
        if (value != null) {
            // Items are trimmed, so "en, fr_CA" reads as "en,fr_CA"; an empty value splits to one
            // empty item, which is skipped.
            for (String item : value.split(",")) {
                item = item.trim();
                if (item.length() > 0)
                    locales.add(LocaleUtils.parseLocale(item));
            }
        }
        return locales.toArray(new Locale[locales.size()]);
    }
}
