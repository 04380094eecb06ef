package unnamed;

import android.util.Base64;

/**
 * The Authorization header value of a "user:password" log-in (HTTP basic authentication).
 */
public final class AuthEncoder {

    public static String encode(String login) {
        // NO_WRAP keeps the header on one line. getBytes uses the platform's default charset.
        return "Basic " + Base64.encodeToString(login.getBytes(), Base64.NO_WRAP);
    }
}
