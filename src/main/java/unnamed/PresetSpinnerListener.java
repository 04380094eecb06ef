/*
 * Uses the spinner position as the preset number of the dialog's PresetReverb, stores the
 * resulting settings in AudioEffectSettings, and marks the dialog's settings as changed.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.torvonex.videoplayer.audio.IPresetReverb;

public class PresetSpinnerListener implements AdapterView.OnItemSelectedListener {
   public PresetSpinnerListener(TunerAudioEffectsDialog dlg) {
      effects = dlg;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      final IPresetReverb prev = effects.getPresetReverb();

      if (prev != null) {
         final short num = (short)position;

         try {
            prev.setPreset(num);
            AudioEffectSettings.presetReverbSettings = prev.getSettings();
         } catch (Exception x) {
            // Failure is only logged; the stored settings keep their earlier value, yet
            // settingsChanged is still set below.
            Log.d("MX.TunerAudioEffects", "Failed to set PresetReverb to " + num);
         }

         effects.settingsChanged = true;
      }
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
      // do nothing
   }

   public final TunerAudioEffectsDialog effects;
}
