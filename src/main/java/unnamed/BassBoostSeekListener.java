package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.torvonex.videoplayer.audio.IBassBoost;

/**
 * The bass boost bar: a drag sets the strength (0..1000) and shows it as a percentage.
 */
public class BassBoostSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TunerAudioEffectsDialog dialog;
    public final TextView strengthLabel;

    public BassBoostSeekListener(TunerAudioEffectsDialog dialog, TextView strengthLabel) {
        this.dialog = dialog;
        this.strengthLabel = strengthLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            IBassBoost bassBoost = dialog.getBassBoost();
            if (bassBoost != null) {
                // The cast to short relies on the bar staying within the 0..1000 strength range.
                bassBoost.setStrength((short) progress);
                // Reads the settings back after setting them, so the stored values are what the
                // effect holds.
                AudioEffectSettings.bassBoostSettings = bassBoost.getSettings();
                // Multiplying before dividing keeps integer precision: 500 of 1000 shows 50%.
                strengthLabel.setText((progress * 100) / seekBar.getMax() + "%");
                // Records for the dialog that the settings changed.
                dialog.settingsChanged = true;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
