/*
 * Builds one check box per subtitle track from the SubView and turns each toggle into an enable or
 * disable call on the matching entry. A Bar holding a panel posts it to the SubView after its next
 * size change. The panel's run() then rebuilds the boxes and calls Callback.onPanelUpdated.
 * Toggles also keep the subtitle_auto_display preference in line with whether any subtitle is
 * enabled, and clicks go to Callback.onDismiss.
 */
package com.torvonex.videoplayer.subtitle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.io.File;

import unnamed.AudioEffectSettings;
import unnamed.DialogManager2;
import unnamed.GlobalHolder;
import unnamed.LayoutIds;
import unnamed.SubtitleFactory;
import unnamed.Track;

public final class SubtitlePanel implements CompoundButton.OnCheckedChangeListener,
		Runnable, View.OnClickListener {
	public final ViewGroup anchor;
	public final SubView subView;
	public final DialogManager2 subtitleData;
	public final LayoutInflater inflater;
	public final Callback callback;
	public final Uri uri;
	
	public ViewGroup container;
	public Bar bar;
	public ImageButton button;
	public ViewGroup checkBoxContainer;
	
	/**
	 * Check box ids are this base plus the track index, so the third track (index 2) gets 9121.
	 */
	private static final int ID_BASE = 9119;

	public interface Callback {
		void onFileSelected(File file, boolean match);
		void onPanelUpdated();
		void onDismiss();

		File getSubtitleFile();
	}

	public SubtitlePanel(ViewGroup anchor,
						 SubView subView,
						 DialogManager2 subtitleData,
						 LayoutInflater inflater, Callback callback, Uri uri) {
		this.anchor = anchor;
		this.subView = subView;
		this.subtitleData = subtitleData;
		this.inflater = inflater;
		this.callback = callback;
		this.uri = uri;
	}

	public final void clearCheckBoxes() {
		// The loop runs from the last child down, so removing a child never shifts the index of
		// one still to be visited. Only CheckBox children are removed.
		for (int n = checkBoxContainer.getChildCount() - 1; n >= 0; --n) {
			View v = checkBoxContainer.getChildAt(n);
			if (v instanceof CheckBox) {
				((CheckBox) v).setOnCheckedChangeListener(null);
				checkBoxContainer.removeViewAt(n);
			}
		}
	}
	
	public void populateCheckBoxes() {
		// Returns early if no panel layout has been set. checkBoxContainer must already be set
		// when container is.
		if (container == null)
			return;
		
		clearCheckBoxes();

		int enabledTracks = subView.getSubtitleCount();
		int index = 0;
		Track[] tracks = subView.getAllSubtitles();
		for (Track track; index < enabledTracks; ++index) {
			track = subView.getSubtitle(index);

			CheckBox checkBox = (CheckBox) inflater.inflate(
					LayoutIds.subtitle_check_button, checkBoxContainer, false);
			checkBox.setTag(track);
			checkBox.setOnCheckedChangeListener(this);
			checkBox.setId(ID_BASE + index);
			checkBox.setText(SubtitleFactory.buildDisplayName(track, tracks));
			checkBox.setChecked(subView.isSubtitleEnabled(index));
			// Only external tracks can be toggled; the boxes for other tracks show their state but
			// stay disabled.
			if (!track.isExternal()) {
				checkBox.setEnabled(false);
			}
			checkBoxContainer.addView(checkBox);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try {
			Track tag = (Track) buttonView.getTag();
			for (SubView.SubtitleEntry entry : subView.entries) {
				// Entries are matched to the box by the Track reference stored in its tag, not by
				// equality.
				if (entry.subtitle == tag) {
					subView.enableSubtitle(entry, isChecked);
					break;
				}
			}
			// Auto display is on while at least one subtitle is enabled. The preference is written
			// only when this value changes.
			boolean autoDisplayState = subView.getEnabledSubtitleCount() > 0;
			if (AudioEffectSettings.subtitleAutoDisplay != autoDisplayState) {
				AudioEffectSettings.subtitleAutoDisplay = autoDisplayState;
				SharedPreferences.Editor editor = GlobalHolder.preferences.edit();
				editor.putBoolean("subtitle_auto_display", autoDisplayState);
				editor.apply();
			}
		} catch (IllegalStateException e) {
			Log.e("MX", "", e);
		}
	}

	@Override
	public void onClick(View v) {
		callback.onDismiss();
	}

	@Override
	public void run() {
		populateCheckBoxes();
		callback.onPanelUpdated();
	}

	public static final class Bar extends RelativeLayout {
		public SubtitlePanel panel;

		public Bar(Context context) {
			super(context);
		}

		public Bar(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			if (panel != null) {
				// The panel is posted once, and clearing the field stops later size changes from
				// rebuilding it again.
				panel.subView.post(panel);
				panel = null;
			}
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouchEvent(MotionEvent e) {
			// Every touch is consumed, so touches on the bar do not pass through to views beneath
			// it.
			return true;
		}
	}
}
