package unnamed;

import android.Manifest;
import android.accounts.Account;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Licensed accounts, the features an edition leaves out, the display density and small helpers
 * (storage access, dates, streams, error reports).
 */
public final class AccountUtils {

    /** Features this edition leaves out; the full edition has them all. */
    public static boolean restricted, isLimited, hideColorizeOption, disableAudioEffects, limitedControls, hideMore, hideMoreButton;
    /** Optional device features preferences can require or exclude (bits 1, 2, 4 and 8). */
    public static boolean featureBit1, featureBit2, featureBit4, featureBit8;
    /** Player gestures work on a touch screen. */
    public static boolean gesturesSupported = true;
    /** The colour picker offers a reset button with this text. */
    public static boolean noResetButton;
    /**
     * A string resource id, not the text itself.
     */
    public static int resetButtonText = StringResources.button_reset;

    /**
     * Starts from the system display metrics until updateConfiguration replaces it.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static boolean hasFeatureBit8() {
        return featureBit8;
    }

    public static boolean containsLicensedAccount(Account[] accounts) {
        // The array must not be null; an empty one gives false.
        for (Account account : accounts) {
            if (isLicensedAccount(account.name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLicensedAccount(String name) {
        return LicenseManager.isLicensedAccount(name);
    }

    public static void updateConfiguration(Configuration config) {
        // 160 dpi is density 1.0, so 480 dpi gives 3.0; 160f keeps the division in floating point.
        density = config.densityDpi / 160f;
    }

    public static int getScreenWidthDp(Resources resources) {
        return resources.getConfiguration().screenWidthDp;
    }

    public static int smallestWidthDp(Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp;
    }

    /** Whether the app may read (or, with write, also write) shared storage. */
    public static boolean canAccessStorage(boolean write) {
        Context context = GlobalHolder.context;
        // Read permission is always required; write adds the write permission on top of it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && (!write || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isAvailable(boolean write) {
        return canAccessStorage(write);
    }

    public static String formatDate(Context context, long time, long now) {
        // Numeric date with year and no time of day.
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static CharSequence formatRelativeTime(Context context, long time, long now) {
        // The minute is the finest unit, so spans under a minute are not given in seconds.
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static long copyStream(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long total = 0;
        int n;
        // Stops at end of stream. A zero-length buffer copies nothing and returns 0. Both streams
        // stay open for the caller to close.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    public static void readFully(InputStream in, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            // read may return fewer bytes than asked, so this loops until the buffer is full. An
            // early end throws EOFException, and the bytes read so far stay in the buffer.
            int n = in.read(buffer, offset, buffer.length - offset);
            if (n < 0) {
                throw new java.io.EOFException();
            }
            offset += n;
        }
    }

    public static void logError(Throwable e) {
        // Logged under the tag "MX" with an empty message; reportThrowable does the same.
        Log.e("MX", "", e);
    }

    public static void reportThrowable(Throwable e) {
        Log.e("MX", "", e);
    }
}
