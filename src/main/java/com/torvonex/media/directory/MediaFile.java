package com.torvonex.media.directory;

import android.net.Uri;

import com.torvonex.io.Files;
import com.torvonex.media.MediaScanner;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

/**
 * One entry of the media directory: a media file (state 320 audio, 304 video, 288 subtitle,
 * 272 image) or a directory (512 not scanned, 513 skipped, 514 scanned).
 */
public class MediaFile implements Serializable {
    /** Seconds from 1970-01-01 to 2000-01-01; stats keep the modification time from 2000 on. */
    public static final long MILLENNIUM = 946684800L;

    /** The path without a trailing separator. */
    public String path;
    /** The key in MediaDirectory.files; directories end with a separator. */
    public String standardPath;
    /**
     * Below 512 a file, 512 and up a directory; isFile and isDirectory split on this.
     */
    public int state;
    /** The file name with extension, null until asked for. */
    public String name;
    public String extension;
    public boolean extensionResolved;
    public long duration;
    public MediaScanner.ScanResult info;
    public String resourceId;

    public boolean _hasStats;
    public int _millennialEpoch;
    public long _size;

    public MediaFile(String path, String standardPath, int state) {
        this.path = path;
        this.standardPath = standardPath;
        this.state = state;
    }

    public MediaFile(String path, int state) {
        this(path, path, state);
    }

    public MediaFile(String path, int state, int millennialEpoch, long size) {
        this(path, path, state);
        // Stats given here are used until setState clears them.
        _hasStats = true;
        _millennialEpoch = millennialEpoch;
        _size = size;
    }

    public static final Comparator<MediaFile> sortComparator = new Comparator<MediaFile>() {
        @Override
        public int compare(MediaFile a, MediaFile b) {
            return MediaDirectory.comparePaths(a.standardPath, b.standardPath);
        }
    };

    public void setState(int state) {
        this.state = state;
        // A state change drops the cached stats, so the next lastModified or length reads the disk
        // again.
        _hasStats = false;
    }

    public boolean isDirectory() {
        return state >= 512;
    }

    public boolean isFile() {
        return state < 512;
    }

    /** A directory or file stored under a key other than its own path (a link to it). */
    public boolean isAlias() {
        // A directory's key ends with a separator, so path "/a/b" stored under "/a/b/" is not an
        // alias.
        return !standardPath.equals(isDirectory() ? MediaDirectory.addTrailingSeparator(path) : path);
    }

    public boolean isAvailable() {
        return Files.exists(path);
    }

    private void stat() {
        if (!_hasStats) {
            File file = new File(path);
            // Only whole seconds survive: 946684801500 ms gives 1, and lastModified returns
            // 946684801000. A missing file gives 0 ms, stored as -946684800 and returned as 0.
            _millennialEpoch = (int) (file.lastModified() / 1000 - MILLENNIUM);
            _size = file.length();
            _hasStats = true;
        }
    }

    public long lastModified() {
        stat();
        return (_millennialEpoch + MILLENNIUM) * 1000;
    }

    public long length() {
        stat();
        return _size;
    }

    public String getName() {
        if (name == null)
            name = Files.getFileName(path);
        return name;
    }

    public String nameWithoutExtension() {
        return Files.removeExtension(getName());
    }

    /** The directory holding this entry. */
    public String directory() {
        return Files.getParent(path);
    }

    public File toFile() {
        return new File(path);
    }

    public Uri uri() {
        return Uri.fromFile(toFile());
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use path only, not standardPath.
        return o instanceof MediaFile && ((MediaFile) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
