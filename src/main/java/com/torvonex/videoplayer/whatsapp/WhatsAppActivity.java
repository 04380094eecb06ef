/*
 * Hosts two pages in a lockable ViewPager, recent statuses at index 0 and downloaded ones at index
 * 1, with a tab strip that onCreate builds over the same pager. Every page change invalidates the
 * options menu, so onCreateOptionsMenu rebuilds it and each item's visibility follows the current
 * page and the downloaded page's selection count. The refresh item drives a DrawableLevelAnimator
 * through its looping and running flags and its handler. Those flags are started in
 * handleOptionsItemSelected, cleared in stopRefresh and reset when the menu is rebuilt or the
 * activity is destroyed. Selection mode locks paging, and the back key leaves selection mode
 * before it closes the screen.
 */
package com.torvonex.videoplayer.whatsapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvonex.videoplayer.widget.LockableViewPager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ActionModeCallback;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.AttrIds;
import unnamed.BaseActivity;
import unnamed.ClickGuard;
import unnamed.DataLoader;
import unnamed.DrawableIds;
import unnamed.DrawableLevelAnimator;
import unnamed.FileListView;
import unnamed.LayoutIds;
import unnamed.MagicIndicatorPageListener;
import unnamed.MediaHost;
import unnamed.ResourceIds;
import unnamed.SelectionListener;
import unnamed.StatusBarUtils;
import unnamed.StringResources;
import unnamed.TabsPagerAdapter;
import unnamed.ViewIds;

public class WhatsAppActivity extends BaseActivity implements SelectionListener {
    /**
     * These indices match both the adapter's fragment positions and the order of the tab titles
     * passed in onCreate.
     */
    private static final int STATUS_TYPE_RECENT = 0;
    private static final int STATUS_TYPE_DOWNLOADED = 1;

    public LockableViewPager viewPager;

    public TabsPagerAdapter fragmentAdapter;

    public boolean selectionMode;

    public ActionMode.Callback actionModeCallback;

    public DrawableLevelAnimator refreshAnimator;

