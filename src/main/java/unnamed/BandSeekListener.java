package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.torvonex.videoplayer.audio.IEqualizer;

/**
 * An equalizer band bar: a drag sets the band's level (progress + the lowest level, in
 * millibels), shows it in dB and makes the custom preset the selected one.
 */
public class BandSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TunerAudioEffectsDialog dialog;
    public final short band;
    public final TextView levelText;

    public BandSeekListener(TunerAudioEffectsDialog dialog, short band, TextView levelText) {
        this.dialog = dialog;
        this.band = band;
        this.levelText = levelText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's drags change the equalizer; progress set from code is ignored.
        if (!fromUser) {
            return;
        }
        IEqualizer equalizer = dialog.getEqualizer();
        if (equalizer != null) {
            // Progress starts at zero, so adding the lowest level gives millibels: progress 1500
            // with a minimum of -1500 gives 0.
            short level = (short) (progress + dialog.minBandLevel);
            equalizer.setBandLevel(band, level);
            // Integer division truncates toward zero, so -150 mB shows as -1 dB.
            levelText.setText((level / 100) + " dB");
            dialog.customChanged = true;
            // Index 0 is the custom preset, so any drag selects it.
            dialog.selectPreset(dialog.presets.get(0));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
