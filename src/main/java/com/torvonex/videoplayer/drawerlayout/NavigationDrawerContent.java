package com.torvonex.videoplayer.drawerlayout;

import android.app.Activity;
import android.view.View;

import unnamed.LayoutIds;
import unnamed.ThemeListDialog;
import unnamed.ViewIds;

/** The main screen's navigation drawer: the base's entries and the theme entry. */
public class NavigationDrawerContent extends NavigationDrawerContentBase {

    public NavigationDrawerContent(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutID() {
        return LayoutIds.navigation_drawer_content;
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(ViewIds.tv_app_theme).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, the theme entry included, before that branch returns early.
        setClickView(v);
        if (v.getId() == ViewIds.tv_app_theme) {
            // A finishing activity can no longer show a dialog, so the tap is dropped.
            if (activity != null && !activity.isFinishing()) {
                new ThemeListDialog(activity).show();
            }
            // The theme entry is handled here alone; the base never sees it.
            return;
        }
        super.onClick(v);
    }
}
