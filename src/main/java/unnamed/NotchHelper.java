/*
 * Answers whether the screen has a notch and how tall it is, and caches each answer after asking a
 * strategy chosen from the device manufacturer. getInstance builds one shared instance lazily,
 * with double-checked locking on a volatile field. A cache value of -1 means that question has not
 * been asked yet.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * 判断并获取刘海高度
 */
public class NotchHelper {

    /**
     * 刘海
     */
    public int hasNotchCache = -1;
    /**
     * 高度
     */
    public int notchHeightCache = -1;
    /**
     * 补充
     */
    public int spareCache = -1;

    public volatile static NotchHelper instance;
    public ActivityIdResolver strategy;

    public NotchHelper() {
        // The lowercased manufacturer is matched by substring in a fixed order, and the first
        // match wins; any other device gets the default strategy.
        String phoneType = Build.MANUFACTURER.toLowerCase();
        if (phoneType.contains("huawei")) {
            strategy = new HuaweiNotchStrategy();
        } else if (phoneType.contains("xiaomi")) {
            strategy = new XiaomiNotchStrategy();
        } else if (phoneType.contains("vivo")) {
            strategy = new HuaweiNotchSupport();
        } else if (phoneType.contains("oppo")) {
            strategy = new OppoNotchStrategy();
        } else {
            strategy = new DefaultNotchStrategy();
        }
    }

    public static NotchHelper getInstance() {
        if (instance == null) {
            synchronized (NotchHelper.class) {
                if (instance == null)
                    instance = new NotchHelper();
            }
        }
        return instance;
    }

    public boolean hasNotch(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Stored as 1 or 0 so that -1 can stay the unknown marker; after the first call, later
        // activities reuse the cached answer.
        if (hasNotchCache == -1) {
            hasNotchCache = strategy.hasNotch(activity) ? 1 : 0;
        }
        return hasNotchCache == 1;
    }

    public int getNotchHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // A height is reported only when the activity's package name equals one fixed value; any
        // other package gets 0 and the strategy is not asked.
        if (!"com.torvonex.videoplayer.ad".equals(activity.getPackageName())) {
            return 0;
        }
        if (notchHeightCache == -1) {
            notchHeightCache = strategy.getNotchHeight(activity);
        }
        return notchHeightCache;
    }

}
