package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The application object as the code reaches it from anywhere: the running application (under
 * the names its callers use), the app language and the preference store.
 */
public class GlobalHolder extends Application {

    /** The running application; app, context and appContext are the same object. */
    public static GlobalHolder instance, app, context, appContext;
    /** The language chosen in the app ("user_locale"); null follows the system. */
    public static Locale locale;
    /** The default preferences; prefs is the same store. */
    public static PreferenceStore preferences, prefs;
    public static SharedPreferences sharedPreferences;
    /** The native directory reader cannot be had: the Java branch runs. */
    public static boolean useNativeDirectory;

    public boolean initialized;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All four names are set first, so the static getters work from here on. Before the
        // application is created they are null.
        instance = app = context = appContext = this;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences = prefs = new PreferenceStore(sharedPreferences);
        loadLocale();
    }

    /** Reads the app language the user chose ("user_locale"; empty follows the system). */
    public static void loadLocale() {
        // Reads sharedPreferences, so it must run after onCreate has set it.
        String userLocale = sharedPreferences.getString("user_locale", "");
        locale = userLocale.length() == 0 ? null : LocaleUtils.parseLocale(userLocale);
    }

    /**
     * Runs the app's one-time start work; the first activity calls it before it builds itself.
     */
    public void initialize() {
        // Only marks the start work as done.
        initialized = true;
    }

    /**
     * registerListener and addListener do the same thing: both add to preferences, which is null
     * until onCreate.
     */
    public void registerListener(PreferenceStore.OnChangeListener listener) {
        preferences.addListener(listener);
    }

    public void addListener(PreferenceStore.OnChangeListener listener) {
        preferences.addListener(listener);
    }
}
