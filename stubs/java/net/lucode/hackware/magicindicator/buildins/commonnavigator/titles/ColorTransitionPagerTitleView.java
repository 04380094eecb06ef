/*
 * Stand-in for MagicIndicator's ColorTransitionPagerTitleView (see stubs/magicindicator): a centred
 * title in the normal colour, or the selected colour while its page shows.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.LoaderItem;

public class ColorTransitionPagerTitleView extends AppCompatTextView implements LoaderItem {
    public int normalColor;
    public int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setSelected(false);
    }
}
