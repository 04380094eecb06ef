package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Base of the settings screen (ActivityPreferences): a PreferenceHelper, so its preference
 * dialogs find the dialog manager, shown in the app language the user chose ("user_locale").
 */
public class BasePreferenceActivity extends PreferenceHelper {

    @Override
    public void attachBaseContext(Context base) {
        // A null locale keeps the system language.
        if (GlobalHolder.locale != null) {
            Configuration conf = new Configuration(base.getResources().getConfiguration());
            conf.setLocale(GlobalHolder.locale);
            // This must happen before super.attachBaseContext, so all resources come from the
            // localized context.
            base = base.createConfigurationContext(conf);
        }
        super.attachBaseContext(base);
    }
}
