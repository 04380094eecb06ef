/*
 * Provides a light theme through one lazily created instance. It reports LIGHT and maps the
 * private-folder and SMB activity theme keys to the blue style. Dimension resource ids pass back
 * unchanged, and drawables and colours come straight from the context's resources with nothing
 * kept, so clear() has nothing to release.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class DefaultThemeProvider extends ThemeBase{

    public static class InstanceHolder {
        public static DefaultThemeProvider INSTANCE = new DefaultThemeProvider();
    }

    public static DefaultThemeProvider getInstance(){
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Map<String, Integer> getThemeMap() {
        // A new map is built on each call, so a caller can change it without affecting others.
        Map<String, Integer> themeMap = new HashMap<>();
        themeMap.put("private_folder_theme", StyleIds.BlueTheme);
        themeMap.put("smb_activity_theme", StyleIds.BlueTheme);
        return themeMap;
    }

    @Override
    public boolean isLightTheme() {
        return true;
    }

    @Override
    public ThemeMode getTheme() {
        return ThemeMode.LIGHT;
    }

    @Override
    public int getDimension(Context context, int resId) {
        return resId;
    }

    @Override
    public int getRawDimension(Context context, int resId) {
        return resId;
    }

    @Override
    public Drawable getDrawable2(Context context, int drawableRes){
        return context.getResources().getDrawable(drawableRes);
    }

    @Override
    public int getColor2(Context context, int colorRes){
        //noinspection deprecation
        return context.getResources().getColor(colorRes);
    }

    @Override
    public void clear() {

    }

}
