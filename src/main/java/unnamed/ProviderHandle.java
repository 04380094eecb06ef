/*
 * Keeps a URL and a service connection created for it, listening to that connection itself. It
 * does so only for a non-empty URL and a non-null context. Otherwise url and helper stay null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ProviderHandle implements FFServiceConnection.ConnectionListener {
    public LoaderResult loaderResult;
    public Listener listener;
    public FFServiceConnection helper;
    public String url;

    public interface Listener {
    }

    public ProviderHandle(final String url, final Context context) {
        if (!TextUtils.isEmpty(url) && context != null) {
            this.url = url;
            (this.helper = new FFServiceConnection(context)).listener = this;
        }
    }
}
