/*
 * Builds the tab strip for a FolderFragment's pager: one title view per entry in titles, plus a
 * line indicator. Clicking a title moves the host's viewPager to that tab's index, so titles must
 * follow the same order as the pages. Colors and sizes come from the host's resources, so the host
 * must be attached to an activity when these factories run.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabTitleAdapter  extends PageSource {

    public final FolderFragment host;
    public final ArrayList titles;

    public TabTitleAdapter(FolderFragment pager, ArrayList titles) {
        super();
        this.host = pager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null titles list yields zero tabs instead of failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public ItemViewFactory createLoader(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(host.getResources().getColor(ColorRes.dark_sky_blue));
        indicator.setLineHeight(host.getResources().getDimension(DimenRes.dp_3));
        indicator.setMode(0);
        return indicator;
    }

    @Override
    public LoaderItem createItemView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(LayoutIds2.tab_pager_title_layout);
        TextView title = titleView.findViewById(ViewIds2.tab_pager_text_view);
        // Each entry is cast to CharSequence, so titles must hold text values.
        title.setText(((CharSequence)titles.get(index)));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension, already in pixels, is used as it
        // is.
        title.setTextSize(0, host.getResources().getDimension(DimenRes.sp_11));
        title.setTypeface(DialogShowHook.getBoldTypeface());
        // setLetterSpacing exists only from API 21; earlier levels keep the default spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            title.setLetterSpacing(0.09f);
        }
        // All four callbacks are empty, so selecting or scrolling does not restyle the title
        // itself.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int position, int totalCount) {
            }

            @Override
            public void onEnter(int position, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int position, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int position, int totalCount) {
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
