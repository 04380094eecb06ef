package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvonex.media.MediaExtensions;

/**
 * Stores the default video extension table (every default extension, option 0) in place of the
 * user's: MediaExtensions.reset runs it, then reloads. commit writes synchronously, else apply().
 */
public final class DefaultExtensionsLoader implements Runnable {

    public final MediaExtensions extensions;
    public final boolean commit;

    public DefaultExtensionsLoader(MediaExtensions extensions, boolean commit) {
        this.extensions = extensions;
        this.commit = commit;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = GlobalHolder.app.getSharedPreferences("video_exts", Context.MODE_PRIVATE).edit();
        editor.clear();
        for (String ext : MediaExtensions.defaultExtensions) {
            editor.putInt(ext, 0);
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
