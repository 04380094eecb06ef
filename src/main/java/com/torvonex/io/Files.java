/*
 * Static helpers for file paths and the file system. They parse path strings for names,
 * extensions, parents and parent/child relations, and they walk directories, test existence,
 * delete, copy, rename and open files for writing. Many file-system calls branch on
 * AppContext.useNativeFiles: one branch uses the native methods and the Directory iterator, the
 * other uses java.io.File, where FileFilter callbacks double as visitors. When a java.io operation
 * fails, renaming, deleting, the writability check and opening for write fall back on API 21 and
 * up to a DocumentFile from DocumentFileResolver, and deleteFile goes on to MediaStore rows. The
 * static mutable state is removalObservers, which addListener locks, and filesUri, which
 * deleteFile sets lazily.
 */
package com.torvonex.io;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Map;
import java.util.SortedMap;

import unnamed.FileCallback;
import unnamed.AppContext;
import unnamed.StringUtils;
import unnamed.PathConsumer;
import unnamed.PathNameConsumer;
import unnamed.PathNameFilter;
import androidx.documentfile.provider.DocumentFile;
import unnamed.StringFormatter;
import unnamed.DocumentFileResolver;
import unnamed.RemovalListener;

public final
class Files {

//region Manipulating Extension

    public static String getExtension(String path) {
        // Backward scan: dot becomes the last dot in the last segment, and the scan stops at the
        // first separator left of it, leaving pos there. A dot found only after a separator
        // belongs to a directory name and ends the scan with pos = sep. For "/a/b.txt" the dot is
        // at 4 and the scan stops at the separator at 2.
        int pos = path.length() - 1, sep = -1, dot = -1;
        for (;;) {
            if (pos >= 0) {
                char c = path.charAt(pos);
                if (c != '.') {
                    if (c == File.separatorChar && sep < 0) {
                        // A separator in front of the extension ends the scan.
                        if (dot >= 0) break;
                        // Last separator, found before any dot.
                        sep = pos;
                    }
                    --pos;
                    continue;
                }
                // Only the last dot starts the extension.
                if (dot >= 0) {
                    --pos;
                    continue;
                }
                // Found the beginning of the extension
                dot = pos;
                if (sep < 0) {
                    --pos;
                    continue;
                }
            }
            // Reached at the start of the string or at a dot left of the last separator; in both
            // cases pos becomes that separator, or -1 if there is none.
            pos = sep;
            break;
        }
        // pos >= dot means no dot follows the last separator. "/a.d/b" ends with pos 4 and dot 2,
        // and "file" with both at -1, so both return null. "file.txt" gives pos -1 and dot 4, so
        // the result is "txt".
        if (pos >= dot) return null;
        return path.substring(dot + 1);
    }

    public static String getBaseName(String path) {
        // Same backward scan as getExtension, leaving pos at the last separator (or -1) and dot at
        // the extension's dot.
        int pos = path.length() - 1, sep = -1, dot = -1;
        for (;;) {
            if (pos >= 0) {
                char c = path.charAt(pos);
                if (c != '.') {
                    if (c == File.separatorChar && sep < 0) {
                        // A separator in front of the extension ends the scan.
                        if (dot >= 0) break;
                        // Last separator, found before any dot.
                        sep = pos;
                    }
                    --pos;
                    continue;
                }
                // Only the last dot starts the extension.
                if (dot >= 0) {
                    --pos;
                    continue;
                }
                // Found the beginning of the extension
                dot = pos;
                if (sep < 0) {
                    --pos;
                    continue;
                }
            }
            pos = sep;
            break;
        }
        // Without an extension the whole last segment is returned ("/a.d/b" gives "b", "a/" gives
        // ""). Otherwise the text between separator and dot is returned ("/a/b.txt" gives "b").
        if (pos >= dot)
            return path.substring(pos + 1);
        else
            return path.substring(pos + 1, dot);
    }

