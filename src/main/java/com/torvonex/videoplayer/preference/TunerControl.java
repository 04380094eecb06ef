/*
 * Provides a dialog preference for editing playback controls: the touch, key and wheel actions,
 * the gesture and shortcut toggles, the lock mode and interface auto-hide. When the dialog view is
 * built, TunerPanel reads the current values from AudioEffectSettings and the settings store into
 * spinners, check boxes and a seek bar. It attaches each listener after setting the initial value,
 * so loading does not count as an edit. Any real change sets the shared dirty flag. On the
 * positive button, save writes bit masks, spinner values, the lock position and the auto-hide
 * values to a preferences editor. Sections that the device or account does not offer are hidden
 * and their fields left null, and save skips those null views.
 */
package com.torvonex.videoplayer.preference;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.torvonex.app.Apps;
import com.torvonex.preference.AppCompatDialogPreference;
import com.torvonex.videoplayer.L;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;

import unnamed.AudioEffectSettings;
import unnamed.AudioEffectsListener;
import unnamed.AppContext;
import unnamed.StringUtils;
import unnamed.TunerPane;
import unnamed.ViewIds;
import unnamed.AppUtils;
import unnamed.StringResources;
import unnamed.AccountUtils;
import unnamed.DialogManager2;
import unnamed.Tuner;
import unnamed.ArrayResourceIds;
import unnamed.ExclusiveCheckListener;

/**
 * Dialog preference whose content is the view built by the superclass, with a TunerPanel bound
 * onto it; settings are persisted only from onClick.
 */
public class TunerControl extends AppCompatDialogPreference {

    public TunerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TunerControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null until createDialogView runs; onClick dereferences it, so a click must follow creation
     * of the dialog view.
     */
    public TunerPanel panel;

    @Override
    public View createDialogView() {
        ViewGroup base = (ViewGroup)super.createDialogView();
        // The model and both listeners are passed as null, so the panel's tunerListener callback
        // never fires from this dialog. The panel looks up its views inside base, so base must
        // hold every id the panel reads.
        panel = new TunerPanel(getContext(), null, base, null, null, dialogTracker);
        return base;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saves only on the positive button and only after an edit; other buttons leave stored
        // settings untouched.
        if (which == DialogInterface.BUTTON_POSITIVE && panel.dirty) {
            Editor ed_pref = AppContext.settings.edit();
            panel.save(ed_pref);
            // dirty becomes the inverse of commit's result, so a failed write keeps the panel
            // dirty and the next positive click tries the save again.
            panel.dirty = ! ed_pref.commit();
        }
        clickedButton = which;
    }


    /**
     * Binds the tuner layout to stored values, tracks edits through the dirty flag inherited from
     * TunerPane, and turns the views back into preference values in save.
     */
    public static class TunerPanel extends TunerPane {

        /**
         * May be null, as from TunerControl; it is only passed on to tunerListener.
         */
        public final Tuner tunerModel;
        /**
         * May be null; checked before the single call in the touch spinner listener.
         */
        public final Tuner.Listener tunerListener;

        public Spinner touchActionSpinner;
        /**
         * Parallel to the touch spinner: entry i is the stored value for item i.
         */
        public final int[] touchActionValues;
        public Spinner wheelActionSpinner;
        public final int[] wheelActionValues;
        public CheckBox zoomBox;
        public CheckBox panBox;
        public CheckBox zoomAndPanBox;
        public CheckBox videoSeekingBox;
        public CheckBox volumeBox;
        public CheckBox brightnessBox;
        public CheckBox doubleTapPlayPauseBox;
        public CheckBox doubleTapZoomBox;
        public CheckBox doubleTapFfRwBox;
        public CheckBox playbackSpeedBox;
        public CheckBox subtitleScrollBox;
        public CheckBox subtitleUpDownBox;
        public CheckBox subtitleZoomBox;
        public CheckBox screenRotateBox;
        public CheckBox playSpeedBox;
        public CheckBox backgroundPlayBox;
        public CheckBox loopBox;
        public CheckBox muteBox;
        public CheckBox shuffleBox;
        public CheckBox equalizerBox;
        public CheckBox pipBox;
        public CheckBox sleepTimerBox;
        public CheckBox repeatAbBox;
        public CheckBox nightModeBox;
        /**
         * Null when the keyboard row is hidden; keyUpDownActionSpinner then also stays null and
         * save skips it.
         */
        public final int[] keyUpDownActionValues;
        public AppCompatSpinner lockModeSpinner;
        public Spinner keyUpDownActionSpinner;
        public CheckBox lockShowInterfaceBox;
        /**
         * A space followed by the localized seconds abbreviation, appended after the formatted
         * delay.
         */
        public final String secondSuffix;
        public CheckBox interfaceAutoHideBox;
        public SeekBar autoHideDelaySeekBar;
        public TextView autoHideDelayText;

