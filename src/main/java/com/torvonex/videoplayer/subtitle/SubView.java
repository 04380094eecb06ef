package com.torvonex.videoplayer.subtitle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvonex.app.Apps;

import java.util.ArrayList;

import unnamed.SubtitlePlayer;
import unnamed.SubtitleTrack;
import unnamed.Track;

/**
 * Shows the subtitles of the player's position: the text of every enabled text track, one below
 * the other, and the picture of an enabled picture track.
 */
public class SubView extends LinearLayout implements Runnable {

    /** A subtitle track of the media and whether it shows. */
    public static class SubtitleEntry {
        public final Track subtitle;
        public boolean enabled;

        public SubtitleEntry(Track subtitle, boolean enabled) {
            this.subtitle = subtitle;
            this.enabled = enabled;
        }
    }

    public final ArrayList<SubtitleEntry> entries = new ArrayList<>();
    public final SubText text;
    public final ImageView picture;
    public SubtitlePlayer player;

    public SubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Content sits bottom-centred, with the picture above the text.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        picture = new ImageView(context);
        picture.setAdjustViewBounds(true);
        addView(picture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text = new SubText(context);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(20);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Activity getParentActivity() {
        return Apps.findActivity(getContext());
    }

    public int getSubtitleCount() {
        return entries.size();
    }

    public Track[] getAllSubtitles() {
        Track[] tracks = new Track[entries.size()];
        for (int i = 0; i < tracks.length; ++i) {
            tracks[i] = entries.get(i).subtitle;
        }
        return tracks;
    }

    public Track getSubtitle(int index) {
        return entries.get(index).subtitle;
    }

    public boolean isSubtitleEnabled(int index) {
        return entries.get(index).enabled;
    }

    public int getEnabledSubtitleCount() {
        int count = 0;
        for (SubtitleEntry entry : entries) {
            if (entry.enabled) {
                ++count;
            }
        }
        return count;
    }

    public void addSubtitle(Track track, boolean enabled) {
        // The entry starts disabled and goes through enableSubtitle. That way the track's
        // selection and the display are updated on the same path as a later toggle.
        SubtitleEntry entry = new SubtitleEntry(track, false);
        entries.add(entry);
        enableSubtitle(entry, enabled);
    }

    public void enableSubtitle(SubtitleEntry entry, boolean enabled) {
        entry.enabled = enabled;
        entry.subtitle.setSelected(enabled);
        update();
    }

    /** Drops the tracks, the external ones only if asked so. */
    public void removeSubtitles(boolean externalOnly) {
        // Walks backwards so that removing index i never skips the entry after it.
        for (int i = entries.size() - 1; i >= 0; --i) {
            Track track = entries.get(i).subtitle;
            if (!externalOnly || track.isExternal()) {
                entries.remove(i);
                // Removed tracks are closed here, so they must not be used afterwards.
                track.close();
            }
        }
        update();
    }

    /** Shows what the enabled tracks hold at the player's position. */
    public void update() {
        // Without a player, cues are looked up at position 0.
        int position = player != null ? player.getPosition() : 0;
        SpannableStringBuilder shown = new SpannableStringBuilder();
        Bitmap bitmap = null;
        for (SubtitleEntry entry : entries) {
            // Only SubtitleTrack entries produce cues. Other enabled tracks still count in
            // getEnabledSubtitleCount but are never drawn.
            if (entry.enabled && entry.subtitle instanceof SubtitleTrack) {
                Object cue = ((SubtitleTrack) entry.subtitle).getCue(position);
                if (cue instanceof Bitmap) {
                    // With several picture cues, the last enabled track in list order wins.
                    bitmap = (Bitmap) cue;
                } else if (cue instanceof CharSequence) {
                    // Text cues are joined one per line in list order, with no leading newline.
                    shown.append(shown.length() > 0 ? "\n" : "").append((CharSequence) cue);
                }
            }
        }
        text.setText(shown);
        // Empty parts are GONE, so they take no room in the vertical layout.
        text.setVisibility(shown.length() > 0 ? VISIBLE : GONE);
        picture.setImageBitmap(bitmap);
        picture.setVisibility(bitmap != null ? VISIBLE : GONE);
    }

    @Override
    public void run() {
        update();
        // Refreshes every 100 ms for as long as the view is attached.
        postDelayed(this, 100);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the refresh loop on attach.
        post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a detached view no longer posts to itself.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