    public static String removeExtension(String path) {
        // Same backward scan as getExtension.
        int pos = path.length() - 1, sep = -1, dot = -1;
        for (;;) {
            if (pos >= 0) {
                char c = path.charAt(pos);
                if (c != '.') {
                    if (c == File.separatorChar && sep < 0) {
                        // A separator in front of the extension ends the scan.
                        if (dot >= 0) break;
                        // Last separator, found before any dot.
                        sep = pos;
                    }
                    --pos;
                    continue;
                }
                // Only the last dot starts the extension.
                if (dot >= 0) {
                    --pos;
                    continue;
                }
                // Found the beginning of the extension
                dot = pos;
                if (sep < 0) {
                    --pos;
                    continue;
                }
            }
            pos = sep;
            break;
        }
        // Without an extension the path comes back unchanged, as for "/a.d/b"; "/a/b.txt" gives
        // "/a/b".
        if (pos >= dot) return path;
        return path.substring(0, dot);
    }

//endregion

//region Converting Between File

    public static File[] listFilteredFiles(File dir, FileFilter filter) {
        // The native branch reads entries until next() returns null and filters each one. The
        // Directory is closed in finally, even when the filter throws. An IOException yields null,
        // the same result File.listFiles gives on failure.
        if (AppContext.useNativeFiles) {
            try {
                Directory dir_ = new Directory(dir.getPath());
                try {
                    LinkedList<File> list = new LinkedList<>();
                    for (;;) {
                        String path = dir_.next();
                        if (path == null) break;
                        File file = new File(path);
                        if (filter.accept(file))
                            list.add(file);
                    }
                    return list.toArray(new File[0]);
                }
                finally {
                    dir_.close();
                }
            }
            catch (IOException e) {
                return null;
            }
        }
        return dir.listFiles(filter);
    }

