package unnamed;

/**
 * Whether a skin is light or dark.
 */
public enum ThemeMode {
    /**
     * A skin is exactly one of these two; there is no third mode.
     */
    LIGHT,
    DARK
}
