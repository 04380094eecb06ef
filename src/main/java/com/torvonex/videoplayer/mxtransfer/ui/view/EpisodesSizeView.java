/*
 * A LinearLayout that inflates a trio of text views (episodes, divider and size) into itself. XML
 * attributes can then set one shared pixel text size on all three, and the episodes and size
 * texts.
 */
package com.torvonex.videoplayer.mxtransfer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LayoutRes;
import unnamed.StyleableRes;
import unnamed.ViewIds2;

public class EpisodesSizeView extends LinearLayout {

    public Context context;

    public TextView episodesView, dividerView, sizeView;

    public EpisodesSizeView(Context context) {
        this(context, null);
    }

    public EpisodesSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpisodesSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as the root attaches the inflated views directly to this layout, which is
        // why the ids below are found among its children.
        LayoutInflater.from(context).inflate(LayoutRes.transfer_include_episodes_size, this);
        episodesView = (TextView) findViewById(ViewIds2.episodes);
        dividerView = (TextView) findViewById(ViewIds2.divider);
        sizeView = (TextView) findViewById(ViewIds2.size);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.EpisodesSizeView);
        // With no text size given, the inflated layout text sizes stay.
        int textSize = a.getDimensionPixelOffset(StyleableRes.EpisodesSizeView_episodes_size_textSize, 0);
        String episodesText = a.getString(StyleableRes.EpisodesSizeView_episodes_text);
        String sizeText = a.getString(StyleableRes.EpisodesSizeView_size_text);

        if (a.hasValue(StyleableRes.EpisodesSizeView_episodes_size_textSize)) {
            episodesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            dividerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Both texts must be given for either to be set; if only one is given, it is ignored and
        // the layout's own texts stay.
        if (episodesText != null && sizeText != null) {
            episodesView.setText(episodesText);
            sizeView.setText(sizeText);
        }
        a.recycle();
    }
}
