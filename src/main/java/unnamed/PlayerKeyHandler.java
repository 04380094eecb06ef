/*
 * Tracks whether a key was handled since the last back press. handleKey sets the flag; consumeBack
 * reads and clears it, then may commit a pending seek.
 */
package unnamed;

import android.view.KeyEvent;

public class PlayerKeyHandler {
    public boolean handled;
    public final ViewHost player;
    public final int seekSteps;

    public PlayerKeyHandler(ViewHost viewHost, int seekSteps) {
        this.player = viewHost;
        this.seekSteps = seekSteps;
    }

    public boolean consumeBack() {
        // The flag is cleared on every call, even while loading, so a second back press with no
        // key in between returns false.
        boolean wasHandled = this.handled;
        this.handled = false;
        if (this.player.isLoading()) {
            return true;
        }
        if (!wasHandled) {
            return false;
        }
        // Checks the range using seekUnit times seekSteps with mode 3, and commits the seek when
        // it passes.
        if (this.player.isInRange(AudioEffectSettings.seekUnit * this.seekSteps, 3)) {
            ((MediaSource) this.player.getController()).commitSeek();
        }
        return true;
    }

    public boolean handleKey(KeyEvent keyEvent) {
        // A null event or a first press (repeat count 0) takes this branch; held-key repeats go to
        // the range check with mode 2.
        if (keyEvent == null || keyEvent.getRepeatCount() <= 0) {
            if (!this.player.isEnabled()) {
                ((MediaSource) this.player.getController()).updateState(7);
            }
        } else if (this.player.isActive()) {
            this.player.isInRange(AudioEffectSettings.seekUnit * this.seekSteps, 2);
        }
        this.handled = true;
        return true;
    }
}
