package unnamed;

/**
 * Header names of the signed request protocol. The shipped names are hidden (built from a byte table
 * that is not restored here, so `encoded` stays empty): each name is the member's own name, which is
 * what the replacement server in stubs/private-folder-mail expects. The names SignedResponseUtil
 * builds lazily are set here, so it never reads the table.
 */
public class HeaderKeys {
    public static final byte[] encoded = new byte[0];

    /**
     * Static and not final, so any of these names can be reassigned at run time; readers get the
     * last value set.
     */
    public static String bodyLengthKey = "bodyLengthKey";
    public static String signedKey4 = "signedKey4";
    public static String signedKey6 = "signedKey6";
    public static String signedKey7 = "signedKey7";
    public static String signedKey8 = "signedKey8";
    public static String signedKey9 = "signedKey9";
    public static String signedKey10 = "signedKey10";
    public static String signedKey11 = "signedKey11";
    public static String signedKey12 = "signedKey12";
    public static String signedKey13 = "signedKey13";
    public static String signedKey14 = "signedKey14";
    public static String signedKey15 = "signedKey15";
    public static String signedKey17 = "signedKey17";
    public static String signedKey18 = "signedKey18";

    /**
     * Each accessor returns a fixed string and reads nothing else.
     */
    public static String signTypeKey() {
        return "signTypeKey";
    }

    public static String signatureKey() {
        return "signatureKey";
    }

    public static String timestampKey() {
        return "timestampKey";
    }

    public static String nonceKey() {
        return "nonceKey";
    }

    public static String flagKey() {
        return "flagKey";
    }

    public static String signedKey3() {
        return "signedKey3";
    }

    public static String signedKey5() {
        return "signedKey5";
    }

    public static String encryptedSecretKey() {
        return "encryptedSecretKey";
    }
}
