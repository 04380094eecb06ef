/*
 * Implements BaseDocumentFile on top of a java.io.File. Every child or created entry is wrapped in
 * a new LocalDocumentFile with this object as its parent. Failures are reported through false or
 * null returns instead of exceptions.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class LocalDocumentFile extends BaseDocumentFile {
    public File file;

    public LocalDocumentFile (BaseDocumentFile parent, File file) {
        super(parent);
        this.file = file;
    }

    @Override
    public boolean canWrite () {
        return file.canWrite();
    }

    @Override
    public boolean delete () {
        // Contents are removed first because File.delete fails on a non-empty directory; the
        // recursive result is ignored, so the return value reflects only the deletion of this file
        // itself.
        deleteRecursively(file);
        return file.delete();
    }

    @Override
    public String getName () {
        return file.getName();
    }

    @Override
    public boolean renameTo (String newName) {
        // The new name stays in the same parent directory; the wrapped file is replaced only when
        // the rename succeeds.
        File renamed = new File(file.getParentFile(), newName);
        if (file.renameTo(renamed)) {
            file = renamed;
            return true;
        }
        return false;
    }

    @Override
    public Uri getUri () {
        return Uri.fromFile(file);
    }

    @Override
    public BaseDocumentFile[] listFiles () {
        ArrayList<BaseDocumentFile> l = new ArrayList<>();
        File[] children = file.listFiles();
        // File.listFiles returns null for a non-directory or on an I/O error, which yields an
        // empty array here.
        if (children != null) {
            for (File child : children) {
                l.add(new LocalDocumentFile(this, child));
            }
        }
        return l.toArray(new BaseDocumentFile[l.size()]);
    }

    @Override
    public BaseDocumentFile createDirectory (String name) {
        File child = new File(file, name);
        // An existing directory is reused. Null comes back when mkdir fails, for example when a
        // plain file already has that name.
        if (child.isDirectory() || child.mkdir()) {
            return new LocalDocumentFile(this, child);
        }
        return null;
    }

    @Override
    public BaseDocumentFile createFile (String type, String name) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // The extension comes from the MIME type: type "text/plain" with name "notes" gives
        // "notes.txt", while an unknown type keeps the bare name.
        String filename = ext != null ? StringUtils.concatThree(name, ".", ext) : name;
        File file = new File(this.file, filename);
        try {
            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();
            return new LocalDocumentFile(this, file);
        } catch (IOException e) {
            Log.w("DocumentFile", "Failed to createFile: " + e);
            return null;
        }
    }

    /**
     * Deletes depth-first and keeps going after a failure, returning false if any child failed.
     * The root itself is not deleted, and a root that cannot be listed returns true.
     */
    public static boolean deleteRecursively (File root) {
        File[] children = root.listFiles();
        if (children != null) {
            boolean result = true;
            for (File child : children) {
                if (child.isDirectory()) {
                    result &= deleteRecursively(child);
                }
                if (!child.delete()) {
                    Log.w("DocumentFile", "Failed to delete " + child);
                    result = false;
                }
            }
            return result;
        }
        return true;
    }
}
