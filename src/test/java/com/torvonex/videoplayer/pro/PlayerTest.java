package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.videoplayer.ActivityScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.AlertDialog2;
import unnamed.ViewIds;

/** The player screen, opened the way the list opens it (ActivityScreen.launch). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    Application app;
    /**
     * These files never exist. Playback relies only on the 60 s media info registered in setUp.
     */
    Uri first = Uri.parse("file:///sdcard/Movies/first.mp4");
    Uri second = Uri.parse("file:///sdcard/Movies/second.mp4");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (Uri uri : new Uri[]{first, second}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri, null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** The intent that ActivityScreen.launch starts. */
    Intent launched() {
        // Both URIs form the list, so "next" moves from first to second.
        ActivityScreen.launch(app, first, new Uri[]{first, second}, false, (byte) 0);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The screen behind the account gate, with storage access granted as a user grants it. */
    ActivityScreen playing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = launched();
        ActivityScreen screen = Robolectric.buildActivity(ActivityScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void proScreenRefusesWithoutLicence() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = launched();
        // launch starts the class in this package, not the imported one, hence the full names
        // here.
        assertEquals(com.torvonex.videoplayer.pro.ActivityScreen.class.getName(), intent.getComponent().getClassName());
        ActivityController<com.torvonex.videoplayer.pro.ActivityScreen> controller =
                Robolectric.buildActivity(com.torvonex.videoplayer.pro.ActivityScreen.class, intent).setup();
        AlertDialog2 rationale = (AlertDialog2) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // The licence dialog is up and no player has been created.
        assertNull(controller.get().source.player);
        rationale.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void storageGateAsksThenPlays() {
        // Storage is not granted here, so setup requests it and leaves the player null.
        ActivityScreen screen = Robolectric.buildActivity(ActivityScreen.class, launched()).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(screen.source.player);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is made before the callback, so a permission check inside it agrees with the
        // result.
        screen.onRequestPermissionsResult(ActivityScreen.REQUEST_STORAGE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.source.isActive());
    }

    @Test
    public void playsPausesAndGoesOnThroughTheList() {
        ActivityScreen screen = playing();
        assertTrue(screen.source.isActive());
        // 3200 ms of looper time puts the position at or past 3000, shown truncated as "00:03".
        idleFor(3200);
        assertTrue(screen.source.getCurrentPosition() >= 3000);
        assertEquals("00:03", ((TextView) screen.findViewById(ViewIds.posText)).getText().toString());
        assertEquals("first.mp4", screen.getSupportActionBar().getTitle());

        screen.findViewById(ViewIds.playpause).performClick();
        assertFalse(screen.source.isActive());
        int paused = screen.source.getCurrentPosition();
        // While paused, the position must not move as looper time passes.
        idleFor(2000);
        assertEquals(paused, screen.source.getCurrentPosition());

        screen.findViewById(ViewIds.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, screen.source.getSource());
        assertEquals("second.mp4", screen.getSupportActionBar().getTitle());
    }

    /**
     * Two down/up pairs 100 ms apart, each up 10 ms after its down. The last idle lets the delayed
     * tap handling run.
     */
    void doubleTap(View area, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int tap = 0; tap < 2; tap++) {
            area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            area.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
            now += 100;
            idleFor(100);
        }
        idleFor(100);
    }

    @Test
    public void seeksByKeyButtonAndDoubleTap() {
        // the user's gesture setting: double tap seeks (0x1000) instead of play/pause (0x40)
        unnamed.GlobalHolder.preferences.edit().putInt("gestures", (0xFF & ~0x40) | 0x1000).commit();
        ActivityScreen screen = playing();
        // Pausing first keeps the position fixed, so each seek lands exactly 10000 ms from start.
        screen.findViewById(ViewIds.playpause).performClick();
        int start = screen.source.getCurrentPosition();

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        screen.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, down);
        screen.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        idleFor(100);
        assertEquals(start + 10000, screen.source.getCurrentPosition());

        screen.findViewById(ViewIds.backward).performClick();
        idleFor(100);
        // The backward button undoes the 10 s forward key seek.
        assertEquals(start, screen.source.getCurrentPosition());

        View area = screen.findViewById(ViewIds.screen);
        // A tap at 90% of the width lands on the right side, which seeks forward.
        doubleTap(area, area.getWidth() * 0.9f, area.getHeight() / 2f);
        TextView right = screen.findViewById(ViewIds.tap_right_seek_time);
        assertEquals("10s", right.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.tap_right_view).getVisibility());
        assertEquals(start + 10000, screen.source.getCurrentPosition());
    }

    @Test
    public void doubleTapPausesByDefault() {
        // Without the gesture setting, double tap pauses and the seek overlay stays hidden.
        ActivityScreen screen = playing();
        View area = screen.findViewById(ViewIds.screen);
        doubleTap(area, area.getWidth() * 0.9f, area.getHeight() / 2f);
        assertFalse(screen.source.isActive());
        assertEquals(View.GONE, screen.findViewById(ViewIds.tap_right_view).getVisibility());
    }

    @Test
    public void dragsSetVolumeAndBrightness() {
        ActivityScreen screen = playing();
        AudioManager audio = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Starting at 5 leaves room for the drag to raise the volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View area = screen.findViewById(ViewIds.screen);
        // Dragging up from mid height to 10% on the right side raises the volume; the left side
        // changes brightness.
        drag(area, area.getWidth() * 0.9f, area.getHeight() * 0.5f, area.getHeight() * 0.1f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.soundBar).getVisibility());

        float before = screen.getWindow().getAttributes().screenBrightness;
        drag(area, area.getWidth() * 0.1f, area.getHeight() * 0.5f, area.getHeight() * 0.1f);
        assertNotEquals(before, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.brightnessBar).getVisibility());
        // The brightness bar hides by itself within 1500 ms.
        idleFor(1500);
        assertEquals(View.GONE, screen.findViewById(ViewIds.brightnessBar).getVisibility());
    }

    /**
     * Ten moves 20 ms apart, then up at 220 ms. Move i sits i/10 of the way, e.g. i=5 is halfway
     * between fromY and toY.
     */
    void drag(View area, float x, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            area.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        area.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void zoomButtonStepsThroughModes() {
        ActivityScreen screen = playing();
        View zoom = screen.findViewById(ViewIds.zoom);
        TextView message = screen.findViewById(ViewIds.message);
        View surface = screen.findViewById(ViewIds.surfaceView);
        // With a 100x60 video, 100% gives width 100 and 150% gives 150.
        screen.source.onSizeChanged(100, 60);
        zoom.performClick();
        assertEquals(app.getString(unnamed.StringResources.zoom_stretch).toUpperCase(), message.getText().toString());
        assertEquals(screen.getColor(), surface.getLayoutParams().width);
        assertEquals(screen.getMode(), surface.getLayoutParams().height);
        // Two further clicks step past the next mode to 100%.
        zoom.performClick();
        zoom.performClick();
        assertEquals("100%", message.getText().toString());
        assertEquals(100, surface.getLayoutParams().width);
        zoom.performClick();
        assertEquals("150%", message.getText().toString());
        assertEquals(150, surface.getLayoutParams().width);
        // The zoom message hides within 600 ms.
        idleFor(600);
        assertEquals(View.GONE, message.getVisibility());
    }
}
