/*
 * Callback taking a context, a URI, a URI array, a flag and a byte.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public interface MediaOpener {
    void onOpen(Context context, Uri uri, Uri[] uris, boolean flag, byte mode);
}
