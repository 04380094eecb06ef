/*
 * Inflates a feedback overlay holding two vertical bars, a volume icon and a text label, and
 * exposes those pieces as public fields for other code to drive. setOverlayHidden shows or hides
 * the inflated root. setRemoteVolume sends a volume level to the cast session reached through the
 * PlaybackController singleton and returns quietly when the tracker, its holder or the session is
 * missing.
 */
package com.torvonex.cast.controller.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torvonex.widget.VerticalSeekBar;

import java.io.IOException;

import unnamed.AppUtils;
import unnamed.BaseProgressTracker;
import unnamed.CastSessionHolder2;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.PlaybackController;
import unnamed.ViewIds;

/**
 * Overlay showing seek and volume feedback for gesture control
*/
public class GestureControllerView extends FrameLayout {
    public FrameLayout rootLayout;
    public VerticalSeekBar progressBar;
    public VerticalSeekBar backgroundBar;
    public RelativeLayout volumeBar;
    public AppCompatImageView volumeIcon;
    public Drawable volumeDrawable;
    public Drawable muteDrawable;
    public AppCompatTextView contentText;
    public ViewGroup soundLayout;

    public GestureControllerView(Context context) {
        this(context, null);
    }

    public GestureControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout to it, and inflate then returns
        // that root, so rootLayout refers to this view itself and the null check below passes in
        // practice.
        rootLayout = (FrameLayout) inflater.inflate(LayoutIds.cast_super_controller_layout, this);

        if (rootLayout != null) {
            soundLayout = rootLayout.findViewById(ViewIds.sound_layout);
            progressBar = (VerticalSeekBar) rootLayout.findViewById(ViewIds.bar_progress);
            backgroundBar = (VerticalSeekBar) rootLayout.findViewById(ViewIds.bar_background);
            volumeBar = rootLayout.findViewById(ViewIds.volume_bar);
            volumeIcon = rootLayout.findViewById(ViewIds.icon_volume);
            contentText = rootLayout.findViewById(ViewIds.tv_content);
            // The progress bar's scale is set to 0 to 100, and the background bar's progress is
            // set to 100.
            progressBar.setMax(100);
            backgroundBar.setProgress(100);

            // Both fields are still null during construction, so each icon is loaded exactly once
            // per instance.
            if (volumeDrawable == null) {
                volumeDrawable = getContext().getResources().getDrawable(DrawableIds.supreme_volume);
            }
            if (muteDrawable == null) {
                muteDrawable = getContext().getResources().getDrawable(DrawableIds.supreme_volume_mute);
            }
        }
    }

    public void setOverlayHidden(boolean hidden) {
        if (rootLayout == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden overlay takes no layout space; because
        // rootLayout is this view, the whole overlay is hidden.
        rootLayout.setVisibility(hidden ? GONE : VISIBLE);

    }

    public void setRemoteVolume(double volume) {
        BaseProgressTracker tracker = PlaybackController.SingletonHolder.instance;
        if (tracker == null) {
            return;
        }
        CastSessionHolder2 sessionHolder = tracker.sessionHolder;
        if (sessionHolder == null || sessionHolder.session == null) {
            return;
        }
        try {
            String[] formatArgs = {"volume ->" + volume};
            // The requested level is logged before it is sent.
            AppUtils.buildLogMessage(sessionHolder, "setVolume", formatArgs);
            // setVolume declares IOException; a failure is only printed and the method returns
            // without telling the caller.
            sessionHolder.session.setVolume(volume);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
