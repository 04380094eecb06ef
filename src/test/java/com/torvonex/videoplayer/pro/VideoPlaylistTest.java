package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.torvonex.media.directory.MediaFile;
import com.torvonex.playlist.VideoPlaylistActivity;
import com.torvonex.playlist.VideoPlaylistDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.CreatePlaylistFragment;
import unnamed.Playlist;
import unnamed.PlaylistDatabase;
import unnamed.RenameDialog;
import unnamed.SongPlaylistMoreDialog;
import unnamed.VideoAddToPlaylistDialog;
import unnamed.VideoPlaylistFragment;
import unnamed.ViewIds;

/** Video playlists: add videos to a new playlist, list, play, rename, remove a video, delete. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaylistTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the database singletons outlive a test in the JVM; each test starts on its own app data
        unnamed.VideoDatabase.instance = null;
        unnamed.VideoDatabase.refCount = 0;
        PlaylistDatabase.instance = null;
        // a fresh process: the library scans this test's storage
        unnamed.AudioEffectSettings.load("video_scan_roots.2");
        com.torvonex.videoplayer.L.directoryService.scanController.setEnabled(false);
    }

    /** The screen the main list's drawer entry starts (the app's own way in). */
    Intent fromDrawer(int entry) {
        ActivityMediaList list = Robolectric.buildActivity(ActivityMediaList.class).setup().get();
        list.drawerContent.findViewById(entry).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /**
     * Polls the condition. Between checks it runs main-looper tasks due within the next 600 ms of
     * the fake clock, then sleeps 20 ms of real time so background threads can progress. It fails
     * after 20 s of wall-clock time.
     */
    void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(20);
        }
    }

    /**
     * Each video lasts 90000 ms, so two of them give the 180000 total asserted below.
     */
    static MediaFile video(String path) {
        MediaFile file = new MediaFile(path, 304);
        file.duration = 90000;
        return file;
    }

    VideoPlaylistFragment playlists(VideoPlaylistActivity activity) {
        return (VideoPlaylistFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    @Test
    public void addsToANewPlaylistThenPlaysRenamesAndDeletesIt() throws Exception {
        VideoPlaylistActivity activity = Robolectric.buildActivity(VideoPlaylistActivity.class, fromDrawer(ViewIds.ll_video_playlist)).setup().get();
        VideoPlaylistFragment fragment = playlists(activity);
        // The first load is asynchronous. With no playlist the adapter holds one item; with one
        // playlist it holds two.
        until(() -> fragment.adapter.items != null);
        assertEquals(1, fragment.adapter.items.size());

        // the list's "add to playlist" sheet, with the new-playlist row
        VideoAddToPlaylistDialog add = new VideoAddToPlaylistDialog();
        Bundle args = new Bundle();
        // These two videos are what the new playlist receives.
        args.putSerializable("PARAM_LIST", new ArrayList<>(Arrays.asList(video("/sdcard/Movies/a.mp4"), video("/sdcard/Movies/b.mp4"))));
        add.setArguments(args);
        add.show(activity.getSupportFragmentManager(), "add");
        // show() commits later, and the adapter is filled after that, so wait for both.
        until(() -> add.adapter != null && add.adapter.items != null);
        add.showCreateDialog();
        // Runs the pending transaction so the create dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CreatePlaylistFragment create = (CreatePlaylistFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("VideoCreatePlaylistDialogFragment");
        create.searchInput.setText("Trips");
        create.createButton.performClick();
        until(() -> fragment.playlists.size() == 1);
        Playlist trips = fragment.playlists.get(0);
        assertEquals("Trips", trips.name);
        assertEquals(2, trips.videoCount);
        // 2 × 90000 ms.
        assertEquals(180000, trips.totalDuration);
        assertEquals(2, fragment.adapter.items.size());

        fragment.onMoreClick(trips);
        // Commits the child transaction that adds the more dialog.
        shadowOf(Looper.getMainLooper()).idle();
        SongPlaylistMoreDialog more = (SongPlaylistMoreDialog) fragment.getChildFragmentManager().findFragmentByTag("VideoPlaylistMoreDialogFragment");
        more.listener.onItemSelected("ID_PLAY");
        // The play intent is looked for on the application's shadow, not the activity's.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        // The first video added to the playlist is the one played.
        assertEquals(Uri.fromFile(new java.io.File("/sdcard/Movies/a.mp4")), play.getData());

        // The same more dialog is reused for rename and delete; it is not opened again.
        more.listener.onItemSelected("ID_RENAME");
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.input.setText("Holidays");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reads the name from the list each time rather than from the trips object.
        until(() -> "Holidays".equals(fragment.playlists.get(0).name));

        more.listener.onItemSelected("ID_DELETE");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> fragment.playlists.isEmpty());
        // Checks the database as well as the fragment's list.
        assertTrue(PlaylistDatabase.getInstance().getPlaylists().isEmpty());
    }

    @Test
    public void duplicatesAreSkippedAndTheDetailScreenRemovesAVideo() throws Exception {
        // These two files on disk are the library's videos that the "Add videos" step later waits
        // for and ticks.
        java.io.File movies = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        for (String name : new String[]{"x.mp4", "y.mp4"})
            java.nio.file.Files.write(new java.io.File(movies, name).toPath(), new byte[]{1, 2, 3});
        VideoPlaylistActivity activity = Robolectric.buildActivity(VideoPlaylistActivity.class, fromDrawer(ViewIds.ll_video_playlist)).setup().get();
        VideoPlaylistFragment fragment = playlists(activity);
        Playlist list = new Playlist();
        list.name = "Mine";
        // A playlist given only a name; adding files to it creates it.
        unnamed.PlaylistTasks.addFilesToPlaylist(activity, list, new ArrayList<>(Arrays.asList(video("/sdcard/Movies/a.mp4"))), "localList", null);
        until(() -> fragment.playlists.size() == 1);
        Playlist mine = fragment.playlists.get(0);
        // a.mp4 is already in the playlist, so only c.mp4 is added: the count goes from 1 to 2,
        // not 3.
        unnamed.PlaylistTasks.addFilesToPlaylist(activity, mine,
                new ArrayList<>(Arrays.asList(video("/sdcard/Movies/a.mp4"), video("/sdcard/Movies/c.mp4"))), "localList", null);
        until(() -> fragment.playlists.get(0).videoCount == 2);

        Intent open = new Intent(app, VideoPlaylistDetailActivity.class).putExtra("PARAM_PLAYLIST", fragment.playlists.get(0));
        VideoPlaylistDetailActivity detail = Robolectric.buildActivity(VideoPlaylistDetailActivity.class, open).setup().get();
        until(() -> detail.items.size() == 2);
        // Checked items only count while selecting, so selection mode goes on first.
        detail.setSelecting(true);
        detail.items.get(0).checked = true;
        detail.onActionClick("ID_REMOVE");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertEquals("Remove", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two videos minus the one removed leaves one.
        until(() -> detail.items.size() == 1);

        // "Add videos": the library's videos (once scanned), the two the user ticks are added
        until(() -> {
            java.util.LinkedList<MediaFile> known = new java.util.LinkedList<>();
            com.torvonex.videoplayer.L.directoryService.get().listFiles("/", known, null, null, 0x42);
            return known.size() == 2;
        });
        assertTrue(shadowOf(detail).clickMenuItem(ViewIds.tv_add_video));
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.AddToVideoPlaylistDialog add = (unnamed.AddToVideoPlaylistDialog) detail.getSupportFragmentManager()
                .findFragmentByTag("AddToVideoPlaylistDialog");
        until(() -> add.adapter != null && add.items.size() == 2);
        // Robolectric does not lay out this list on its own; without a measure and layout,
        // findViewHolderForAdapterPosition gives null.
        add.recyclerView.measure(0, 0);
        add.recyclerView.layout(0, 0, 480, 800);
        for (int i = 0; i < 2; i++)
            add.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        add.okImage.performClick();
        // One video left plus the two ticked makes three.
        until(() -> detail.items.size() == 3);
    }
}
