package unnamed;

/** The theme the lists are shown in. */
public final class ThemeUtil {

    /** The chosen theme's name ("white", "black", ...). */
    public static String getSkinName() {
        // Read at each call and never cached here, so it always follows the current setting.
        return AudioEffectSettings.theme;
    }
}
