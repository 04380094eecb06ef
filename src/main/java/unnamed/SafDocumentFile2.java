/*
 * Wraps a Storage Access Framework document URI as a DocumentFile, sending create, delete, rename
 * and child listing through DocumentsContract and the context's ContentResolver. Provider failures
 * are swallowed and reported as null, false or an empty array instead of exceptions. Children that
 * are created or listed get this object as parent and share its context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.util.ArrayList;

public class SafDocumentFile2 extends DocumentFile
{
    public Context context;
    public Uri uri;

    /**
     * Runtime exceptions from close propagate; checked ones are ignored.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public SafDocumentFile2(DocumentFile parent, Context context, Uri uri) {
        super(parent);

        this.context = context;
        this.uri = uri;
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        Uri result = null;
        try {
            result = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, displayName);
        } catch (Exception e) {
        }
        return (result != null) ? new SafDocumentFile2(this, context, result) : null;
    }

    @Override
    public DocumentFile createDirectory(String name) {
        Uri result = null;
        try {
            // The directory MIME type tells the provider to create a folder rather than a file.
            result = DocumentsContract.createDocument(context.getContentResolver(), uri, "vnd.android.document/directory", name);
        } catch (Exception e) {
        }
        return (result != null) ? new SafDocumentFile2(this, context, result) : null;
    }

    @Override
    public boolean delete() {
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean isDirectory() {
        return DocumentQueryUtils.isDirectory(context, uri);
    }

    @Override
    public boolean renameTo(String name) {
        // Renaming can change the document's URI, so the returned URI replaces the stored one; on
        // failure the old URI is kept.
        try {
            Uri result = DocumentsContract.renameDocument(context.getContentResolver(), uri, name);
            if (result != null) {
                uri = result;
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public String getName() {
        // Reads the display name column, with null passed as the fallback.
        return DocumentQueryUtils.queryForString(context, uri, "_display_name", null);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public DocumentFile[] listFiles() {

        final ContentResolver resolver = context.getContentResolver();
        // Child URIs are built relative to the tree, so uri must be a tree-based document URI.
        final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                DocumentsContract.getDocumentId(uri));

        final ArrayList<Uri> results = new ArrayList<Uri>();
        Cursor c = null;
        try {
            // Only the document ID column is requested; each ID is turned back into a tree URI for
            // that child.
            c = resolver.query(childrenUri,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null,
                    null);
            while (c.moveToNext()) {
                final String documentId = c.getString(0);
                final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri,
                        documentId);
                results.add(documentUri);
            }
        } catch (Exception e) {
            // A failed query, including a null cursor, is logged, and the method returns only the
            // children read before the failure.
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            closeQuietly(c);
        }

        final Uri[] result = results.toArray(new Uri[results.size()]);
        final DocumentFile[] resultFiles = new DocumentFile[result.length];
        for (int i = 0; i < result.length; i++) {
            resultFiles[i] = new SafDocumentFile2(this, context, result[i]);
        }
        return resultFiles;
    }
}
