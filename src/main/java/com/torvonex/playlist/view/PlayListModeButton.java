/*
 * A compound button that inflates an icon, a label and a background layout. setHighlight recolors
 * all three between a highlighted look and a normal look.
 */
package com.torvonex.playlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ColorResources;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.SkinManager;
import unnamed.ViewIds;
import unnamed.ColorCompat;

public class PlayListModeButton extends RelativeLayout {
    public ImageView icon;
    public TextView text;
    public RelativeLayout layout;

    public PlayListModeButton(Context context) {
        super(context);
        initView(context);
    }

    public PlayListModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayListModeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The three views are looked up by id in the inflated layout, and setHighlight relies on all
     * of them being present.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.button_playlist_mode, this, true);
        icon =  findViewById(ViewIds.image);
        text = findViewById(ViewIds.text);
        layout = findViewById(ViewIds.layout);
    }

    public void setHighlight(boolean highlight) {
        if (highlight) {
            // The highlighted look uses one fixed color for both the icon tint and the text,
            // independent of the skin.
            int color = ColorCompat.getColor(getContext(), ColorResources.dark_sky_blue);
            icon.setColorFilter(color);
            text.setTextColor(color);
            layout.setBackgroundResource(DrawableIds.bg_btn_shuffle_selected);
        } else {
            // The normal look resolves each color and drawable id through SkinManager on every
            // call, rather than using the light ids directly.
            icon.setColorFilter(ColorCompat.getColor(getContext(),
                    SkinManager.resolveResId(ColorResources.mxskin__shuffle_drawable_color__light)));
            text.setTextColor(ColorCompat.getColor(getContext(),
                    SkinManager.resolveResId(ColorResources.mxskin__shuffle_text_color__light)));

            layout.setBackgroundResource(SkinManager.resolveResId(DrawableIds.mxskin__bg_btn_shuffle__light));
        }
    }
}
