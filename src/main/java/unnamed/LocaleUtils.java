package unnamed;

import java.util.Locale;

/**
 * Locale codes as the app stores them ("en", "pt_BR", "zh_TW", "sr_RS_#Latn").
 */
public class LocaleUtils {

    public static Locale parseLocale(String code) {
        // At most three parts: in "sr_RS_#Latn" the rest after the second underscore, "#Latn",
        // stays whole as the variant.
        String[] parts = code.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
