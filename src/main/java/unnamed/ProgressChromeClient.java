/*
 * WebChromeClient built for a WebViewActivity; the constructor stores nothing, and
 * onProgressChanged leaves progress updates without effect.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torvonex.videoplayer.WebViewActivity;

public class ProgressChromeClient extends WebChromeClient {
    public ProgressChromeClient(final WebViewActivity activity) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
