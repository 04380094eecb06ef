/*
 * Pager adapter that keeps one fragment per page in a FragmentManager and gathers the work of one
 * update pass into a single BackStackRecord. instantiateItem and destroyItem open that record
 * lazily, and finishUpdate calls d() on it and drops it. setPrimaryItem moves menu visibility and
 * the user-visible hint to the current page. Fragments are found by a name built from the
 * container id and position, so the container needs a view id, which startUpdate enforces.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseFragmentPagerAdapter extends PagerAdapterBase {
    public final FragmentManager fragmentManager;
    /**
     * Open record shared by instantiateItem and destroyItem until finishUpdate; null between
     * update passes.
     */
    public FragmentTransaction curTransaction = null;
    /**
     * Page whose menu and hint are turned on; every other page is created with both off.
     */
    public Fragment curFragment = null;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID; without an id, every pager would build the same fragment names.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = new BackStackRecord((FragmentManagerImpl2) fragmentManager);
        }

        // The item id is the position itself, so a page name changes whenever a page's position
        // does.
        final long itemId = position;

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        // Example: container id 5 and position 2 give the name android:switcher:5:2. When a(name)
        // returns a fragment, it is put back through an op on the record and getItem is not
        // called.
        Fragment fragment = fragmentManager.a(name);
        if (fragment != null) {
            ((BackStackRecord) curTransaction).addOp(new BackStackRecord.Op(7, fragment));
        } else {
            // getItem is reached only when a(name) gave no fragment, and the new one is added
            // under the same name so the next lookup can find it.
            fragment = getItem(position);
            ((BackStackRecord) curTransaction).add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId), 1);
        }
        // Pages other than the current one start hidden; setPrimaryItem turns the chosen page back
        // on.
        if (fragment != curFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = new BackStackRecord((FragmentManagerImpl2) fragmentManager);
        }
        curTransaction.a((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The old page's menu and hint are switched off before the new page's are switched on, so
        // at most one page has both on.
        if (fragment != curFragment) {
            if (curFragment != null) {
                curFragment.setMenuVisibility(false);
                curFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            curFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.d();
            // Clearing the record makes the next instantiateItem or destroyItem start a fresh one.
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read and does nothing.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
