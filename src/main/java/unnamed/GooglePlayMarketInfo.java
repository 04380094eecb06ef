package unnamed;

import android.content.Context;

/** Google Play, where this build is sold. */
public class GooglePlayMarketInfo implements MarketInfo {
    @Override
    public String labelFor(String altPackage) {
        // The label never depends on the package asked about.
        return "Google Play";
    }

    @Override
    public String labelFor(Context context) {
        return "Google Play";
    }

    @Override
    public String id() {
        return "com.android.vending";
    }

    @Override
    public String buildUrl(String flags) {
        String url = "market://details?id=" + GlobalHolder.context.getPackageName();
        return flags == null || flags.length() == 0 ? url : url + "&" + flags;
    }
}
