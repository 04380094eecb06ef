/*
 * Overlay for tap-to-seek feedback. It inflates left and right indicators and a circle clip view,
 * all starting hidden, and keeps two thresholds at a third and two thirds of the width. Each
 * accumulateSeek call adds seekStep seconds to a running total, shows it on both labels and
 * restarts a hide timer. When hideDelay passes with no further call, hideRunnable hides the three
 * views and resets the total. The thresholds start from the display width and then follow
 * onSizeChanged.
 */
package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public class TapSeekLayout extends FrameLayout {

    public View leftView;
    public TextView leftSeekTime;
    public View rightView;
    public TextView rightSeekTime;
    public CircleClipTapView tapClipView;

    public long lastTapTime;
    /**
     * Milliseconds accumulateSeek waits before hideRunnable runs.
     */
    public long hideDelay = 1000;
    public int seekStepMs = 10000;
    /**
     * Seconds added per accumulateSeek call, so three quick calls show 30s.
     */
    public int seekStep = 10;
    public int seekAccumulated = 0;
    public int leftThreshold, rightThreshold;
    public int lastWidth;
    public int tapState;

    // Handler để ẩn lại hiệu ứng sau delay
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            tapClipView.setVisibility(View.GONE);
            // The reset means the next burst of taps counts again from zero.
            seekAccumulated = 0;
        }
    };

    public TapSeekLayout(Context context) {
        super(context);
        inflateViews(context);
    }

    public TapSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public TapSeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    public final void accumulateSeek() {
        seekAccumulated += seekStep;
        leftSeekTime.setText(seekAccumulated + "s");
        rightSeekTime.setText(seekAccumulated + "s");
        // Removing the pending runnable before posting it again restarts the delay from the latest
        // call, so rapid calls keep the indicators up.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, hideDelay);
    }

    public final void updateThresholds(int width) {
        // Recomputes only when the width changes; width 1080 gives thresholds 356 and 723 after
        // truncation.
        if (lastWidth != width) {
            lastWidth = width;
            leftThreshold = (int) (width * 0.33);
            rightThreshold = (int) (width * 0.67);
        }
    }

    public final void inflateViews(Context context) {
        // The layout is attached to this frame, so the lookups below find its children; they must
        // come after this call.
        LayoutInflater.from(context).inflate(LayoutIds.tap_seek_layout, this, true);
        leftView = findViewById(ViewIds.tap_left_view);
        leftView.setVisibility(View.GONE);
        leftSeekTime = findViewById(ViewIds.tap_left_seek_time);

        rightView = findViewById(ViewIds.tap_right_view);
        rightSeekTime = findViewById(ViewIds.tap_right_seek_time);
        rightView.setVisibility(View.GONE);

        tapClipView = findViewById(ViewIds.circle_clip_tap_view);
        tapClipView.setVisibility(View.GONE);

        // Initial calculation with display width
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        updateThresholds(screenWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Replaces the display-width values with the view's actual width once it is laid out.
        updateThresholds(w);
    }
}
