package com.torvonex.videoplayer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torvonex.privacy.ActivityAdPreference;
import com.torvonex.videoplayer.preference.ActivityPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.R;

/** The privacy page, the ad-consent screen and the licence-failure messenger. */
@RunWith(RobolectricTestRunner.class)
public class SettingsShellScreensTest {

    Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void privacyContinueStoresAcknowledgementAndOpensTheList() {
        ActivityPrivacyMX privacy = Robolectric.buildActivity(ActivityPrivacyMX.class).setup().get();
        TextView content = privacy.findViewById(R.id.privacy_update_content);
        // The privacy text must carry exactly two links.
        assertEquals(2, ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class).length);
        privacy.findViewById(R.id.privacy_continue).performClick();
        // Continue stores isProUpdate = 1 and some suppressTracking value in "privacy", starts the
        // media list and finishes.
        assertEquals(1, app().getSharedPreferences("privacy", 0).getInt("isProUpdate", 0));
        assertTrue(app().getSharedPreferences("privacy", 0).contains("suppressTracking"));
        assertEquals(ActivityMediaList.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void adConsentFromSettingsStoresTheAnswer() {
        ActivityPreferences settings = Robolectric.buildActivity(ActivityPreferences.class).setup().get();
        android.widget.ListView headers = settings.getListView();
        // The ad-consent entry is the last header; a header added after it breaks this lookup.
        int last = headers.getCount() - 1;
        headers.performItemClick(headers.getAdapter().getView(last, null, headers), last, last);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityAdPreference.class.getName(), next.getComponent().getClassName());

        // Each answer uses a fresh activity built from the same intent, because the previous one
        // finishes.
        ActivityAdPreference consent = Robolectric.buildActivity(ActivityAdPreference.class, next).setup().get();
        consent.findViewById(R.id.privacy_yes).performClick();
        assertEquals(1, app().getSharedPreferences("privacy", 0).getInt("privacyAccepted", 0));
        // "Yes" stores 1 in "privacy" and PERSONALIZED in the consent SDK's preferences.
        assertEquals("PERSONALIZED", app().getSharedPreferences("consent_sdk", 0).getString("consent_status", null));
        assertTrue(consent.isFinishing());

        consent = Robolectric.buildActivity(ActivityAdPreference.class, next).setup().get();
        consent.findViewById(R.id.privacy_no).performClick();
        // "No" overwrites the same key with -1.
        assertEquals(-1, app().getSharedPreferences("privacy", 0).getInt("privacyAccepted", 0));
        assertTrue(consent.isFinishing());
    }

    @Test
    public void licenceFailureMessengerRefusesAnUnlicensedAccount() {
        Activity caller = Robolectric.buildActivity(ActivityPrivacyMX.class).setup().get();
        // The call finishes the caller and starts the messenger with this text.
        App.showLicenseFailure(caller, "", "The licence failed.", null, true, 2);
        assertTrue(caller.isFinishing());
        Intent shown = shadowOf(caller).getNextStartedActivity();
        ActivityMessenger messenger = Robolectric.buildActivity(ActivityMessenger.class, shown).setup().get();
        TextView message = messenger.findViewById(R.id.message);
        // The message is the given text, a space, then read_more, and it carries exactly one link.
        assertTrue(message.getText().toString().startsWith("The licence failed. " + messenger.getString(R.string.read_more)));
        assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class).length);

        // the user picks an account: it holds no licence, so the messenger says so and asks again
        messenger.findViewById(R.id.messenger_account).performClick();
        // The account button starts the chooser for a result; that same intent is answered below.
        Intent chooser = shadowOf(messenger).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "someone@example.com");
        shadowOf(messenger).receiveResult(chooser, Activity.RESULT_OK, picked);
        assertEquals(messenger.getString(com.torvonex.videoplayer.pro1.R.string.lic_invalid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(messenger.isFinishing());
        assertTrue(messenger.verifying);
        // giving up closes it
        chooser = shadowOf(messenger).getNextStartedActivityForResult().intent;
        shadowOf(messenger).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(messenger.isFinishing());
    }
}
