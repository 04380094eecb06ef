/*
 * Applies a user's drag of the seek bar to the dialog's virtualizer strength, saves the resulting
 * settings to AudioEffectSettings, shows the percentage and marks the dialog as changed.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.torvonex.videoplayer.audio.IVirtualizer;

public class VirtualizerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView strengthLabel;
    public final TunerAudioEffectsDialog panel;

    public VirtualizerSeekListener(TunerAudioEffectsDialog panel, TextView strengthLabel) {
        this.panel = panel;
        this.strengthLabel = strengthLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes are ignored, and nothing changes when no virtualizer is
        // available.
        if (fromUser) {
            IVirtualizer v = panel.getVirtualizer();
            if (v != null) {
                v.setStrength((short)progress);
                AudioEffectSettings.virtualizerSettings = v.getSettings();
                // Integer percentage, truncated: progress 333 of max 1000 shows "33%".
                strengthLabel.setText((progress * 100) / seekBar.getMax() + "%");
                panel.settingsChanged = true;
            }
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
