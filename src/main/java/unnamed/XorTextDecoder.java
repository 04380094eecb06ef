package unnamed;

/**
 * The two values the e-mail code request is signed with: the service's RSA public key (Base64
 * X.509) and the app key that the signature covers after the URL. The shipped values are hidden in
 * the original build and are not restored here; they are settings in the "pf" preferences, written
 * by whoever points the app at an e-mail code server (stubs/private-folder-mail prints its own).
 * Without them the request cannot be signed and the set-up reports a failure.
 */
public class XorTextDecoder {
    /**
     * Null when no key has been stored, and the request cannot be signed then.
     */
    public static String decodeXorText0() {
        return AppUtils.getAppPrefs().getString("private_file_verify_public_key", null);
    }

    public static String decodeXorText1() {
        // Unlike decodeXorText0, an absent value comes back as an empty string, not null.
        return AppUtils.getAppPrefs().getString("private_file_verify_app_key", "");
    }
}
