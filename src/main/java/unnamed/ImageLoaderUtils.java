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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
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
     * Linear blend of each 8-bit channel of two ARGB colors: coefficient 0 gives a, 1 gives b, and
     * 0.5 blending 0xFF000000 with 0xFFFFFFFF gives 0xFF7F7F7F. Channel values outside 0..1 can
     * spill into neighbouring channels.
     */
    public static int blendColors(float coefficient, int a, int b) {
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

    /**
     * Adds 0.5 before truncating so positive values round to nearest, e.g. 1.5 dp at density 2.75
     * is 4.125, which becomes 4 px.
     */
    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dpToPx(Context context, int dp) {
        double px = context.getResources().getDisplayMetrics().density * dp;
        return (int) (px + 0.5);
    }

    /**
     * Unlike the other overloads this uses Math.round, so negative dp rounds correctly too.
     */
    public static int dpToPxRounded(Context ctx, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics()));
    }

    /**
     * Reads metrics from the application context, so the result ignores any per-activity
     * configuration.
     */
    public static int dpToPxAppContext(Context context, float dp) {
        Context ctx = context.getApplicationContext();
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static File getDiskCacheDir(Context context, boolean appendPackageDir) {
        // The empty default fails the MEDIA_MOUNTED check below, so any exception here falls
        // through to internal storage.
        String sdState = "";
        try {
            sdState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            // Do nothing
        }
        File appCacheDir = null;
        // External cache is only used when asked for, the storage is mounted, and write permission
        // is granted.
        if (appendPackageDir && Environment.MEDIA_MOUNTED.equals(sdState)
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File storageDir = new File(Environment.getExternalStorageDirectory(), "Android");
            File dataDir = new File(storageDir, "data");
            File packageDir = new File(dataDir, context.getPackageName());
            appCacheDir = new File(packageDir, "cache");
            if (!appCacheDir.exists()) {
                if (!appCacheDir.mkdirs()) {
                    Logger.warn("Unable to create external cache directory");
                    appCacheDir = null;
                } else {
                    try {
                        // Created only when the directory is new, so media scanners skip cached
                        // images.
                        new File(appCacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        Logger.log(4, null, "Can't create \".nomedia\" file in application external cache directory", new Object[0]);
                    }
                }
            }
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        // Last resort when getCacheDir returns null, building the conventional internal path by
        // hand.
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            Logger.warn("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    public static Boolean getBooleanOption(Parser optionsMap, String key) {
        Object obj = optionsMap.parse(key);
        // Any missing or non-Boolean value is treated as false, so the result is never null.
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
        // Walks the full cause chain, so a wrapped UnknownHostException also suppresses the trace.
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

    public static String getFullUrl(CookieRequest request) {
        String path = request.getPath();
        String query = request.getQuery();
        // A null query gives the bare path; an empty query still appends "?".
        return query != null ? path + "?" + query : path;
    }

    public static Executor createTaskExecutor(int approxNumberOfTasks, int taskPriority, QueueOrder orderOfGettingTasks) {
        // LIFO makes the most recently queued task run first; any other order value gives FIFO.
        BlockingQueue<Runnable> taskQueue = (orderOfGettingTasks == QueueOrder.LIFO ? new LifoBlockingQueue<Runnable>() : new LinkedBlockingQueue<Runnable>());
        // Fixed-size pool: core and max threads are both approxNumberOfTasks, and extra tasks wait
        // in the unbounded queue.
        return new ThreadPoolExecutor(approxNumberOfTasks, approxNumberOfTasks, 0L, TimeUnit.MILLISECONDS, taskQueue, new NamedThreadFactory(taskPriority, "uil-pool-"));
    }

    public static Extent getOrExtrapolate(List<Extent> list, int index) {
        // In range indices return the stored element itself, not a copy.
        if (index >= 0 && index <= (list.size() - 1)) {
            return list.get(index);
        } else {
            Extent result = new Extent();

            int ci;
            int distance;
            // Out of range indices extend from the nearest end element by its step; index -2 gives
            // offsets shifted by -2 steps from element 0, and index size+1 gives +2 steps from the
            // last. An empty list throws.
            if (index < 0) {
                ci = 0;
                distance = index;
            } else {
                ci = list.size() - 1;
                distance = index - ci;
            }

            Extent production = list.get(ci);
            result.offset1 = production.offset1 + production.getStep() * distance;
            result.size1 = production.size1;
            result.offset2 = production.offset2 + production.getStep() * distance;
            result.size2 = production.size2;
            result.offset3 = production.offset3 + production.getStep() * distance;
            result.size3 = production.size3;
            result.offset4 = production.offset4 + production.getStep() * distance;
            result.size4 = production.size4;

            return result;
        }
    }

    public static vz imageLoader;

    public static synchronized vz getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new zz().a();
        }

        return imageLoader;
    }


    public static final void fadeIn(View view) {
        // Runs when the view is hidden or only partly transparent, so an already visible view at
        // full alpha is left alone.
        if (view != null && (view.getVisibility() != View.VISIBLE || view.getAlpha() != 1F)) {
            view.animate().alpha(1F).setDuration(220)
                    .setListener(new ShowViewOnStartListener(view)).start();
        }
    }


    public static void fadeOut(View view) {
        // Only visible views are faded, so repeated calls on hidden views do nothing.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0F).setDuration(220).setListener(new FadeOutListener(view))
                    .start();
        }
    }

    public static Context appContext;

    public static void consumeAndClose(InputStream is) {
        // Drains the stream fully before closing it, so the underlying connection can be reused;
        // read errors are swallowed and the stream is still closed.
        byte[] buffer = new byte[32768];
        try {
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
        // Empty strings are skipped like nulls; other empty values are still stored.
        if (value instanceof String && TextUtils.isEmpty((CharSequence) value)) return;
        map.put(name, value);
    }

    public static NotificationManager notificationManager;

    public static boolean isLightColor(int color) {
        // Perceived brightness from weighted squared channels; pure white gives 255 and pure black
        // gives 0, with 130 as the cutoff.
        return Math
                .sqrt(Color.red(color) * Color.red(color) * .241 + Color.green(color)
                        * Color.green(color) * .691 + Color.blue(color) * Color.blue(color)
                        * .068) > 130;
    }

    public static boolean copyStream(InputStream is, OutputStream os, LoadingTask loadingTask, int bufferSize)
            throws IOException {

        int current = 0;
        int total = is.available();
        // A stream that reports no available bytes is assumed to hold 500 KB, so progress
        // percentages stay defined.
        if (total <= 0) total = 500 * 1024;
        byte[] bytes = new byte[bufferSize];
        int count;
        // Checked once before reading, so a task cancelled early writes nothing.
        if (isBelowProgressThreshold(loadingTask, current, total)) {
            return false;
        }
        while ((count = is.read(bytes, 0, bufferSize)) != -1) {
            os.write(bytes, 0, count);
            current += count;
            // Returning false leaves the output unflushed and partly written.
            if (isBelowProgressThreshold(loadingTask, current, total)) return false;
        }
        os.flush();
        return true;
    }

    /**
     * Any method other than GET or HEAD counts, including OPTIONS; a null method throws.
     */
    public static boolean isUnsafeMethod(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }


    public static SharedPreferences getAdPreferences(Context context) {
        return context.getSharedPreferences("mx_play_ad", Context.MODE_PRIVATE);
    }


    /*
    * 任务不再继续且进度<75%时返回true，停止加载
    * */
    public static boolean isBelowProgressThreshold(LoadingTask loadingTask, int current, int total) {
        if (loadingTask != null) {
            // The cast requires every non-null task to be a DownloadTask.
            DownloadTask downloadTask = ((DownloadTask) loadingTask);
            boolean shouldContinue;
            // forceContinue skips both the interruption checks and progress updates.
            if (!downloadTask.forceContinue) {
                if (!downloadTask.isTaskInterrupted() && !downloadTask.isTaskNotActual()) {
                    if (downloadTask.progressListener != null) {
                        DownloadTask.runTask(new ProgressUpdateTask(downloadTask, current, total), false,
                                downloadTask.handler, downloadTask.engine);
                    }
                    shouldContinue = true;
                } else {
                    shouldContinue = false;
                }
            } else {
                shouldContinue = true;
            }
            // A stopped task still completes once it passes 75%, e.g. 400 of 500 KB is 80%, so
            // loading goes on.
            if (!shouldContinue && (current * 100 / total) < 75) {
                return true;
            }
        }
        return false;
    }
}
