package unnamed;

import android.content.Context;

/**
 * labelFor gives a display label, either for an alternate package name or from a context.
 */
public interface MarketInfo {
    String labelFor(String altPackage);

    String labelFor(Context context);

    String id();

    /** The link that opens this app's page in the market; flags are appended as query parameters. */
    String buildUrl(String flags);
}