    /**
     * The menu is rebuilt on every page change because item visibility depends on getCurrentItem;
     * onDestroy removes this listener.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int i) {
            invalidateOptionsMenu();
        }
    };

    /**
     * A null context makes this a no-op, and a null class falls back to this activity.
     */
    public static void launch(Context context, Class clazz) {
        if (context == null) return;
        if (clazz == null) clazz = WhatsAppActivity.class;
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    public static void updateSelectionTitleOf(WhatsAppActivity a, ActionMode m) {
        a.updateSelectionTitle(m);
    }

    public static void setSelectionModeOf(WhatsAppActivity a, boolean enable) {
        a.setSelectionMode(enable);
    }

    /**
     * An item is visible only while the pager sits on pageType. The downloaded page also needs a
     * selection count above zero. Example: current item 1 with a count of 0 hides the item. The
     * method returns the updated item, or null if the menu lacks it.
     */
    public final MenuItem setMenuItemVisible(Menu menu, int itemId, int pageType) {
        boolean visible = viewPager != null && viewPager.getCurrentItem() == pageType;
        if (pageType == STATUS_TYPE_DOWNLOADED) {
            visible = visible && getSelectionCount() > 0;
        }
        MenuItem item = menu.findItem(itemId);
        return item != null ? item.setVisible(visible) : null;
    }

    public final void setMenuItemIcon(Menu menu, int itemId, int attrIcon, int defaultResId) {
        MenuItem item = menu.findItem(itemId);
        if (item == null) return;
        item.setIcon(StatusBarUtils.getThemeResourceIdSafe(
                this, attrIcon, defaultResId));
    }

    /**
     * The title puts the fragment's getPageCount first and getSelectionCount second, so 3 and 5
     * give "3/5". With no downloaded fragment, the first number is 0.
     */
    public final void updateSelectionTitle(ActionMode actionMode) {
        if (actionMode != null) {
            FileListView downloadedFragment = getDownloadFragment();
            actionMode.setTitle(String.format(
                    Locale.getDefault(), "%d/%d",
                    downloadedFragment == null ? 0 : downloadedFragment.getPageCount(), getSelectionCount()));
        }
    }

    /**
     * Before onCreate sets viewPager this does nothing. Otherwise it passes the flag to the
     * downloaded fragment's setLoading and locks swiping, so the user stays on the current page
     * while the mode is on.
     */
    public final void setSelectionMode(boolean selected) {
        if (viewPager == null) {
            return;
        }
        selectionMode = selected;
        Fragment fragment = fragmentAdapter.getItem(STATUS_TYPE_DOWNLOADED);
        if (fragment instanceof FileListView) {
            ((FileListView) fragment).setLoading(selected);
        }
        viewPager.setSwipeLocked(selectionMode);
    }

    /**
     * actionMode is inherited. Once the selection empties, the action mode is finished so it does
     * not stay open with nothing to act on.
     */
    @Override
    public void updateSelection(boolean empty) {
        updateSelectionTitle(actionMode);
        if (empty && actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * The downloaded fragment's getSpanCount serves as the selection count; it is 0 when that
     * fragment is absent. The count gates both the delete item's visibility and the start of the
     * delete action mode.
     */
    public final int getSelectionCount() {
        FileListView downloadedFragment = getDownloadFragment();
        return downloadedFragment == null ? 0 : downloadedFragment.getSpanCount();
    }

    /**
     * The refreshing argument is ignored; only the delete item's visibility is recomputed, and
     * only when the inherited toolbar has a menu.
     */
    @Override
    public void updateMenu(boolean refreshing) {
        Menu menu = toolbarView != null
                ? toolbarView.getMenu() : null;
        if (menu == null) {
            return;
        }
        setMenuItemVisible(menu, ViewIds.menu_delete, STATUS_TYPE_DOWNLOADED);
    }

    /**
     * Only looping is cleared here. handleOptionsItemSelected restarts the animator only when
     * looping is false, so a later refresh tap can start it again.
     */
    @Override
    public void stopRefresh() {
        if (refreshAnimator != null) {
            refreshAnimator.looping = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (selectionMode) {
            setSelectionMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns null before the adapter exists or when the fragment at index 1 is not a
     * FileListView.
     */
    public final FileListView getDownloadFragment() {
        if (fragmentAdapter == null) return null;
        Fragment fragment = fragmentAdapter.getItem(STATUS_TYPE_DOWNLOADED);
        return fragment instanceof FileListView ? (FileListView) fragment : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContent(savedInstanceState, LayoutIds.activity_whats_app);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResources.title_download_whats_app_status);
        }

        MagicIndicator indicator = (MagicIndicator) findViewById(ViewIds.indicator);
        viewPager = (LockableViewPager) findViewById(ViewIds.view_pager);
        // The title order must match the page constants: "recent" at 0 and "download" at 1.
        WhatsAppTabNavigator navigator
                = new WhatsAppTabNavigator(this, viewPager,
                    Arrays.asList(getResources().getString(StringResources.whats_app_recent),
                            getResources().getString(StringResources.whats_app_download)));
        indicator.setNavigator(navigator);

        fragmentAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The second listener forwards pager scroll and selection events so the indicator follows
        // swipes.
        viewPager.addOnPageChangeListener(new MagicIndicatorPageListener(indicator));
        actionModeCallback = new ActionModeCallback(this);
    }

    /**
     * This runs again after each invalidateOptionsMenu, so all visibility and animator setup is
     * redone on every page change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(ResourceIds.menu_whats_app, menu);

        setMenuItemIcon(menu, ViewIds.menu_disclaimer,
                AttrIds.whatsAppMenuDisclaimer, DrawableIds.ic_menu_disclaimer);
        setMenuItemIcon(menu, ViewIds.menu_refresh,
                AttrIds.whatsAppMenuRefresh, DrawableIds.ic_action_media_scan);
        setMenuItemIcon(menu, ViewIds.menu_delete,
                AttrIds.whatsAppMenuDelete, DrawableIds.ic_delete_white_24dp);
        setMenuItemVisible(menu, ViewIds.menu_refresh, STATUS_TYPE_RECENT);
        setMenuItemVisible(menu, ViewIds.menu_delete, STATUS_TYPE_DOWNLOADED);

        // Away from the downloaded page, a fresh animator is bound to the newly inflated refresh
        // icon. The previous animator is stopped and its pending callback removed first, so it
        // cannot keep posting itself. On the downloaded page the existing animator is kept.
        if (viewPager == null || viewPager.getCurrentItem() != STATUS_TYPE_DOWNLOADED) {
            MenuItem refreshItem = menu.findItem(ViewIds.menu_refresh);
            if (refreshItem != null) {
                Drawable icon = refreshItem.getIcon();
                if (icon != null) {
                    if (refreshAnimator != null) {
                        refreshAnimator.looping = false;
                        refreshAnimator.running = false;
                        refreshAnimator.handler.removeCallbacks(refreshAnimator);
                    }
                    refreshAnimator = new DrawableLevelAnimator(icon);
                }
            }
        }
        return true;
    }

    @Override
    public boolean handleOptionsItemSelected(MenuItem item) {
        // A click judged too fast is dropped by returning false, before any item is handled.
        if (ClickGuard.isFastClick(null)) return false;
        if (item.getItemId() == ViewIds.menu_refresh) {
            Fragment fragment = fragmentAdapter.getItem(STATUS_TYPE_RECENT);
            if (fragment instanceof MediaHost) {
                ((MediaHost) fragment).refresh();
            }

            // The animator starts only when it is not already looping. Removing pending callbacks
            // before posting leaves exactly one run queued, which fires after 40 ms.
            if (refreshAnimator != null && !refreshAnimator.looping) {
                refreshAnimator.handler.removeCallbacks(refreshAnimator);
                refreshAnimator.handler.postDelayed(refreshAnimator, 40L);
                refreshAnimator.running = true;
                refreshAnimator.looping = true;
            }
            return true;
        } else if (item.getItemId() == ViewIds.menu_delete && getSelectionCount() > 0) {
            actionMode = startSupportActionMode(actionModeCallback);
            return true;
        } else if (item.getItemId() == android.R.id.home && actionMode != null) {
            onSupportActionModeFinished(actionMode);
            return true;
        } else if (item.getItemId() == ViewIds.menu_disclaimer && ActivityUtils.shouldShowDisclaimer(this)) {
            AppUtils.showMessageDialog(this,
                            getString(StringResources.whats_app_disclaimer_desc),
                            getString(StringResources.menu_whats_app_disclaimer_title),
                            StringResources.got_it).show();
            return true;
        }
        return super.handleOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }

        if (refreshAnimator != null) {
            refreshAnimator.looping = false;
            refreshAnimator.running = false;
            refreshAnimator.handler.removeCallbacks(refreshAnimator);
        }
        DataLoader.getInstance(this).listeners.clear();
    }
}
