/*
 * Drives a vertical volume bar whose primary progress is a step count and whose secondary progress
 * is a boost. setVolumeLevel multiplies each progress by L.volumeStep. It writes the primary value
 * either to the music stream through the audio manager or to AudioEffectSettings.softwareVolume,
 * stores the secondary value as AudioEffectSettings.volumeBoost, and notifies the PlaybackControl
 * listener. refreshVolume works the other way: it reads the current volume plus boost, splits it
 * into the two progresses, and feeds them back through setVolumeLevel. Making the bar visible runs
 * refreshVolume, and onFinishInflate sets both bars' maxima beforehand.
 */
package com.torvonex.videoplayer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torvonex.videoplayer.L;
import com.torvonex.widget.VerticalSeekBar;

import unnamed.AppUtils;
import unnamed.AudioEffectSettings;
import unnamed.DrawableIds;
import unnamed.PlaybackControl;
import unnamed.StringResources;
import unnamed.StringUtils;

public final class SoundBar extends ScreenVerticalBar {
    /**
     * Null until the first setVolumeLevel call, which fills it by casting listener.
     */
    public PlaybackControl playbackControl;
    public VerticalSeekBar volumeSeekBar;

    /**
     * Both icons are loaded on first use and reused for later labels.
     */
    public Drawable muteIcon;
    public Drawable volumeIcon;

    public SoundBar(Context context) {
        super(context);
    }

    public SoundBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVolumeLevel(int primaryProgress, int secondaryProgress) {
        // The cast runs once, so listener must implement PlaybackControl when a level is first
        // set.
        if(playbackControl == null){
            playbackControl = (PlaybackControl)listener;
        }

        int v = AudioEffectSettings.useSystemVolume? L.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : AudioEffectSettings.softwareVolume;
        // Comparison is in whole steps: with volumeStep 2, a current volume of 7 is step 3, so
        // progress 3 skips every write and the onVolumeChanged callback.
        if(v / L.volumeStep != primaryProgress){
            if(!AudioEffectSettings.useSystemVolume) {
                AudioEffectSettings.softwareVolume = primaryProgress * L.volumeStep;
            }
            else {
                boolean showUI = false;
                // The system volume panel is shown only when the controller allows it and is not
                // suppressing it, and that moment is recorded.
                if(playbackControl.isVolumeUiAllowed() && !playbackControl.isVolumeUiSuppressed()) {
                    showUI = true;
                    AudioEffectSettings.lastVolumeUiTime = SystemClock.uptimeMillis();
                }
                // The label lets the DND and SecurityException paths abandon the change with break
                // while still reaching onVolumeChanged below.
                volumeChange:
                try {
                    int newVolume = primaryProgress * L.volumeStep;

                    // Volume cannot be changed while Do Not Disturb is set to total silence.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            int alarmMode = Settings.Global.getInt(getContext().getContentResolver(), "zen_mode");
                            if(alarmMode == 2){
                                AppUtils.showToast(getContext().getResources().getString(StringResources.dnd_mode), true);
                                break volumeChange;
                            }
                        }
                        catch(Settings.SettingNotFoundException e) {
                            // If the setting is missing, only a warning is logged and the volume
                            // change goes ahead.
                            Log.w("MX.SoundBar", "Ignoring the exception thrown while checking DND status");
                        }
                    }
                    try {
                        L.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, showUI ? AudioManager.FLAG_SHOW_UI : 0);

                        // If the write did not take effect and the panel is neither allowed nor
                        // suppressed, the write is repeated with FLAG_SHOW_UI and
                        // AudioEffectSettings is told the volume was forced.
                        if ((newVolume != L.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) && !playbackControl.isVolumeUiAllowed() && !playbackControl.isVolumeUiSuppressed()) {
                            L.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_SHOW_UI);
                            AudioEffectSettings.onVolumeForced();
                        }
                    }
                    catch(SecurityException e){
                        String text = getContext().getResources().getString(StringResources.dnd_mode);
                        AppUtils.showToast(getContext(), text, true);
                        Log.w("MX.SoundBar", "Ignoring the volume change request as SecurityException is thrown");
                        break volumeChange;
                    }

