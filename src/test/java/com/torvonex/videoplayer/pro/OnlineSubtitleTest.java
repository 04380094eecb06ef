package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.stubs.SubtitleServer;
import com.torvonex.videoplayer.ActivityScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import unnamed.AlertDialog2;
import unnamed.GlobalHolder;
import unnamed.ViewIds;

/** Online subtitles through the stand-in service (stubs/subtitle-service) on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSubtitleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    SubtitleServer server;
    String url;
    File video;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File store = folder.newFolder("store");
        // The file name matches the video's, so the search prefilled from the video title finds
        // it. The cue runs from 0.5 s to 9 s, so "Dragon" shows once playback passes 500 ms.
        Files.write(new File(store, "Sintel Trailer.eng.srt").toPath(), "1\n00:00:00,500 --> 00:00:09,000\nDragon\n".getBytes(StandardCharsets.UTF_8));
        server = SubtitleServer.start(0, store);
        // Built from server.port and not from the 0 passed to start, so the URL names the port
        // actually bound.
        url = "http://127.0.0.1:" + server.port;
        // commit() writes synchronously, so the screen opened later already reads this URL.
        GlobalHolder.preferences.edit().putString("subtitle_service_url", url).commit();
        video = new File(folder.newFolder("movies"), "Sintel Trailer.mp4");
        Files.write(video.toPath(), new byte[200000]);
        // The key must come from the same Uri.fromFile(video) that open() launches, or no 60 s
        // media info matches.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video), null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Granted before any screen opens, so the storage gate does not stop playback.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        // A failure earlier in setUp can leave server unassigned.
        if (server != null) server.stop();
    }

    ActivityScreen open() {
        ActivityScreen.launch(app, Uri.fromFile(video), null, false, (byte) 0);
        ActivityScreen screen = Robolectric.buildActivity(ActivityScreen.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Polls up to 400 rounds of 25 ms, about 10 s. Each round sleeps in real time for the server
     * threads and advances the main looper so posted callbacks run. The last call fails the test
     * on timeout.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(done.call());
    }

    /**
     * Depth-first; returns the first ListView found, or null when the tree has none.
     */
    static ListView listOf(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchesDownloadsAndShowsASubtitle() throws Exception {
        final ActivityScreen screen = open();
        shadowOf(screen).clickMenuItem(ViewIds.subtitle_search);
        final AlertDialog2 search = (AlertDialog2) ShadowDialog.getLatestDialog();
        assertEquals("Sintel Trailer", ((EditText) search.findViewById(ViewIds.edittext)).getText().toString());
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The results dialog is waited for by identity, because it replaces the search dialog as
        // the latest one.
        await(() -> ShadowDialog.getLatestDialog() != search);
        Dialog results = ShadowDialog.getLatestDialog();
        ListView list = listOf(results.getWindow().getDecorView());
        assertEquals("Sintel Trailer.eng.srt (English)", list.getAdapter().getItem(0).toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> screen.subView.getSubtitleCount() == 1);
        // The server copy is named ".eng"; the saved copy beside the video carries ".en".
        assertTrue(new File(video.getParentFile(), "Sintel Trailer.en.srt").isFile());
        await(() -> screen.subView.text.getText().toString().equals("Dragon"));
    }

    @Test
    public void uploadsShownSubtitleUnderANewTitle() throws Exception {
        Files.write(new File(video.getParentFile(), "Sintel Trailer.de.srt").toPath(), "1\n00:00:01,000 --> 00:00:02,000\nDrache\n".getBytes(StandardCharsets.UTF_8));
        GlobalHolder.preferences.edit().putString("subtitle_service_username", "user").putString("subtitle_service_password", "secret").commit();
        ActivityScreen screen = open();
        // Only the ".de" file written above is present, so it is loaded when the screen opens.
        assertEquals(1, screen.subView.getSubtitleCount());
        shadowOf(screen).clickMenuItem(ViewIds.subtitle_upload);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog2 && ShadowDialog.getLatestDialog().findViewById(ViewIds.new_title) != null);
        final AlertDialog2 pickup = (AlertDialog2) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, pickup.findViewById(ViewIds.warning).getVisibility());
        pickup.findViewById(ViewIds.new_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog2 creator = (AlertDialog2) ShadowDialog.getLatestDialog();
        ((NumberPicker) creator.findViewById(ViewIds.year)).setValue(2010);
        ((EditText) creator.findViewById(ViewIds.title)).setText("Sintel");
        assertTrue(creator.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        creator.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pickup dialog's positive button enables only after the new title is created.
        await(() -> pickup.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        pickup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The ".de" subtitle is looked up on the server under language "deu" and title "sintel".
        await(() -> get("/search/query-sintel/sublanguageid-deu").contains("Sintel Trailer.de.srt"));
    }

    String get(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(url + path).openStream(), "UTF-8")) {
            // "\\A" makes the whole body one token; an empty body gives "".
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }
}
