package com.torvonex.videoplayer.drawerlayout.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.NavigationDrawerGuideClickListener;

/**
 * The overlay shown on the first launches that points at the navigation drawer: the tips bubble
 * over a dimmed screen. A click opens the drawer, stores that the guide was seen and hides the guide.
 */
public class NavigationDrawerGuideView extends FrameLayout implements NavigationDrawerTipsView$TipsClickListener {

    /** Told what the guide does; the screen's DrawerGuideDelegate. */
    public interface Listener {
    }

    public Listener guideListener;

    public NavigationDrawerGuideView(Context context, Listener guideListener) {
        super(context);
        this.guideListener = guideListener;
        // ARGB black at alpha 0x99 (153 of 255, about 60%) dims what lies below.
        setBackgroundColor(0x99000000);
        NavigationDrawerTipsView tipsView = new NavigationDrawerTipsView(context);
        tipsView.setTipsClickListener(this);
        // The tips view fills the overlay, so the bubble can sit anywhere on the screen.
        addView(tipsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Taps on the dimmed area go to the guide's own listener, not the screen below.
        setOnClickListener(new NavigationDrawerGuideClickListener(this));
    }

    /** Emptied by its click listener, the guide stops dimming the screen and taking its touches. */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // GONE, not just empty: with its background and click listener, an empty view would still
        // dim the screen and catch taps.
        setVisibility(GONE);
    }
}
