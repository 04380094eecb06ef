/*
 * Preference fragment that adjusts its list view. Before Lollipop it applies ListViewHelper's fix
 * to the list when the base view and list exist. After creation it removes the list's dividers.
 * Each screen passes through PreferenceHelper.prepareScreen before the base class shows it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsPreferenceFragment extends PreferenceFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Checks both the API level and that the base class returned a view before looking up the
        // list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && view != null) {
            final ListView listView = (ListView) view.findViewById(android.R.id.list);
            if (listView != null) {
                ListViewHelper.applyPreLollipopFix(listView);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every API level; if no list with android.R.id.list exists, nothing changes.
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        if (listView != null) {
            listView.setDivider(null);
        }
    }

    @Override
    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
        // Runs before super so the base class receives the already prepared screen.
        PreferenceHelper.prepareScreen(preferenceScreen);

        super.setPreferenceScreen(preferenceScreen);
    }
}
