package unnamed;

/**
 * Base of the settings screen (ActivityPreferences): a PreferenceHelper, so its preference
 * dialogs find the dialog manager.
 */
public class BasePreferenceActivity extends PreferenceHelper {
}