                    // Step the volume towards the target when setting it directly did not reach it.
                    if(newVolume != L.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                        // Example: target 3 and current 6 give diff -3, so the stream is lowered
                        // one notch at a time for at most 3 adjustments.
                        int diff =  newVolume - L.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        int direction = diff < 0 ? AudioManager.ADJUST_LOWER :  AudioManager.ADJUST_RAISE;

                        if(diff < 0) {
                            diff = -diff;
                        }
                        // After each adjustment the volume is re-read; the loop stops on reaching
                        // the target, and stops with a warning if it passes the target.
                        for(int i = 0; i < diff; i++ ) {
                            L.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, showUI ? AudioManager.FLAG_SHOW_UI : 0);
                            int currentVolume = L.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            if(direction == AudioManager.ADJUST_LOWER) {
                                if(currentVolume > newVolume) continue;
                                else if(currentVolume == newVolume) break;
                                else {
                                    Log.w("MX.SoundBar", "WARNING:Volume adjustment cancelled." +
                                            "Because current volume(" + currentVolume + ") is lower than target volume(" + newVolume + ").");
                                    break;
                                }
                            }
                            else  if(direction == AudioManager.ADJUST_RAISE) {
                                if(currentVolume < newVolume) continue;
                                else if(currentVolume == newVolume) break;
                                else {
                                    Log.w("MX.SoundBar", "WARNING:Volume adjustment cancelled." +
                                            "Because current volume(" + currentVolume + ") is greater than target volume(" + newVolume + ").");
                                    break;
                                }
                            }
                        }

                        // For a zero target, one more lower adjustment is issued after the
                        // stepping.
                        if(newVolume == 0) {
                            L.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, showUI ? AudioManager.FLAG_SHOW_UI : 0);
                        }
                    }
                }
                catch(Exception e) {
                    // Any other failure in the block is logged and swallowed, and onVolumeChanged
                    // still runs.
                    Log.e("MX.SoundBar", "", e);
                }
            }
            playbackControl.onVolumeChanged();
        }
        // Boost is handled only when a secondary bar exists, and onBoostChanged fires only when
        // the stored value actually differs.
        if(secondaryBar != null){
            if(AudioEffectSettings.volumeBoost != secondaryProgress * L.volumeStep){
                AudioEffectSettings.volumeBoost = secondaryProgress * L.volumeStep;
                playbackControl.onBoostChanged();
            }
        }
        if(primaryProgress > 0) {
            if(volumeIcon == null) {
                Resources resources = getContext().getResources();
                volumeIcon = resources.getDrawable(DrawableIds.supreme_volume);
            }
            // With a secondary bar the number shown is the sum, so primary 15 and secondary 3
            // display 18.
            setLabel(StringUtils.concatInt(" ", secondaryBar != null ? primaryProgress + secondaryProgress : primaryProgress), volumeIcon);
        }
        else {
            if(muteIcon == null) {
                Resources resources = getContext().getResources();
                muteIcon = resources.getDrawable(DrawableIds.supreme_volume_mute);
            }
            // At zero progress the label text is empty and only the mute icon shows.
            setLabel("", muteIcon);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true without dispatching, so neither this view nor its children receive any
        // touch.
        return true;
    }

    public void refreshVolume(){
        int primaryProgress = AudioEffectSettings.useSystemVolume? L.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : AudioEffectSettings.softwareVolume;
        if(primaryProgress >= L.maxStreamVolume){
            // At the top of the stream range the boost is added on top of it.
            primaryProgress = AudioEffectSettings.volumeBoost + L.maxStreamVolume;
        }
        // Example with volumeStep 1, maxStreamVolume 15, boost 5 and maxVolumeLevel 15: the value
        // 20 splits into primary 15 and secondary 5.
        primaryProgress = primaryProgress / L.volumeStep;
        int secondaryProgress = 0;
        if(primaryProgress > L.maxVolumeLevel){
            secondaryProgress = primaryProgress - L.maxVolumeLevel;
            primaryProgress = L.maxVolumeLevel;
        }
        primaryBar.setProgress(primaryProgress);
        if(secondaryBar != null){
            secondaryBar.setProgress(secondaryProgress);
        }
        // The label, icon and boost follow the derived progress; the volume is rewritten only if
        // the derived primary step differs from the current one.
        setVolumeLevel(primaryProgress, secondaryProgress);
    }

    @Override
    public void setVisibility(int visibility){
        if(visibility == View.VISIBLE){
            // The refresh runs before super.setVisibility, so the bar already holds current values
            // when it appears.
            refreshVolume();
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onFinishInflate(){
        super.onFinishInflate();

        // Both bars share the maximum L.maxVolumeLevel, which refreshVolume uses when it moves
        // overflow into the secondary bar.
        volumeSeekBar = secondaryBar;
        primaryBar.setMax(L.maxVolumeLevel);
        secondaryBar.setMax(L.maxVolumeLevel);
    }
}
