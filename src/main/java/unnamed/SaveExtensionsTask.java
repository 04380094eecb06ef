/*
 * Rebuilds a MediaExtensions object's extension map from entries, writes the flagged entries to
 * the video_exts preferences, then notifies the object, clears its pending flag and increments its
 * revision. Because the map belongs to the MediaExtensions object, readers see the new contents as
 * soon as run rewrites it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvonex.media.MediaExtensions;

import java.util.Collection;
import java.util.Map;

public class SaveExtensionsTask implements Runnable {

    public final MediaExtensions extensions;
    public final Collection entries;
    public final boolean commit;

    public SaveExtensionsTask(MediaExtensions extensions, Collection entries, boolean commit){
        this.extensions = extensions;
        this.entries = entries;
        this.commit = commit;
    }

    @Override
    public void run() {
        Map<String, Integer> m = extensions.extensionMap;
        m.clear();
        for (Map.Entry entry : (Collection<Map.Entry>) entries) {
            String key = (String) entry.getKey();
            byte value = ((Byte) entry.getValue()).byteValue();
            // Packs a flag above the low byte: value 5 becomes 2<<8|5 = 517 for a default
            // extension and 1<<8|5 = 261 otherwise; a negative byte sign-extends and fills the
            // upper bits.
            m.put(key, (MediaExtensions.defaultExtensions.contains(key) ? 2 : 1) << 8 | value);
        }

        MediaExtensions extensions = this.extensions;
        boolean commit = this.commit;
        if (extensions == null) {
            throw null;
        }
        SharedPreferences prefs = AppContext.app.getSharedPreferences("video_exts", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        for (Map.Entry<String, Integer> entry : extensions.extensionMap.entrySet()) {
            int opts = entry.getValue().intValue();
            // Stores only entries whose flag bits are set, keeping just the low byte, so 517 is
            // saved as 5.
            if ((opts & 0x300) != 0) {
                editor.putInt(entry.getKey(), opts & 0xff);
            }
        }
        // commit writes synchronously before returning, while apply queues the disk write in the
        // background.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
        extensions.onExtensionsChanged();
        extensions = this.extensions;
        // pending is cleared and revision increased only after onExtensionsChanged has run.
        extensions.pending = false;
        extensions.revision++;
    }
}