    public static void forEachFile(File parent_dir, final FileCallback callback) {
        // Closing in finally also covers a callback that throws. An IOException ends the walk with
        // no report; entries already handed out stay delivered.
        if (AppContext.useNativeFiles) {
            try {
                Directory dir_ = new Directory(parent_dir.getPath());
                try {
                    for (;;) {
                        String path = dir_.next();
                        if (path == null) break;
                        callback.onFile(new File(path));
                    }
                }
                finally {
                    dir_.close();
                }
            }
            catch (IOException e) {
            }
        }
        else {
            // The filter always returns false, so listFiles keeps no entries; it only hands each
            // entry to the callback.
            parent_dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    callback.onFile(pathname);
                    return false;
                }
            });
        }
    }

    public static void forEachDirectory(String parent_dir, final PathConsumer callback) {
        // Only directories reach the callback: the java.io branch checks isDirectory, and the
        // native branch takes whatever Directory.nextDirectory returns.
        if (AppContext.useNativeFiles) {
            try {
                Directory dir_ = new Directory(parent_dir);
                try {
                    for (;;) {
                        String path = dir_.nextDirectory();
                        if (path == null) break;
                        callback.onPath(path);
                    }
                }
                finally {
                    dir_.close();
                }
            }
            catch (IOException e) {
            }
        }
        else {
            new File(parent_dir).listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.isDirectory())
                        callback.onPath(pathname.getPath());
                    return false;
                }
            });
        }
    }

    public static void forEachPath(String parent_dir, final PathConsumer callback) {
        // Every entry, file or directory, reaches the callback; deleteRecursively relies on this
        // to visit each child.
        if (AppContext.useNativeFiles) {
            try {
                Directory dir_ = new Directory(parent_dir);
                try {
                    for (;;) {
                        String path = dir_.next();
                        if (path == null) break;
                        callback.onPath(path);
                    }
                }
                finally {
                    dir_.close();
                }
            }
            catch (IOException e) {
            }
        }
        else {
            new File(parent_dir).listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    callback.onPath(pathname.getPath());
                    return false;
                }
            });
        }
    }

    public static void forEachFileInDir(String parent_dir, final PathNameConsumer callback) {
        // The callback gets parent_dir as given plus each bare name; in the java.io branch only
        // regular files (isFile) are passed.
        if (AppContext.useNativeFiles) {
            try {
                Directory dir_ = new Directory(parent_dir);
                try {
                    for (;;) {
                        String name = dir_.nextFilename();
                        if (name == null) break;
                        callback.onName(parent_dir, name);
                    }
                }
                finally {
                    dir_.close();
                }
            }
            catch (IOException e) {
            }
        }
        else {
            new File(parent_dir).listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.isFile())
                        callback.onName(parent_dir, file.getName());
                    return false;
                }
            });
        }
    }

    public static String findFirstFile(String parent_dir, PathNameFilter filter) {
        // Returns the bare name of the first entry the filter accepts, or null when none matches
        // or listing fails.
        if (AppContext.useNativeFiles) {
            try {
                Directory dir = new Directory(parent_dir);
                try {
                    for (;;) {
                        String name = dir.nextFilename();
                        if (name == null) break;
                        if (filter.accept(parent_dir, name))
                            return name;
                    }
                    return null;
                }
                finally {
                    dir.close();
                }
            }
            catch (IOException e) {
                return null;
            }
        }
        else {
            // listFiles still visits every entry, but the matched flag lets only the first
            // accepted regular file into the array, so files[0] is that match.
            File[] files = new File(parent_dir).listFiles(new FileFilter() {
                private boolean matched;
                @Override public boolean accept(File pathname) {
                    if (!matched && pathname.isFile()) {
                        if (filter.accept(parent_dir, pathname.getName())) {
                            matched = true;
                            return true;
                        }
                    }
                    return false;
                }
            });
            if (files != null && files.length > 0)
                return files[0].getName();
            else
                return null;
        }
    }

    /**
     * Returns child cut just after its first component below parent, or null if child is not
     * strictly inside parent. With parent "/a" and child "/a/b/c", the prefix matches, index 2
     * holds the separator, L moves to 3, the next separator is at 4, and the result is "/a/b".
     * "/ab/c" fails the separator test, and "/a" itself fails the length test.
     */
    public static String firstChildPath(String parent, String child) {
        int L = parent.length();
        if (L == 0)
            // The parent is current / root directory.
            return child;
        if (child.length() <= L || !child.regionMatches(0, parent, 0, L))
            return null;
        // A parent without a trailing separator needs one in child right after the prefix, so that
        // "/a" does not match "/ab".
        if (parent.charAt(L - 1) != File.separatorChar) {
            if (child.charAt(L++) != File.separatorChar)
                return null;
        }
        int next = child.indexOf(File.separatorChar, L);
        return (next >= 0 ? child.substring(0, next) : child);
    }

    public static boolean isFileName(String path, String filename) {
        // Compares only the last segment, in place with regionMatches, so no substring is made. A
        // path ending in a separator has an empty last segment and matches only an empty name.
        int sep = path.lastIndexOf(File.separatorChar);
        if (sep >= 0) {
            int offset = sep + 1, L = filename.length();
            return path.length() - offset == L &&
                    path.regionMatches(offset, filename, 0, L);
        }
        else {
            return path.equals(filename);
        }
    }

    public static boolean isFileNameIgnoreCase(String path, String filename) {
        // Same as isFileName, but letters are compared ignoring case.
        int sep = path.lastIndexOf(File.separatorChar);
        if (sep >= 0) {
            int offset = sep + 1, L = filename.length();
            return path.length() - offset == L &&
                    path.regionMatches(true, offset, filename, 0, L);
        }
        else {
            return path.equalsIgnoreCase(filename);
        }
    }

    public static boolean existsChild(String parent, String filename) {
        // Goes through join, so an empty parent checks the bare filename.
        return exists(join(parent, filename));
    }

    /**
     * Strips off prefix part and separator from path if present; otherwise, returns whole part.
     *
     * <p>
     *    Derives the filename part from path string.
     * </p>
     *
     * <pre><code>
     * Files.getFileName("filename");    // "filename"
     * Files.getFileName("/path/to/filename");   // "filename"
     * Files.getFileName("/foo/bar/");   // ""
     * </code></pre>
     *
     * <p>
     *   If you have a File object, it's better to use {@link File#getName()}.
     * </p>
     *
     * @param path The string to derive filename from.
     *
     * @return The filename part.
     */
    public static String getFileName(String path) {
        int sep = path.lastIndexOf(File.separatorChar);
        if (sep >= 0) {
            path = path.substring(sep + 1);
        }
        return path;
    }

    /**
     * Returns parent path like {@link File#getParent()}.
     *
     * <pre><code>
     * Files.getParent("/path/to/");    // "/path/to"
     * Files.getParent("/path/to");    // "/path"
     * Files.getParent("/file");    // "/"
     * Files.getParent("/");    // null
     * Files.getParent("file");    // null
     * Files.getParent("/file/");    // "/file"
     * Files.getParent("/file/..");    // "/file"
     * </code></pre>
     *
     * @param path The string to derive the parent <i>path</i> from.
     */
    public static String getParent(String path) {
        String parent;
        int L = path.lastIndexOf(File.separatorChar);
        if (L > 0) {
            // The parent string is whole part w/o the last part.
            parent = path.substring(0, L);
        }
        else if (L == 0 && path.length() > 1) {
            parent = File.separator;
        }
        else {
            parent = null;
        }
        return parent;
    }

    /**
     * Constructs a new path string by joining given parent and child.
     *
     * <p>
     *    If the parent path is empty, the child is returned as is.
     *    Otherwise, a separator is inserted unless the parent already ends with one.
     * </p>
     *
     * <pre><code>
     * Files.join("/path/to", "filename");  // "/path/to/filename"
     * Files.join("/path/to/", "filename"); // "/path/to/filename"
     * </code></pre>
     *
     * @param parent The parent path.
     * @param child The child path.
     */
    public static String join(String parent, String child) {
        int L = parent.length();
        if (L == 0)
            // The parent is current / root directory.
            return child;
        StringBuilder sb = StringUtils.newBuilder(parent);
        if (parent.charAt(L - 1) != File.separatorChar)
            sb.append(File.separatorChar);
        return sb.append(child).toString();
    }

    public static boolean isDirectChildOf(String child, String parent) {
        // Same prefix and separator checks as firstChildPath, but true only if nothing except an
        // optional trailing separator follows the first component. With parent "/a", "/a/b/" gives
        // next 4 = N-1 and true, while "/a/b/c" gives next 4 with N 6 and false. An empty parent
        // accepts any child.
        int L = parent.length();
        if (L == 0)
            // The parent is current / root directory.
            return true;
        int N = child.length();
        if (N <= L || !child.regionMatches(0, parent, 0, L))
            return false;
        if (parent.charAt(L - 1) != File.separatorChar) {
            if (child.charAt(L++) != File.separatorChar)
                return false;
        }
        int next = child.indexOf(File.separatorChar, L);
        return (next < 0 || next == N - 1);
    }

    public static boolean isUnderDirectory(String path, String parent) {
        // True for the directory itself or anything below it; the separator test keeps "/a/bc"
        // from counting as under "/a/b".
        return path.startsWith(parent) &&
                (path.length() == parent.length() ||
                        path.charAt(parent.length()) == File.separatorChar);
    }

    public static boolean isUnderFlaggedPath(String path, SortedMap<String, Integer> flags) {
        // Walks the entries in the map's sort order and lets the first key that contains the path
        // decide, through bit 0 of its value. With natural string order an ancestor such as "/a"
        // sorts before "/a/b", so the outermost matching key wins. No match returns false.
        for (Map.Entry<String, Integer> e : flags.entrySet()) {
            if (isUnderDirectory(path, e.getKey())) {
                return (e.getValue() & 1) != 0;
            }
        }
        return false;
    }

    public static void deleteRecursively(String parent_dir) {
        // Depth first: each child goes through a recursive call before the directory itself is
        // deleted, since File.delete removes a directory only when it is empty. Each path's
        // outcome is logged, and a failure does not stop the walk.
        if (isDirectory2(parent_dir))
            forEachPath(parent_dir, new PathConsumer() {
                @Override
                public void onPath(String path) {
                    deleteRecursively(path);
                }
            });
        boolean deleted = deletePath(parent_dir);
        Log.i("MX.Files", StringUtils.newBuilderPair(parent_dir, " is")
                .append(deleted ? "" : " NOT").append(" deleted.").toString());
    }

