package com.torvonex.media;

import com.torvonex.io.Files;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.SortedMap;

import unnamed.AudioEffectSettings;

/**
 * Which paths the media directory scans, and what a scan of one media file found.
 */
public final class MediaScanner {

    /** A path is scanned unless it lies under a hidden name (one starting with '.') and hidden files are not shown. */
    public static boolean isScannable(String path) {
        // With showHidden on, every path is scannable.
        return AudioEffectSettings.showHidden || !Files.hasHiddenSegment(path);
    }

    /** A scannable path in a readable directory that no .nomedia file excludes. */
    public static boolean isScannable(String path, HashMap<String, Boolean> cache) {
        return isScannable(path) && isAccessible(path, cache);
    }

    /**
     * The directory can be read and, while .nomedia files are respected, neither it nor a folder
     * above it holds one. Answers are kept in the cache per directory.
     */
    public static boolean isAccessible(String dir, HashMap<String, Boolean> cache) {
        Boolean known = cache.get(dir);
        if (known != null)
            return known;
        File file = new File(dir);
        // An unreadable directory, or one holding .nomedia while those are respected, is not
        // accessible.
        boolean accessible = file.isDirectory() && file.canRead()
                && !(AudioEffectSettings.respectNomedia && new File(file, ".nomedia").exists());
        String parent = Files.getParent(dir);
        if (accessible && parent != null)
            accessible = !AudioEffectSettings.respectNomedia || isAccessible(parent, cache) || !new File(parent).canRead();
        cache.put(dir, accessible);
        return accessible;
    }

    /** The directory lies in a scanned folder of the map and is scannable itself. */
    public static boolean isIncluded(String dir, SortedMap<String, Integer> folders) {
        return Files.isUnderFlaggedPath(dir, folders) && isScannable(dir);
    }

    /** The file still counts as media: scannable, in an accessible directory. */
    public static boolean isMediaPath(String path) {
        String parent = Files.getParent(path);
        // A fresh cache on each call, so no answers carry over between calls. A path without a
        // parent counts as accessible.
        return isScannable(path) && (parent == null || isAccessible(parent, new HashMap<String, Boolean>()));
    }

    /** The streams and format of one media file. */
    public static class ScanResult implements Serializable {
        public int videoStreams;
        public int audioStreams;
        public long durationMs;
        public int subtitleCount;
        public int subtitleMask;
        public int width;
        public int height;
        public double frameRate;
        public Boolean interlaced;
    }
}
