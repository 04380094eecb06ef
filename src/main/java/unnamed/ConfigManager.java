/*
 * Maintains a JSON feature configuration and derives from it the ordinals of Codec constants to
 * enable. The first activity resume starts a one-time HTTP fetch that saves and parses the
 * response off the main thread. onPostExecute then stores the result as remoteConfig, stamps
 * lastFetchTime in prefs and filters the codec list, which getEnabledCodes serves under the
 * instance lock with defaultConfig as fallback. The static loadEnabledCodecs rebuilds a list from
 * the cached file and the saved timestamp without needing an instance, through the same
 * applyCodecFilters. In filtered lists ac3 survives only while the AXiShan flag is set and its
 * expiresIn window has not passed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvonex.bean.Configuration;
import com.torvonex.bean.Configuration.AXiShan;
import com.torvonex.bean.Configuration.Codec;
import com.torvonex.bean.Configuration.Features;
import com.torvonex.videoplayer.L;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;

public class ConfigManager implements Application.ActivityLifecycleCallbacks {

    public Context context;
    public ExecutorService executor;
    /**
     * Set on the first onActivityResumed and cleared nowhere in this class, so at most one fetch
     * runs per ConfigManager.
     */
    public boolean fetchStarted;
    public FetchConfigTask fetchTask;
    /**
     * Wall-clock milliseconds of the last successful fetch; it is where the ac3 expiry window
     * starts and is persisted as "lastFetch".
     */
    public long lastFetchTime;
    public Configuration defaultConfig;
    /**
     * Written in onPostExecute under this object's monitor and read by the synchronized
     * getEnabledCodes, where it takes priority over defaultConfig whenever it has features.
     */
    public Configuration remoteConfig;

    public SharedPreferences prefs;
    public File configFile;

    public static ConfigManager instance;

    public static ConfigManager getInstance() {
        return instance;
    }

    public ConfigManager(Application app) {
        this.context = app;

        // The load task is started before the lifecycle callbacks are registered, so it may still
        // be running when the first resume starts the fetch.
        new ConfigLoadTask(this).executeOnExecutor(ThreadPools.getExecutor(), new Integer[]{0});

        app.registerActivityLifecycleCallbacks(this);
    }

    public static String buildQueryString(Context context) {
        return null;
    }

    /**
     * Builds a fresh config on every call, with AXiShan on and an empty tracking filter list.
     * Enabled codes are the ordinals of Codec constants whose enabled flag is set, in declaration
     * order, followed by 40. No disabled-list, expiry or eac3/truehd/mlp filtering is applied
     * here.
     */
    public static Configuration createDefaultConfig() {
        Configuration config = new Configuration();
        Features features = new Features();
        config.setFeatures(features);
        
        AXiShan axiShan = new AXiShan();
        features.setAxishan(axiShan);
        axiShan.status = true;
        axiShan.status = true;
        features.trackingFilters = new LinkedList<>();

        Codec[] codecs = Codec.values();
        LinkedList<Integer> codecList = new LinkedList<>();
        for (Codec c : codecs) {
            if (c.enabled)
                codecList.add(c.ordinal());
        }
        if (features.getAxishan().status)
            codecList.add(40); // ac3
        int[] enabledCodes = new int[codecList.size()];
        for (int index = 0; index < enabledCodes.length; ++index)
            enabledCodes[index] = codecList.get(index);
        features.setEnabledCodes(enabledCodes);

        return config;
    }

    /**
     * Mutates and returns the same object, filling only features and its AXiShan. A default config
     * is built at most once; when features were missing, the copied default features already carry
     * an AXiShan.
     */
    public static Configuration fillMissingDefaults(Configuration config) {
        Configuration defaults = null;
        if (config.getFeatures() == null) {
            defaults = createDefaultConfig();
            config.setFeatures(defaults.getFeatures());
        }
        if (config.getFeatures().getAxishan() == null) {
            if (defaults == null)
                defaults = createDefaultConfig();
            config.getFeatures().setAxishan(defaults.getFeatures().getAxishan());
        }
        return config;
    }

    /**
     * Returns null when the file is missing, unreadable or malformed, since exceptions are printed
     * rather than thrown, and also when Gson yields null for empty input. A parsed config gets its
     * missing defaults but no codec filtering.
     */
    public static Configuration readConfigFile(File configFile) {
        FileReader fr = null;
        try {
            fr = new FileReader(configFile);
            Gson gson = new GsonBuilder().create();
            Configuration config = gson.fromJson(fr, Configuration.class);
            if (config != null)
                fillMissingDefaults(config);
            return config;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (fr != null) {
                try {
                    fr.close();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Starts from every Codec constant and drops the names in disabledCodecs (unknown names are
     * ignored), drops ac3 unless approved, and always drops eac3, truehd and mlp. The output
     * follows HashMap iteration order, not declaration order. Example: with expiresIn 3600 and
     * lastFetchTime T, ac3 is kept until T + 3,600,000 ms; with a stored lastFetch of 0, the
     * window is counted from the epoch.
     */
    public static void applyCodecFilters(Configuration config, long lastFetchTime) {
        if (config == null || config.getFeatures() == null) {
            return;
        }
        List<String> disabledCodecs = config.getFeatures().getDisabledCodecs();
        Codec[] codecs = Codec.values();
        HashMap<String,Codec> codecMap = new HashMap<>();
        for (Codec c : codecs)
            codecMap.put(c.name(), c);
        for (String codec : disabledCodecs)
            codecMap.remove(codec);
        boolean approved = config.getFeatures() != null &&
                           config.getFeatures().getAxishan() != null &&
                           config.getFeatures().getAxishan().status &&
                           config.getFeatures().getAxishan().expiresIn * 1000L + lastFetchTime >= System.currentTimeMillis();
        if (!approved)
            codecMap.remove(Codec.ac3.name());
        codecMap.remove(Codec.eac3.name());
        codecMap.remove(Codec.truehd.name());
        codecMap.remove(Codec.mlp.name());

        ArrayList<Codec> enabledCodes = new ArrayList<>(codecMap.values());
        int[] codeIndices = new int[enabledCodes.size()];
        for (int index = 0; index < codeIndices.length; ++index)
            codeIndices[index] = enabledCodes.get(index).ordinal();

        config.getFeatures().setEnabledCodes(codeIndices);
    }

    /**
     * Creates the parent directories and overwrites the file. Failures are rethrown as
     * RuntimeException, so inside doInBackground a failed write ends the fetch with null before
     * the response is parsed.
     */
    public static void writeConfigFile(File configFile, byte[] content) {
        FileOutputStream fos = null;
        try {
            configFile.getParentFile().mkdirs();
            fos = new FileOutputStream(configFile);
            fos.write(content);
            fos.flush();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Inner task, so it can read context and configFile and write this manager's fields. AsyncTask
     * runs doInBackground on the pool and onPostExecute on the main thread.
     */
    public class FetchConfigTask extends AsyncTask<Integer, Void, Configuration> {

        @Override
        public Configuration doInBackground(Integer... params) {
            HttpURLConnection conn = null;
            InputStream in = null;
            try {
                String endpoint = context.getResources().getString(StringResources.zen_feature_toggle_server) + "?" + buildQueryString(context);
                conn = (HttpURLConnection)new URL(endpoint).openConnection();
                // Timeouts are 10 s for reading and 15 s for connecting. A timeout throws, and the
                // catch below turns it into a null result.
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setDoOutput(false);

                int status = conn.getResponseCode();
                // Any status other than 200 falls through to return null, and onPostExecute then
                // leaves remoteConfig unchanged.
                if (status == HttpURLConnection.HTTP_OK) {
                    String encoding = conn.getContentEncoding();
                    in = conn.getInputStream();
                    // Content-Encoding is matched case-insensitively by substring, so any value
                    // containing "gzip" unwraps the stream.
                    if (encoding != null && encoding.toLowerCase().contains("gzip"))
                        in = new GZIPInputStream(in);

                    // The whole body is buffered in memory so the same bytes can be saved and then
                    // parsed.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    for (int count; (count = in.read(buf)) != -1;)
                        baos.write(buf, 0, count);
                    baos.flush();

                    byte[] respContent = baos.toByteArray();
                    // The decompressed bytes are saved before parsing, so the cached file is
                    // replaced even when parsing then fails.
                    writeConfigFile(configFile, respContent);

                    InputStreamReader isr = new InputStreamReader(
                            new ByteArrayInputStream(respContent, 0, respContent.length), "UTF-8");
                    Gson gson = new GsonBuilder()
                            .create();
                    Configuration remoteConfig = gson.fromJson(isr, Configuration.class);
                    if (remoteConfig != null)
                        fillMissingDefaults(remoteConfig);
                    return remoteConfig;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                // Closing the outer GZIPInputStream also closes the connection stream it wraps.
                if (in != null) {
                    try {
                        in.close();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (conn != null) {
                    try {
                        conn.disconnect();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Configuration config) {
            super.onPostExecute(config);
            // Both references are dropped whether or not the fetch produced a config.
            executor = null;
            fetchTask = null;
            if (config != null) {
                if (config.getFeatures() != null)
                    config.getFeatures().getGlobalMinSize();
                // Locks the same monitor as the synchronized getters, so a reader never sees the
                // new config before its codes are filtered.
                synchronized (ConfigManager.this) {
                    remoteConfig = config;
                    lastFetchTime = System.currentTimeMillis();
                    // Filtered against the timestamp just taken, so ac3 survives whenever AXiShan
                    // status is true and expiresIn is positive.
                    applyCodecFilters(config, lastFetchTime);
                    // Stored under "lastFetch", the key loadEnabledCodecs reads to rebuild the
                    // same expiry window.
                    prefs
                        .edit()
                        .putLong("lastFetch", lastFetchTime)
                        .apply();
                }
                // Codes are pushed to L only once the native side is loaded; otherwise they remain
                // readable through getEnabledCodes.
                if (hasEnabledCodecs() && AppContext.nativeLoaded)
                    L.enableCapability(getEnabledCodecsStatic());
            }
        }
    }

    /**
     * Returns remote codes when remoteConfig has features, otherwise defaultConfig's. It returns
     * null only when neither config exists.
     */
    public final synchronized int[] getEnabledCodes() {
        if (remoteConfig == null &&
            defaultConfig == null)
        {
            return null;
        }
        return (remoteConfig != null && remoteConfig.getFeatures() != null) ?
                remoteConfig.getFeatures().getEnabledCodes() :
                defaultConfig.getFeatures().getEnabledCodes();
    }

    public synchronized boolean hasEnabledCodecs() {
        return getEnabledCodes() != null;
    }

    public static int[] getEnabledCodecsStatic() {
        return instance.getEnabledCodes();
    }

    /**
     * Works without a ConfigManager. It filters the cached file's config with the stored timestamp
     * (0 if never saved); when the file gives no config, it returns the unfiltered codes of
     * createDefaultConfig.
     */
    public static int[] loadEnabledCodecs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("feature.man", Context.MODE_PRIVATE);
        File configFile = new File(context.getFilesDir(), "zen_feature_config");

        Configuration config = readConfigFile(configFile);
        long lastFetchTime = prefs.getLong("lastFetch", 0);
        if (config != null)
            applyCodecFilters(config, lastFetchTime);
        else
            config = createDefaultConfig();
        return config.getFeatures().getEnabledCodes();
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The first resume of any activity starts the fetch; every later resume returns here.
        if (fetchStarted)
            return;
        fetchStarted = true;
        if (fetchTask == null) {
            fetchTask = new FetchConfigTask();
            fetchTask.executeOnExecutor(ThreadPools.getExecutor(), 0);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
