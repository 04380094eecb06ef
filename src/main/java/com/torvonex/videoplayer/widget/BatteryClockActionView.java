/*
 * Inflates a status layout into a FrameLayout and keeps references to its text view and battery
 * image. The image is tinted with the text's default color so that both share one color.
 */
package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public class BatteryClockActionView extends FrameLayout {

	// Attributes
	public TextView statusText;
	public ImageView batteryIcon;

	public BatteryClockActionView(Context context) {
		this(context, null);
	}

	public BatteryClockActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.screen_status_action_view, this);
		statusText = findViewById(ViewIds.statusText);
		batteryIcon = findViewById(ViewIds.batteryCharging);
		// SRC_ATOP keeps the icon's shape and alpha but paints it in the text's default color. The
		// tint is applied once here, so if the text color changes later the icon keeps the old
		// color.
		batteryIcon.setColorFilter(
			statusText.getTextColors().getDefaultColor(),
			PorterDuff.Mode.SRC_ATOP
		);
	}
}
