/*
 * Hosts the ad-personalization consent screen: it inflates the activity layout and places a
 * PrivacyAdmobFragment into its fragment_welcome container, which closes this activity once the
 * user picks an answer.
 */
package com.torvonex.privacy;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.R;

public class ActivityAdPreference extends AppCompatActivity {

    private PrivacyAdmobFragment adFragment;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_preference);

        fragmentManager = getSupportFragmentManager();

        if (adFragment == null) {
            adFragment = new PrivacyAdmobFragment();
        }

        // replace removes any fragment already in that container, so a recreated activity still
        // ends up showing a single consent fragment.
        fragmentManager.beginTransaction().replace(R.id.fragment_welcome, adFragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
