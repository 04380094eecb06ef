/*
 * Activity that drives a support action bar Toolbar and can host its own toolbar-based action
 * mode. Calls from onStart, onContentChanged and onOrientationChanged pass a mode value to
 * applyLocalNightMode, which rebuilds the toolbars when that value changes. The toolbar field is
 * shared by setSupportActionBar, InlineActionMode and the key handlers, and while an inline mode
 * is active it holds the action-mode toolbar. animState records a pending show (1) or hide (2)
 * animation, and ToolbarAnimationListener or setSupportActionBar settles it back to 0. A title
 * goes either into the tv_title view or the action bar title, and titleOverridden records which
 * one is in use.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

public class ToolbarActivity extends BaseAppCompatActivity {

    public int toolbarId;
    public boolean resumed2;
    /**
     * Set at the start of onCreate; it gates toolbar visibility changes and makes
     * startSupportActionMode use the AppCompat mode.
     */
    public boolean isCreated;
    /**
     * When nonzero, a rebuilt custom toolbar inflates this menu; when zero, the old toolbar's
     * child views are moved over instead.
     */
    public int menuResId;
    /**
     * Non-null while an inline action mode is open, which makes Back finish that mode and makes
     * the menu key toggle the overflow.
     */
    public InlineActionMode activeActionMode;
    public Toolbar toolbar;
    public Toolbar customToolbar;
    public ActionMode actionMode;
    public TextView titleView;

    public Animation openAnimation;
    public Animation closeAnimation;
    public ToolbarAnimationListener animationListener;

    /**
     * Starts at -1, so the first mode value other than -1 always triggers a rebuild.
     */
    public int lastNavMode = -1;
    public int animState = 0;

    public boolean titleOverridden = false;

    // Rebuilds the toolbar when the mode changes; skipped in multi-window mode
    public final void applyLocalNightMode(int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            return;
        }
        // Once a toolbar exists, rebuilds happen only while started is true; before that, the
        // first call may build the toolbar.
        if (toolbar != null && !started) {
            return;
        }
        // For example, onStart passing 0 rebuilds and stores 0, and a later onContentChanged that
        // also passes 0 does nothing.
        if (mode != lastNavMode) {

            updateToolbarForMode(mode);
        }
    }

    public final void setAnimState(int state) {
        // The hook fires only on a real change, so setting 1 twice notifies once.
        if (animState != state) {
            int oldState = animState;
            animState = state;
            onAnimStateChanged(oldState, state);
        }
    }

    public class ToolbarAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only an animation that matches the current state counts: the open animation ending
            // in state 1 shows the bar, and the close animation ending in state 2 hides it.
            if (animState == 1 && animation == openAnimation) {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
                int oldState = animState;
                if (oldState != 0) {
                    animState = 0;
                    onAnimStateChanged(oldState, 0);
                }
            } else if (animState != 2 || animation != closeAnimation) {
                return;
            } else {
                ActionBar actionBar2 = getSupportActionBar();
                if (actionBar2 != null) {
                    actionBar2.hide();
                }
                int oldState2 = animState;
                if (oldState2 != 0) {
                    animState = 0;
                    onAnimStateChanged(oldState2, 0);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public void updateToolbarForMode(int modeForState) {
        // The mode is stored before any rebuild, so a repeat call with the same value is skipped
        // even if the early return below is taken.
        lastNavMode = modeForState;
        if (customToolbar != null) {
            Toolbar newToolbar = AppUtils.replaceToolbar(this, toolbarId);
            if (menuResId != 0) {
                newToolbar.inflateMenu(menuResId);
                tintMenuIcons(newToolbar.getMenu());
            } else {
                int count = customToolbar.getChildCount();
                // The count is read once and the loop always takes index 0, because each removal
                // shifts the rest down; children A, B and C arrive in the new toolbar in that same
                // order.
                for (int i = 0; i < count; i++) {
                    View child = customToolbar.getChildAt(0);
                    customToolbar.removeViewAt(0);
                    newToolbar.addView(child);
                }
            }
            customToolbar = newToolbar;
        }
        InlineActionMode inlineActionMode = activeActionMode;
        // While an inline mode is open, only the action-mode toolbar is rebuilt; its title,
        // subtitle and navigation icon are carried over, and the early return leaves the support
        // action bar as it is.
        if (inlineActionMode != null) {
            CharSequence titleCurrent = toolbar.getTitle();
            CharSequence subtitleCurrent = toolbar.getSubtitle();
            Drawable navIcon = toolbar.getNavigationIcon();
            toolbar.setNavigationIcon((Drawable) null);
            Toolbar tb = AppUtils.getOrCreateToolbar(this, ToolbarLayoutRes.toolbar_actionmode);
            tb.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) inlineActionMode);
            tb.setNavigationOnClickListener(inlineActionMode);
            toolbar = tb;
            toolbar.setTitle(titleCurrent);
            toolbar.setSubtitle(subtitleCurrent);
            toolbar.setNavigationIcon(navIcon);
            Menu menu = toolbar.getMenu();
            // The callback fills and prepares the new, empty menu again so the action items
            // reappear.
            activeActionMode.callback.onCreateActionMode(activeActionMode, menu);
            activeActionMode.callback.onPrepareActionMode(activeActionMode, menu);
            return;
        }

        String titleString = null;
        // The custom title text is read before the toolbar is replaced, and it is put back only if
        // showTitle set it.
        if (titleView != null) {
            titleString = titleView.getText().toString();
        }
        Toolbar tb2 = AppUtils.getOrCreateToolbar(this, 0);
        if (tb2 != null) {
            setSupportActionBar(tb2);
            titleView = tb2.findViewById(ViewIds.tv_title);
            if (titleString != null && titleOverridden) {
                showTitle(titleString);
            }
        }
    }

    /**
     * Action mode drawn on a toolbar built from the toolbar_actionmode layout. Menu item clicks go
     * to the callback's onActionItemClicked and the navigation button finishes the mode; its
     * getters and setters act on the activity's current toolbar field.
     */
    public class InlineActionMode extends ActionMode implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
        public final ActionMode.Callback callback;

        public InlineActionMode(ActionMode.Callback callback) {
            // Registers itself first, so the activity already treats an action mode as active
            // while the toolbar is set up.
            activeActionMode = this;
            this.callback = callback;
            Toolbar tb = AppUtils.getOrCreateToolbar(ToolbarActivity.this, ToolbarLayoutRes.toolbar_actionmode);
            tb.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) this);
            tb.setNavigationOnClickListener(this);
            toolbar = tb;
            // The close icon comes from the theme's actionModeCloseDrawable attribute, and the
            // TypedArray is recycled once the id is read.
            TypedArray arr = tb.getContext().obtainStyledAttributes(new int[]{AttrRes.actionModeCloseDrawable});
            toolbar.setNavigationIcon(arr.getResourceId(0, 0));
            arr.recycle();
            Menu menu = toolbar.getMenu();
            // Order matters: the menu is created, then onSupportActionModeStarted records the mode
            // and hides the toolbar if isCreated is set, then the menu is prepared.
            callback.onCreateActionMode(this, menu);
            onSupportActionModeStarted(this);
            callback.onPrepareActionMode(this, menu);
        }

        @Override
        public void finish() {
            // The callback hears of the end before activeActionMode is cleared, and the regular
            // toolbar is then restored as the support action bar.
            callback.onDestroyActionMode(this);
            activeActionMode = null;
            onSupportActionModeFinished(this);

            Toolbar tb = AppUtils.getOrCreateToolbar(ToolbarActivity.this, 0);
            if (tb != null) {
                setSupportActionBar(tb);
            }
        }

        @Override
        public void invalidate() {
            // Asks the callback to update the existing menu; the menu is not rebuilt.
            callback.onPrepareActionMode(this, toolbar.getMenu());
        }

        @Override
        public void setCustomView(View c) {

        }

        @Override
        public void setTitle(int resId) {
            toolbar.setTitle(resId);
        }

        @Override
        public void setSubtitle(int resId) {
            toolbar.setSubtitle(resId);
        }

        @Override
        public void setSubtitle(CharSequence subtitle) {
            toolbar.setSubtitle(subtitle);
        }

        @Override
        public CharSequence getTitle() {
            return toolbar.getTitle();
        }

        @Override
        public CharSequence getSubtitle() {
            return toolbar.getSubtitle();
        }

        @Override
        public void setTitle(CharSequence title) {
            toolbar.setTitle(title);
        }

        @Override
        public View getCustomView() {
            return null;
        }

        @Override
        public Menu getMenu() {
            return toolbar.getMenu();
        }

        @Override
        public MenuInflater getMenuInflater() {
            return ToolbarActivity.this.getMenuInflater();
        }

        @Override
        public void onClick(View v) {
            finish();
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return callback.onActionItemClicked(this, item);
        }
    }

    /**
     * Hook called by removeCustomToolbar with the toolbar it just removed.
     */
    public void onToolbarSet(Toolbar toolbar) {

    }

    public void showTitle(String title) {
        // With a custom title view, the action bar's own title is hidden and titleOverridden is
        // set; without one, this falls back to setTitle, which clears the override.
        if (titleView != null) {
            titleOverridden = true;
            titleView.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            titleView.setText(title);
        } else {
            setTitle(title);
        }
    }

    public void removeCustomToolbar() {
        // The toolbar must be attached to a ViewGroup parent; the field is cleared before the hook
        // runs, so the hook sees no custom toolbar.
        if (customToolbar != null) {
            ((ViewGroup) customToolbar.getParent()).removeView(customToolbar);
            Toolbar tb = customToolbar;
            customToolbar = null;
            onToolbarSet(tb);
        }
    }

    public void onAnimStateChanged(int oldAnimState, int newAnimState) {

    }

    @Override
    public void onBackPressed() {
        // Back ends an open inline mode instead of leaving the activity.
        if (activeActionMode != null) {
            activeActionMode.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        applyLocalNightMode(getOrientation());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isCreated = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu key down is consumed while an inline mode is open, so that key up alone toggles the
        // overflow.
        if (activeActionMode != null && keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (activeActionMode != null && keyCode == KeyEvent.KEYCODE_MENU) {
            // Toggles the toolbar overflow: hidden when it shows, shown otherwise.
            if (toolbar.isOverflowMenuShowing()) {
                toolbar.hideOverflowMenu();
            } else {
                toolbar.showOverflowMenu();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyLocalNightMode(getOrientation());
    }

    @Override
    public void onStop() {
        Toolbar toolbar2 = toolbar;
        if (toolbar2 != null) {
            // Before stopping, closes the popup menus of the current toolbar.
            toolbar2.dismissPopupMenus();
        }
        super.onStop();
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        actionMode = null;
        // INVISIBLE keeps the toolbar's layout space while a mode is shown, and nothing changes
        // before onCreate has begun.
        if (toolbar != null && isCreated) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        actionMode = mode;
        if (toolbar != null && isCreated) {
            toolbar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
        applyLocalNightMode(newOrientation);
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // Before switching, a pending animation on the old toolbar is settled at once: state 1
        // shows the bar, state 2 hides it, and the state returns to 0 with the hook notified.
        if (this.toolbar != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                int i = animState;
                if (i == 1) {
                    actionBar.show();

                } else if (i == 2) {
                    actionBar.hide();
                }
            }
            this.toolbar.clearAnimation();
            setAnimState(0);
        }
        this.toolbar = toolbar;
        AppUtils.applyHomeAsUpIcon(toolbar);
        // A toolbar installed during an action mode starts hidden, so it matches the mode's hidden
        // bar.
        if (actionMode != null) {
            toolbar.setVisibility(View.INVISIBLE);
        }
        super.setSupportActionBar(toolbar);
    }

    @Override
    public void setTitle(int titleId) {
        // Going back to the standard title turns off the custom title view and turns the action
        // bar title on again.
        titleOverridden = false;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        super.setTitle(titleId);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence titile) {
        // An exception from the framework setter is printed and swallowed, and the title state is
        // reset anyway.
        try {
            super.setTitle(titile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleOverridden = false;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        // After onCreate has begun, AppCompat's own action mode is used; before that, any open
        // inline mode is finished first so only one is active.
        if (isCreated) return super.startSupportActionMode(callback);
        if (activeActionMode != null) {
            activeActionMode.finish();
        }
        return new InlineActionMode(callback);
    }
}
