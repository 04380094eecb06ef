package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.videoplayer.ActivityScreen;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AlertDialog2;
import unnamed.FileChooserDialog;
import unnamed.SubtitleFactory;
import unnamed.Track;
import unnamed.ViewIds;

/** Subtitles of the player screen: found beside the video, picked in the subtitle panel, read in each format. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    File video;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        video = folder.newFile("clip.mp4");
        // ShadowMediaPlayer plays only sources registered with info: here a duration of 60000 ms
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video), null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    File write(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    ActivityScreen open() {
        // launch only sends an intent. The activity is then built from the intent recorded by the
        // application's shadow.
        ActivityScreen.launch(app, Uri.fromFile(video), new Uri[]{Uri.fromFile(video)}, false, (byte) 0);
        ActivityScreen screen = Robolectric.buildActivity(ActivityScreen.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void subtitleBesideTheVideoShowsAtItsTime() throws Exception {
        // The test expects the ".en" in the name to give the track name "English". The cues run
        // 1.0–2.5 s and 3.0–4.0 s.
        write("clip.en.srt", "1\n00:00:01,000 --> 00:00:02,500\nHello <i>there</i>\nsecond line\n\n2\n00:00:03,000 --> 00:00:04,000\nBye\n");
        ActivityScreen screen = open();
        assertEquals(1, screen.subView.getSubtitleCount());
        assertEquals("English", screen.subView.getSubtitle(0).name());
        // At 1.2 s the first cue shows, with its italic tags removed.
        idleFor(1200);
        assertEquals("Hello there\nsecond line", screen.subView.text.getText().toString());
        // At 2.7 s the first cue has ended at 2.5 s and the next has not begun.
        idleFor(1500);
        assertEquals("", screen.subView.text.getText().toString());
        // At 3.4 s the test is inside the second cue.
        idleFor(700);
        assertEquals("Bye", screen.subView.text.getText().toString());
    }

    @Test
    public void panelTogglesAndAddsPickedFile() throws Exception {
        // This file shares the video's base name, so it loads on open. It covers 0–30 s.
        write("clip.srt", "1\n00:00:00,000 --> 00:00:30,000\nFirst\n");
        // This file has a different name, so it loads only when picked. Its voice tag must not
        // reach the text.
        File other = write("other.vtt", "WEBVTT\n\n00:00.000 --> 00:30.000\n<v Bob>Second\n");
        ActivityScreen screen = open();
        idleFor(500);
        shadowOf(screen).clickMenuItem(ViewIds.subtitle_panel);
        idleFor(100);
        LinearLayout boxes = screen.findViewById(ViewIds.subtitle_container);
        // There is one checkbox per loaded track, and the track found beside the video starts
        // checked.
        assertEquals(1, boxes.getChildCount());
        CheckBox box = (CheckBox) boxes.getChildAt(0);
        assertTrue(box.isChecked());
        // Unchecking hides that track, so the text goes empty.
        box.performClick();
        idleFor(200);
        assertEquals("", screen.subView.text.getText().toString());

        screen.findViewById(ViewIds.open_subtitle).performClick();
        FileChooserDialog chooser = (FileChooserDialog) ShadowDialog.getLatestDialog();
        // The chooser opens in the video's own folder.
        assertEquals(folder.getRoot(), chooser.directory);
        int index = chooser.files.indexOf(other);
        assertTrue(index >= 0);
        chooser.onItemClick(null, null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog2 replaceOrAdd = (AlertDialog2) ShadowDialog.getLatestDialog();
        // The negative button adds the picked file as a second track rather than replacing the
        // first.
        replaceOrAdd.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(300);
        assertEquals(2, screen.subView.getSubtitleCount());
        assertEquals(2, boxes.getChildCount());
        // The first track stays unchecked, so only the new cue shows, without its voice tag.
        assertEquals("Second", screen.subView.text.getText().toString());
    }

    @Test
    public void formatsAreReadByTheirRules() throws Exception {
        ActivityScreen screen = open();
        // SSA times are h:mm:ss.cc, so 0:00:01.50 is 1500 ms. Text is the last field, so its
        // commas survive. The {\an8} override is dropped and \N becomes a line break.
        Track[] ssa = SubtitleFactory.loadSubtitles(write("a.ass", "[Script Info]\n[Events]\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n"
                + "Dialogue: 0,0:00:01.50,0:00:03.00,Default,,0,0,0,,{\\an8}Top, with comma\\Nnext\n"), null, screen.source, null);
        assertEquals("Top, with comma\nnext", cue(ssa, 2000));
        // 1000 ms is before the cue's start at 1500 ms.
        assertEquals(null, cue(ssa, 1000));
        // MicroDVD counts frames. The {1}{1}10 line sets 10 frames per second, so frames 20–30 are
        // 2.0–3.0 s.
        Track[] microDvd = SubtitleFactory.loadSubtitles(write("b.sub", "{1}{1}10\n{20}{30}Frame|based\n"), null, screen.source, null);
        assertEquals("Frame\nbased", cue(microDvd, 2500));
        // MPL2 counts tenths of a second, so [10][20] is 1.0–2.0 s. A leading "/" italicizes the
        // line and "|" splits lines.
        Track[] mpl2 = SubtitleFactory.loadSubtitles(write("c.txt", "[10][20]/Slanted|upright\n"), null, screen.source, null);
        CharSequence slanted = (CharSequence) ((unnamed.SubtitleTrack) mpl2[0]).getCue(1500);
        assertEquals("Slanted\nupright", slanted.toString());
        StyleSpan[] italics = ((Spanned) slanted).getSpans(0, slanted.length(), StyleSpan.class);
        assertEquals(1, italics.length);
        // The italic span ends at 8: "Slanted" is 7 characters plus the line break, and "upright"
        // stays unstyled.
        assertEquals(8, ((Spanned) slanted).getSpanEnd(italics[0]));
        // A SYNC holding only &nbsp; ends the previous cue, so nothing shows at 2500 ms.
        Track[] sami = SubtitleFactory.loadSubtitles(write("d.smi", "<SAMI><BODY><SYNC Start=1000><P>One<SYNC Start=2000><P>&nbsp;</BODY></SAMI>"), null, screen.source, null);
        assertEquals("One", cue(sami, 1500));
        assertEquals(null, cue(sami, 2500));
        // Text in no known format gives an empty array, not an exception.
        assertEquals(0, SubtitleFactory.loadSubtitles(write("e.srt", "not a subtitle\n"), null, screen.source, null).length);
    }

    /**
     * Only the first track is read.
     */
    static String cue(Track[] tracks, int time) {
        Object cue = ((unnamed.SubtitleTrack) tracks[0]).getCue(time);
        return cue != null ? cue.toString() : null;
    }
}
