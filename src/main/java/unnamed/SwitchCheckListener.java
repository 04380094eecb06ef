/*
 * Applies the audio-effects switch to the shared AudioEffectSettings flag and to the tuner dialog
 * that owns the switch.
 */
package unnamed;

import android.widget.CompoundButton;

public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TunerAudioEffectsDialog owner;


    public SwitchCheckListener(TunerAudioEffectsDialog tunerAudioEffectsDialog) {
        owner = tunerAudioEffectsDialog;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returns early when the flag already matches, so repeated or programmatic checks with the
        // same value change nothing.
        if (AudioEffectSettings.enabled == isChecked) {
            return;
        }
        AudioEffectSettings.enabled = isChecked;
        PlaybackState sharedHolder = owner.playbackState;
        if (sharedHolder != null && sharedHolder.getMessageInfo() != null) {
            owner.playbackState.getMessageInfo();
            throw null;
        }
        owner.getMediaDescription(owner.mediaItem);
        String sourceTitle = owner.from;
        // settingsChanged is set only after the new state has been applied to the dialog.
        owner.applyEnabledState();
        owner.settingsChanged = true;
    }
}
