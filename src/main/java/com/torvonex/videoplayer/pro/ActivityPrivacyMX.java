/*
 * Shows the privacy update text, with tappable terms and privacy links, and a continue button.
 * When the user presses continue, the code records the acknowledgement in the "privacy"
 * preferences, forwards to the media list and finishes. The activity is its own click listener,
 * set up in onCreate. It writes the same isProUpdate key that ActivityWelcomeMX reads at startup.
 */
package com.torvonex.videoplayer.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonex.videoplayer.pro1.R;

import unnamed.StringFormatter;
import unnamed.ThemedActivity;
import unnamed.TrackingConfig;

public class ActivityPrivacyMX extends ThemedActivity implements View.OnClickListener {

    // The onBackPressed function would be called by Activity framework.
    @Override
    public void onBackPressed(){
    	super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the continue button's id is handled; clicks on any other view do nothing.
        switch (view.getId()) {
        case R.id.privacy_continue:
            // indicate that privacy terms is acknowledged
            SharedPreferences settings = getSharedPreferences("privacy", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // The value 1 stored under "isProUpdate" is the flag ActivityWelcomeMX reads with a
            // default of 0.
            editor.putInt("isProUpdate", 1);
            editor.apply();

            // The current TrackingConfig.suppressTracking value is copied into the same
            // preferences file so the setting persists.
            boolean suppressTracking = TrackingConfig.suppressTracking;
            SharedPreferences preferences = getSharedPreferences("privacy", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = preferences.edit();
            editor1.putBoolean("suppressTracking", suppressTracking);
            editor1.apply();

            startActivity(new Intent(this, ActivityMediaList.class));
            // Finishing takes this screen off the back stack, so Back from the media list does not
            // return here.
            finish();
        }
    }

    public TextView updateContentView;
    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        updateContentView = findViewById(R.id.privacy_update_content);
        continueButton = findViewById(R.id.privacy_continue);
        continueButton.setOnClickListener(this);
        // The four arguments fill R.string.privacy_update_content_pro with two URL and label
        // pairs: terms first, then privacy.
        updateContentView.setText(StringFormatter.formatString (this, false,
                false, R.string.privacy_update_content_pro,
                new String[]{"https://site.example/about/term-of-service",
                getResources().getString(R.string.privacy_terms),
                "https://site.example/about/privacy-policy",
                getResources().getString(R.string.privacy_privacy)}));
        // Links in the formatted text respond to taps only when LinkMovementMethod is set.
        updateContentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
