package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.bean.Configuration.Codec;

import com.sun.net.httpserver.HttpServer;
import com.torvonex.stubs.FeatureConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.ConfigManager;
import unnamed.StringResources;

/** The remote feature config: the first resumed screen fetches it from the server the string
 *  zen_feature_toggle_server names (the stand-in FeatureConfigServer on 127.0.0.1), stores it and applies its
 *  codec switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRemoteConfigTest {

    /**
     * Set only by startServer; stays null when a test never starts a server, which is why
     * stopServer checks it.
     */
    HttpServer server;

    /** Starts the stand-in server on the port of the app's setting zen_feature_toggle_server, serving json. */
    void startServer(String json) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own setting, so the app's request reaches this server
        // unchanged. A URL without an explicit port gives -1.
        int port = new java.net.URL(app.getString(StringResources.zen_feature_toggle_server)).getPort();
        File config = File.createTempFile("feature", ".json");
        config.deleteOnExit();
        Files.write(config.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server = FeatureConfigServer.start(port, config.toPath());
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Resumes a screen and waits until the fetch has ended. */
    static ConfigManager fetch() throws Exception {
        ConfigManager manager = ConfigManager.instance;
        Robolectric.buildActivity(ActivityPrivacyMX.class).setup();
        // Waits at most 200 × 50 ms, about 10 s, and stops once the fetch is no longer marked
        // started or its task is gone. Idling the main looper runs results posted back from the
        // fetch.
        for (int i = 0; i < 200 && manager.fetchStarted && manager.fetchTask != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return manager;
    }

    @Test
    public void fetchedConfigIsStoredAndItsCodecSwitchesApplied() throws Exception {
        // The answer disables dts and wmv3image and grants axishan for 86400 s, one day. The
        // checks below also expect eac3 off and rv40 still on.
        startServer("{\"features\":{\"disabledCodecs\":[\"dts\",\"wmv3image\"],\"axishan\":{\"status\":true,\"expiresIn\":86400}}}");
        ConfigManager manager = fetch();
        assertNotNull(manager.remoteConfig);
        assertTrue(manager.lastFetchTime > 0);
        // The stored fetch time must equal the one in memory; 0 as the default means a missing key
        // fails the first check.
        assertEquals(manager.lastFetchTime, manager.prefs.getLong("lastFetch", 0));
        int[] codes = manager.getEnabledCodes();
        assertFalse(contains(codes, Codec.dts.ordinal()));
        assertFalse(contains(codes, Codec.eac3.ordinal()));
        assertTrue(contains(codes, Codec.ac3.ordinal()));   // granted for a day
        assertTrue(contains(codes, Codec.rv40.ordinal()));
        // a later start reads the stored copy without the server
        assertArrayEquals(sorted(codes), sorted(ConfigManager.loadEnabledCodecs(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void aWithdrawnGrantDropsAc3() throws Exception {
        // Same expiry but status false. dts stays enabled because this answer lists no disabled
        // codecs.
        startServer("{\"features\":{\"axishan\":{\"status\":false,\"expiresIn\":86400}}}");
        ConfigManager manager = fetch();
        assertNotNull(manager.remoteConfig);
        assertFalse(contains(manager.getEnabledCodes(), Codec.ac3.ordinal()));
        assertTrue(contains(manager.getEnabledCodes(), Codec.dts.ordinal()));
    }

    @Test
    public void aBrokenAnswerKeepsTheDefaults() throws Exception {
        startServer("{\"features\":{}} {\"features\":{}}");   // two documents: not fully consumed
        ConfigManager manager = fetch();
        assertEquals(null, manager.remoteConfig);
        // 0 is both the default here and the expected value, so the key is either absent or zero.
        assertEquals(0, manager.prefs.getLong("lastFetch", 0));
        assertTrue(contains(manager.getEnabledCodes(), Codec.ac3.ordinal()));   // the default grant
    }

    static boolean contains(int[] codes, int code) {
        for (int c : codes) if (c == code) return true;
        return false;
    }

    /**
     * Sorting copies compares the codec sets regardless of order, and the clone leaves the
     * argument as it was.
     */
    static int[] sorted(int[] codes) {
        int[] copy = codes.clone();
        Arrays.sort(copy);
        return copy;
    }
}
