/*
 * Holds the app's current ThemeResolver, chosen by the "list.theme" preference. The Params
 * constructor copies the preferences and the name-to-class map, moves a legacy flag, reads the
 * theme name and listens for changes. getSkin then builds the resolver lazily by calling the
 * mapped class's static getInstance through reflection, and caches it in currentSkin. A preference
 * change clears and drops that cache so the next getSkin reloads. defaultSkin, a light resolver
 * that returns resource ids unchanged, is the fallback whenever loading fails.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.HashMap;

public class SkinManager implements OnSharedPreferenceChangeListener {

    public static class Params {
        public Application app;
        public SharedPreferences prefs;
        public HashMap<String, Class<? extends ThemeResolver>> skinClasses = new HashMap<>();
    }

    public static SkinManager getInstance() {
        // When no instance exists, one is made with the no-argument constructor and defaultSkin
        // already cached, so its getSkin returns defaultSkin without reading any preferences.
        if (instance == null) {
            instance = new SkinManager();
            instance.currentSkin = defaultSkin;
        }
        return instance;
    }

    public static int getThemeColor(int attr) {
        // With defaultSkin this returns attr unchanged.
        return getInstance().getSkin().getThemeColor(attr);
    }

    public SkinManager(Params params, SkinOptions options) {
        this.themeKey = "key_online_theme";
        this.app = params.app;
        this.prefs = params.prefs;
        this.skinClasses = params.skinClasses;
        // Moves the old online theme flag into the list theme preference
        SharedPreferences playAdPrefs = app.getSharedPreferences("mx_play_ad", Context.MODE_PRIVATE);
        if (playAdPrefs.contains(themeKey)) {
            Editor editor;
            // An empty stored value maps to "white" and any other value to "dark_navy2". The old
            // key is then removed, so the move runs only once.
            String value = playAdPrefs.getString(themeKey, "");
            if (TextUtils.isEmpty(value)) {
                editor = prefs.edit().putString("list.theme", "white");
            } else {
                editor = prefs.edit().putString("list.theme", "dark_navy2");
            }
            editor.apply();
            ((Editor) playAdPrefs.edit().remove(themeKey)).apply();
        }
        this.themeName = prefs.getString("list.theme", "white");
        // The listener is registered after themeName is read, so later changes to "list.theme" go
        // through onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public SkinManager() {
        this.themeKey = "key_online_theme";
        this.app = null;
    }

    public final ThemeResolver getSkin() {
        // A non-null currentSkin is the cached resolver; null means it must be rebuilt from
        // themeName.
        if (currentSkin != null) {
            return currentSkin;
        }
        try {
            Class<? extends ThemeResolver> load;
            String name = this.themeName;
            if (TextUtils.isEmpty(name)) {
                name = "white";
            }
            load = this.skinClasses.get(name);
            if (load == null) {
                // Unknown names fall back to the "skin_default" entry. If that entry is missing
                // too, load is null and the NullPointerException from getMethod is caught below.
                load = this.skinClasses.get("skin_default");
            }
            // getInstance is static, so the receiver passed to invoke is ignored.
            currentSkin = (ThemeResolver) load.getMethod("getInstance", new Class[0]).invoke(load, new Object[0]);
        } catch (Exception e) {
            // Any reflection failure caches the default light resolver until the next theme
            // preference change.
            currentSkin = defaultSkin;
        }
        return currentSkin;
    }

    @Deprecated
    public boolean isDark() {
        // Version 1 is treated as dark, and the other theme checks below all derive from this.
        return getSkin().getVersion() == 1;
    }

    public boolean isDarkTheme() {
        return isDark();
    }

    public boolean isDarkMode() {
        return isDark();
    }

    public boolean isLightTheme() {
        return !isDark();
    }

    public ThemeResolver getResolver() {
        return getSkin();
    }

    public ThemeResolver getCurrentSkin() {
        return getSkin();
    }

    public ThemeResolver getSkinResources() {
        return getSkin();
    }

    /** The skin's resource id for a light resource id. */
    public static int resolveResId(int resId) {
        return getThemeColor(resId);
    }

    public static int getResId(int resId) {
        return getThemeColor(resId);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The old resolver is cleared before the cache is dropped. If nothing was cached, getSkin
        // first builds one for the new name just to clear it.
        if ("list.theme".equals(key)) {
            this.themeName = this.prefs.getString("list.theme", "white");
            getSkin().clear();
            currentSkin = null;
        }
    }

    static {
        // Fallback resolver: light mode, resource ids passed through unchanged, colors and
        // drawables read straight from the context's resources, and 0 for any resource name.
        defaultSkin = new ThemeResolver() {
            @Override
            public ThemeMode getThemeMode() {
                return ThemeMode.LIGHT;
            }

            @Override
            public void clear() {
            }

            @Override
            public int getVersion() {
                return SkinDefaults.getVersion(this);
            }

            @Override
            public int getResourceId(String name) {
                return 0;
            }

            @Override
            public Drawable getDrawable(Context context, int resId) {
                return context.getResources().getDrawable(resId);
            }

            @Override
            public int resolveId(Context context, int resId) {
                return resId;
            }

            @Override
            public int getColor(Context context, int resId) {
                return context.getResources().getColor(resId);
            }

            @Override
            public int resolveStyle(Context context, int resId) {
                return resId;
            }

            @Override
            public boolean isDefault() {
                return true;
            }

            @Override
            public int getThemeColor(int position) {
                return position;
            }

            @Override
            public int getColorResId(Context context, int resId) {
                return resolveId(context, resId);
            }

            @Override
            public int getDrawableRes(Context context, int resId) {
                return resolveId(context, resId);
            }

            @Override
            public int getDrawableResId(Context context, int resId) {
                return resolveId(context, resId);
            }

            @Override
            public int getSkinIndex() {
                return getVersion();
            }

            // A screen's theme is the app style of its name ("smb_activity_theme"); 0 when there is none.
            @Override
            public int getThemeId(String name) {
                Context app = GlobalHolder.context;
                return app.getResources().getIdentifier(name, "style", app.getPackageName());
            }
        };
    }

    public final String themeKey;
    public final Application app;
    public HashMap<String, Class<? extends ThemeResolver>> skinClasses;
    public SharedPreferences prefs;
    public String themeName;
    public boolean themeLoaded;
    public static SkinManager instance;

    /**
     * Cached resolver returned by getSkin; setting it to null forces a reload.
     */
    public ThemeResolver currentSkin;

    public static ThemeResolver defaultSkin;

}
