/*
 * A subtitle text view that adds only a context constructor to StrokeView.
 */
package com.torvonex.videoplayer.subtitle;

import android.content.Context;

import com.torvonex.widget.StrokeView;

public final class SubText extends StrokeView {

	public SubText(Context context) {
		super(context);
	}

}
