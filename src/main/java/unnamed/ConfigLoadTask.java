package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.torvonex.bean.Configuration;

import java.io.File;

/**
 * Loads the configuration the manager starts with: the built-in defaults and the remote
 * configuration stored by the last fetch (files/zen_feature_config, fetched at "lastFetch" in the
 * "feature.man" preferences), with its codec filters applied.
 */
public class ConfigLoadTask extends AsyncTask<Integer, Void, Void> {
    public final ConfigManager manager;

    public ConfigLoadTask(ConfigManager manager) {
        this.manager = manager;
        // Set in the constructor on the caller's thread, so they are in place before
        // doInBackground starts.
        manager.prefs = manager.context.getSharedPreferences("feature.man", Context.MODE_PRIVATE);
        manager.configFile = new File(manager.context.getFilesDir(), "zen_feature_config");
    }

    @Override
    public Void doInBackground(Integer... params) {
        // Both are built outside the lock, so slow file reading does not hold the manager.
        Configuration defaults = ConfigManager.createDefaultConfig();
        Configuration stored = ConfigManager.readConfigFile(manager.configFile);
        synchronized (manager) {
            manager.defaultConfig = defaults;
            // A fetch that finished first holds the newer configuration.
            if (manager.remoteConfig == null && stored != null) {
                // The fetch time is read only together with the stored configuration it belongs
                // to, and the filters are applied before that configuration is published.
                manager.lastFetchTime = manager.prefs.getLong("lastFetch", 0);
                ConfigManager.applyCodecFilters(stored, manager.lastFetchTime);
                manager.remoteConfig = stored;
            }
        }
        return null;
    }
}
