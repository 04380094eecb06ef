package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvonex.widget.VerticalSeekBar;

import unnamed.ViewIds;

/**
 * Vertical level bar of the player screen (volume, brightness): a label with an icon above a
 * primary bar and, where the layout has one, a secondary bar; a change by the user or by moveBy is
 * handed to setVolumeLevel.
 */
public abstract class ScreenVerticalBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /** The screen the bars report to. */
    public interface Listener {
        void onBrightnessChanged(float brightness);
    }

    public VerticalSeekBar primaryBar;
    public VerticalSeekBar secondaryBar;
    /** The primary bar. */
    public VerticalSeekBar seekBar;
    public TextView label;
    public Listener listener;

    public ScreenVerticalBar(Context context) {
        super(context);
    }

    public ScreenVerticalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the levels of the primary and secondary bar. */
    public abstract void setVolumeLevel(int primaryProgress, int secondaryProgress);

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        label = findViewById(ViewIds.text);
        // seekBar and primaryBar are the same view.
        primaryBar = seekBar = findViewById(ViewIds.bar);
        // The secondary bar is optional. Every use below checks it for null.
        secondaryBar = findViewById(ViewIds.value_bar);
        primaryBar.setOnSeekBarChangeListener(this);
        if (secondaryBar != null) {
            secondaryBar.setOnSeekBarChangeListener(this);
        }
    }

    public void setLabel(String text, Drawable icon) {
        label.setText(text);
        label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    /** Moves the level by the given steps, filling the primary bar before the secondary one. */
    public void moveBy(int steps) {
        int secondaryMax = secondaryBar != null ? secondaryBar.getMax() : 0;
        // The level is the combined progress of both bars plus the step.
        int level = primaryBar.getProgress() + (secondaryBar != null ? secondaryBar.getProgress() : 0) + steps;
        // The level is clamped to 0..(primary max + secondary max). For example, maxes 15/15 with
        // progress 15/3 and steps -5 give level 13, which becomes primary 13 and secondary 0.
        level = Math.max(0, Math.min(level, primaryBar.getMax() + secondaryMax));
        int primary = Math.min(level, primaryBar.getMax());
        primaryBar.setProgress(primary);
        if (secondaryBar != null) {
            secondaryBar.setProgress(level - primary);
        }
        setVolumeLevel(primary, level - primary);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags report here. moveBy's own setProgress calls are not fromUser, so it
        // reports once itself.
        if (fromUser) {
            // Both bars are read whichever one moved, so the sum stays consistent.
            setVolumeLevel(primaryBar.getProgress(), secondaryBar != null ? secondaryBar.getProgress() : 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
