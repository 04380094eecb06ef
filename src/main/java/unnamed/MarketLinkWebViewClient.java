/*
 * Sends market: links opened in a WebView to an installed app, the Play Store app or the Play
 * Store website, and otherwise keeps navigation inside the WebView.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvonex.videoplayer.WebViewActivity;

public class MarketLinkWebViewClient extends WebViewClient {

    public final WebViewActivity activity;

    public MarketLinkWebViewClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With handleMarket off, every URL, market or not, is loaded in this same WebView.
        if (!activity.handleMarket) {
            view.loadUrl(url);
            return true;
        }

        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String appId = uri.getQueryParameter("id");
            if ("market".equalsIgnoreCase(Uri.parse(url).getScheme()) && !TextUtils.isEmpty(appId)) {
                if (ActivityUtils.launchApp(activity, appId)) {
                    return true;
                }
                boolean launched = false;
                try {
                    // The store package is targeted only when it has a launch intent. A failed
                    // start is printed and falls through to the web URL.
                    if (activity.getPackageManager().getLaunchIntentForPackage("com.android.vending") != null) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setPackage("com.android.vending");
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                        launched = true;
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                if (launched) {
                    return true;
                }
                view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                return true;
            }
        }
        // URLs that are empty, not market:, or without an id return false, so the WebView loads
        // them itself.
        return false;
    }
}
