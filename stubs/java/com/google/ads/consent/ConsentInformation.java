/*
 * Stand-in for the Google ads consent SDK (com.google.ads.consent), which Maven Central does not
 * serve: a plain replacement of the members the app calls. It keeps the consent status in the
 * app's own SharedPreferences "consent_sdk" (key "consent_status"); no ads, no network.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/** The consent state of this app on this device. */
public final class ConsentInformation {

    public final SharedPreferences preferences;

    public ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
    }

    /**
     * A new object on every call, unlike the SDK's single shared instance.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("consent_status", status.name()).apply();
    }
}
