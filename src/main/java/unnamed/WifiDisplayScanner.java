/*
 * Repeatedly asks DisplayManager to scan for Wi-Fi displays by calling its scanWifiDisplays method
 * through reflection, and works only on API level 17. Each run while scanning is true starts a
 * scan and reposts itself on the handler 15 seconds later, so clearing scanning ends the loop at
 * the next run.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Used to scan for Wifi Displays using reflection on supported devices.
 */
public final class WifiDisplayScanner implements Runnable {
    public final DisplayManager displayManager;
    public final Handler handler;
    public boolean scanning;
    public Method scanMethod;

    public WifiDisplayScanner(Context context, Handler handler) {
        super();

        // Any other API level throws, so callers must check the version before building this.
        if (Build.VERSION.SDK_INT != 17) {
            throw new UnsupportedOperationException();
        }

        displayManager = (DisplayManager)
                context.getSystemService(Context.DISPLAY_SERVICE);
        this.handler = handler;
        try {
            // If the method is not found, the exception is ignored and scanMethod stays null.
            scanMethod = DisplayManager.class.getMethod("scanWifiDisplays");
        } catch (NoSuchMethodException ignore) {
        }
    }

    @Override
    public void run() {
        if (scanning) {
            try {
                scanMethod.invoke(displayManager);
            } catch (IllegalAccessException|InvocationTargetException ex) {
                Log.w("MediaRouterJellybeanMr1", "Cannot scan for wifi displays.", ex);
            }
            // Reposting itself keeps the loop going, one scan every 15 seconds.
            handler.postDelayed(this, 15000);
        }
    }

}
