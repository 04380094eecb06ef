/*
 * Drawer tip bubble view that builds its content only while a boolean preference, read through
 * ImageLoaderUtils.getAdPreferences, is false. When it builds, it inflates its layout, places the
 * drawer background below the status bar and centres it in the toolbar height. It then picks a
 * dark or light drawer icon from the current skin name and attaches a click listener built from
 * this view. The listener passed to setTipsClickListener is only kept in a public field; the
 * constructor never uses it.
 */
package com.torvonex.videoplayer.drawerlayout.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvonex.videoplayer.pro.App;

import unnamed.ActionBarUtil;
import unnamed.AppUtils;
import unnamed.Dimens;
import unnamed.Drawables;
import unnamed.ImageLoaderUtils;
import unnamed.Layouts;
import unnamed.SkinManager;
import unnamed.StatusBarUtils;
import unnamed.ThemeUtil;
import unnamed.TipsViewClickListener;
import unnamed.ViewIds;

public class NavigationDrawerTipsView extends FrameLayout {
    public NavigationDrawerTipsView$TipsClickListener tipsClickListener;

    public NavigationDrawerTipsView(Context context) {
        this(context, null);
    }

    public NavigationDrawerTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationDrawerTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the flag is already true the view stays empty, with no layout, margins, images or
        // click listener.
        if (ImageLoaderUtils.getAdPreferences(App.applicationContext).getBoolean("key_navigation_drawer_tips_show", false)) {
            return;
        }
        LayoutInflater.from(context).inflate(getLayout(), this);
        View drawerBgView = findViewById(ViewIds.iv_drawer_bg);
        // Centre the drawer icon vertically within the toolbar height, below the status bar.
        int marginTopDp = ((ActionBarUtil.getActionBarHeight(drawerBgView.getContext()) > 0
                ? ActionBarUtil.getActionBarHeight(drawerBgView.getContext())
                : AppUtils.getDimensionOrZero(App.applicationContext, Dimens.dp56_un_sw))
                - AppUtils.getDimensionOrZero(App.applicationContext, Dimens.dp_38)) / 2;
        // Above API 19 the status bar height is added, for example an action bar of 56, an icon of
        // 38 and a status bar of 24 give (56 - 38) / 2 + 24 = 33.
        if (Build.VERSION.SDK_INT > 19) {
            marginTopDp = marginTopDp + StatusBarUtils.getStatusBarHeight(App.applicationContext);
        }
        // The cast requires iv_drawer_bg to sit inside a ConstraintLayout in the inflated layout;
        // otherwise it throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) drawerBgView.getLayoutParams();
        layoutParams.topMargin = marginTopDp;
        drawerBgView.setLayoutParams(layoutParams);
        drawerBgView.setBackground(SkinManager.getInstance().getSkinResources().getDrawable(drawerBgView.getContext(), Drawables.mxskin__navigation_drawer_global_tips_drawer_bg__light));

        ImageView drawerImageView = findViewById(ViewIds.iv_drawer);
        String currentSkin = ThemeUtil.getSkinName();
        // Skins whose names start with black_, or that are exactly white, get the dark icon, and
        // every other skin gets the light one.
        if (currentSkin.startsWith("black_") || currentSkin.equals("white")) {
            drawerImageView.setImageResource(Drawables.ic_drawer_navigation_global__dark);
        } else {
            drawerImageView.setImageResource(Drawables.mxskin__ic_drawer_navigation__light);
        }

        // The click listener is attached only on the path where the layout was inflated.
        setOnClickListener(new TipsViewClickListener(this));
    }

    private int getLayout() {
        return Layouts.view_bubble_navigation_drawer;
    }

    public void setTipsClickListener(NavigationDrawerTipsView$TipsClickListener tipsClickListener) {
        this.tipsClickListener = tipsClickListener;
    }
}
