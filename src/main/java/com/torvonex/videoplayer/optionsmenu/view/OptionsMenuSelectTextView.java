/*
 * A selectable text entry for the options menu. A click marks the view selected and reports its
 * position to the menu through an OptionSelectHandler. The checked flag chooses between a selected
 * color and the skin's unselected color. That color is applied both to the text and, as an SRC_IN
 * tint, to the compound drawables. The selected color comes from the theme attribute
 * optionsMenuSelectedColor, with a color resource as fallback, and is cached in selectedColor.
 */
package com.torvonex.videoplayer.optionsmenu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AttrIds;
import unnamed.ColorResources;
import unnamed.OptionSelectHandler;
import unnamed.SkinManager;

public class OptionsMenuSelectTextView extends AppCompatTextView implements View.OnClickListener {
    public boolean checked;
    public int selectedColor;
    public SelectListener selectListener;

    public interface SelectListener {
    }

    public OptionsMenuSelectTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public OptionsMenuSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public OptionsMenuSelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * Reads the theme attribute at position index in the attr array, and returns the fallback
     * resource color when the theme does not define it.
     */
    public final int resolveColor(int[] attr, int index) {
        TypedArray a = getContext().obtainStyledAttributes(attr);
        int color = a.getColor(index, getResources().getColor(ColorResources.options_menu_dialog_text_selected_color));
        a.recycle();
        return color;
    }

    /**
     * The cast assumes every SelectListener set here is an OptionSelectHandler; any other type
     * would throw ClassCastException.
     */
    @Override
    public void onClick(View v) {
        // Only ever sets selected to true; nothing in this class sets it back to false.
        setSelected(true);
        if (this.selectListener != null) {
            // forward the selection to the owning adapter's menu
            OptionSelectHandler optionListener = (OptionSelectHandler) this.selectListener;
            // Reports the handler's stored position to the menu as a selection, not as a
            // deselection.
            optionListener.holder.menu.onItemSelected(optionListener.position, true);
        }
    }

    /**
     * Passes the current color and drawables back through the overridden setters so that they
     * recompute the tint for the new checked value. The text color argument itself is ignored by
     * the override.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setTextColor(getTextColors().getDefaultColor());
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
    }

    @Override
    public void setTextColor(int color) {
        // The color is resolved lazily on first use. It is resolved again on any later call while
        // the stored value is zero or negative.
        if (this.selectedColor <= 0) {
            this.selectedColor = resolveColor(new int[]{AttrIds.optionsMenuSelectedColor}, 0);
        }
        // The incoming color argument is discarded; the checked flag alone decides the text color.
        super.setTextColor(this.checked ? this.selectedColor : SkinManager.getInstance().getSkin().getColor(getContext(), ColorResources.mxskin__options_menu_dialog_unselect_color__light));
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // When all four drawables are null there is nothing to tint, so the call skips color
        // resolution.
        if (left == null && top == null && right == null && bottom == null) {
            super.setCompoundDrawables(left, top, right, bottom);
            return;
        }
        int color;
        if (this.selectedColor <= 0) {
            this.selectedColor = resolveColor(new int[]{AttrIds.optionsMenuSelectedColor}, 0);
        }
        if (this.checked) {
            color = this.selectedColor;
        } else {
            color = SkinManager.getInstance().getSkin().getColor(getContext(), ColorResources.mxskin__options_menu_dialog_unselect_color__light);
        }
        // A color of 0 is fully transparent, and the drawables are then passed through without a
        // tint.
        if (color != 0) {
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            if (left != null) {
                // mutate() gives this drawable its own state, so the color filter does not spread
                // to other views that share the same drawable.
                Drawable leftDrawable = left.mutate();
                leftDrawable.setColorFilter(porterDuffColorFilter);
                left = leftDrawable;
            }
            if (top != null) {
                Drawable topDrawable = top.mutate();
                topDrawable.setColorFilter(porterDuffColorFilter);
                top = topDrawable;
            }
            if (right != null) {
                Drawable rightDrawable = right.mutate();
                rightDrawable.setColorFilter(porterDuffColorFilter);
                right = rightDrawable;
            }
            if (bottom != null) {
                Drawable bottomDrawable = bottom.mutate();
                bottomDrawable.setColorFilter(porterDuffColorFilter);
                bottom = bottomDrawable;
            }
            super.setCompoundDrawables(left, top, right, bottom);
            return;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
