package unnamed;

import android.app.Activity;

/**
 * The base of the screens that host the media lists (their loaders take the screen under this
 * name); a themed toolbar screen.
 */
public abstract class ActionBarHost extends ThemedActivity2 {

    /** The plugin settings changed: the running list screens are built again to show them. */
    public static void onPluginSettingsChanged() {
        // The tracker hands out a fresh list, so changes to its registry during recreate cannot
        // disturb this loop.
        for (Activity activity : ActivityTracker.getActivities(ActionBarHost.class)) {
            if (!activity.isFinishing()) {
                activity.recreate();
            }
        }
    }
}
