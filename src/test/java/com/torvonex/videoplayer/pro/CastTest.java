package com.torvonex.videoplayer.pro;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouteSelector;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.torvonex.cast.CastActivity;
import com.torvonex.cast.controller.MiniControllerFragment;
import com.torvonex.cast.server.CastService;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.media.service.FFService;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWifiInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;
import unnamed.AppUtils;
import unnamed.CastEvent;
import unnamed.CastHelper;
import unnamed.CastTrackSelectionDialog;
import unnamed.CastSessionTracker;
import unnamed.CastStateManager;
import unnamed.ExpandedControllerDialog;
import unnamed.PlaybackController;
import unnamed.ServerManager;
import unnamed.ViewIds;

/**
 * Casting a local video: the fake receiver stands in for the TV and fetches what the app tells it to load from the
 * app's local streaming server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private FakeReceiver tv;
    private ActivityMediaList main;
    private final List<File> videos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // androidx's media router is process-wide, but Robolectric gives each test a new framework router and
        // application: the one an earlier test made is dropped.
        java.lang.reflect.Field global = MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
        tv = new FakeReceiver().install();
        for (String name : new String[]{"first.mp4", "second.mp4", "third.mp4"}) {
            File video = new File(app.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(("0123456789" + name).getBytes("UTF-8"));
            }
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
            videos.add(video);
        }
        // The device's Wi-Fi address the app puts in the URL: loopback here.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The host binds the media probe service the app asks for.
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FFService.class), Robolectric.setupService(FFService.class).onBind(new Intent()));
    }

    @After
    public void tearDown() {
        FakeReceiver.uninstall();
        CastService.stop();
    }

    /** The main screen, reached from the launcher. */
    private static ActivityMediaList mainScreen() {
        ActivityWelcomeMX welcome = Robolectric.buildActivity(ActivityWelcomeMX.class).setup().get();
        ActivityMediaList list = Robolectric.buildActivity(ActivityMediaList.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Plays the videos as a list (what a video playlist's play does) while a TV is connected. */
    private CastActivity castFromList(int index) {
        Activity list = main = mainScreen();
        List<MediaFile> files = new ArrayList<>();
        for (File video : videos) {
            files.add(new MediaFile(video.getPath(), 0));
        }
        AppUtils.playPlaylist(list, files, index);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CastActivity.class.getName(), started.getComponent().getClassName());
        CastActivity cast = Robolectric.buildActivity(CastActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cast;
    }

    @Test
    public void castButtonShowsWhileACastRouteExistsAndOpensTheChooser() {
        CastActivity cast = Robolectric.buildActivity(CastActivity.class).setup().get();
        View button = cast.findViewById(ViewIds.media_route_button);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, button.getVisibility());

        MediaRouter.getInstance(cast).addProvider(new TvRouteProvider(cast));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        cast.getSupportFragmentManager().executePendingTransactions();
        assertTrue(cast.getSupportFragmentManager().getFragments().get(0) instanceof MediaRouteChooserDialogFragment);
    }

    @Test
    public void castLocalVideoThroughLocalServer() throws Exception {
        tv.connect();
        castFromList(0);

        assertEquals(1, tv.loads.size());
        assertTrue(tv.loads.get(0).getAutoplay());
        assertEquals("first.mp4", tv.loads.get(0).getMediaInfo().getMetadata().getString("com.google.android.gms.cast.metadata.TITLE"));
        FakeReceiver.Response whole = FakeReceiver.fetch(tv.lastUrl(), null);
        assertEquals(200, whole.code);
        assertEquals("video/mp4", whole.contentType);
        assertEquals("0123456789first.mp4", whole.body);
        FakeReceiver.Response part = FakeReceiver.fetch(tv.lastUrl(), "bytes=2-5");
        assertEquals(206, part.code);
        assertEquals("2345", part.body);
        assertEquals("bytes 2-5/19", part.contentRange);
    }

    @Test
    public void castsTheSubtitleBesideTheVideoAsWebVtt() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "first.srt"))) {
            out.write("1\n00:00:01,500 --> 00:00:03,000\nHello\n".getBytes("UTF-8"));
        }
        tv.connect();
        castFromList(0);

        com.google.android.gms.cast.MediaTrack track = tv.loads.get(0).getMediaInfo().getMediaTracks().get(0);
        assertEquals(com.google.android.gms.cast.MediaTrack.TYPE_TEXT, track.getType());
        FakeReceiver.Response vtt = FakeReceiver.fetch(track.getContentId(), null);
        assertEquals("text/vtt", vtt.contentType);
        assertTrue(vtt.body, vtt.body.startsWith("WEBVTT\n\n1\n00:00:01.500 --> 00:00:03.000"));

        // The mini controller's expanded panel offers the track; choosing it shows it on the TV.
        tv.playerState = MediaStatus.PLAYER_STATE_PLAYING;
        main.findViewById(ViewIds.open_expand).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        ExpandedControllerDialog panel = (ExpandedControllerDialog) main.getSupportFragmentManager().findFragmentByTag("ExpandController");
        assertEquals(View.VISIBLE, panel.subTitleButton.getVisibility());
        panel.subTitleButton.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        CastTrackSelectionDialog chooser = (CastTrackSelectionDialog) main.getSupportFragmentManager().findFragmentByTag("TRACKS_CHOOSER_DIALOG_TAG");
        ((android.view.ViewGroup) chooser.rootView.findViewById(ViewIds.root)).getChildAt(1).performClick();
        verify(tv.client).setActiveMediaTracks(new long[]{1});
    }

    @Test
    public void localServerAnswersRangesAndRefusesWhatItCannotServe() throws Exception {
        CastService.start(app);
        String host = "http://127.0.0.1:" + ServerManager.instance.server.port;
        String first = host + unnamed.MimeTypeRegistry.encode(Uri.fromFile(videos.get(0)).toString());

        FakeReceiver.Response tail = FakeReceiver.fetch(first, "bytes=10-");
        assertEquals(206, tail.code);
        assertEquals("first.mp4", tail.body);
        assertEquals(416, FakeReceiver.fetch(first, "bytes=19-20").code);
        // an end past the last byte stops at the last byte
        assertEquals("bytes 10-18/19", FakeReceiver.fetch(first, "bytes=10-99").contentRange);
        assertEquals(404, FakeReceiver.fetch(host + unnamed.MimeTypeRegistry.encode("file:///no/such.mp4"), null).code);
        assertEquals(404, FakeReceiver.fetch(host + "/" + app.getFilesDir().getPath(), null).code);
    }

    @Test
    public void castControlScreenDrivesTheReceiver() {
        tv.connect();
        CastActivity cast = castFromList(0);
        PlaybackController controller = PlaybackController.SingletonHolder.instance;

        tv.playerState = MediaStatus.PLAYER_STATE_PLAYING;
        controller.onStatusUpdated();
        controller.onProgressUpdated(65_000, 120_000);
        assertEquals("01:05", ((TextView) cast.findViewById(ViewIds.posText)).getText().toString());
        assertEquals("02:00", ((TextView) cast.findViewById(ViewIds.durationText)).getText().toString());
        // the receiver's positions need not fall on whole tenths of a second
        controller.onProgressUpdated(66_250, 120_000);
        assertEquals("01:06", ((TextView) cast.findViewById(ViewIds.posText)).getText().toString());

        cast.findViewById(ViewIds.cast_pause).performClick();
        verify(tv.client).pause();
        cast.findViewById(ViewIds.cast_play).performClick();
        verify(tv.client).play();

        android.widget.SeekBar bar = cast.findViewById(ViewIds.progressBar);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 25, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(Long.valueOf(30_000), tv.seeks.get(tv.seeks.size() - 1));
    }

    @Test
    public void castPlaylistSkipsThroughTheList() throws Exception {
        tv.connect();
        CastActivity cast = castFromList(0);

        cast.findViewById(ViewIds.cast_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0123456789second.mp4", FakeReceiver.fetch(tv.lastUrl(), null).body);
        cast.findViewById(ViewIds.cast_prev).performClick();
        cast.findViewById(ViewIds.cast_prev).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0123456789third.mp4", FakeReceiver.fetch(tv.lastUrl(), null).body);
        cast.findViewById(ViewIds.cast_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0123456789first.mp4", FakeReceiver.fetch(tv.lastUrl(), null).body);
    }

    @Test
    public void stopCastingClosesTheScreenAndTheServer() {
        tv.connect();
        CastActivity cast = castFromList(0);
        assertTrue(ServerManager.instance.isRunning());

        tv.disconnect();

        assertTrue(cast.isFinishing());
        assertFalse(ServerManager.instance.isRunning());
        assertFalse(CastHelper.isCastConnected());
    }

    @Test
    public void miniControllerFollowsTheSession() {
        ActivityMediaList host = mainScreen();
        MiniControllerFragment mini = (MiniControllerFragment) host.getSupportFragmentManager().findFragmentById(ViewIds.cast_mini_controller);
        assertEquals(View.GONE, mini.rootView.getVisibility());

        tv.connect();
        assertEquals(View.VISIBLE, mini.rootView.getVisibility());
        tv.playerState = MediaStatus.PLAYER_STATE_PLAYING;
        EventBus.getDefault().post(new CastEvent(CastEvent.CastEventType.PLAYING));
        shadowOf(Looper.getMainLooper()).idle();
        mini.rootView.findViewById(ViewIds.open_expand).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("ExpandController") instanceof ExpandedControllerDialog);

        tv.disconnect();
        assertEquals(View.GONE, mini.rootView.getVisibility());
    }

    /**
     * Test stand-in for the cast device: mocks of the cast framework's objects (their constructors take the framework's
     * internal types) put where the app keeps its cast context, and a receiver that fetches what it is told to load.
     */
    public static class FakeReceiver {
        public final CastContext context = mock(CastContext.class);
        public final SessionManager sessionManager = mock(SessionManager.class);
        public final CastSession session = mock(CastSession.class);
        public final RemoteMediaClient client = mock(RemoteMediaClient.class);
        public final MediaStatus status = mock(MediaStatus.class);
        public final List<MediaLoadRequestData> loads = new ArrayList<>();
        public final List<Long> seeks = new ArrayList<>();
        public SessionManagerListener<CastSession> listener;
        public int playerState = MediaStatus.PLAYER_STATE_IDLE;
        public boolean connected;

        @SuppressWarnings("unchecked")
        public FakeReceiver() {
            CastDevice device = mock(CastDevice.class);
            when(device.getFriendlyName()).thenReturn("Living room TV");
            when(device.getModelName()).thenReturn("Chromecast");
            when(context.getSessionManager()).thenReturn(sessionManager);
        when(context.getMergedSelector()).thenReturn(new MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build());
            doAnswer(i -> listener = i.getArgument(0)).when(sessionManager).addSessionManagerListener(any(), eq(CastSession.class));
            when(sessionManager.getCurrentCastSession()).thenAnswer(i -> connected ? session : null);
            when(session.isConnected()).thenAnswer(i -> connected);
            when(session.getCastDevice()).thenReturn(device);
            when(session.getRemoteMediaClient()).thenReturn(client);
            when(client.load(any(MediaLoadRequestData.class))).thenAnswer(i -> {
                loads.add(i.getArgument(0));
                return null;
            });
            when(client.seek(anyLong())).thenAnswer(i -> {
                seeks.add(i.getArgument(0));
                return null;
            });
            when(client.getMediaInfo()).thenAnswer(i -> loads.isEmpty() ? null : loads.get(loads.size() - 1).getMediaInfo());
            when(client.getMediaStatus()).thenReturn(status);
        when(client.hasMediaSession()).thenAnswer(i -> !loads.isEmpty());
            when(status.getPlayerState()).thenAnswer(i -> playerState);
            when(client.isPlaying()).thenAnswer(i -> playerState == MediaStatus.PLAYER_STATE_PLAYING);
        }

        /** Where initCastContext puts the shared cast context when Play services are there. */
        public FakeReceiver install() {
            CastHelper.initialized = true;
            CastHelper.playServicesUnavailable = false;
            CastStateManager.SingletonHolder.INSTANCE.castContext = context;
            CastSessionTracker.sessionManagerRef = null;
            // Screens of earlier tests are never destroyed: they would still hear the session.
            CastSessionTracker.getInstance().listeners.clear();
            return this;
        }

        public static void uninstall() {
            CastStateManager.SingletonHolder.INSTANCE.castContext = null;
            CastSessionTracker.sessionManagerRef = null;
            CastSessionTracker.getInstance().listeners.clear();
            CastHelper.playServicesUnavailable = true;
        }

        /** The user picks this device in the route chooser. */
        public void connect() {
            connected = true;
            listener.onSessionStarting(session);
            listener.onSessionStarted(session, "session-1");
        }

        /** "Stop casting" in the route controller dialog. */
        public void disconnect() {
            listener.onSessionEnding(session);
            connected = false;
            listener.onSessionEnded(session, 0);
        }

        public String lastUrl() {
            return loads.get(loads.size() - 1).getMediaInfo().getContentId();
        }

        /** The receiver reads the loaded URL as a TV would, here from 127.0.0.1. */
        public static Response fetch(String url, String range) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (range != null) {
                connection.setRequestProperty("Range", range);
            }
            Response response = new Response();
            response.code = connection.getResponseCode();
            response.contentType = connection.getContentType();
            response.contentRange = connection.getHeaderField("Content-Range");
            try (InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                response.body = out.toString("UTF-8");
            }
            return response;
        }

        public static class Response {
            public int code;
            public String contentType;
            public String contentRange;
            public String body;
        }
    }

    /** Test stand-in for a TV found on the network: a media route provider with one remote-playback route. */
    public static class TvRouteProvider extends MediaRouteProvider {
        public TvRouteProvider(Context context) {
            super(context);
            IntentFilter filter = new IntentFilter();
            filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
            setDescriptor(new MediaRouteProviderDescriptor.Builder()
                    .addRoute(new MediaRouteDescriptor.Builder("tv", "Living room TV")
                            .addControlFilter(filter)
                            .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                            .setConnectionState(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED)
                            .setEnabled(true)
                            .build())
                    .build());
        }
    }
}
