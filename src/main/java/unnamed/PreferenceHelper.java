package unnamed;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import com.torvonex.preference.AppCompatPreference;

/**
 * Base of the settings activities: holds the dialog manager the preference dialogs register with,
 * and the helpers the preference screens use.
 */
public class PreferenceHelper extends PreferenceActivity {

    public final DialogManager2 dialogManager = new DialogManager2();

    /**
     * The group that directly holds preference, searched from group down; null when it is not
     * in the tree.
     */
    public static PreferenceGroup findParent(PreferenceGroup group, Preference preference) {
        for (int i = 0; i < group.getPreferenceCount(); ++i) {
            Preference child = group.getPreference(i);
            if (child == preference) {
                return group;
            }
            if (child instanceof PreferenceGroup) {
                PreferenceGroup parent = findParent((PreferenceGroup) child, preference);
                if (parent != null) {
                    return parent;
                }
            }
        }
        return null;
    }

    /**
     * Removes the items that their XML attributes turned off (AppCompatPreference.disposed), at
     * every depth.
     */
    public static void prepareScreen(PreferenceGroup group) {
        for (int i = group.getPreferenceCount() - 1; i >= 0; --i) {
            Preference child = group.getPreference(i);
            if (child instanceof AppCompatPreference && ((AppCompatPreference) child).disposed) {
                group.removePreference(child);
            } else if (child instanceof PreferenceGroup) {
                prepareScreen((PreferenceGroup) child);
            }
        }
    }

    @Override
    public void onDestroy() {
        dialogManager.dismissAll();
        super.onDestroy();
    }
}
