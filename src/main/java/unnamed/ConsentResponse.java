/*
 * Consent-status response whose fields are bound to JSON keys through @JsonKey. The constructor
 * fills defaults, namely empty provider sets, false flags, ConsentStatus.UNKNOWN and an empty raw
 * response, so an instance built without parsing has no null fields.
 */
package unnamed;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentStatus;

import java.util.HashSet;

public class ConsentResponse {
   @JsonKey("providers")
    public HashSet<AdProvider> providers;
   @JsonKey("consented_providers")
    public HashSet<AdProvider> consentedProviders;
   @JsonKey("tag_for_under_age_of_consent")
    public Boolean tagForUnderAgeOfConsent;
   @JsonKey("consent_state")
    public ConsentStatus consentState;
   @JsonKey("is_request_in_eea_or_unknown")
    public boolean isRequestInEeaOrUnknown;
   @JsonKey("has_any_npa_wp")
    public boolean hasAnyNpaWp;
   @JsonKey("raw_response")
    public String rawResponse;

    public ConsentResponse() {
        this.providers = new HashSet<>();
        this.consentedProviders = new HashSet<>();
        this.tagForUnderAgeOfConsent = false;
        this.consentState = ConsentStatus.UNKNOWN;
        this.isRequestInEeaOrUnknown = false;
        this.hasAnyNpaWp = false;
        this.rawResponse = "";
    }
}
