package unnamed;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * Finds the document of a file on the removable storage, under the storage's tree the user
 * granted (SafStorageHelper); null when there is none.
 */
public class DocumentFileResolver {
    /**
     * One shared instance with no state of its own.
     */
    public static final DocumentFileResolver instance = new DocumentFileResolver();

    public static DocumentFileResolver getInstance() {
        return instance;
    }

    public DocumentFile fromFile(File file) {
        // Null for files that need no storage-access-framework document.
        if (!SafStorageHelper.needsSaf(file, GlobalHolder.appContext))
            return null;
        // The directory flag is read from the file as it is now.
        return SafStorageHelper.getDocumentFile(file, file.isDirectory(), GlobalHolder.appContext);
    }

    public DocumentFile fromPath(String path) {
        return fromFile(new File(path));
    }
}
