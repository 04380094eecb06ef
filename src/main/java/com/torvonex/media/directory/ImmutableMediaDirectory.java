package com.torvonex.media.directory;

import java.util.Collection;

/**
 * The media directory as the lists read it: listings only, each taken under the directory
 * service's lock (a listing may scan folders still pending and add their files).
 */
public final class ImmutableMediaDirectory {
    public final MediaDirectory directory;

    public ImmutableMediaDirectory(MediaDirectory directory) {
        this.directory = directory;
    }

    /**
     * Lists the entries under the path (see MediaDirectory.listFiles); audio and video files go to
     * media, subtitles to subtitles and images to images when those are given.
     */
    public MediaFile[] listFiles(String path, Collection<MediaFile> media, Collection<MediaFile> subtitles,
                                 Collection<MediaFile> images, int flags) {
        // Locks the directory object itself, so a listing that adds files cannot interleave with
        // other code synchronized on it.
        synchronized (directory) {
            // flags moves to second place in the directory's own argument order.
            return directory.listFiles(path, flags, media, subtitles, images);
        }
    }
}
