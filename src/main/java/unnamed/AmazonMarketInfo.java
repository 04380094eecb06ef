package unnamed;

import android.content.Context;

/** The Amazon Appstore, where the Amazon build is sold. */
public class AmazonMarketInfo implements MarketInfo {
    @Override
    public String labelFor(String altPackage) {
        return "Amazon Appstore";
    }

    @Override
    public String labelFor(Context context) {
        return "Amazon Appstore";
    }

    @Override
    public String id() {
        return "com.amazon.venezia";
    }

    @Override
    public String buildUrl(String flags) {
        // Needs GlobalHolder.context set; the link always names this app's own package.
        String url = "amzn://apps/android?p=" + GlobalHolder.context.getPackageName();
        // Null or empty flags give the bare link; others are appended after '&'.
        return flags == null || flags.length() == 0 ? url : url + "&" + flags;
    }
}
