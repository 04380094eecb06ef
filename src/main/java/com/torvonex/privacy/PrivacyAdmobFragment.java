/*
 * Shows the consent prompt and records the user's choice. The yes control finishes the host
 * activity, sets the consent SDK status to PERSONALIZED and saves 1 through AdConsent. The no
 * control finishes the host and saves -1 without touching the SDK status.
 */
package com.torvonex.privacy;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import unnamed.AdConsent;
import unnamed.R;

public class PrivacyAdmobFragment extends Fragment {

    private View rootView;
    private Button  yesButton;
    private TextView noButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_admob_privacy, container, false);
        yesButton = (Button) rootView.findViewById(R.id.privacy_yes);
        // Cast only to TextView, so the layout element for no may be any TextView subclass, a
        // Button included.
        noButton = (TextView) rootView.findViewById(R.id.privacy_no);

        // Both handlers cast the host to ActivityAdPreference, so clicking in this fragment while
        // it is attached to any other activity throws ClassCastException.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((ActivityAdPreference) getActivity()).finish();
                ConsentInformation.getInstance(getActivity()).setConsentStatus(ConsentStatus.PERSONALIZED);
                AdConsent.saveConsent(getActivity(), 1);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((ActivityAdPreference) getActivity()).finish();
                AdConsent.saveConsent(getActivity(), -1);
            }
        });

        return rootView;
    }
}
