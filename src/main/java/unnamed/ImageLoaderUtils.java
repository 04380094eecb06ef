/*
 * Static helpers used around image loading and UI: ARGB blending and lightness tests, dp-to-pixel
 * conversions, choosing a cache directory, reading options, formatting stack traces and URLs,
 * building a task executor, lazily creating one shared Gson, fade animations, draining streams,
 * filling maps and opening preferences. The methods are independent of one another. The only state
 * they keep is the lazily built Gson field.
 */
package unnamed;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.utils.L;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 常见工具类
 */
public class ImageLoaderUtils {

    /**
     * Mixes each ARGB channel separately as a + coefficient·(b − a), cutting the fraction toward
     * zero. For example, at 0.5 a red channel going from 0x00 to 0xFF gives 0 + (int)127.5 = 127.
     * Each channel stays within 0..255 only when the coefficient lies between 0 and 1.
     */
    public static int blendColors(float coefficient, int a, int b) {
        // The & 0xFF mask removes the sign bits that the arithmetic shift copies in from a
        // negative (high-alpha) colour.
        int a0 = (a >> 24) & 0xFF;
        int a1 = (a >> 16) & 0xFF;
        int a2 = (a >> 8) & 0xFF;
        int a3 = a & 0xFF;

        int b0 = (b >> 24) & 0xFF;
        int b1 = (b >> 16) & 0xFF;
        int b2 = (b >> 8) & 0xFF;
        int b3 = b & 0xFF;

        a = ((a0 + (int) (coefficient * (b0 - a0))) << 24)
                | ((a1 + (int) (coefficient * (b1 - a1))) << 16)
                | ((a2 + (int) (coefficient * (b2 - a2))) << 8)
                | (a3 + (int) (coefficient * (b3 - a3)));

        return a;
    }

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the int cast rounds half up for non-negative values: at density 2.625,
        // 10 dp gives 26.25 + 0.5, which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dpToPx(Context context, int dp) {
        double px = context.getResources().getDisplayMetrics().density * dp;
        return (int) (px + 0.5);
    }

    public static int dpToPxRounded(Context ctx, float dp) {
        // applyDimension scales by the display density just as the other overloads do, but
        // Math.round also rounds negative values to the nearest integer.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics()));
    }

    public static int dpToPxAppContext(Context context, float dp) {
        Context ctx = context.getApplicationContext();
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Uses the external Android/data/<package>/cache directory only when appendPackageDir is set,
     * storage is mounted and write permission is granted. Otherwise it falls back to the internal
     * cache directory, and as a last resort to a fixed path built from the package name.
     */
    public static File getDiskCacheDir(Context context, boolean appendPackageDir) {
        String sdState = "";
        // If the storage state cannot be read, sdState stays empty, so the external branch is
        // skipped.
        try {
            sdState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            // Do nothing
        }
        File appCacheDir = null;
        if (appendPackageDir && Environment.MEDIA_MOUNTED.equals(sdState)
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File storageDir = new File(Environment.getExternalStorageDirectory(), "Android");
            File dataDir = new File(storageDir, "data");
            File packageDir = new File(dataDir, context.getPackageName());
            appCacheDir = new File(packageDir, "cache");
            if (!appCacheDir.exists()) {
                if (!appCacheDir.mkdirs()) {
                    L.w("Unable to create external cache directory");
                    // A failed mkdirs clears the result so the internal fallback below is used.
                    appCacheDir = null;
                } else {
                    try {
                        // A .nomedia file is created only when the directory is first made, never
                        // for a directory that already exists.
                        new File(appCacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        L.i("Can't create \".nomedia\" file in application external cache directory");
                    }
                }
            }
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    public static Boolean getBooleanOption(Parser optionsMap, String key) {
        Object obj = optionsMap.parse(key);
        // A missing key, null or any non-Boolean value reads as false.
        return obj instanceof Boolean ? (Boolean) obj : false;
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

    public static String getStackTraceString(Throwable e) {
        if (e == null)
            return "";
        // No stack trace when e or any of its causes is an UnknownHostException
        Throwable cause = e;
        // Walks the whole cause chain, so an UnknownHostException wrapped at any depth still gives
        // an empty string.
        while (cause != null) {
            if (cause instanceof UnknownHostException)
                return "";
            cause = cause.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static void log(String tag, String msg) {
    }

    public static void logWarning(String msg) {
    }

    public static String getFullUrl(URL request) {
        String path = request.getPath();
        String query = request.getQuery();
        return query != null ? path + "?" + query : path;
    }

    public static Executor createTaskExecutor(int approxNumberOfTasks, int taskPriority, QueueOrder orderOfGettingTasks) {
        // With LIFO the newest queued task runs first. Either queue has no size limit, so extra
        // tasks wait instead of being rejected.
        BlockingQueue<Runnable> taskQueue = (orderOfGettingTasks == QueueOrder.LIFO ? new LIFOLinkedBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>());
        // Core and maximum sizes are equal, which makes a fixed pool whose zero keep-alive has no
        // effect. ThreadPoolExecutor throws IllegalArgumentException if approxNumberOfTasks is
        // below 1.
        return new ThreadPoolExecutor(approxNumberOfTasks, approxNumberOfTasks, 0L, TimeUnit.MILLISECONDS, taskQueue, new NamedThreadFactory(taskPriority, "uil-pool-"));
    }

    public static Gson imageLoader;

    /**
     * Synchronized so that calls racing on first use create a single instance.
     */
    public static synchronized Gson getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GsonBuilder().create();
        }

        return imageLoader;
    }


    public static final void fadeIn(View view) {
        // Skips views that are already visible and fully opaque. Otherwise it animates from the
        // current alpha to 1 over 220 ms.
        if (view != null && (view.getVisibility() != View.VISIBLE || view.getAlpha() != 1F)) {
            view.animate().alpha(1F).setDuration(220)
                    .setListener(new ShowViewOnStartListener(view)).start();
        }
    }


    public static void fadeOut(View view) {
        // Only a currently VISIBLE view is faded, so INVISIBLE or GONE views are left as they are.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0F).setDuration(220).setListener(new FadeOutListener(view))
                    .start();
        }
    }

    public static Context appContext;

    public static void consumeAndClose(InputStream is) {
        byte[] buffer = new byte[32768];
        try {
            // Reads until end of stream and throws the data away. An IOException stops the
            // reading, and the stream is still closed in finally.
            while (true) {
                int numRead = is.read(buffer, 0, buffer.length);
                if (numRead == -1) {
                    break;
                }
            }
        } catch (IOException ex) {
            // ignore
        } finally {
            try {
                if (is != null) is.close();
            } catch (Exception e2) {
                // NBD
            }
        }
    }

    public static void putIfNotEmpty(Map<String, Object> map, String name, Object value) {
        if (value == null) return;
        // Only null values and empty strings are skipped. Other empty values, such as an empty
        // list, are still stored.
        if (value instanceof String && TextUtils.isEmpty((CharSequence) value)) return;
        map.put(name, value);
    }

    public static NotificationManager notificationManager;

    public static boolean isLightColor(int color) {
        // Takes the square root of a weighted sum of squared RGB channels and compares it with
        // 130. The weights add up to 1, so white gives 255 (light) and black gives 0 (dark).
        return Math
                .sqrt(Color.red(color) * Color.red(color) * .241 + Color.green(color)
                        * Color.green(color) * .691 + Color.blue(color) * Color.blue(color)
                        * .068) > 130;
    }

    public static boolean isUnsafeMethod(String method) {
        // The comparison is case-sensitive, so "get" counts as unsafe.
        return !method.equals("GET") && !method.equals("HEAD");
    }


    /** The same store as getAdPreferences (the tips and "new" badges). */
    public static SharedPreferences getPreferences(Context context) {
        return getAdPreferences(context);
    }

    public static SharedPreferences getAdPreferences(Context context) {
        // Opens a fixed-name preferences file in private mode, shared by both getters.
        return context.getSharedPreferences("mx_play_ad", Context.MODE_PRIVATE);
    }
}
