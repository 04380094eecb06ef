/*
 * Releases an FFPlayer's native resources, either directly on the calling thread or, on matching
 * devices, on a ThreadPools worker together with a main-thread timeout task posted 5000 ms later.
 * The single shared instance holds the lazily created main-looper Handler and the volatile player
 * field. Both background tasks receive this releaser.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvonex.media.FFPlayer;

public class FFPlayerReleaser {

    public static FFPlayerReleaser instance = new FFPlayerReleaser();
    public Handler handler;
    public volatile FFPlayer player;

    public void release(FFPlayer player) {
        // Becomes true only if every device check below passes. The checks run only while player
        // is null, so a release requested while another player is still stored goes straight to
        // native_release.
        boolean asyncRelease = false;

        // On Android 5.0 ASUS Z00 devices the native release runs in the background, watched by a 5 second timeout.
        if (this.player == null) {
            // Any Throwable thrown while reading the Build fields is swallowed, and the release
            // stays synchronous.
            try {
                if (android.os.Build.VERSION.SDK_INT == 21) {
                    String DEVICE = android.os.Build.MODEL;
                    // The model must be non-empty, contain "Z00", and contain "ASUS", "asus" or
                    // "Asus"; other casings such as "aSus" do not match.
                    if (!TextUtils.isEmpty(DEVICE) &&
                            (DEVICE.contains("ASUS") ||
                                    DEVICE.contains("asus") ||
                                    DEVICE.contains("Asus")) &&
                            DEVICE.contains("Z00")) {
                        asyncRelease = true;
                    }
                }
            } catch (Throwable ex) {
            }
        }

        if (asyncRelease) {
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            // The player is stored before either task is scheduled, so it is already in place when
            // the worker and the timeout task get this releaser.
            this.player = player;
            ThreadPools.executor().execute(new NativeReleaseTask(this));
            // The timeout task is posted on the main looper and carries a prebuilt
            // RuntimeException with the 5 second message.
            this.handler.postDelayed(new ReleaseTimeoutTask(this, new RuntimeException("FFPlayer : native_release blocks over 5 seconds.")), 5000);
        } else {
            player.native_release();
        }
    }
}
