/*
 * Pro version of the messenger screen. launch() opens this subclass with the message extras.
 * onActivityResult handles request code 2 by checking the returned account name against
 * AccountUtils. A licensed account opens the media list. Any other account shows an invalid-email
 * toast and retries verification. The screen finishes once no verification is still running, and
 * other request codes go to the superclass.
 */
package com.torvonex.videoplayer.pro;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.torvonex.videoplayer.pro1.R;

import unnamed.AccountUtils;

public class ActivityMessenger extends com.torvonex.videoplayer.ActivityMessenger {

    public static void launch(
            Activity activity,
            CharSequence title,
            CharSequence message,
            String readMoreUrl,
            String[] packageUris,
            String failMessage,
            int requestCode
    ) {
        Intent i = new Intent(activity, ActivityMessenger.class);
        // The title and readmore_url extras are left out when null, but message, package_uris and
        // fail_message are always put, even when null.
        if (title != null) {
            i.putExtra("title", title);
        }
        i.putExtra("message", message);
        // The request code travels only as the "type" extra, because the screen is started with
        // startActivity and not startActivityForResult.
        i.putExtra("type", requestCode);
        if (readMoreUrl != null) {
            i.putExtra("readmore_url", readMoreUrl);
        }
        i.putExtra("package_uris", packageUris);
        i.putExtra("fail_message", failMessage);
        // A failed start is logged and swallowed, so the caller cannot tell whether the screen
        // opened.
        try {
            activity.startActivity(i);
        } catch (Exception e) {
            Log.e("MX.AppCompatActivity", "", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Null data counts as a failure and takes the toast-and-retry path.
                if ((data != null) && AccountUtils.isLicensedAccount(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))) {
                    startActivity(new Intent(this, ActivityMediaList.class));
                } else {
                    Toast.makeText(this, R.string.lic_invalid_email, Toast.LENGTH_LONG).show();
                    // The retry result decides whether the check below finishes the activity.
                    verifying = retryVerification();
                }
            } else {
                // A result that is not OK ends verification, so the activity finishes.
                verifying = false;
            }
            if (! verifying) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
