/*
 * Builds the tab strip for a MagicIndicator over a ViewPager by extending CommonNavigator and
 * supplying an adapter. The adapter makes one colored title per string and a single line
 * indicator. Colors come from theme attributes, with fallbacks when they are unset. Tapping a
 * title moves the pager to that page, and adjust mode spreads the tabs across the available width.
 */
package com.torvonex.videoplayer.whatsapp;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import unnamed.AttrIds;
import unnamed.ColorResources;
import unnamed.DialogShowHook;
import unnamed.DimenIds;
import unnamed.ItemViewFactory;
import unnamed.LoaderItem;
import unnamed.PageSource;
import unnamed.StatusBarUtils;

public class WhatsAppTabNavigator extends CommonNavigator {

    /**
     * This constructor sets no adapter, so a caller must supply one before the navigator can show
     * tabs.
     */
    public WhatsAppTabNavigator(Context context) {
        super(context);
    }

    public WhatsAppTabNavigator(Context context, ViewPager pager, List<String> titles) {
        super(context);
        setAdapter(new TabAdapter(pager, titles));
        setAdjustMode(true);
    }

    public class TabAdapter extends PageSource {

        public List<String> titles;

        public ViewPager pager;

        public TabAdapter(ViewPager pager, List<String> titles) {
            this.titles = titles;
            this.pager = pager;
        }

        @Override
        public int getCount() {
            // A null title list yields zero tabs.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public ItemViewFactory createLoader(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(0);
            indicator.setColors(context.getResources().getColor(StatusBarUtils.getThemeResourceId(context,
                    AttrIds.whatsAppGuideIndicatorColor, android.R.color.white)));
            indicator.setLineHeight(WhatsAppTabNavigator.this.getContext().getResources().getDimensionPixelSize(DimenIds.dp3));
            return indicator;
        }

        @Override
        public LoaderItem createItemView(Context context, final int position) {
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(context.getResources()
                    .getColor(StatusBarUtils.getThemeResourceId(context, AttrIds.whatsAppGuideTitleUnSelectColor,
                            ColorResources.whats_app_guide_title_un_select_light)));
            titleView.setTypeface(DialogShowHook.getTypeface());
            titleView.setSelectedColor(context.getResources()
                    .getColor(StatusBarUtils.getThemeResourceId(context, AttrIds.whatsAppGuideTitleColor,
                            ColorResources.whats_app_guide_title_light)));
            titleView.setText(titles.get(position));
            // TextView.setTextSize takes this value in scaled pixels.
            titleView.setTextSize(14);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setCurrentItem(position);
                }
            });
            return titleView;
        }
    }
}