//endregion

//region Querying File State

    public static native boolean stat1(String path, FileStat1 stat);

    public static native long stat0(String path);

    public static long stat0Case(String path) {
        // Builds a mode from java.io.File. A missing path gives 0; otherwise the top four bits
        // hold the type: 0x4 for a directory, 0x8 for anything else. hasTypeFlag and isNonZero
        // read these values.
        File file = new File(path);
        if (!file.exists())
            return 0;
        return file.isDirectory() ? 0x4000000000000000L : 0x8000000000000000L;
    }

    /** Observers of paths whose removal is reported to a RemovalListener, one per path. */
    public static final java.util.HashMap<String, android.os.FileObserver> removalObservers = new java.util.HashMap<>();

    /** Tells the listener when the file or directory at the path is deleted or moved away. */
    public static void addListener(final String path, final RemovalListener listener) {
        // The event argument is ignored, so both DELETE_SELF and MOVE_SELF report the same path.
        // onEvent runs on the FileObserver's own thread, not on the caller's.
        android.os.FileObserver observer = new android.os.FileObserver(path,
                android.os.FileObserver.DELETE_SELF | android.os.FileObserver.MOVE_SELF) {
            @Override
            public void onEvent(int event, String name) {
                listener.onRemoved(path);
            }
        };
        synchronized (removalObservers) {
            // An earlier observer for the same path is stopped and replaced, so each path keeps at
            // most one watch; if startWatching then fails, the path is left without any watch.
            android.os.FileObserver old = removalObservers.remove(path);
            if (old != null)
                old.stopWatching();
            try {
                observer.startWatching();
                // The observer is stored only after startWatching succeeds. Keeping a strong
                // reference here stops it from being garbage collected, which would end its
                // events.
                removalObservers.put(path, observer);
            } catch (RuntimeException e) {
                // The system's watches are used up: the removal is then seen by a rescan only.
                Log.w("MX.Files", "Can't watch " + path, e);
            }
        }
    }

    public static boolean hasTypeFlag(long mode) {
        // Masks the top four bits and tests for the directory value that stat0Case sets. A
        // stat0Case result for a regular file (0x8) or for a missing path (0) gives false.
        return (mode & 0xF000000000000000L) == 0x4000000000000000L;
    }

    public static boolean isDirectory2(String path) {
        if (AppContext.useNativeFiles) {
            return isDirectory_(path);
        }
        else {
            return new File(path).isDirectory();
        }
    }

    public static boolean isNonZero(long mode) {
        return mode != 0;
    }

    public static boolean exists(String path) {
        // Null or empty paths return false before either branch, so the native call never sees
        // them.
        if (TextUtils.isEmpty(path))
            return false;
        else if (AppContext.useNativeFiles)
            return exists_(path);
        return new File(path).exists();
    }

    public static native boolean exists_(String path);

    public static native boolean isSameFile(String path1, String path2);

    public static native boolean isDirectory_(String path);

    public static native boolean isFile_(String path);

    public static native long length_(String path);

    public static native boolean existsCase(String path);

    /**
     * Splits a path string into parent, base name and extension.
     *
     * <p>
     *   If the path doesn't have an extension, it is set to null.
     * </p>
     * <p>
     *   If the path doesn't have a parent, the parent and extension are set to null
     *   and the name to an empty string.
     * </p>
     *
     * @param path The string to split.
     */
    public static PathParts splitPath(String path) {
        PathParts parts = new PathParts();

        // Same backward scan as getExtension; pos ends at the last separator, or at -1 when there
        // is none.
        int end = path.length() - 1, sep = -1, dot = -1, pos = end;
        for (;;) {
            if (pos >= 0) {
                char c = path.charAt(pos);
                if (c != '.') {
                    if (c == File.separatorChar && sep < 0) {
                        // A separator in front of the extension ends the scan.
                        if (dot >= 0) break;
                        // Last separator, found before any dot.
                        sep = pos;
                    }
                    --pos;
                    continue;
                }
                // Only the last dot starts the extension.
                if (dot >= 0) {
                    --pos;
                    continue;
                }
                dot = pos;
                if (sep < 0) {
                    --pos;
                    continue;
                }
            }
            pos = sep;
            break;
        }
        // With "/a/b.txt", pos is 2: parent "/a", name "b", extension "txt". With "/a/b/", the
        // trailing separator gives pos 4: parent "/a/b", name "" and no extension.
        if (pos > 0) {  // There is parent dir.
            parts.parent = path.substring(0, pos);
            if (pos < dot) {    // There is extension.
                parts.extension = path.substring(dot + 1);
                parts.name = path.substring(pos + 1, dot);
            }
            else {  // There is no extension.
                parts.extension = null;
                parts.name = path.substring(pos + 1);
            }
        }
        else if (pos == 0 && end > 0) { // Only one path separator in the beginning.
            parts.parent = File.separator;
            if (dot > 0) {  // There is extension.
                parts.extension = path.substring(dot + 1);
                parts.name = path.substring(1, dot);
            }
            else {  // There isn't extension.
                parts.extension = null;
                parts.name = path.substring(1);
            }
        }
        else {  // There isn't parent dir.
            // Reached when there is no separator, and for "/" and the empty string; "file.txt"
            // therefore yields an empty name and no extension.
            parts.parent = null;
            parts.name = "";
            parts.extension = null;
        }
        return parts;
    }

