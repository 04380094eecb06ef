package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.ToggleButton;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.media.FFPlayer;
import com.torvonex.videoplayer.ActivityScreen;
import com.torvonex.videoplayer.L;
import com.torvonex.videoplayer.audio.FFEqualizer;
import com.torvonex.videoplayer.audio.FFPresetReverb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.AudioEffectSettings;
import unnamed.GlobalHolder;
import unnamed.SleepTimerDialog;
import unnamed.TunerAudioEffectsDialog;
import unnamed.ViewIds;

/** The player screen's menu tools: sleep timer, A-B repeat, audio sync and audio effects. */
@RunWith(RobolectricTestRunner.class)
public class PlayerToolsTest {
    Application app;
    Uri video = Uri.parse("file:///sdcard/Movies/first.mp4");
    ActivityScreen screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video, null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, video, null), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityScreen.launch(app, video, new Uri[]{video}, false, (byte) 0);
        screen = Robolectric.buildActivity(ActivityScreen.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void sleepTimerStopsPlayback() {
        shadowOf(screen).clickMenuItem(ViewIds.sleep_timer);
        SleepTimerDialog timer = (SleepTimerDialog) ShadowDialog.getLatestDialog();
        timer.findViewById(ViewIds.key_1).performClick();
        assertEquals(60, GlobalHolder.preferences.getInt("sleep_timer_time", 0));
        timer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(timer, L.sleepTimer);
        // opening the dialog again and leaving it with back closes it and keeps the timer running
        shadowOf(screen).clickMenuItem(ViewIds.sleep_timer);
        SleepTimerDialog again = (SleepTimerDialog) ShadowDialog.getLatestDialog();
        again.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertSame(timer, L.sleepTimer);
        idleFor(30000);
        assertTrue(screen.getSupportActionBar().getSubtitle().toString().endsWith("00:30"));
        assertTrue(screen.source.isActive());
        idleFor(31000);
        assertTrue(screen.isFinishing());
        assertFalse(screen.source.getEngine().isPlaying());
        assertNull(L.sleepTimer);
    }

    @Test
    public void abRepeatLoopsTheRange() {
        shadowOf(screen).clickMenuItem(ViewIds.repeat_ab);
        ToggleButton a = screen.findViewById(ViewIds.A);
        ToggleButton b = screen.findViewById(ViewIds.B);
        idleFor(1000);
        a.performClick();
        idleFor(2000);
        b.performClick();
        assertEquals("00:01", a.getText().toString());
        assertEquals("00:03", b.getText().toString());
        assertEquals(screen.source.repeatEnd, ((android.widget.SeekBar) screen.findViewById(ViewIds.seek_bar)).getSecondaryProgress());
        idleFor(1500);
        int position = screen.source.getCurrentPosition();
        assertTrue(position >= 1000 && position < 3000);
        a.performClick();
        assertEquals(-1, screen.source.repeatStart);
        screen.findViewById(ViewIds.repeat_ab_bar).findViewById(ViewIds.close).performClick();
        assertNull(screen.findViewById(ViewIds.repeat_ab_bar));
    }

    @Test
    public void audioSyncBarSetsTheDelay() {
        shadowOf(screen).clickMenuItem(ViewIds.audio_sync);
        View bar = screen.findViewById(ViewIds.audio_sync_bar);
        EditText text = bar.findViewById(ViewIds.text);
        bar.findViewById(ViewIds.forward).performClick();
        assertEquals(10, screen.source.getEngine().audioDelayMs);
        text.setText("1.25");
        assertEquals(1250, screen.source.getEngine().audioDelayMs);
        text.setText("x");
        assertEquals(1250, screen.source.audioDelayMs);
    }

    @Test
    public void audioEffectsDialogDrivesThePlayersEffects() {
        shadowOf(screen).clickMenuItem(ViewIds.equalizer);
        TunerAudioEffectsDialog dialog = (TunerAudioEffectsDialog) ShadowDialog.getLatestDialog();
        FFPlayer engine = screen.source.getEngine();
        Switch toggle = dialog.findViewById(ViewIds.audio_effects_switch);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(AudioEffectSettings.enabled);
        assertTrue(((FFEqualizer) engine.equalizer).equalizer.getEnabled());
        Spinner reverb = dialog.findViewById(ViewIds.audio_effects_preset_reverb_spinner);
        reverb.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((FFPresetReverb) engine.presetReverb).getPreset());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GlobalHolder.preferences.getBoolean("audio_effects_enabled", false));
        assertEquals(AudioEffectSettings.presetReverbSettings, GlobalHolder.preferences.getString("presetreverb_settings", null));
    }
}
