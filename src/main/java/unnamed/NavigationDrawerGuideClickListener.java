/*
 * Dismisses the navigation drawer guide when it is tapped. It records the tip key as true, opens
 * the left drawer through the guide's listener when one is set, then removes the guide's child
 * views.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torvonex.videoplayer.drawerlayout.view.NavigationDrawerGuideView;

public class NavigationDrawerGuideClickListener implements View.OnClickListener {
    public final NavigationDrawerGuideView guideView;

    public NavigationDrawerGuideClickListener(NavigationDrawerGuideView view) {
        this.guideView = view;
    }

    @Override
    public void onClick(View v) {
        //点击关闭引导，并记录点击
        ImageLoaderUtils.getAdPreferences(AppContext.applicationContext).edit().putBoolean("key_navigation_drawer_tips_show", true).apply();

        if (guideView.guideListener != null) {
            // Assumes the listener is a DrawerGuideDelegate; another type throws
            // ClassCastException.
            DrawerLayout drawerLayout = ((DrawerGuideDelegate) guideView.guideListener).delegate.drawerLayout;
            // A null drawer only skips opening it; the guide is still cleared below.
            if (drawerLayout != null) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
        // Runs on every path, so the guide is emptied even when no listener is set.
        guideView.removeAllViews();
    }
}
