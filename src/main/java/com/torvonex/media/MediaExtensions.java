package com.torvonex.media;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvonex.io.Files;
import com.torvonex.media.directory.MediaDirectory;
import com.torvonex.media.directory.MediaFile;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.GlobalHolder;

/**
 * The file extensions the app knows and the media type of each (the media states of MediaFile:
 * 320 audio, 304 video, 288 subtitle, 272 image). The video extensions are the user's list (stored
 * in the preferences "video_exts" with a decoder option each); the others are fixed.
 * One shared instance: getInstance() takes it, close() gives it back.
 */
public final class MediaExtensions {
    public static final Collection<String> defaultExtensions = new HashSet<>(Arrays.asList(
            "3g2", "3gp", "asf", "avi", "divx", "f4v", "flv", "m2t", "m2ts", "m4v", "mkv", "mov", "mp4",
            "mpe", "mpeg", "mpg", "mts", "ogm", "ogv", "rm", "rmvb", "tp", "trp", "ts", "vob", "webm", "wmv", "xvid"));
    public static final Collection<String> audioExtensions = Arrays.asList(
            "aac", "ac3", "amr", "ape", "flac", "m4a", "mka", "mp2", "mp3", "ogg", "opus", "wav", "wma");
    public static final Collection<String> subtitleExtensions = Arrays.asList(
            "ass", "idx", "mpl", "pjs", "psb", "smi", "srt", "ssa", "sub", "txt", "vtt");
    public static final Collection<String> imageExtensions = Arrays.asList(
            "bmp", "gif", "jpeg", "jpg", "png", "webp");
    /** The video and audio extensions. */
    public static final Collection<String> supportedExtensions = new HashSet<>();

    public static final MediaExtensions instance = new MediaExtensions();

    /** Extension (any case) to media type. */
    public final TreeMap<String, Integer> byExtension = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The video extensions: bits 8-9 their origin (2 default, 1 the user's), the low byte the decoder option. */
    public final Map<String, Integer> extensionMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public boolean pending;
    public int revision;
    public final ReentrantLock lock = new ReentrantLock();
    public boolean loaded;

    public static MediaExtensions getInstance() {
        instance.lock.lock();
        if (!instance.loaded) {
            instance.loaded = true;
            instance.load();
        }
        return instance;
    }

    /** The loaded table without keeping its lock, for one read; getInstance's callers close it. */
    public static MediaExtensions instance() {
        getInstance().close();
        return instance;
    }

    public void close() {
        lock.unlock();
    }

    public void load() {
        extensionMap.clear();
        SharedPreferences prefs = GlobalHolder.app.getSharedPreferences("video_exts", Context.MODE_PRIVATE);
        Map<String, ?> stored = prefs.getAll();
        if (stored.isEmpty()) {
            for (String ext : defaultExtensions)
                extensionMap.put(ext, 2 << 8);
        } else {
            for (Map.Entry<String, ?> e : stored.entrySet()) {
                if (e.getValue() instanceof Integer)
                    extensionMap.put(e.getKey(), (defaultExtensions.contains(e.getKey()) ? 2 : 1) << 8 | (Integer) e.getValue());
            }
        }
        onExtensionsChanged();
    }

    /** Rebuilds the type table after the video extensions changed. */
    public void onExtensionsChanged() {
        byExtension.clear();
        for (String ext : imageExtensions)
            byExtension.put(ext, 272);
        for (String ext : subtitleExtensions)
            byExtension.put(ext, 288);
        for (String ext : audioExtensions)
            byExtension.put(ext, 320);
        for (String ext : extensionMap.keySet())
            byExtension.put(ext, 304);
        synchronized (supportedExtensions) {
            supportedExtensions.clear();
            supportedExtensions.addAll(audioExtensions);
            supportedExtensions.addAll(extensionMap.keySet());
        }
    }

    /** Puts the defaults back (the loader writes them), then reloads. */
    public void reset(Runnable defaultsLoader) {
        defaultsLoader.run();
        load();
    }

    /** The video extensions with their decoder options. */
    public ArrayList<Map.Entry<String, Byte>> getExtensionList() {
        ArrayList<Map.Entry<String, Byte>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : extensionMap.entrySet())
            list.add(new AbstractMap.SimpleEntry<String, Byte>(e.getKey(), (byte) (e.getValue() & 0xff)));
        return list;
    }

    /** The media type of the path by its extension, -1 when it is no media file. */
    public int getType(String path) {
        String ext = Files.getExtension(path);
        if (ext == null)
            return -1;
        Integer type = byExtension.get(ext);
        return type == null ? -1 : type;
    }

    /** Video and audio files can give a thumbnail. */
    public boolean hasThumbnailer(String path) {
        int type = getType(path);
        return type == 304 || type == 320;
    }

    /** The paths of the media files directly in the directory; null when it can't be read. */
    public String[] listFiles(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null)
            return null;
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && getType(file.getPath()) >= 0)
                paths.add(file.getPath());
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Adds the media files directly in the directory to the map, keyed by path. Subdirectories
     * are not entered: they are added to the media directory as they are found by the watcher.
     * Returns false when the directory can't be read.
     */
    public boolean scanDirectory(String dir, Map<String, MediaFile> output, MediaDirectory directory) {
        File[] files = new File(dir).listFiles();
        if (files == null)
            return false;
        for (File file : files) {
            String path = file.getPath();
            if (!file.isFile() || !MediaScanner.isScannable(path))
                continue;
            int type = getType(path);
            if (type >= 0)
                output.put(path, directory.newFile(path, type, (int) (file.lastModified() / 1000 - MediaFile.MILLENNIUM), file.length()));
        }
        return true;
    }
}
