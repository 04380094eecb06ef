/*
 * Handles a click by finishing the hosting activity, setting ad consent to personalized, and
 * recording acceptance in private preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Listener for 'Personalized' button click.
 */
public class PrivacyConsentClickListener implements View.OnClickListener {

  public final ConsentFragment fragment;

  public PrivacyConsentClickListener(ConsentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // close the screen
    ((ConsentActivity)fragment.getActivity()).finish();

    // set ad consent
    ConsentInformation consentInformation = ConsentInformation.getInstance(fragment.getActivity());
    // Updates the consent library's shared instance, so later ad requests use personalized status.
    consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);

    // save user consent response into shared preferences
    SharedPreferences.Editor editor =
            fragment.getActivity().getSharedPreferences("privacy", Context.MODE_PRIVATE).edit();
    // Writes 1 under privacyAccepted in the "privacy" file.
    editor.putInt("privacyAccepted", 1);
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    editor.apply();
  }
}