//endregion

//region File Type & Name Utilities

    public static boolean hasExtension(String path, String extension) {
        int pos = path.length() - 1, sep = -1, dot = -1;
        for (;;) {
            if (pos >= 0) {
                char c = path.charAt(pos);
                if (c != '.') {
                    if (c == File.separatorChar && sep < 0) {
                        // A separator in front of the extension ends the scan.
                        if (dot >= 0) break;
                        // Last separator, found before any dot.
                        sep = pos;
                    }
                    --pos;
                    continue;
                }
                // Only the last dot starts the extension.
                if (dot >= 0) {
                    --pos;
                    continue;
                }
                // Found the beginning of the extension
                dot = pos;
                if (sep < 0) {
                    --pos;
                    continue;
                }
            }
            pos = sep;
            break;
        }
        if (pos >= dot) return false;
        int a = dot + 1, L = extension.length();
        return path.length() - a == L &&
                path.regionMatches(true, a, extension, 0, L);
    }

    public static boolean sameBaseName(String path1, String path2, boolean ignore_case) {
        // True when the last dot sits at the same index in both paths and the text before it
        // matches. For example, "movie.mp4" and "movie.srt" both have the dot at 5, and their
        // first five characters are compared.
        int dot1 = path1.lastIndexOf('.');
        if (dot1 != path2.lastIndexOf('.'))
            return false;
        return path1.regionMatches(ignore_case, 0, path2, 0, dot1);
    }

