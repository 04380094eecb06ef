package unnamed;

import java.util.Locale;

/**
 * Matching of names against typed text.
 */
public final class LanguageNames {

    /** Whether a word of the name begins with the text, ignoring case. */
    public static boolean matches(String name, String text) {
        String n = name.toLowerCase(Locale.getDefault());
        String t = text.toLowerCase(Locale.getDefault());
        // Empty text is found at index 0 and so matches every name.
        for (int i = n.indexOf(t); i >= 0; i = n.indexOf(t, i + 1)) {
            // A match counts only at the start or after a non-letter: "eng" matches "Old English"
            // but not "Bengali".
            if (i == 0 || !Character.isLetterOrDigit(n.charAt(i - 1))) {
                return true;
            }
        }
        return false;
    }
}
