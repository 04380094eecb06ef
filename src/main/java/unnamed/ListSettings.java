package unnamed;

/**
 * Switches of the lists' diagnostics: extra log lines while debugEnabled.
 */
public final class ListSettings {
    /**
     * False by default, so the extra log lines stay off until it is set.
     */
    public static boolean debugEnabled;
}
