/*
 * Maps java.io.File paths on secondary storage to Storage Access Framework DocumentFile objects
 * under one granted tree URI, so files can be deleted, renamed, created, checked and opened for
 * writing. findStorageRoot fills and reuses the externalRoots cache. getDocumentFile removes the
 * matching root from a file's canonical path and walks the tree from treeUri, creating missing
 * entries. The string-path methods instead remove StorageUtils' secondary storage path plus the
 * tree folder named after ':' in the tree URI, then walk the remaining segments without creating
 * anything. deleteFile and renameFile try plain File calls first and use documents only when those
 * fail.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StorageAccessHelper{

    /**
     * Root of every document walk; the part of its path after ':' is taken as the tree's folder
     * below secondary storage.
     */
    public Uri treeUri = null;
    /**
     * Filled on the first findStorageRoot call and never cleared, so later calls reuse the same
     * roots.
     */
    public List<String> externalRoots = new ArrayList<>();

    public StorageAccessHelper(Uri treeUri) {
        super();
        this.treeUri = treeUri;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final String findStorageRoot(File file, Context context){
        String[] roots;

        if (externalRoots.size() > 0)
        {
            roots = externalRoots.toArray(new String[0]);
        } else {

            // find roots, skipping the primary external files dir
            File[] files = context.getExternalFilesDirs("external");
            // Null entries are skipped, as is the primary dir, so only other volumes give roots.
            for (File f : files) {
                if (f != null && !f.equals(context.getExternalFilesDir("external"))) {
                    // For example, "/storage/XXXX-XXXX/Android/data/pkg/files/external" gives the
                    // root "/storage/XXXX-XXXX".
                    final int index = f.getAbsolutePath().lastIndexOf("/Android/data");
                    if (index < 0) {
                        Log.w("jz0", "Unexpected external file dir: " + f.getAbsolutePath());
                    } else {
                        String path = f.getAbsolutePath().substring(0, index);
                        // Canonical roots are needed because they are matched against
                        // file.getCanonicalPath(); if resolving fails, the raw path is kept.
                        try {
                            // resolve symbolic links
                            path = new File(path).getCanonicalPath();
                        } catch (IOException e) {
                            // ignore
                        }
                        externalRoots.add(path);
                    }
                }
            }
            // Fall back to a default secondary storage path when no root was found
            if (externalRoots.isEmpty()){
                // After the first call the cache is never empty, so this default is only added
                // once.
                externalRoots.add("/storage/sdcard1");
            }
            roots = externalRoots.toArray(new String[0]);
        }

        // find storage root where file is stored
        try {
            // The first root that prefixes the file's canonical path is returned; no match gives
            // null.
            for (String root : roots)
                if (file.getCanonicalPath().startsWith(root))
                    return root;
        } catch (IOException e) {
            // A file whose canonical path can't be resolved is treated the same as a file under no
            // root.
            return null;
        }

        return null;
    }

    public DocumentFile getDocumentFile(File file, boolean isDirectory, Context context){
        // On API 19 and below a plain file document is returned without any root lookup or tree
        // walk.
        if (Build.VERSION.SDK_INT <= 19 /*KITKAT*/) return DocumentFile.fromFile(file);
        String baseFolder = findStorageRoot(file, context);
        boolean originalDirectory = false;
        if (baseFolder == null) return null;

        String relativePath = null;
        try {
            String fullPath = file.getCanonicalPath();
            // Root "/storage/X" and file "/storage/X/Music/a.mp3" give "Music/a.mp3"; the +1 skips
            // the separator. A file equal to the root returns the tree itself.
            if (!baseFolder.equals(fullPath))
                relativePath = fullPath.substring(baseFolder.length() + 1);
            else originalDirectory = true;
        } catch (IOException e) {
            return null;
        } catch (Exception f){
            originalDirectory = true;
            //continue
        }
        PreferenceManager.getDefaultSharedPreferences(context).getString(baseFolder, null);
        DocumentFile document;

        final Uri rootUri = treeUri;
        // The walk always starts from treeUri's tree; baseFolder only decides the relative path.
        DocumentFile tree = DocumentFile.fromTreeUri(context, rootUri);
        document = tree; // start with root of SD card and then parse through document tree.
        if (originalDirectory) return tree;

        String[] parts = relativePath.split("/");
        for (int i = 0; i < parts.length; i++)
        {
            DocumentFile nextDocument = document.findFile(parts[i]);


            if (nextDocument == null)
            {
                // Intermediate segments are always created as directories. The last one becomes a
                // directory only when isDirectory is set, otherwise a file with an empty MIME
                // type.
                if ((i < parts.length - 1) || isDirectory) {
                    nextDocument = document.createDirectory(parts[i]);
                }
                else {
                    nextDocument = document.createFile("", parts[i]);
                }
            }
            document = nextDocument;
        }

        return document;
    }

    public boolean deleteFile(Context con, File file) {
        boolean b = file.delete();
        // The document fallback runs only when the direct delete fails and the file still exists.
        // It returns false when no root or document is found.
        if (!b && file.exists()) {

            // Final Fallback to use Storage Access Framework
            if (findStorageRoot(file, con) != null) {
                DocumentFile f = getDocumentFile(file, false, con);
                if (f != null) {
                    b = f.delete();
                }
            }
        }
        return b;
    }

    public boolean renameFile(Context context, File origin, File newOne) {
        boolean b = origin.renameTo(newOne);
        if (!b) {
            // The document fallback is used only when the destination lies under a storage root;
            // otherwise the failed direct rename's false is returned.
            if (findStorageRoot(newOne, context) != null) {

                // An origin outside every storage root is wrapped as a plain file document.
                DocumentFile f = (findStorageRoot(origin, context) != null) ? getDocumentFile(origin, false, context) : DocumentFile.fromFile(origin);
                // The destination's parent is resolved as a directory, which creates it if it is
                // missing.
                DocumentFile f2 = getDocumentFile(newOne.getParentFile(), true, context);
                if (f != null && f2 != null) {
                    try {
                        // With the same parent, only the name changes. With a different parent,
                        // moveDocument (API 24+) is used, which keeps the original name; a
                        // non-null result counts as success.
                        boolean b1 = origin.getParent().equals(newOne.getParent());
                        if (b1)
                            return f.renameTo(newOne.getName());
                        else if (Build.VERSION.SDK_INT >= 24) {
                            return DocumentsContract.moveDocument(context.getContentResolver(), f.getUri(), f.getParentFile().getUri(), f2.getUri()) != null;
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        // Any failure during the rename or move is logged and reported as false.
                        e.printStackTrace();
                        return false;
                    }

                } else return false;
            }
        }
        return b;
    }

    public boolean fileExists(Context context, String fullPath) {
        // False when the path can't be mapped to the tree or any segment is missing.
        DocumentFile f = getDocumentFileByPath(context, fullPath);
        if (f != null) {
            return f.exists();
        } else return false;
    }

    public boolean createFile(Context context, String fullPath, String fileName, boolean isFile, String mimeType) {

        boolean result = false;
        DocumentFile tree = DocumentFile.fromTreeUri(context, treeUri);
        DocumentFile documentFile = tree;
        String[] segments = getPathSegments(context, fullPath);
        // Null means fullPath failed the tree-folder check in getPathSegments.
        if (segments == null) {
            return false;
        }
        if (segments != null && segments.length != 0) {
            for (int i = 0; i < segments.length; i++) {
                // Empty segments are skipped. Once a lookup fails, documentFile stays null and the
                // method returns false.
                if (!TextUtils.isEmpty(segments[i]) && documentFile != null) {
                    documentFile = documentFile.findFile(segments[i]);
                }
            }
        }
        if (documentFile == null) {
            return false;
        }
        // Returns false if a child named fileName already exists or if creation fails.
        if (documentFile.findFile(fileName) == null) {
            DocumentFile child = isFile ? documentFile.createFile(mimeType, fileName) : documentFile.createDirectory(fileName);
            if (child != null) {
                result = true;
            }
        }
        return result;
    }

    public final String[] getPathSegments(Context context, String fullPath) {

        Uri rootUri = treeUri;
        // A tree path such as "/tree/XXXX-XXXX:Music" splits into ["/tree/XXXX-XXXX", "Music"], so
        // treeSegments[1] is the tree's folder.
        String[] treeSegments = rootUri.getPath().split(":");
        String stringSegment = "";
        if (treeSegments.length > 1 && !fullPath.endsWith(treeSegments[1])) {
            return null;
        }
        String secondaryStoragePath = StorageUtils.getSecondaryStoragePath(context);
        if (treeSegments.length > 1) {
            secondaryStoragePath = new StringBuilder(secondaryStoragePath).append(File.separator).append(treeSegments[1]).toString();
        }
        // replaceFirst treats secondaryStoragePath as a regular expression. If it is "/storage/X",
        // then "/storage/X/Music/Sub" becomes "/Sub".
        String stripped = fullPath.replaceFirst(secondaryStoragePath, stringSegment);
        // The leading separator yields an empty first segment, which callers skip.
        return stripped.split(File.separator);
    }

    public OutputStream getOutputStream(Context context, String filePath) {
        OutputStream outputStream = null;
        try {
            DocumentFile documentFile = getDocumentFileByPath(context, filePath);
            // Null when the path can't be mapped or the document doesn't exist. A
            // FileNotFoundException from opening is printed, and null is returned.
            if (documentFile == null || !documentFile.exists()) {
                return null;
            }
            outputStream = context.getContentResolver().openOutputStream(documentFile.getUri());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return outputStream;
    }

    public boolean pathExists(Context context, String path) {
        DocumentFile tree = DocumentFile.fromTreeUri(context, treeUri);
        DocumentFile documentFile = tree;
        String[] segments = getPathSegments(context, path);
        if (segments == null) {
            return false;
        }
        // Empty segments leave the tree root, so the path is reported as existing.
        if (segments != null && segments.length != 0) {
            for (int i = 0; i < segments.length; i++) {
                if (!TextUtils.isEmpty(segments[i])) {
                    // The walk stops at the first missing segment and reports that the path does
                    // not exist.
                    documentFile = documentFile.findFile(segments[i]);
                    if (documentFile == null) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public DocumentFile getDocumentFileByPath(Context ctx, String fullPath) {

        Uri rootUri = treeUri;
        DocumentFile tree = DocumentFile.fromTreeUri(ctx, rootUri);
        DocumentFile df = tree;

        String[] treeSegments = rootUri.getPath().split(":");


        String[] segments = null;
        // Unlike getPathSegments this uses contains, not endsWith; a mismatch returns null.
        if (treeSegments.length > 1 && !fullPath.contains(treeSegments[1])) {
            return null;
        } else {
            String stringSegment = "";
            String secondaryStoragePath = StorageUtils.getSecondaryStoragePath(ctx);
            if (treeSegments.length > 1) {
                secondaryStoragePath = new StringBuilder(secondaryStoragePath).append(File.separator).append(treeSegments[1]).toString();
            }
            // Same stripping as getPathSegments. With tree folder "Music",
            // "/storage/X/Music/a.mp3" gives ["", "a.mp3"], so only findFile("a.mp3") runs.
            String stripped = fullPath.replaceFirst(secondaryStoragePath, stringSegment);
            segments = stripped.split(File.separator);
        }
        if (!(segments == null || segments.length == 0)) {
            for (int i = 0; i < segments.length; i++) {
                if (!TextUtils.isEmpty(segments[i])) {
                    // Once a lookup returns null, df stays null, and null is returned.
                    if (df != null) {
                        df = df.findFile(segments[i]);
                    }
                }
            }
        }
        return df;
    }

}
