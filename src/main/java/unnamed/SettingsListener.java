/*
 * Change listener for a PreferenceStore; its constructor does nothing with the context it is
 * given.
 */
package unnamed;

public class SettingsListener implements PreferenceStore.ChangeListener
{

    public SettingsListener(AppContext2 appContext) {
    }

}
