/*
 * Notch support that reports a fixed notch height, does nothing when asked to set full screen, and
 * looks up notch support by reflection on a platform feature class.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

public class HuaweiNotchSupport extends DefaultNotchStrategy {

    @Override public void setNotchFullScreen(Activity context, boolean fullscreen) {
    }

    @Override public int getNotchHeight(Activity context) {
        // 27 dp is turned into pixels, so the height in pixels changes with screen density.
        return (int) ResourceHolder.dpToPx(27f);
    }

    @Override public boolean hasNotch(Activity context) {
        boolean hasNotch = false;
        // A missing class or method, or any failed invoke, is logged and leaves the result false;
        // other Throwables are swallowed silently.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // 32 is the feature id queried for the notch
            hasNotch = (Boolean) method.invoke(FtFeature, 32);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchInScreenOnO ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchInScreenOnO NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchInScreenOnO Exception");
        } catch (Throwable e) {
        }
        return hasNotch;
    }
}
