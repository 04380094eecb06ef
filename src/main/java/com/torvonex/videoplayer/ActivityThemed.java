/*
 * Sets up a themed activity and colors its status bar according to a user preference. Subclasses
 * call initialize from onCreate: it makes sure the App is initialized, applies the theme, reads
 * theme colors on Lollipop and later, runs pre-create hooks, calls the parent onCreate and sets
 * the layout. onStart then uses the stored colors.
 */
package com.torvonex.videoplayer;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.view.ActionMode;

import unnamed.PreCreateHooks;
import unnamed.R;
import unnamed.ThemeManager;

public abstract class ActivityThemed
extends ActivityVPBase {
	private boolean statusBarColorApplied;
	protected int primaryDarkColor;
	protected int actionModeStatusBarColor;
	private int statusBarColor;

	/**
	 * Call this in {@link #onCreate(Bundle)}.
	 */
	protected final void initialize(Bundle savedInstanceState, int layout) {
		Application app = getApplication();
		if (app instanceof App) {
			((App)app).ensureInitialized();
		} else {
			// initialize requires the application object to be an App; any other type stops here.
			throw new ClassCastException("can't cast from : " + app.getClass());
		}
		
		// theme. (must be called before super.onCreate())
		ThemeManager.prepare(this);
		// The theme is set before super.onCreate so the window and views are created with it.
		setTheme(getThemeResId());
		
		// read theme attributes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TypedArray a = obtainStyledAttributes(
					R.styleable.ActivityThemed);
			this.primaryDarkColor =
					a.getColor(R.styleable.ActivityThemed_colorPrimaryDark,
					           Color.BLACK);
			this.statusBarColor =
					a.getColor(R.styleable.ActivityThemed_colorStatusBarPrimaryDark,
					           Color.BLACK);
			this.actionModeStatusBarColor =
					a.getColor(
						R.styleable.ActivityThemed_actionModeStatusBarColor,
						0
					);
			a.recycle();
			// Marked as applied so onStart writes the color only when the preference is off.
			// Before Lollipop this flag stays false.
			this.statusBarColorApplied = true;
		} else {
			this.primaryDarkColor      = Color.BLACK;
			this.actionModeStatusBarColor = 0;
		}
		PreCreateHooks.run(this);
		
		// call parent.
		super.onCreate(savedInstanceState);
		
		// set content view.
		if (layout != 0) {
			setContentView(layout);
		}
	}
	
	@Override
	public void onStart() {
		// status bar is colored only when the user preference allows it.
		boolean colorize = App.prefs.getBoolean("list.colorize_notification_bar", true);
		// When primaryDarkColor is black, the separate status bar color is written on every start
		// instead. For example, with colorize false it becomes black.
		if (this.primaryDarkColor != Color.BLACK) {
			// Acts only when the preference differs from the last applied state. For example,
			// applied true and preference false sets black and stores false.
			if (this.statusBarColorApplied == colorize)
				{ }
			else {
				this.statusBarColorApplied = colorize;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					getWindow().setStatusBarColor(
						colorize ? this.primaryDarkColor : Color.BLACK
					);
				}
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(
				colorize ? this.statusBarColor : Color.BLACK
			);
		}
		super.onStart();
	}

	@SuppressLint("NewApi")
	@Override
	public void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);
	}

	@SuppressLint("NewApi")
	@Override
	public void onSupportActionModeFinished(ActionMode mode) {
		super.onSupportActionModeFinished(mode);
	}

	/**
	 * Called in initialize before super.onCreate; subclasses may override it to choose another
	 * theme.
	 */
	protected int getThemeResId() {
    	return ThemeManager.getCurrentThemeResId();
	}
}
