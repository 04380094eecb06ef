/*
 * Stand-in for the Google ads consent SDK (com.google.ads.consent), which Maven Central does not
 * serve: a plain replacement of the members the app calls. Consent state only; no ads, no network.
 */
package com.google.ads.consent;

/** The user's consent to ads: not asked yet, non-personalized ads only, or personalized ads. */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
