package unnamed;

import java.util.HashSet;

/**
 * The licence state of this installation. The application registers once it verified itself;
 * a licence counts only when the licence server confirmed it for an account. There is no
 * licence server, so no account is confirmed and the app is not licensed.
 */
public final class LicenseManager {

    public static GlobalHolder app;
    /** Accounts the licence server confirmed. */
    public static final HashSet<String> licensedAccounts = new HashSet<>();

    public static void register(GlobalHolder app) {
        LicenseManager.app = app;
    }

    public static boolean isLicensed() {
        // Needs both a registered app and at least one confirmed account; before register() it is
        // always false.
        return app != null && !licensedAccounts.isEmpty();
    }

    public static boolean isLicensedAccount(String name) {
        // A null name is never licensed; matching is exact and case-sensitive.
        return name != null && licensedAccounts.contains(name);
    }
}
