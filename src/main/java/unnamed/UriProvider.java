/*
 * Declares one method, getUri, through which an implementer supplies an android.net.Uri.
 */
package unnamed;

import android.net.Uri;

public interface UriProvider
{
    Uri getUri();
}
