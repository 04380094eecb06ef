package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Beeps when the scanner has read a code, unless the phone is on silent or vibrate.
 */
public class BeepManager {
    public final Activity activity;
    public boolean playBeep;
    public ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    /**
     * Every method locks this object, so close cannot release the generator during a beep.
     */
    public synchronized void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // With no audio service the ringer counts as normal, so beeping stays on.
        playBeep = audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        // The generator is made once and kept even if the ringer later goes silent; playBeep then
        // blocks the tone.
        if (playBeep && toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
    }

    public synchronized void playBeep() {
        if (playBeep && toneGenerator != null) {
            // A 150 ms beep.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Cleared so a later updatePrefs creates a new generator.
            toneGenerator = null;
        }
    }
}
