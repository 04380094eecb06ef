/*
 * Builds and runs a dialog that tunes the audio effects of the playing media: equalizer presets
 * and bands, preset reverb, bass boost and virtualizer. Effects come from getSession on every
 * access. It returns the player's audio session when one qualifies, or else a fallback session
 * created on demand. The constructor restores each effect from the serialized strings in
 * AudioEffectSettings, then builds a control for each effect that is present. Listeners and
 * selectPreset write changes back to AudioEffectSettings and set settingsChanged. saveSettings
 * persists that state to shared preferences when the dialog stops or saves its instance state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.audio.IBassBoost;
import com.torvonex.videoplayer.audio.IEqualizer;
import com.torvonex.videoplayer.audio.IPresetReverb;
import com.torvonex.videoplayer.audio.IVirtualizer;
import com.torvonex.widget.VerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

public final class TunerAudioEffectsDialog extends AlertDialog2 implements AudioEffectsListener, DialogInterface.OnDismissListener, PresetAdapter.PresetSelectListener {
    public Context context;
    /**
     * Cleared by selectPreset once the current band levels have been stored as the custom preset.
     */
    public boolean customChanged;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Entry 0 is the custom preset; entry n (n ≥ 1) stands for the equalizer's built-in preset n -
     * 1.
     */
    public List<PresetItem> presets;
    public PresetAdapter presetAdapter;
    public RecyclerView presetList;
    public Switch effectsSwitch;
    public ViewGroup bandPane;
    public short bandCount;
    /**
     * Lower end of the equalizer's band level range; each band seek bar's progress is the level
     * minus this value.
     */
    public short minBandLevel;
    public short maxBandLevel;
    public View disableOverlay;
    public String from;
    public PlaybackState playbackState;
    /**
     * Fallback session created by getSession when no player session qualifies; it is closed in
     * onStop or as soon as a real session is found.
     */
    public AudioEffectsSession session;
    public MediaSource mediaItem;
    /**
     * Set whenever AudioEffectSettings is updated; saveSettings writes preferences only while it
     * is true and clears it afterwards.
     */
    public boolean settingsChanged;

    @SuppressLint("InflateParams")
    public TunerAudioEffectsDialog(Context context, MediaSource mediaItem, PlaybackState playbackState, String from) {
        super(context, 0);
        this.mediaItem = mediaItem;
        this.playbackState = playbackState;
        // Registers through super because the overridden setOnDismissListener only stores an
        // outside listener; onDismiss then forwards to it.
        super.setOnDismissListener(this);
        this.from = from;
        this.context = context;
        View inflate = this.getLayoutInflater().inflate(LayoutIds.tuner_audio_effects2, null);
        this.setView(inflate);
        this.effectsSwitch = inflate.findViewById(ViewIds.audio_effects_switch);
        this.effectsSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
        IEqualizer equalizer = this.getEqualizer();
        if (equalizer != null) {
            // Defaults to preset 0 and is read from the equalizer later, unless parsing the saved
            // settings succeeds.
            short curPreset = 0;
            boolean restored = false;
            if (AudioEffectSettings.equalizerSettings != null) {
                try {
                    Equalizer.Settings settings = new Equalizer.Settings(AudioEffectSettings.equalizerSettings);
                    curPreset = settings.curPreset;
                    restored = true;
                    // A saved preset outside 0 .. presets-1 marks custom levels, which are
                    // restored band by band. A built-in preset is restored in one setSettings
                    // call.
                    if (settings.curPreset < 0 || settings.curPreset >= equalizer.getNumberOfPresets()) {
                        // Not a built-in preset: apply the saved band levels, clamped to the supported range.
                        short[] bandLevelRange = equalizer.getBandLevelRange();
                        for (int band = 0; band < settings.numBands; ++band) {
                            short level = settings.bandLevels[band];
                            // Example: with a range of -1500..1500, a saved 1800 is applied as
                            // 1500 and -2000 as -1500.
                            if (level < bandLevelRange[0]) {
                                level = bandLevelRange[0];
                            }
                            if (level > bandLevelRange[1]) {
                                level = bandLevelRange[1];
                            }
                            equalizer.setBandLevel((short) band, level);
                        }
                    } else {
                        equalizer.setSettings(AudioEffectSettings.equalizerSettings);
                    }
                } catch (IllegalArgumentException e) {
                    // When the saved string itself fails to parse, restored stays false and the
                    // current preset is taken from the equalizer.
                    Log.e("MX.TunerAudioEffects", StringUtils.newBuilder("Invalid Equalizer settings:").append(AudioEffectSettings.equalizerSettings).toString());
                }
            }
            this.presetList = inflate.findViewById(ViewIds.audio_effects_equalizer_preset_list);
            // Horizontal, non-reversed list of preset chips.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
            this.presetList.setLayoutManager(linearLayoutManager);
            int smallSpacing = ScreenUtils.dpToPxInt(this.getContext(), 4);
            int largeSpacing = ScreenUtils.dpToPxInt(this.getContext(), 16);
            this.presetList.addItemDecoration(new SpacingItemDecoration(smallSpacing, 0, smallSpacing, 0, largeSpacing, 0, largeSpacing, 0), -1);
            if (!restored) {
                curPreset = equalizer.getCurrentPreset();
            }
            this.presets = new ArrayList<>();
            // The custom entry is selected when curPreset is not a built-in preset number.
            this.presets.add(new PresetItem((short) 0, this.context.getString(StringResources.equalizer_preset_custom),
                    curPreset < 0 || curPreset >= equalizer.getNumberOfPresets(), AudioEffectSettings.enabled));
            for (short preset = 0; preset < equalizer.getNumberOfPresets(); preset++) {
                // Shifted by one because list slot 0 holds the custom entry.
                short index = (short) (preset + 1);
                String presetName = equalizer.getPresetName(preset);
                int nameRes;
                // Well-known preset names map to localized strings. Any other name is shown
                // exactly as the equalizer reports it.
                if (presetName.equalsIgnoreCase("normal")) {
                    nameRes = StringResources.equalizer_preset_normal;
                } else if (presetName.equalsIgnoreCase("classical")) {
                    nameRes = StringResources.equalizer_preset_classical;
                } else if (presetName.equalsIgnoreCase("dance")) {
                    nameRes = StringResources.equalizer_preset_dance;
                } else if (presetName.equalsIgnoreCase("flat")) {
                    nameRes = StringResources.equalizer_preset_flat;
                } else if (presetName.equalsIgnoreCase("folk")) {
                    nameRes = StringResources.equalizer_preset_folk;
                } else if (presetName.equalsIgnoreCase("heavy metal")) {
                    nameRes = StringResources.equalizer_preset_heavy_metal;
                } else if (presetName.equalsIgnoreCase("hip hop")) {
                    nameRes = StringResources.equalizer_preset_hip_hop;
                } else if (presetName.equalsIgnoreCase("jazz")) {
                    nameRes = StringResources.equalizer_preset_jazz;
                } else if (presetName.equalsIgnoreCase("pop")) {
                    nameRes = StringResources.equalizer_preset_pop;
                } else if (presetName.equalsIgnoreCase("rock")) {
                    nameRes = StringResources.equalizer_preset_rock;
                } else if (presetName.equalsIgnoreCase("custom")) {
                    nameRes = StringResources.equalizer_preset_custom;
                } else {
                    nameRes = -1;
                }

                // At most one built-in entry matches curPreset. None matches when the custom entry
                // is selected.
                this.presets.add(new PresetItem(index, nameRes != -1 ? this.context.getString(nameRes) : presetName, preset == curPreset, AudioEffectSettings.enabled));
            }

            this.presetAdapter = new PresetAdapter(this.presets, this);
            this.presetList.setAdapter(this.presetAdapter);
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.presetList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(curPreset, 0);
            }
        }

        IEqualizer bandEqualizer = this.getEqualizer();
        if (bandEqualizer != null) {
            this.bandPane = inflate.findViewById(ViewIds.audio_effects_equalizer_pane);
            if (this.bandPane != null) {
                this.bandCount = bandEqualizer.getNumberOfBands();
                short[] bandLevelRange = bandEqualizer.getBandLevelRange();
                this.minBandLevel = bandLevelRange[0];
                this.maxBandLevel = bandLevelRange[1];
                // Seek bar progress 0..levelSpan stands for levels min..max. Example: with
                // -1500..1500, max is 3000 and a level of 300 shows as progress 1800.
                int levelSpan = (this.maxBandLevel - this.minBandLevel);
                // Each band's seek bar uses the band index as its id, its level label the index + 10.
                for (int band = 0; band < this.bandCount; ++band) {
                    LinearLayout column = new LinearLayout(this.context);
                    column.setOrientation(LinearLayout.VERTICAL);
                    // Fixed bar height of 150 density-scaled units; -2 is WRAP_CONTENT for the
                    // width.
                    LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(-2, (int) (150.0f * AccountUtils.density));
                    barParams.gravity = Gravity.CENTER_HORIZONTAL;
                    VerticalSeekBar seekBar = new VerticalSeekBar(this.context);
                    seekBar.setId(band);
                    seekBar.setLayoutParams(barParams);
                    seekBar.setMax(levelSpan);
                    LinearLayout.LayoutParams levelParams = new LinearLayout.LayoutParams(-2, -2);
                    levelParams.gravity = Gravity.CENTER_HORIZONTAL;
                    TextView levelText = new TextView(this.context, null, AttrIds.equalizerDb);
                    levelText.setId(band + 10);
                    levelText.setLayoutParams(levelParams);
                    levelText.setTextSize(2, 10.0f);
                    // Band levels are in millibels, so dividing by 100 gives whole dB with
                    // truncation. Example: 350 shows "3 dB" and -150 shows "-1 dB".
                    levelText.setText((bandEqualizer.getBandLevel((short) band) / 100) + " dB");
                    // Inserted at index 0 so the level label sits above its bar.
                    column.addView(levelText, 0);
                    seekBar.setProgress(bandEqualizer.getBandLevel((short) band) - this.minBandLevel);
                    seekBar.setOnSeekBarChangeListener(new BandSeekListener(this, (short) band, levelText));
                    column.addView(seekBar);
                    LinearLayout.LayoutParams freqParams = new LinearLayout.LayoutParams(-2, -2);
                    freqParams.gravity = Gravity.CENTER_HORIZONTAL;
                    TextView freqText = new TextView(this.context, null, AttrIds.equalizerHz);
                    freqText.setLayoutParams(freqParams);
                    freqText.setTextSize(2, 10.0f);
                    // The shared builder is reset before each use so earlier text does not leak
                    // into this label.
                    L.sharedBuilder.setLength(0);
                    // Center frequencies are in milliHertz. Example: 60000 becomes "60 Hz".
                    L.sharedBuilder.append(bandEqualizer.getCenterFreq((short) band) / 1000).append(" Hz");
                    freqText.setText(L.sharedBuilder.toString());
                    column.addView(freqText);
                    // Zero width with weight 1 gives every band column an equal share of the pane.
                    column.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                    this.bandPane.addView(column);
                }
            }
        }


        IPresetReverb reverb = this.getPresetReverb();
        if (reverb != null) {
            boolean restoreFailed = false;
            if (AudioEffectSettings.presetReverbSettings != null) {
                // Assumed to fail until setSettings succeeds. A parse error, an out-of-range
                // preset or a throwing setSettings all leave it true.
                restoreFailed = true;
                try {
                    PresetReverb.Settings settings = new PresetReverb.Settings(AudioEffectSettings.presetReverbSettings);
                    // Only presets 0..6 are accepted, matching the seven spinner entries built
                    // below.
                    if (settings.preset < 0 || settings.preset > 6) {
                        Log.w("MX.TunerAudioEffects", "Invalid preset:" + settings.preset);
                    } else {
                        try {
                            reverb.setSettings(AudioEffectSettings.presetReverbSettings);
                            restoreFailed = false;
                        } catch (Exception e) {
                            Log.w("MX.TunerAudioEffects", "Failed to restore PresetReverb settings.", e);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    Log.w("MX.TunerAudioEffects", StringUtils.newBuilder("Invalid PresetReverb settings:").append(AudioEffectSettings.presetReverbSettings).toString());
                }
            }

            if (restoreFailed) {
                Log.w("MX.TunerAudioEffects", "Error occurred when restore PresetReverb settings. Now switch to 0.");
                // Falls back to preset 0, which the spinner shows as its first entry.
                reverb.setPreset((short) 0);
            }

            Spinner spinner = inflate.findViewById(ViewIds.audio_effects_preset_reverb_spinner);
            // Spinner position equals reverb preset number, so this order must match the preset
            // values 0..6.
            ArrayList presetNames = new ArrayList();
            presetNames.add(this.context.getString(StringResources.preset_reverb_none));
            presetNames.add(this.context.getString(StringResources.preset_reverb_small_room));
            presetNames.add(this.context.getString(StringResources.preset_reverb_medium_room));
            presetNames.add(this.context.getString(StringResources.preset_reverb_large_room));
            presetNames.add(this.context.getString(StringResources.preset_reverb_medium_hall));
            presetNames.add(this.context.getString(StringResources.preset_reverb_large_hall));
            presetNames.add(this.context.getString(StringResources.preset_reverb_plate));
            ArrayAdapter adapter = new ArrayAdapter(this.context, LayoutIds.audio_equalizer_simple_spinner_dropdown_item, presetNames);
            adapter.setDropDownViewResource(LayoutIds.audio_equalizer_simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            // Selects without animation, using the reverb's current preset, which may have been
            // reset to 0 above.
            spinner.setSelection(reverb.getPreset(), false);
            spinner.setOnItemSelectedListener(new PresetSpinnerListener(this));
        }

        IBassBoost bassBoost = this.getBassBoost();
        if (bassBoost != null) {
            if (AudioEffectSettings.bassBoostSettings != null) {
                try {
                    // Saved strength is applied only when the effect supports setting strength.
                    // Any exception is logged and the effect keeps its current state.
                    if (bassBoost.isStrengthSupported()) {
                        bassBoost.setSettings(AudioEffectSettings.bassBoostSettings);
                    }
                } catch (Exception e) {
                    Log.e("MX.TunerAudioEffects", "Failed to restore BassBoost settings.", e);
                }
            }

            SeekBar bassBoostBar = inflate.findViewById(ViewIds.audio_effects_bass_boost_seekbar);
            TextView bassBoostPercent = inflate.findViewById(ViewIds.audio_effects_bass_boost_percent);
            // 0..1000 matches the bass boost strength scale, so progress equals strength.
            bassBoostBar.setMax(1000);
            // Without saved settings the bar starts at 0 rather than at the effect's current
            // strength.
            bassBoostBar.setProgress(AudioEffectSettings.bassBoostSettings != null ? (int) bassBoost.getRoundedStrength() : 0);
            bassBoostBar.setEnabled(bassBoost.isStrengthSupported());
            bassBoostBar.setOnSeekBarChangeListener(new BassBoostSeekListener(this, bassBoostPercent));
            // Integer percent of the bar. Example: progress 555 of 1000 shows "55%".
            bassBoostPercent.setText(bassBoostBar.getProgress() * 100 / bassBoostBar.getMax() + "%");
        }

        IVirtualizer virtualizer = this.getVirtualizer();
        if (virtualizer != null) {
            if (AudioEffectSettings.virtualizerSettings != null) {
                try {
                    if (virtualizer.isStrengthSupported()) {
                        virtualizer.setSettings(AudioEffectSettings.virtualizerSettings);
                    }
                } catch (Exception e) {
                    Log.e("MX.TunerAudioEffects", "Failed to restore Virtualizer settings.", e);
                }
            }

            SeekBar virtualizerBar = inflate.findViewById(ViewIds.audio_effects_virtualizer_seekbar);
            TextView virtualizerPercent = inflate.findViewById(ViewIds.audio_effects_virtualizer_seekbar_percent);
            virtualizerBar.setMax(1000);
            // Same 0..1000 scale and start rule as the bass boost bar.
            virtualizerBar.setProgress(AudioEffectSettings.virtualizerSettings != null ? (int) virtualizer.getRoundedStrength() : 0);
            virtualizerBar.setEnabled(virtualizer.isStrengthSupported());
            virtualizerBar.setOnSeekBarChangeListener(new VirtualizerSeekListener(this, virtualizerPercent));
            virtualizerPercent.setText(virtualizerBar.getProgress() * 100 / virtualizerBar.getMax() + "%");
        }

        this.disableOverlay = inflate.findViewById(ViewIds.v_disable);
        // Brings the switch, every present effect and the overlay in line with the global enabled
        // flag.
        this.applyEnabledState();
    }

    /**
     * @param media the media whose source is described
     * @return the source description, or an empty string
     */
    public final String getMediaDescription(MediaSource media) {
        // Returns "" when the media is null, not ready, or has no player or no source.
        if (media != null) {
            if (media.isReady()) {
                PlayerController player = media.player;
                if (player != null) {
                    if (player.getSource() != null) {
                        return player.getSource().getDescription();
                    }
                }
            }
        }

        return "";
    }

    public void selectPreset(PresetItem item) {
        int i;

        // Finds the currently selected entry. Reselecting that same entry returns at once, so
        // nothing is reapplied; any other selected entry is cleared and redrawn first.
        for (i = 0; i < this.presets.size(); ++i) {
            PresetItem selectedItem = this.presets.get(i);
            if (selectedItem.selected) {
                if (selectedItem != item) {
                    selectedItem.selected = false;
                    this.presetAdapter.notifyItemChanged(this.presets.indexOf(selectedItem));
                    break;
                }
                return;
            }
        }

        item.selected = true;
        i = this.presets.indexOf(item);
        this.presetAdapter.notifyItemChanged(i);
        this.presetList.smoothScrollToPosition(i);
        IEqualizer equalizer = this.getEqualizer();
        if (equalizer != null) {
            // Built-in entries map back to preset index - 1, and all band bars and labels are
            // refreshed from the equalizer.
            if (item.index > 0) {
                int band;
                equalizer.usePreset((short) (item.index - 1));
                for (band = 0; band < this.bandCount; ++band) {
                    ((VerticalSeekBar) (this.bandPane.findViewById(band))).setProgress(equalizer.getBandLevel((short) band) - this.minBandLevel);
                    ((TextView) (this.bandPane.findViewById(band + 10))).setText((equalizer.getBandLevel((short) band) / 100) + " dB");
                }
            } else {
                Equalizer.Settings customSettings;
                // When bands were edited since the last custom save, the live levels become the
                // new custom preset and stay as they are.
                if (this.customChanged) {
                    AudioEffectSettings.customEqualizerSettings = equalizer.getSettings();
                    this.customChanged = false;
                } else {
                    if (AudioEffectSettings.customEqualizerSettings != null) {
                        customSettings = new Equalizer.Settings(AudioEffectSettings.customEqualizerSettings);
                    } else {
                        customSettings = null;
                    }

                    // Otherwise the saved custom levels are applied, or 0 for every band when none
                    // are saved, and the bars and labels are updated to match.
                    for (int band = 0; band < this.bandCount; ++band) {
                        equalizer.setBandLevel((short) band, (short) (((customSettings != null) ? customSettings.bandLevels[band] : 0)));
                        ((VerticalSeekBar) (this.bandPane.findViewById(band))).setProgress(equalizer.getBandLevel((short) band) - this.minBandLevel);
                        ((TextView) (this.bandPane.findViewById(band + 10))).setText((equalizer.getBandLevel((short) band) / 100) + " dB");
                    }
                }
            }

            // Either way, the resulting equalizer state becomes the settings that are persisted
            // and restored.
            AudioEffectSettings.equalizerSettings = equalizer.getSettings();
            this.settingsChanged = true;
        }

    }

    public final EffectsProvider getSession() {
        if (this.playbackState != null) {
            if ((this.playbackState.getMessageInfo()) != null) {
                throw null;
            }
        }

        // A real player session takes priority. Any fallback created earlier is closed so only one
        // session is held.
        EffectsProvider provider = this.findSession(this.mediaItem);
        if (provider != null) {
            if (this.session != null) {
                this.session.close();
                this.session = null;
            }
        } else {
            // The fallback is created once and reused, so repeated effect lookups do not open new
            // sessions.
            if (this.session == null) {
                this.session = new EmptyAudioEffectsSession(null, null, null, 0);
            }

            provider = this.session;
        }

        return provider;
    }

    public final EffectsProvider findSession(MediaSource media) {
        // Qualifies only when the player's audio session lists stream type 1; otherwise the result
        // is null and getSession uses the fallback.
        if (media != null && media.isReady()) {
            PlayerController player = media.player;
            if (player != null) {
                AudioEffectsSession audioSession = player.getAudioSession();
                int[] streamTypes = audioSession.getStreamTypes();
                for (int streamType : streamTypes) {
                    if (streamType == 1) {
                        return audioSession;
                    }
                }
            }
        }

        return null;
    }

    public final IBassBoost getBassBoost() {
        EffectsProvider provider = this.getSession();
        return provider != null ? provider.getBassBoost() : null;
    }

    public final IEqualizer getEqualizer() {
        EffectsProvider provider = this.getSession();
        return provider != null ? provider.getEqualizer() : null;
    }

    public void setDialogSize(int orientation) {
        int screenHeight;
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Orientation 2 is landscape: 91% of the display height and 48% of the screen width.
        // Example: a 1080 px tall display gives a height of 982.
        if (orientation == 2) {
            windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            screenHeight = windowManager.getDefaultDisplay().getHeight();
            double height = ((double) screenHeight) * 0.91D;
            attributes.height = (int) height;
            double width = AppUtils.getScreenWidth(this.getContext()) * 0.48D;
            attributes.width = (int) width;
        }

        // Orientation 1 is portrait: height wraps its content and width is 91% of the screen. Any
        // other value changes only the gravity.
        if (orientation == 1) {
            attributes.height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;
            double width = AppUtils.getScreenWidth(this.getContext()) * 0.91D;
            attributes.width = (int) width;
        }

        attributes.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(attributes);
    }

    public final IPresetReverb getPresetReverb() {
        EffectsProvider provider = this.getSession();
        return provider != null ? provider.getPresetReverb() : null;
    }

    public final IVirtualizer getVirtualizer() {
        EffectsProvider provider = this.getSession();
        return provider != null ? provider.getVirtualizer() : null;
    }

    public final void saveSettings() {
        if (this.settingsChanged) {
            // Writes the enabled flag, plus the string of each effect the current session
            // provides. Values for absent effects stay as previously stored.
            SharedPreferences.Editor editor = GlobalHolder.preferences.edit();
            editor.putBoolean("audio_effects_enabled", AudioEffectSettings.enabled);
            if (this.getEqualizer() != null) {
                editor.putString("equalizer_settings", AudioEffectSettings.equalizerSettings);
                editor.putString("custom_equalizer_settings", AudioEffectSettings.customEqualizerSettings);
            }

            if (this.getPresetReverb() != null) {
                editor.putString("presetreverb_settings", AudioEffectSettings.presetReverbSettings);
            }

            if (this.getBassBoost() != null) {
                editor.putString("bassboost_settings", AudioEffectSettings.bassBoostSettings);
            }

            if (this.getVirtualizer() != null) {
                editor.putString("virtualizer_settings", AudioEffectSettings.virtualizerSettings);
            }

            // apply() writes asynchronously; the flag is cleared at once so a later call does
            // nothing until another change.
            editor.apply();
            this.settingsChanged = false;
        }

    }

    public final void applyEnabledState() {
        if (this.effectsSwitch != null) {
            this.effectsSwitch.setChecked(AudioEffectSettings.enabled);
            // Switch label switches between the on and off strings along with the checked state.
            this.effectsSwitch.setText((AudioEffectSettings.enabled) ? StringResources.equalizer_state_on : StringResources.equalizer_state_off);
        }

        IEqualizer equalizer = this.getEqualizer();
        if (equalizer != null) {
            equalizer.setEnabled(AudioEffectSettings.enabled);
        }

        IPresetReverb reverb = this.getPresetReverb();
        if (reverb != null) {
            reverb.setEnabled(AudioEffectSettings.enabled);
        }

        IBassBoost bassBoost = this.getBassBoost();
        if (bassBoost != null) {
            bassBoost.setEnabled(AudioEffectSettings.enabled);
        }

        IVirtualizer virtualizer = this.getVirtualizer();
        if (virtualizer != null) {
            virtualizer.setEnabled(AudioEffectSettings.enabled);
        }

        if (this.disableOverlay != null) {
            // The overlay covers the controls while effects are disabled and is removed when they
            // are enabled.
            this.disableOverlay.setVisibility(AudioEffectSettings.enabled ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A lighter backdrop dim than the platform default.
        layoutParams.dimAmount = 0.3F;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forwards to the listener set by callers; the dialog itself stays the registered dismiss
        // listener.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }

    }

    @Override
    public Bundle onSaveInstanceState() {
        // Persists pending changes before the platform captures dialog state.
        this.saveSettings();
        return super.onSaveInstanceState();
    }

    @Override
    public void onStop() {
        // Settings are saved before the fallback session is closed.
        this.saveSettings();
        if (this.session != null) {
            this.session.close();
            this.session = null;
        }

        super.onStop();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Stores the listener instead of replacing the dialog's own registration, so onDismiss can
        // forward to it.
        this.dismissListener = listener;
    }
}
