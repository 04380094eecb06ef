/*
 * Reference-counted holder of a cached subtitle file list, which it drops when the
 * "subtitle_folder" preference changes. acquire creates the single instance on first use only when
 * create is true; otherwise it returns null until an instance exists. Every successful acquire
 * increments refCount, and release decrements it.
 */
package unnamed;

import android.util.Log;

import com.torvonex.media.directory.MediaFile;

import java.util.List;

/** Singleton that keeps the cached subtitle file list for the user subtitle directory. */
public class SubtitleDirectoryCache implements PreferenceStore.OnChangeListener {

    public static SubtitleDirectoryCache instance;

    public static SubtitleDirectoryCache acquire(boolean create) {
        if (instance == null) {
            if (create) {
                instance = new SubtitleDirectoryCache();
            } else {
                return null;
            }
        }
        ++instance.refCount;
        return instance;
    }

    public List<MediaFile> cachedFiles;

    public int refCount;

    public SubtitleDirectoryCache() {
        // Registering here means the cache hears every preference change from its creation onward.
        GlobalHolder.prefs.addListener(this);
    }

    public void release() {
        --refCount;
    }

    @Override
    public void onPreferenceChanged(PreferenceStore prefs, String key) {
        // A null key would throw NullPointerException from the string switch. Any key other than
        // "subtitle_folder" leaves the cache untouched.
        switch (key) {
            case "subtitle_folder":  // User changed the directory path, just clear the cache
                Log.d("App.SubtitleDirectory", "Clear cached subtitle file list from user subtitle directory as directory changed.");
                cachedFiles = null;
                break;
        }
    }
}