        /**
         * Holds the eleven shortcut boxes; built only when shortcuts are shown, otherwise null.
         */
        public HashSet<CompoundButton> checkBoxSet;

        public TunerPanel(Context context, Tuner tunerModel,
                          ViewGroup parent,
                          AudioEffectsListener audioEffectsListener,
                          Tuner.Listener tunerListener,
                          DialogManager2 dialogTracker)
        {
            super();
            Resources res = context.getResources();
            this.tunerModel = tunerModel;
            this.tunerListener = tunerListener;

            touchActionSpinner = parent.findViewById(ViewIds.touch_action);
            touchActionValues = res.getIntArray(ArrayResourceIds.tune_touch_action_option_values);
            // Selects the item whose value in touchActionValues matches the current touch action.
            touchActionSpinner.setSelection(
                Tuner.indexOf(AudioEffectSettings.touchAction, touchActionValues, 0)
            );
            touchActionSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> view, View childView,
                                               int position, long id) {
                        final int newValue = touchActionValues[position];
                        // Android reports the initial selection through onItemSelected, so a
                        // choice equal to the stored value is ignored while nothing is dirty; once
                        // dirty, every selection counts.
                        if (! dirty && newValue == AudioEffectSettings.touchAction)
                            return;

                        dirty = true;
                        if (tunerListener != null)
                            tunerListener.onTouchActionChanged(tunerModel, touchActionValues[position]);
                    }
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
            );

