/*
 * Seeks a player by a fixed step on click and tracks press state through touch events. ACTION_DOWN
 * marks the button pressed and begins a seek on the media source if none is running, while UP or
 * CANCEL clears the flag and ends it. onClick uses seek mode 0 plus a progress update while
 * pressed is set, and otherwise mode 1 followed by commitSeek.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class HoldSeekListener implements View.OnClickListener, View.OnTouchListener {

    public final int seekStep;
    public final ViewHost player;
    public boolean pressed;

    public HoldSeekListener(ViewHost player, int seekStep) {
        this.player = player;
        this.seekStep = seekStep;
    }

    @Override
    public void onClick(View v) {
        // Step multiplied by the shared unit, e.g. a seekStep of -2 with a seekUnit of 5000 gives
        // -10000.
        int pos = seekStep * AudioEffectSettings.seekUnit;
        if (pressed) {
            if (player.seekBy(pos, 0))
                player.updateProgress();
        } else if (player.seekBy(pos, 1)) {
            ((MediaSource)player.getMediaSource()).commitSeek();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        int code = evt.getAction();
        if (code == MotionEvent.ACTION_DOWN) {
            pressed = true;
            // Begins a seek only when none is in progress, so a second press doesn't restart it.
            if (player.isSeeking() == false) {
                ((MediaSource)player.getMediaSource()).beginSeek(7);
            }
        } else if (code == MotionEvent.ACTION_CANCEL || code == MotionEvent.ACTION_UP) {
            pressed = false;
            player.endSeek();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // click detection, still runs.
        return false;
    }
}
