/*
 * Two-tab pager adapter that creates each tab's fragment on first request and caches it in a map,
 * with position 0 a WhatsAppRecentFragment and position 1 a WhatsAppDownloadFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    public Map<Integer, Fragment> fragments = new HashMap<>();

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (!fragments.containsKey(position)) {
            // The map keeps the fragment, so later calls for the same position return the same
            // instance.
            fragments.put(position != 0 ? 1 : 0, position != 0 ? new WhatsAppDownloadFragment() : new WhatsAppRecentFragment());
        }
        return fragments.get(position);
    }
}