            // Gestures
            if (AccountUtils.gesturesSupported) {
                // Gesture fields are set only when gestures are supported; otherwise they stay
                // null and save skips the whole gesture mask, since it tests zoomBox.
                videoSeekingBox = parent.findViewById(ViewIds.video_seeking);
                zoomBox = parent.findViewById(ViewIds.zoom);
                panBox = parent.findViewById(ViewIds.pan);
                zoomAndPanBox = parent.findViewById(ViewIds.zoom_and_pan);
                volumeBox = parent.findViewById(ViewIds.volume);
                brightnessBox = parent.findViewById(ViewIds.brightness);
                doubleTapPlayPauseBox = parent.findViewById(ViewIds.double_tap_play_pause);
                doubleTapZoomBox = parent.findViewById(ViewIds.double_tap_zoom);
                doubleTapFfRwBox = parent.findViewById(ViewIds.double_tap_ff_rw);
                playbackSpeedBox = parent.findViewById(ViewIds.playback_speed);
                subtitleScrollBox = parent.findViewById(ViewIds.subtitle_scroll);
                subtitleUpDownBox = parent.findViewById(ViewIds.subtitle_updown);
                subtitleZoomBox = parent.findViewById(ViewIds.subtitle_zoom);

                // Shared by zoom, pan and zoom-and-pan so any change among them re-evaluates which
                // of zoom and pan are enabled.
                OnCheckedChangeListener gestureListener = new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        dirty = true;
                        updateGestureBoxes();
                    }
                };

                // Bit layout mirrored in save: 0x1 zoom, 0x2 pan, 0x4 zoom and pan, 0x8 seeking,
                // 0x10 volume, 0x20 brightness, 0x40, 0x400 and 0x1000 the three double-tap boxes,
                // 0x80 subtitle scroll, 0x100 subtitle zoom, 0x200 subtitle up-down, 0x800
                // playback speed. Each box is checked before its listener is attached, so loading
                // does not mark the panel dirty.
                int flags = AudioEffectSettings.getGestures(true);
                zoomBox.setChecked((flags & 0x1) != 0);
                zoomBox.setOnCheckedChangeListener(gestureListener);
                panBox.setChecked((flags & 0x2) != 0);
                panBox.setOnCheckedChangeListener(gestureListener);

                zoomAndPanBox.setChecked((flags & 0x4) != 0);
                zoomAndPanBox.setOnCheckedChangeListener(gestureListener);
                // Called by hand because the listener was attached after setChecked and did not
                // fire for the loaded state; with bit 0x4 set, zoom and pan start disabled.
                updateGestureBoxes();

                videoSeekingBox.setChecked((flags & 0x8) != 0);
                videoSeekingBox.setOnCheckedChangeListener(changeListener);

                // Under limited controls the volume box is shown but cannot be toggled or focused;
                // its loaded bit is still written back unchanged by save.
                if (AccountUtils.limitedControls) {
                    volumeBox.setEnabled(false);
                    volumeBox.setFocusable(false);
                }
                volumeBox.setChecked((flags & 0x10) != 0);
                volumeBox.setOnCheckedChangeListener(changeListener);
                brightnessBox.setChecked((flags & 0x20) != 0);
                brightnessBox.setOnCheckedChangeListener(changeListener);
                playbackSpeedBox.setChecked((flags & 0x800) != 0);
                playbackSpeedBox.setOnCheckedChangeListener(changeListener);
                subtitleScrollBox.setChecked((flags & 0x80) != 0);
                subtitleScrollBox.setOnCheckedChangeListener(changeListener);
                subtitleZoomBox.setChecked((flags & 0x100) != 0);
                subtitleZoomBox.setOnCheckedChangeListener(changeListener);
                subtitleUpDownBox.setChecked((flags & 0x200) != 0);
                subtitleUpDownBox.setOnCheckedChangeListener(changeListener);

                // Only one of the double-tap actions can be checked at a time.
                OnCheckedChangeListener doubleTapListener = new ExclusiveCheckListener(doubleTapPlayPauseBox, doubleTapZoomBox, doubleTapFfRwBox) {
                    // Unchecking the other boxes fires this same listener with isChecked false,
                    // which only sets dirty, so the cascade stops after one level.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            for (CompoundButton button : buttons) {
                                if (button != buttonView) {
                                    button.setChecked(false);
                                }
                            }
                        }
                        TunerPanel.this.dirty = true;
                    }
                };
                // Each double-tap label is the shared text plus the action in parentheses, e.g.
                // text (play/pause), with play/pause and zoom lowercased in the default locale;
                // the ff/rw action keeps its case.
                String text = res.getString(StringResources.double_tap);
                doubleTapPlayPauseBox.setChecked((flags & 0x40) != 0);
                doubleTapPlayPauseBox.setOnCheckedChangeListener(doubleTapListener);
                doubleTapPlayPauseBox.setText(
                    StringUtils.newBuilder(text).append(" (").append(
                        (res.getString(StringResources.play) + "/" + res.getString(StringResources.pause))
                            .toLowerCase(Locale.getDefault())
                    ).append(')').toString()
                );
                doubleTapZoomBox.setChecked((flags & 0x400) != 0);
                doubleTapZoomBox.setOnCheckedChangeListener(doubleTapListener);
                doubleTapZoomBox.setText(
                    StringUtils.newBuilder(text).append(" (").append(
                        res.getString(StringResources.zoom_short).toLowerCase(Locale.getDefault())
                    ).append(')').toString()
                );
                doubleTapFfRwBox.setChecked((flags & 0x1000) != 0);
                doubleTapFfRwBox.setOnCheckedChangeListener(doubleTapListener);
                doubleTapFfRwBox.setText(
                    StringUtils.newBuilder(text).append(" (").append(
                        res.getString(StringResources.ff_rw)
                    ).append(')').toString()
                );
            } else {
                // Hides the heading and the group; every gesture field stays null.
                parent.findViewById(ViewIds.gestures_text).setVisibility(View.GONE);
                parent.findViewById(ViewIds.gestures_group).setVisibility(View.GONE);
            }
            // Shortcuts are hidden entirely under limited controls, leaving every shortcut field
            // null.
            if (! AccountUtils.limitedControls) {
                screenRotateBox = parent.findViewById(ViewIds.screen_rotate);
                playSpeedBox = parent.findViewById(ViewIds.play_speed);
                backgroundPlayBox = parent.findViewById(ViewIds.background_play);
                loopBox = parent.findViewById(ViewIds.loop);
                muteBox = parent.findViewById(ViewIds.mute);
                shuffleBox = parent.findViewById(ViewIds.shuffle);
                equalizerBox = parent.findViewById(ViewIds.equalizer);
                pipBox = parent.findViewById(ViewIds.pip);
                sleepTimerBox = parent.findViewById(ViewIds.sleep_timer);
                repeatAbBox = parent.findViewById(ViewIds.repeat_ab);
                nightModeBox = parent.findViewById(ViewIds.night_mode);
                // Capacity 8 is only an initial size; the set grows to hold all eleven boxes.
                checkBoxSet = new HashSet<>(8);
                checkBoxSet.add(screenRotateBox);
                checkBoxSet.add(playSpeedBox);
                checkBoxSet.add(backgroundPlayBox);
                checkBoxSet.add(loopBox);
                checkBoxSet.add(muteBox);
                checkBoxSet.add(shuffleBox);
                checkBoxSet.add(equalizerBox);
                checkBoxSet.add(pipBox);
                checkBoxSet.add(sleepTimerBox);
                checkBoxSet.add(repeatAbBox);
                checkBoxSet.add(nightModeBox);

                // Bit layout mirrored in save: 0x1 screen rotate, 0x2 play speed, 0x4 background
                // play, 0x8 loop, 0x10 mute, 0x20 shuffle, 0x40 equalizer, 0x80 pip, 0x100 sleep
                // timer, 0x200 repeat A-B, 0x400 night mode.
                int flags = AudioEffectSettings.getShortcuts();
                screenRotateBox.setChecked((flags & 0x1) != 0);
                screenRotateBox.setOnCheckedChangeListener(changeListener);
                playSpeedBox.setChecked((flags & 0x2) != 0);
                playSpeedBox.setOnCheckedChangeListener(changeListener);
                backgroundPlayBox.setChecked((flags & 0x4) != 0);
                backgroundPlayBox.setOnCheckedChangeListener(changeListener);
                loopBox.setChecked((flags & 0x8) != 0);
                loopBox.setOnCheckedChangeListener(changeListener);
                muteBox.setChecked((flags & 0x10) != 0);
                muteBox.setOnCheckedChangeListener(changeListener);
                shuffleBox.setChecked((flags & 0x20) != 0);
                shuffleBox.setOnCheckedChangeListener(changeListener);
                equalizerBox.setChecked((flags & 0x40) != 0);
                equalizerBox.setOnCheckedChangeListener(changeListener);
                // Without pip support the box is hidden and gets no listener, but it stays
                // non-null, so save clears bit 0x80 whenever the box is unchecked.
                if (L.isPipSupported()) {
                    pipBox.setChecked((flags & 0x80) != 0);
                    pipBox.setOnCheckedChangeListener(changeListener);
                } else {
                    pipBox.setVisibility(View.GONE);
                }
                sleepTimerBox.setChecked((flags & 0x100) != 0);
                sleepTimerBox.setOnCheckedChangeListener(changeListener);
                repeatAbBox.setChecked((flags & 0x200) != 0);
                repeatAbBox.setOnCheckedChangeListener(changeListener);
                nightModeBox.setChecked((flags & 0x400) != 0);
                nightModeBox.setOnCheckedChangeListener(changeListener);
            } else {
                parent.findViewById(ViewIds.shortcuts_text).setVisibility(View.GONE);
                parent.findViewById(ViewIds.shortcuts_group).setVisibility(View.GONE);
            }

            // Lock
            lockModeSpinner = parent.findViewById(ViewIds.lock_mode);
            // The instance is not kept in a field; the spinner holds it as its item-selected
            // listener.
            new LockModeSelector(context, audioEffectsListener);

            // Keyboard or D-pad actions: hidden only when the device has neither a D-pad nor a keyboard.
            Configuration config = res.getConfiguration();
            if (config.navigation != Configuration.NAVIGATION_DPAD
            &&  config.keyboard == Configuration.KEYBOARD_NOKEYS) {
                parent.findViewById(ViewIds.keyboard_action_row).setVisibility(View.GONE);
                // Assigned on both branches because the field is final.
                keyUpDownActionValues = null;
            } else {
                keyUpDownActionSpinner = parent.findViewById(ViewIds.key_updown_action);
                keyUpDownActionValues = res.getIntArray(ArrayResourceIds.key_updown_action_values);
                keyUpDownActionSpinner.setSelection(
                    Tuner.indexOf(AudioEffectSettings.keyUpDownAction, keyUpDownActionValues, 1)
                );
                // Same pattern as the touch spinner: the stored value is selected first, and the
                // initial callback is ignored unless something is already dirty.
                keyUpDownActionSpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> view, View childView,
                                                   int position, long id) {
                            final int newValue = keyUpDownActionValues[position];
                            if (! dirty && newValue == AudioEffectSettings.keyUpDownAction)
                                return;

                            // No listener is told here; the new value reaches AudioEffectSettings
                            // only in save.
                            dirty = true;
                        }
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    }
                );
            }

            // Scroll wheel actions
            if (AudioEffectSettings.wheelActionAvailable) {
                wheelActionSpinner = parent.findViewById(ViewIds.wheel_action);
                wheelActionValues = res.getIntArray(ArrayResourceIds.tune_wheel_action_values);
                wheelActionSpinner.setSelection(
                    Tuner.indexOf(AudioEffectSettings.wheelAction, wheelActionValues, 0)
                );
                // Same initial-callback guard as the other spinners.
                wheelActionSpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> view, View childView,
                                                   int position, long id) {
                            final int newValue = wheelActionValues[position];
                            if (! dirty && newValue == AudioEffectSettings.wheelAction)
                                return;

                            dirty = true;
                        }
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    }
                );
            } else {
                parent.findViewById(ViewIds.wheel_action_row).setVisibility(View.GONE);
                // Assigned on this branch too because the field is final; wheelActionSpinner stays
                // null, so save skips it.
                wheelActionValues = null;
            }

            // Interface
            lockShowInterfaceBox = parent.findViewById(ViewIds.lock_show_interface);
            // Read straight from the settings store, defaulting to false.
            lockShowInterfaceBox.setChecked(AppContext.settings.store.getBoolean("lock_show_interface", false));
            lockShowInterfaceBox.setOnCheckedChangeListener(changeListener);
            // L.sharedBuilder is shared, so it is cleared before use, and toString copies the text
            // out before updateDelayText reuses the builder.
            L.sharedBuilder.setLength(0);
            String secondAbbr = context.getString(StringResources.second_abbr);
            secondSuffix = L.sharedBuilder.append(' ').append(secondAbbr).toString();
            interfaceAutoHideBox = parent.findViewById(ViewIds.interface_auto_hide);
            interfaceAutoHideBox.setChecked(AudioEffectSettings.interfaceAutoHide);
            // Toggling auto-hide also redraws the delay label, which is struck through while
            // auto-hide is off.
            interfaceAutoHideBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    dirty = true;
                    updateDelayText();
                }
            });
            autoHideDelaySeekBar = parent.findViewById(ViewIds.interface_auto_hide_delay);
            // Stored delay in milliseconds, 2000 by default.
            int delay = AppContext.settings.store.getInt("interface_auto_hide_delay", 2000);
            // Positions 0 to 23 map through progressToDelay: 0 to 8 cover 1 to 5 seconds in 0.5 s
            // steps, 9 to 13 cover 6 to 10 seconds in 1 s steps, 14 to 23 cover 15 to 60 seconds
            // in 5 s steps.
            autoHideDelaySeekBar.setMax(23);
            autoHideDelaySeekBar.setKeyProgressIncrement(1);
            // Maps the stored delay to a position, e.g. the default 2000 gives (2000 - 1000) / 500
            // = 2, and progressToDelay(2) gives 2000 back; delays above 5000 and above 10000 go
            // through StringUtils.divideAndOffset. This runs before the listener is attached, so
            // it does not set dirty.
            autoHideDelaySeekBar.setProgress(
                delay <= 5000? (delay - 1000) / 500 :
                delay <= 10000? StringUtils.divideAndOffset(delay, 5000, 1000, 8) :
                StringUtils.divideAndOffset(delay, 10000, 5000, 13)
            );
            autoHideDelaySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for any change, whether from the user or not.
                    dirty = true;
                    // Moving the bar turns auto-hide on; checking the box fires its own listener,
                    // which also sets dirty and refreshes the text.
                    interfaceAutoHideBox.setChecked(true);
                    updateDelayText();
                }
            });
            autoHideDelayText = parent.findViewById(ViewIds.interface_auto_hide_delay_text);
            // The minimum width is four times the width from getMaxDigitBounds plus the width of
            // the abbreviation, so the label keeps its width as the value changes, e.g. from 1.5
            // to 60.0.
            autoHideDelayText.setMinimumWidth(
                AppUtils.getMaxDigitBounds(autoHideDelayText).width() * 4
                + AppUtils.getTextBounds2(autoHideDelayText, secondAbbr).width()
            );
            // Fills the label once for the loaded delay, since no listener has fired yet.
            updateDelayText();
        }

        /**
         * Fills the lock-mode spinner and marks the panel dirty when the choice moves away from
         * the stored mode.
         */
        public class LockModeSelector implements AdapterView.OnItemSelectedListener {
            public final Context context;
            /**
             * Stored mode read once at construction and used directly as the spinner position.
             */
            public final int lockMode;

            public LockModeSelector(Context context, AudioEffectsListener audioEffectsListener) {
                this.context = context;
                Resources res = context.getResources();
                String lock = res.getString(StringResources.lock);
                String kidsLock = res.getString(StringResources.kids_lock);
                // Three items in position order: lock, kids lock, and kids lock with touch effects
                // added; save stores the chosen position as lock_mode.
                CharSequence[] items = new CharSequence[] { lock, kidsLock, kidsLock + " (+" + res.getString(StringResources.touch_effects) + ")" };
                lockMode = AppContext.settings.store.getInt("lock_mode", 0);
                AppUtils.setSpinnerItems(lockModeSpinner, items);
                lockModeSpinner.setSelection(lockMode);
                lockModeSpinner.setOnItemSelectedListener(this);
            }

            public void onItemSelected(AdapterView<?> view, View childView, int position, long id) {
                // The initial-callback guard in another form: it acts when already dirty or when
                // the position differs from the stored mode.
                if (dirty || position != lockMode) {
                    Activity activity = Apps.findActivity(context);
                    // A selection that arrives while the activity is finishing is ignored and does
                    // not set dirty.
                    if (activity != null && activity.isFinishing())
                        return;

                    dirty = true;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        }

        /**
         * Worked values: 0 gives 1000, 8 gives 5000, 9 gives 6000, 13 gives 10000, 14 gives 15000,
         * 23 gives 60000 ms. Both the label and the saved value use this mapping.
         */
        public final int progressToDelay(int progress) {
            return progress <= 8?
                progress * 500 + 1000 :
                progress <= 13? (progress - 8) * 1000 + 5000 : (progress - 13) * 5000 + 10000;
        }

        public final void updateDelayText() {
            int delay = progressToDelay(autoHideDelaySeekBar.getProgress());
            // Default-locale format with at least one fraction digit, so 2000 ms shows as 2.0, or
            // 2,0 in locales that use a comma, followed by secondSuffix.
            NumberFormat fmt = NumberFormat.getNumberInstance();
            fmt.setMinimumFractionDigits(1);
            L.sharedBuilder.setLength(0);
            L.sharedBuilder.append(fmt.format(delay / 1000d)).append(secondSuffix);
            autoHideDelayText.setText(L.sharedBuilder.toString());
            // Only the strike-through bit is toggled; masking keeps the other paint flags.
            if (interfaceAutoHideBox.isChecked()) {
                autoHideDelayText.setEnabled(true);
                autoHideDelayText.setPaintFlags(autoHideDelayText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                autoHideDelayText.setEnabled(false);
                autoHideDelayText.setPaintFlags(autoHideDelayText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        public final void updateGestureBoxes() {
            // Zoom and pan are disabled while zoom-and-pan is checked, but their checked states
            // are kept and still saved.
            boolean pairEnabled = ! zoomAndPanBox.isChecked();
            zoomBox.setEnabled(pairEnabled);
            panBox.setEnabled(pairEnabled);
        }

        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the constructor attaches it.
         */
        public OnCheckedChangeListener changeListener = new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dirty = true;
            }
        };

        @Override
        public void save(Editor ed_pref) {
            // Each spinner value is also assigned to its AudioEffectSettings field here, so the
            // in-memory settings change even if the later commit fails.
            if (touchActionSpinner != null)
                ed_pref.putInt(
                    "playback_touch_action",
                    AudioEffectSettings.touchAction = touchActionValues[touchActionSpinner.getSelectedItemPosition()]
                );
            if (keyUpDownActionSpinner != null)
                ed_pref.putInt(
                    "playback_key_updown_action",
                    AudioEffectSettings.keyUpDownAction = keyUpDownActionValues[keyUpDownActionSpinner.getSelectedItemPosition()]
                );
            if (wheelActionSpinner != null)
                ed_pref.putInt(
                    "playback_wheel_action",
                    AudioEffectSettings.wheelAction = wheelActionValues[wheelActionSpinner.getSelectedItemPosition()]
                );

            // lock
            if (lockModeSpinner != null)
                ed_pref.putInt("lock_mode", lockModeSpinner.getSelectedItemPosition());

            // gestures
            if (zoomBox != null) {
                // Built from zero, so only the thirteen bits the panel shows are written.
                int gestures = 0;
                if (zoomBox.isChecked())
                    gestures |= 0x1;
                if (panBox.isChecked())
                    gestures |= 0x2;
                if (zoomAndPanBox.isChecked())
                    gestures |= 0x4;
                if (videoSeekingBox.isChecked())
                    gestures |= 0x8;
                if (volumeBox.isChecked())
                    gestures |= 0x10;
                if (brightnessBox.isChecked())
                    gestures |= 0x20;
                // The else-if chain writes at most one double-tap bit, preferring play-pause, then
                // zoom, then ff/rw, even if a loaded mask had several set.
                if (doubleTapPlayPauseBox.isChecked())
                    gestures |= 0x40;
                else if (doubleTapZoomBox.isChecked())
                    gestures |= 0x400;
                else if (doubleTapFfRwBox.isChecked())
                    gestures |= 0x1000;
                if (playbackSpeedBox.isChecked())
                    gestures |= 0x800;
                if (subtitleScrollBox.isChecked())
                    gestures |= 0x80;
                if (subtitleUpDownBox.isChecked())
                    gestures |= 0x200;
                if (subtitleZoomBox.isChecked())
                    gestures |= 0x100;
                ed_pref.putInt("gestures", gestures);
            }

            // shortcuts
            int shortcuts = 0xffffffff;
            if (screenRotateBox != null && ! screenRotateBox.isChecked())
                shortcuts &= ~0x1;
            if (playSpeedBox != null && ! playSpeedBox.isChecked())
                shortcuts &= ~0x2;
            if (backgroundPlayBox != null && ! backgroundPlayBox.isChecked())
                shortcuts &= ~0x4;
            if (loopBox != null && ! loopBox.isChecked())
                shortcuts &= ~0x8;
            if (muteBox != null && ! muteBox.isChecked())
                shortcuts &= ~0x10;
            if (shuffleBox != null && ! shuffleBox.isChecked())
                shortcuts &= ~0x20;
            if (equalizerBox != null && ! equalizerBox.isChecked())
                shortcuts &= ~0x40;
            if (pipBox != null && ! pipBox.isChecked())
                shortcuts &= ~0x80;
            if (sleepTimerBox != null && ! sleepTimerBox.isChecked())
                shortcuts &= ~0x100;
            if (repeatAbBox != null && ! repeatAbBox.isChecked())
                shortcuts &= ~0x200;
            if (nightModeBox != null && ! nightModeBox.isChecked())
                shortcuts &= ~0x400;
            ed_pref.putInt("shortcuts_flag.3", shortcuts);

            // interface
            if (lockShowInterfaceBox != null)
                ed_pref.putBoolean("lock_show_interface", lockShowInterfaceBox.isChecked());
            // Written without a null check; both views are always looked up in the constructor.
            // The delay is saved in milliseconds through progressToDelay.
            ed_pref.putBoolean("interface_auto_hide", interfaceAutoHideBox.isChecked());
            ed_pref.putInt("interface_auto_hide_delay", progressToDelay(autoHideDelaySeekBar.getProgress()));
        }

        @Override
        public View[] getViews() {
            // Returns one view: the first present of the touch, key and wheel spinners, else the
            // seek bar; the constructor always looks up the touch spinner, so that one is returned
            // whenever the lookup found it.
            View view = (touchActionSpinner != null)? touchActionSpinner :
                        (keyUpDownActionSpinner != null)? keyUpDownActionSpinner :
                        (wheelActionSpinner != null)? wheelActionSpinner :
                        autoHideDelaySeekBar;
            return new View[]{ view };
        }
    }

}
