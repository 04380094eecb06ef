package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks on activities before the code touches them, starting another app, and a plain HTTP GET.
 */
public final class ActivityUtils {

    /** An activity that exists and is neither finishing nor destroyed. */
    public static boolean isAlive(Activity activity) {
        // The null check comes first so the other two calls cannot throw.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isUsable(Activity activity) {
        return isAlive(activity);
    }

    /** The disclaimer dialog can be shown while the activity is alive. */
    public static boolean shouldShowDisclaimer(Activity activity) {
        return isAlive(activity);
    }

    public static void dismiss(DialogInterface dialog) {
        // A null dialog is allowed and does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Opens another app by its package; false when it is not installed. */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // entry.
        if (intent == null) {
            return false;
        }
        // Needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** GETs a URL with headers given as name/value pairs; the body as text, IOException unless 200. */
    public static String httpGet(String url, String[] headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // i + 1 < length skips a trailing name without a value: 5 entries set two headers.
            for (int i = 0; i + 1 < headers.length; i += 2) {
                conn.setRequestProperty(headers[i], headers[i + 1]);
            }
            // getResponseCode sends the request, so headers go in first. Any status but 200, even
            // another 2xx, throws.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response names.
            return out.toString("UTF-8");
        } finally {
            // Runs on the throw paths too.
            conn.disconnect();
        }
    }
}
