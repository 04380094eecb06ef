/*
 * Collects the root directories of mounted storage volumes once, when the class is loaded, and
 * exposes them as absolute path strings. Volumes come from StorageManager. On API 30 and later
 * each volume's directory is read directly; on older versions the hidden getPath is called through
 * reflection. Only volumes in the mounted or read-only mounted state are kept. Any exception ends
 * collection and keeps whatever roots were gathered before it, which may be none.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.torvonex.app.Apps;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StoragePaths {
    public static final List<File> storageRoots;

    static {
        ArrayList roots = new ArrayList();
        // The list is assigned before scanning, so storageRoots is non-null even if the try block
        // fails on its first step.
        storageRoots = roots;
        try {
            StorageManager storageManager = (StorageManager)Apps.getSystemService(AppContext.applicationContext, Context.STORAGE_SERVICE);
            if (storageManager != null) {
                // getStorageVolumes was added in API 24, so this scan relies on running at that
                // level or above.
                List<StorageVolume> storageVolumeList = storageManager.getStorageVolumes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    for (StorageVolume storageVolume : storageVolumeList) {
                        // A volume in any other state, such as unmounted or removed, is left out
                        // of the roots.
                        if ("mounted".equals(storageVolume.getState()) || "mounted_ro".equals(storageVolume.getState())) {
                            Log.i("Sample.StorageUtils", "StorageVolumeV30: path=" + storageVolume.getDirectory() + ", primary=" + storageVolume.isPrimary() + ", emulated=" + storageVolume.isEmulated() + ", removable=" + storageVolume.isRemovable());
                            roots.add(storageVolume.getDirectory());
                        }
                    }
                } else {
                    // getPath is hidden before API 30, so it is called through reflection
                    Method pathMethod = Class.forName("android.os.storage.StorageVolume").getDeclaredMethod("getPath");
                    // setAccessible is what lets the reflective invoke below succeed on a method
                    // that is not part of the public API.
                    pathMethod.setAccessible(true);
                    for (StorageVolume storageVolume : storageVolumeList) {
                        if ("mounted".equals(storageVolume.getState()) || "mounted_ro".equals(storageVolume.getState())) {
                            Log.i("Sample.StorageUtils", "StorageVolumeV24: path=" + pathMethod.invoke(storageVolume) + ", primary=" + storageVolume.isPrimary() + ", emulated=" + storageVolume.isEmulated() + ", removable=" + storageVolume.isRemovable());
                            // A null path is skipped, so no File is built from it.
                            String path = (String)pathMethod.invoke(storageVolume);
                            if (path != null) {
                                roots.add(new File(path));
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Builds a new list on each call, so callers can change it without touching storageRoots. An
     * empty result means no mounted volume was found or the scan failed early.
     */
    public static List<String> getPaths() {
        ArrayList paths = new ArrayList();
        for (File file : storageRoots) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
