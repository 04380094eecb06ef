/*
 * LinearLayout that records its latest non-empty layout rectangle, in parent coordinates, in
 * bounds for other code to read.
 */
package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Top or bottom option bar.
 */
public class OptionBar extends LinearLayout {

	public final Rect bounds;

	public OptionBar(Context context) {
		super(context);
		bounds = new Rect();
	}

	public OptionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		bounds = new Rect();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Zero or negative widths or heights are skipped, so bounds keeps the last valid
		// rectangle, for example when the bar is laid out collapsed.
		if (l < r && t < b) {
			Rect rr = this.bounds;
			rr.left   = l;
			rr.top    = t;
			rr.right  = r;
			rr.bottom = b;
		}
	}
}
