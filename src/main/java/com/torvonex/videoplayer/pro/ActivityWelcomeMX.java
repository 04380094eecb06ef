/*
 * Startup routing screen with a blank view that forwards to another screen and finishes itself.
 * Because isProUpdate is fixed to true, the code goes straight to the media list. The else branch
 * would open the media list when ServerStatus.statusCode is 404, 405 or 406, and the privacy
 * screen otherwise.
 */
package com.torvonex.videoplayer.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import unnamed.ServerStatus;
import unnamed.ThemedActivity;

public class ActivityWelcomeMX extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain View is used as content so nothing is drawn before forwarding.
        setContentView(new View(this));
        SharedPreferences settings = getSharedPreferences("privacy", MODE_PRIVATE);
        settings.getInt("isProUpdate", 0);
        // The stored flag is read, but the privacy page is always skipped.
        boolean isProUpdate = true;
        if (isProUpdate) {
            startActivity(new Intent(this, ActivityMediaList.class));
            finish();
        } else {

            // If an exception is thrown here, it is ignored and control falls through to the
            // privacy screen.
            try {
                String resp = String.valueOf(ServerStatus.statusCode);
                if ("404".equals(resp) || "405".equals(resp) || "406".equals(resp)) {
                    startActivity(new Intent(this, ActivityMediaList.class));
                    finish();
                    return;
                }
            } catch (Exception e) {
            }

            startActivity(new Intent(this, ActivityPrivacyMX.class));
            finish();
        }
    }
}
