/*
 * Extends an activity so that a Toolbar acts as its support action bar, with show and hide that
 * can be animated, and an optional action mode drawn on a toolbar. An integer state field records
 * whether a show or hide animation is running, and ToolbarAnimationListener applies the final
 * action bar visibility when that animation ends. Lifecycle and orientation callbacks route
 * through updateToolbarLayout, which rebuilds the action-mode toolbar and reinstalls either the
 * main toolbar or the running ActionModeWrapper. When toolbarModeEnabled is false,
 * startSupportActionMode returns an ActionModeWrapper that swaps the mode toolbar into the toolbar
 * field until finish restores the main one.
 */
package com.torvonex.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.torvonex.widget.ShadowToolbar;

import unnamed.ToolbarFactory;
import unnamed.AppResources;

/*

A utility of [Toolbar] for [AppCompatActivity].

- Manages showing and hiding of the toolbar, optionally animated.
- Provides a toolbar based action mode when [toolbarModeEnabled] is off.
 */
public class ToolbarAppCompatActivity extends MXAppCompatActivity {

	/**
	 * The mode reported through onSupportActionModeStarted, or null; setSupportActionBar checks it
	 * to keep a newly installed toolbar invisible while a mode is running.
	 */
	public ActionMode activeActionMode;
	protected Toolbar toolbar;
	/**
	 * Toolbar used for the action mode.
	 */
	protected Toolbar actionModeToolbar;

	/**
	 * Either may be null, in which case showToolbar and hideToolbar act at once instead of
	 * animating.
	 */
	protected Animation showAnimation, hideAnimation;
	/**
	 * Applies the final action bar state when the show or hide animation of the toolbar ends.
	 */
	public final class ToolbarAnimationListener implements Animation.AnimationListener {

		private ToolbarAnimationListener() {
		}

		public ToolbarAnimationListener(byte unused) {
			this();
		}

		@Override
		public final void onAnimationStart(Animation animation) {
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {
		}

		@Override
		public final void onAnimationEnd(Animation animation) {
			// Acts only when the ending animation matches the pending state. For example,
			// hideToolbar(true) sets state 2; when hideAnimation ends, the bar is hidden and the
			// state returns to 0, firing onToolbarStateChanged(2, 0). The end of any other
			// animation is ignored.
			if (toolbarState == 1) {
				if (animation == showAnimation) {
					ActionBar actionBar = getSupportActionBar();
					if (actionBar != null) actionBar.show();
					setToolbarState(0);
				}
			} else if (toolbarState == 2 && animation == hideAnimation) {
				ActionBar actionBar = getSupportActionBar();
				if (actionBar != null) actionBar.hide();
				setToolbarState(0);
			}
		}
	}


	protected ToolbarAnimationListener animationListener;
	private boolean shadowEnabled;
	/**
	 * 0 means idle, 1 means showAnimation is running, and 2 means hideAnimation is running.
	 */
	protected int toolbarState = 0;


	/**
	 * Starts at -1 so that the first layout request with any other value is applied.
	 */
	private int lastLayoutId = -1;
	private boolean toolbarModeEnabled;
	private int actionModeToolbarId;
	private int menuResId;
	private ActionModeWrapper actionModeWrapper;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// With this flag true, startSupportActionMode hands off to the framework, and the main
		// toolbar is hidden while a mode runs.
		toolbarModeEnabled = true;

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();

		syncToolbarLayout();
	}

	@Override
	public void onStop() {
		if (toolbar != null) toolbar.d();

		super.onStop();
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();

		syncToolbarLayout();
	}

	@Override
	protected void onOrientationChanged(int orientation) {
		updateToolbarLayout(orientation);
	}

	@Override
    public void onBackPressed() {
		// A running toolbar action mode takes the back press and is finished instead of leaving
		// the activity.
		if (actionModeWrapper != null)
			actionModeWrapper.finish();
		else
			super.onBackPressed();
	}

