package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * File operations on the removable storage (SD card), which apps may only write through the
 * document tree the user granted (Storage Access Framework). The granted tree is kept where
 * TransferUtils.getSdcardUri reads it.
 */
public class SafStorageHelper {

    /** The granted tree of the storage, null when the user granted none. */
    public static Uri getTreeUri(Context context, String storagePath) {
        String uri = context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE).getString("sdcard_uri", "");
        return android.text.TextUtils.isEmpty(storagePath) || uri.isEmpty() ? null : Uri.parse(uri);
    }

    /** Keeps the tree the user picked for the storage; false when it can't be kept. */
    public static boolean persistTreeUri(Context context, String storagePath, Uri treeUri) {
        if (treeUri == null || android.text.TextUtils.isEmpty(storagePath))
            return false;
        try {
            context.getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            return false;
        }
        context.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE).edit().putString("sdcard_uri", treeUri.toString()).apply();
        return true;
    }

    /** The file lies on the removable storage and can't be written directly. */
    public static boolean needsSaf(File file, Context context) {
        if (Build.VERSION.SDK_INT < 21 || !StorageUtils.isSecondaryStoragePath(file.getPath()))
            return false;
        File dir = file.isDirectory() ? file : file.getParentFile();
        return dir == null || !dir.canWrite();
    }

    public static DocumentFile getDocumentFile(File file, boolean isDirectory, Context context) {
        Uri uri = getTreeUri(context, StorageUtils.getSecondaryStoragePath(context));
        return uri == null ? null : new StorageAccessHelper(uri).getDocumentFile(file, isDirectory, context);
    }

    public static boolean deleteFile(Context context, File file) {
        if (file.delete())
            return true;
        DocumentFile doc = file.exists() && needsSaf(file, context) ? getDocumentFile(file, false, context) : null;
        return doc != null && doc.delete();
    }

    public static boolean renameFile(Context context, File from, File to) {
        if (from.renameTo(to))
            return true;
        Uri uri = getTreeUri(context, StorageUtils.getSecondaryStoragePath(context));
        return uri != null && needsSaf(to, context) && new StorageAccessHelper(uri).renameFile(context, from, to);
    }

    public static InputStream openInputStream(Context context, File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
