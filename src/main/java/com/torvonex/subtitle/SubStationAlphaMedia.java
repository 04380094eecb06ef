package com.torvonex.subtitle;

import android.media.MediaPlayer;
import android.media.TimedText;

import com.torvonex.media.FFPlayer;

import unnamed.SubtitlePlayer;

/**
 * A text subtitle stream inside the media, as the engine delivers it: the platform player's
 * timed text of the selected track.
 */
public class SubStationAlphaMedia implements MediaPlayer.OnTimedTextListener {
    public final int stream;
    public final FFPlayer player;
    public final SubtitlePlayer owner;
    /** The text to show now; null when none. */
    public CharSequence text;

    public SubStationAlphaMedia(int stream, FFPlayer player, SubtitlePlayer owner) {
        this.stream = stream;
        this.player = player;
        this.owner = owner;
        // The listener is set before the track is selected, so text sent for that track reaches
        // this object.
        player.mediaPlayer.setOnTimedTextListener(this);
        player.mediaPlayer.selectTrack(stream);
    }

    @Override
    public void onTimedText(MediaPlayer mp, TimedText timedText) {
        // A null timedText clears the shown text.
        text = timedText != null ? timedText.getText() : null;
    }

    public void close() {
        // The listener is removed first, so no text arrives after close.
        player.mediaPlayer.setOnTimedTextListener(null);
        try {
            player.mediaPlayer.deselectTrack(stream);
        } catch (RuntimeException e) {
            // the track is gone with the engine
        }
    }
}
