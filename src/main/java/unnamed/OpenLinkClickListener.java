/*
 * Preference click handler that opens the URL from L.getDecoderLinkUrl with an ACTION_VIEW intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.Log;

import com.torvonex.videoplayer.L;

public final class OpenLinkClickListener implements Preference.OnPreferenceClickListener {

    public final Activity activity;

    public OpenLinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(L.getDecoderLinkUrl())));
        } catch (Exception e) {
            Log.e("MX.DecoderPreferences", "", e);
        }
        return true;
    }
}
