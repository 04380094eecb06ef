package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Abstraction for a file, backed either by a {@link java.io.File} ({@link LocalDocumentFile})
 * or by a Storage Access Framework tree ({@link SafDocumentFile2}).
 */
public abstract class DocumentFile {
    /**
     * The parent.
     */
    public final DocumentFile parent;

    /**
     * Create a {@link SafDocumentFile2} from a tree uri; null below API 21.
     */
    public static DocumentFile fromTreeUri(Context acontext, Uri uri) {
        // SAF trees need API 21 or higher, so callers must handle null.
        if (Build.VERSION.SDK_INT >= 21) {
            return new SafDocumentFile2(null, acontext,
                    DocumentsContract.buildDocumentUriUsingTree(uri,
                            DocumentsContract.getTreeDocumentId(uri)));
        }
        return null;
    }

    /**
     * Create a {@link LocalDocumentFile} from a local file.
     */
    public static DocumentFile fromFile(File actualFile) {
        return new LocalDocumentFile(null, actualFile);
    }

    public DocumentFile(DocumentFile parent) {
        this.parent = parent;
    }

    public abstract DocumentFile child(String name);

    public abstract DocumentFile createFile(String mimeType, String displayName);

    public abstract boolean isDirectory();

    /**
     * Search the children for the given name.
     *
     * @return the {@link DocumentFile} if it's found, otherwise null.
     */
    public DocumentFile findFile(String displayName) {
        // Compares names exactly, case included; a null displayName throws.
        for (DocumentFile doc : listFiles()) {
            if (displayName.equals(doc.getName())) {
                return doc;
            }
        }
        return null;
    }

    public abstract boolean canRead();

    public abstract String getName();

    public abstract boolean deleteChild(String name);

    public abstract Uri getUri();

    public abstract DocumentFile[] listFiles();
}
