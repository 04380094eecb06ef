/*
 * Represents one document reached through a content Uri, supporting only lookups and deletion.
 * Directory and name checks go through DocumentQueryUtils queries on the Uri, while creating,
 * listing and renaming throw UnsupportedOperationException.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public class SafDocumentFile extends DocumentFile {
    public Context context;
    public Uri uri;

    public SafDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public boolean isDirectory() {
        return DocumentQueryUtils.isDirectory(this.context, this.uri);
    }

    @Override
    public boolean delete() {
        try {
            // Any exception, including the FileNotFoundException that deleteDocument declares, is
            // reported as false instead of thrown.
            return DocumentsContract.deleteDocument(this.context.getContentResolver(), this.uri);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getName() {
        // Reads the provider's "_display_name" column for this Uri.
        return DocumentQueryUtils.queryForString(this.context, this.uri, "_display_name", null);
    }

    @Override
    public DocumentFile[] listFiles() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean renameTo(String displayName) {
        throw new UnsupportedOperationException();
    }
}
