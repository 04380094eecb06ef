package unnamed;

/**
 * Defaults shared by skins.
 */
public final class SkinDefaults {

    /** 1 for a dark skin, 0 for a light one (SkinManager.isDark reads 1 as dark). */
    public static int getVersion(ThemeResolver skin) {
        return skin.getThemeMode() == ThemeMode.DARK ? 1 : 0;
    }
}