	@Override
	public void setSupportActionBar(Toolbar toolbar) {
		// Before a toolbar is replaced, any pending animation is settled: state 1 shows the bar
		// and state 2 hides it. The animation is then cleared and the state reset, so a late
		// animation end cannot act on the new toolbar.
		if (this.toolbar != null) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				if (toolbarState == 1) actionBar.show();
				else if (toolbarState == 2) actionBar.hide();
			}
			this.toolbar.clearAnimation();
			setToolbarState(0);
		}

		this.toolbar = toolbar;
		ToolbarFactory.prepare(toolbar);
		// Keeps a toolbar swapped in during an active action mode out of sight until
		// onSupportActionModeFinished shows it again.
		if (activeActionMode != null) toolbar.setVisibility(View.INVISIBLE);

		super.setSupportActionBar(toolbar);
	}

	private void syncToolbarLayout() {
		updateToolbarLayout(getOrientation());
	}
	private void updateToolbarLayout(int orientation) {
		// Applies only when the orientation differs from lastLayoutId, and only if there is no
		// toolbar yet or started is set. A repeated request for the same orientation from onStart
		// or onContentChanged does nothing.
		if ((toolbar == null || started) && orientation != lastLayoutId)
			applyToolbarLayout(orientation);
	}
	protected void applyToolbarLayout(int orientation) {
		// Recorded first, so a nested updateToolbarLayout call for the same orientation is
		// skipped.
		lastLayoutId = orientation;

		// Update action-mode toolbar.
		if (actionModeToolbar != null) {
			Toolbar newBar = ToolbarFactory.createToolbar(this, actionModeToolbarId);
			// A toolbar built by updateMenuHelper has menuResId 0, so its children are moved
			// across instead of a menu being inflated.
			if (menuResId != 0) {
				newBar.getMenuInflater().inflate(menuResId, newBar.getMenu());
				tintMenuIcons(newBar.getMenu());
			} else {
				// Move the children of the old toolbar over to the new one.
				for (int i = 0, count = actionModeToolbar.getChildCount(); i < count; i++) {
					// Always takes index 0 because each removal shifts the remaining children
					// down; count is read once, before the loop.
					View view = actionModeToolbar.getChildAt(0);
					actionModeToolbar.removeViewAt(0);
					newBar.addView(view);
				}
			}
			actionModeToolbar = newBar;
		}

		// An active toolbar action mode gets a fresh mode toolbar; otherwise the main toolbar is
		// obtained again and installed.
		if (actionModeWrapper != null) actionModeWrapper.refreshActionMode();
		else {
			Toolbar toolbar = ToolbarFactory.obtainToolbar(this, 0);
			if (toolbar != null) setSupportActionBar(toolbar);
		}
	}

	public final void showToolbar(boolean animate) {
		// Set directly without calling onToolbarStateChanged, and before the null check, so an
		// earlier pending state is dropped even if there is no toolbar.
		toolbarState = 0;
		if (toolbar == null) return;
		toolbar.clearAnimation();

		// Without animation request or without [showAnimation] the toolbar is shown immediately.
		if (animate && showAnimation != null) {
			// Kept invisible while the animation runs; the listener's actionBar.show() on state 1
			// reveals the bar once showAnimation ends.
			toolbar.setVisibility(View.INVISIBLE);
			toolbar.startAnimation(showAnimation);
			setToolbarState(1);
		} else {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) actionBar.show();
		}
	}
	public final void hideToolbar(boolean animate) {
		toolbarState = 0;
		// A null or already hidden toolbar is left alone, so repeated hides do nothing beyond
		// resetting the state.
		if (toolbar != null && toolbar.getVisibility() == View.VISIBLE) {
			toolbar.clearAnimation();

			// Without animation request or without [hideAnimation] the toolbar is hidden immediately.
			if (animate && hideAnimation != null) {
				toolbar.startAnimation(hideAnimation);
				setToolbarState(2);
			} else {
				toolbar.c();
				ActionBar actionBar = getSupportActionBar();
				if (actionBar != null) actionBar.hide();
			}
		}
	}
	private void setToolbarState(int newState) {
		// Calls the hook only on a real change; setting 1 while already in state 1 is silent.
		if (toolbarState != newState) {
			int oldState = toolbarState;
			toolbarState = newState;
			onToolbarStateChanged(oldState, newState);
		}
	}
	protected void onToolbarStateChanged(int oldState, int newState) {
	}


	@Override
	public ActionMode startSupportActionMode(ActionMode.Callback callback) {
		if (toolbarModeEnabled)
			return super.startSupportActionMode(callback);
		// Only one wrapper exists at a time, so the previous one is finished and its callback
		// destroyed before a new one starts.
		if (actionModeWrapper != null)
			actionModeWrapper.finish();

		return new ActionModeWrapper(callback);
	}

	final class ActionModeWrapper extends ActionMode implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
		private final Callback callback;

		ActionModeWrapper(Callback callback) {
			// Registered before anything else, so the back, menu-key and layout handlers treat the
			// mode as active from this point.
			actionModeWrapper = this;
			this.callback = callback;

			// Assigns the activity's toolbar field, so title, subtitle and menu calls target the
			// mode toolbar until finish installs the main toolbar again.
			toolbar = inflateModeToolbar();
			final Context context = toolbar.getContext();
			TypedArray a = context.obtainStyledAttributes(new int[] {
					AppResources.attr.actionModeCloseDrawable });
			// The close icon comes from the theme attribute, with 0 when it is unset; clicking it
			// reaches onClick, which calls finish.
			toolbar.setNavigationIcon(a.getResourceId(0, 0));
			a.recycle();

			final Menu menu = toolbar.getMenu();
			callback.onCreateActionMode(this, menu);

			// The callback fills the menu before the started notification, and onPrepareActionMode
			// runs after it.
			onSupportActionModeStarted(this);

			callback.onPrepareActionMode(this, menu);
		}

		final void refreshActionMode() {
			CharSequence title = toolbar.getTitle();
			CharSequence subtitle = toolbar.getSubtitle();
			Drawable navigationIcon = toolbar.getNavigationIcon();
					// Detaches the icon from the old toolbar before it is set on the new one.
					toolbar.setNavigationIcon(null);
			toolbar = inflateModeToolbar();
			toolbar.setTitle(title);
			toolbar.setSubtitle(subtitle);
			toolbar.setNavigationIcon(navigationIcon);

			Menu menu = toolbar.getMenu();
			// The new menu starts empty, so both create and prepare run again to rebuild it.
			actionModeWrapper.callback.onCreateActionMode(actionModeWrapper, menu);
			actionModeWrapper.callback.onPrepareActionMode(actionModeWrapper, menu);
		}
		private Toolbar inflateModeToolbar() {
			Toolbar toolbar = ToolbarFactory.obtainToolbar(ToolbarAppCompatActivity.this, AppResources.id.toolbar_actionmode);
			toolbar.setOnMenuItemClickListener(this);
			toolbar.setNavigationOnClickListener(this);
			return toolbar;
		}

		@Override
		public final void finish() {
			callback.onDestroyActionMode(this);
			// Cleared before the main toolbar is reinstalled, so back and menu keys resume normal
			// handling.
			actionModeWrapper = null;
			onSupportActionModeFinished(this);

			Toolbar toolbar = ToolbarFactory.obtainToolbar(ToolbarAppCompatActivity.this, 0);
			if (toolbar != null) setSupportActionBar(toolbar);
		}

		@Override
		public final boolean onMenuItemClick(MenuItem item) {
			return callback.onActionItemClicked(this, item);
		}
		@Override
		public final void onClick(View view) {
			finish();
		}

		@Override
		public final Menu getMenu() {
			return toolbar.getMenu();
		}
		@Override
		public final MenuInflater getMenuInflater() {
			// Returns the activity's inflater, not one tied to the toolbar.
			return ToolbarAppCompatActivity.this.getMenuInflater();
		}

		@Override
		public final CharSequence getSubtitle() {
			return toolbar.getSubtitle();
		}
		@Override
		public final CharSequence getTitle() {
			return toolbar.getTitle();
		}

		@Override
		public final void invalidate() {
			// Only prepare runs again; the menu is not recreated.
			callback.onPrepareActionMode(this, toolbar.getMenu());
		}

		@Override
		public final void setSubtitle(CharSequence subtitle) {
			toolbar.setSubtitle(subtitle);
		}
		@Override
		public final void setSubtitle(int resId) {
			toolbar.setSubtitle(resId);
		}
		@Override
		public final void setTitle(CharSequence title) {
			toolbar.setTitle(title);
		}
		@Override
		public final void setTitle(int resId) {
			toolbar.setTitle(resId);
		}
		@Override
		public final View getCustomView() {
			// No custom view is supported; setCustomView discards its argument.
			return null;
		}
		@Override
		public final void setCustomView(View view) {
		}
	}


	/**
	 * Replaces the action-mode toolbar with a newly created one.
	 *
	 * @return
	 * created toolbar
	 */
	public final Toolbar updateMenuHelper() {
		int newResId = AppResources.id.toolbar_actionmode;

		this.removeActionModeToolbar();
		actionModeToolbarId = newResId;
		// Zero makes later layout rebuilds move this toolbar's children instead of inflating a
		// menu.
		menuResId = 0;
		actionModeToolbar = ToolbarFactory.createToolbar(this, actionModeToolbarId);

		// Applies the flag last given to setShadowEnabled, so the new toolbar matches it.
		if (actionModeToolbar instanceof ShadowToolbar) {
			((ShadowToolbar)actionModeToolbar).showShadow = shadowEnabled;
		}
		this.onActionModeToolbarCreated(actionModeToolbar);

		return actionModeToolbar;
	}

	public final void removeActionModeToolbar() {
		if (actionModeToolbar == null) {
			return;
		}
		((ViewGroup)actionModeToolbar.getParent()).removeView(actionModeToolbar);
		Toolbar oldToolbar = actionModeToolbar;
		actionModeToolbar = null;
		// The hook receives the removed toolbar after the field is cleared, so
		// getActionModeToolbar already returns null inside it.
		this.onActionModeToolbarRemoved(oldToolbar);
	}
	protected void onActionModeToolbarCreated(Toolbar toolbar) {
	}
	protected void onActionModeToolbarRemoved(Toolbar toolbar) {
	}

	/**
	 * @return
	 * Action-mode {@link android.support.v7.widget.Toolbar}, or <i>null</i> if none was created.
	 */
	public final Toolbar getActionModeToolbar() {
		return actionModeToolbar;
	}

	/**
	 * Sets the shadow flag and applies it to the action-mode toolbar if it is a {@link ShadowToolbar}.
	 * <p></p>See also {@link #actionModeToolbar}
	 */
	public final void setShadowEnabled(boolean chrome) {
		// Stored so that toolbars created later by updateMenuHelper receive the same flag.
		shadowEnabled = chrome;
		if (actionModeToolbar instanceof ShadowToolbar) {
			((ShadowToolbar)actionModeToolbar).showShadow = chrome;
		}
	}


	/**
	 * Hides the <b>main toolbar</b> while the <b>action-mode</b> is active.
	 *
	 * @param mode
	 * action-mode implementation
	 */
	@Override
	public void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);
		activeActionMode = mode;

		// Only in toolbar mode; a wrapper's mode toolbar is itself the toolbar field and must stay
		// visible.
		if (toolbar != null && toolbarModeEnabled)
			toolbar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the hidden <b>toolbar</b> when the action-mode finishes.
	 * <p></p>See also {@link #onSupportActionModeStarted(ActionMode)}
	 *
	 * @param mode
	 * action-mode implementation
	 */
	@Override
	public void onSupportActionModeFinished(ActionMode mode) {
		super.onSupportActionModeFinished(mode);
		activeActionMode = null;

		if (toolbar != null && toolbarModeEnabled)
			toolbar.setVisibility(View.VISIBLE);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key-down is consumed so the activity's own menu handling does not run; the matching
		// key-up does the work.
		if (actionModeWrapper != null && keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Applies only while a toolbar action mode is active, so toolbar here is the mode toolbar.
		if (actionModeWrapper != null && keyCode == KeyEvent.KEYCODE_MENU) {
			// Toggle the overflow menu of the action-mode toolbar.
			if (toolbar.a())
				toolbar.c();
			else
				toolbar.b();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

}