//endregion

//region Native

    public static native String canonicalize(String path);

    public static native String canonicalizeCase(String path);

    public static native boolean mkdir(String path);
    /**
     * Always uses java.io, unlike mkdir, which is native.
     */
    public static boolean mkdirs(String path) {
        return new File(path).mkdirs();
    }

    public static native boolean delete_(String path);

    public static boolean deletePath(String path) {
        return AppContext.useNativeFiles ? delete_(path) : new File(path).delete();
    }

//endregion

//region Data

    /**
     * The components of a file path.
     *
     * @see #splitPath(String)
     */
    public static final class PathParts {
        /**
         * Parent directory.
         */
        public String parent;

        /**
         * Base name without extension.
         */
        public String name;

        /**
         * Extension part.
         */
        public String extension;

        /**
         * Writes parent (if any), then always a separator, then the name and, when the extension
         * is non-null, a dot and the extension. Parent "/a", name "b" and extension "txt" give
         * "/a/b.txt".
         */
        public File toFile() {
            StringBuilder sb = new StringBuilder();
            if (parent != null)
                sb.append(parent);
            sb.append(File.separatorChar);
            sb.append(name);
            if (extension != null)
                sb.append('.').append(extension);
            return new File(sb.toString());
        }
    }

//endregion

    /**
     * Copies a file using the given buffer. I/O errors are rethrown as they are.
     */
    public static void copyFile(String path, String new_path, byte[] buffer) throws IOException {
        // The inner catch closes the streams on failure; on success they are closed after the
        // loop. The buffer must be non-empty: reading into a zero-length array returns 0, and the
        // loop would never end.
        try {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(path);
                out = new FileOutputStream(new_path);
                int n;
                // read returns -1 at end of input, and each count read is written before the next
                // read.
                while ((n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            }
            catch (Throwable e) {
                if (in != null) in.close();
                if (out != null) out.close();
                throw e;
            }
            in.close();
            out.close();
        }
        catch (Throwable e) {
            // The caught Throwable leaves this method as it is, through the generic cast in
            // rethrow.
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Rename the file.
     *
     * @return true if succeed in renaming the file.
     */
    public static boolean renameFile(File file, File new_file) {
        // File.renameTo is tried first. Only when it fails, on API 21 and up, and when both files
        // share a parent, is the source's DocumentFile renamed, because a document rename changes
        // only the name within its directory. Any Throwable is printed and yields false.
        try {
            if (file.renameTo(new_file))
                return true;
            else if (Build.VERSION.SDK_INT >= 21 &&
                    StringFormatter.isEqual(file.getParent(), new_file.getParent())) {
                DocumentFile file_doc = DocumentFileResolver.getInstance().fromFile(file);
                return file_doc != null && file_doc.renameTo(
                        new_file.getName());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    @SuppressLint("NewApi")
    public static boolean deleteFile(ContentResolver cr, File file) {
        // Steps, in order: File.delete; then on API 21 and up the DocumentFile delete, where an
        // exception returns false at once; then the MediaStore route below.
        if (file.delete())
            return true;
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                DocumentFile doc = DocumentFileResolver.getInstance().fromFile(file);
                if (doc != null && doc.delete())
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // Below API 19, or when nothing exists at the path, the method returns false.
        if (Build.VERSION.SDK_INT < 19 || !file.exists())
            return false;
        String[] list = null;
        // A directory goes on only if its listing succeeds and is empty. The native branch
        // collects names through nextName, and a failed read leaves list null, which returns
        // false.
        if (file.isDirectory()) {
            if (AppContext.useNativeFiles) {
                try {
                    Directory dir = new Directory(file.getPath());
                    try {
                        LinkedList<String> list_ = new LinkedList<>();
                        for (;;) {
                            String name = dir.nextName();
                            if (name == null) break;
                            list_.add(name);
                        }
                        list = list_.toArray(new String[0]);
                    }
                    finally {
                        dir.close();
                    }
                }
                catch (IOException e) {
                    list = null;    // error
                }
            }
            else {
                list = file.list();
            }
            if (list == null || list.length > 0)
                return false;
        }
        // filesUri is created on first use and then kept in the static field.
        if (filesUri == null)
            filesUri = MediaStore.Files.getContentUri("external");
        boolean deleted;
        String[] selectionArgs = { file.getPath() };
        try {
            // Deletes the MediaStore row whose _data equals the path. If the file still exists, a
            // row for the same path is inserted into the image table and deleted again. Success is
            // judged only by whether the file exists afterwards; any exception is logged and
            // returns false.
            cr.delete(filesUri, "_data=?", selectionArgs);
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getPath());
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cr.delete(filesUri, "_data=?", selectionArgs);
            }
            deleted = !file.exists();
        } catch (Exception e) {
            Log.e("MX.Files", "", e);
            return false;
        }
        return deleted;
    }

    /**
     * Set lazily by deleteFile; no other method in this class assigns it.
     */
    public static Uri filesUri;

    public static boolean isWritableDirectory(File dir) {
        try {
            // Creating and removing a temporary file with the ".mxvp" prefix in the directory is
            // the writability test; success means writable.
            File tmp = File.createTempFile(".mxvp", null, dir);
            tmp.delete();
        } catch (IOException e) {
            Log.w("MX.Files", StringUtils.newBuilder("[")
                    .append(dir.getPath())
                    .append("] is NOT a writable directory - ").append(e)
                    .append(" is thrown while creating a temporary file.")
                    .toString());
            // After an IOException, on API 21 and up, the answer comes from the DocumentFile's
            // canWrite. Without a DocumentFile, or on older versions, the answer is false.
            // Exceptions other than IOException are not caught.
            if (Build.VERSION.SDK_INT >= 21) {
                DocumentFile doc = DocumentFileResolver.getInstance().fromFile(dir);
                if (doc != null) {
                    boolean writable = doc.canWrite();
                    StringBuilder buf = new StringBuilder();
                    buf.append("DocumentFile [").append(doc.getUri());
                    if (writable)
                        Log.i("MX.Files", buf.append("] is writable.").toString());
                    else
                        Log.w("MX.Files", buf.append("] is NOT writable.").toString());
                    return writable;
                }
                else {
                    Log.w("MX.Files", "DocumentFile is not found for ["
                            + dir + "].");
                }
            }
            return false;
        }
        return true;
    }

    public static boolean hasHiddenSegment(String path) {
        // True when any segment starts with a dot: each dot found is checked for being at index 0
        // or right after a separator. "/a/.b/c" is true at index 3 and "/a/b.c" is false; ".."
        // segments also count.
        int start = 0, end;
        for (; (end = path.indexOf('.', start)) >= 0; start = end + 1) {
            if (end == 0 || path.charAt(end - 1) == File.separatorChar)
                return true;
        }
        return false;
    }

    public static File uriToFile(Uri uri) {
        // Only a URI with no scheme or the file scheme gives a File, built from its path; any
        // other scheme gives null.
        if (isFileUri(uri)) {
            String path = uri.getPath();
            return new File(path);
        }
        else {
            return null;
        }
    }

    public static boolean isFileUri(Uri uri) {
        String scheme = uri.getScheme();
        // A URI without a scheme, such as a bare path, counts as a file URI.
        return scheme == null || "file".equals(scheme);
    }

    /**
     * Opens a OutputStream of the specified file path.
     *
     * @return A new OutputStream object to write the specified file.
     *
     * @throws FileNotFoundException if the file can't be opened.
     */
    public static OutputStream openOutputStream2
            (File file, String mime_type) throws FileNotFoundException {
        // err keeps the first FileNotFoundException, so it can be thrown when no fallback works.
        FileNotFoundException err;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            Log.i("MX.Files", "Opened FileOuputStream for [" + file + "].");
            return fos;
        } catch (FileNotFoundException e) {
            Log.w("MX.Files",
                    e + " is thrown while opening [" + file
                            + "] using FileOutputStream for writing.");
            err = e;
        }
        // On API 21 and up, the method uses the file's DocumentFile, or creates one with the given
        // MIME type and the file's name under the parent's DocumentFile. It then opens that
        // document through the app's ContentResolver.
        if (Build.VERSION.SDK_INT >= 21) {
            DocumentFileResolver resolver = DocumentFileResolver.getInstance();
            DocumentFile file_doc = resolver.fromFile(file);
            if (file_doc == null) {
                String pathname = file.getParent();
                if (pathname != null) {
                    DocumentFile parent_doc = resolver.fromPath(pathname);
                    if (parent_doc != null) {
                        String name = file.getName();
                        file_doc = parent_doc.createFile(mime_type, name);
                        if (file_doc != null)
                            Log.i("MX.Files", StringUtils.newBuilder("New document file [")
                                    .append(file_doc.getUri())
                                    .append("] is created.").toString());
                        else
                            Log.w("MX.Files",
                                    "Can't create document file with the name of '" +
                                            name + "' under " + parent_doc.getUri() + ".");
                    }
                }
            }
            if (file_doc != null) {
                OutputStream os = AppContext.context
                        .getContentResolver()
                        .openOutputStream(file_doc.getUri());
                Log.i("MX.Files", StringUtils.newBuilder("Opened OutputStream from ContentResolver for [")
                        .append(file_doc.getUri())
                        .append("].").toString());
                return os;
            }
        }
        // Reached below API 21, or when no DocumentFile could be found or created; the original
        // error is thrown. An exception from openOutputStream itself propagates instead.
        throw err;
    }

}
