package unnamed;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Tells the tab strip which page the pager shows.
 */
public class MagicIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected page is passed on; scroll offsets during a swipe don't reach the
        // strip.
        indicator.onPageSelected(position);
    }
}
