/*
 * Three-step setup screen for the private folder: the user enters a PIN, then an email address
 * that is sent a verification code, then that code. An outer ViewSwitcher moves from the PIN page
 * (child 0) to the email area, where a second switcher flips between email entry (child 0) and
 * code entry (child 1). onInputChanged enables each page's continue button, onClick advances the
 * steps and starts a VerifyRequestTask on the background executor as a send or check request, and
 * onBackPressed walks the pages backwards. onDestroyView dismisses the progress view, cancels the
 * running task and stops the handler-driven countDownTask.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import com.torvonex.privatefolder.CodeInputView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateFolderSetupFragment
        extends BaseFragment2
        implements View.OnClickListener, CodeInputListener {

    public CodeInputView pinInput;
    public CodeInputView codeInput;

    public ViewSwitcher switcher;
    public ViewSwitcher secondSwitcher;
    public TextView titleView, countDownView;
    public TextView subtitleView;

    public View resendNoteView;
    public View resendLinkView; // resend verification email
    public EditText emailInput;

    public View pinButtonView;
    public Button emailButton;
    public View codeButtonView;

    public ProgressView progressDialog;
    public Handler handler;
    /**
     * Counter read by updateCountDownText; countDownTask lowers it by one per run and reposts
     * itself every 1000 ms while it is above zero.
     */
    public int resendCountdown;

    /**
     * Kept so onDestroyView can cancel an in-flight request; each send or check click replaces it.
     */
    public VerifyRequestTask verifyTask;

    /**
     * Builds the inner JSON with msg set to check_code_1 when checkOnly is true and send_code_1
     * otherwise, plus mail and code, then AES-encrypts and Base64-encodes it into the outer
     * object's content field next to key "1".
     */
    public static String buildRequestBody(boolean checkOnly, String mail, String code)
            throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("msg", checkOnly ? "check_code_1" : "send_code_1");
        jsonObj.put("mail", mail);
        jsonObj.put("code", code);

        JSONObject json = new JSONObject();
        json.put("key", String.valueOf(1));
        json.put("content", AppUtils.encryptAesBase64(jsonObj.toString()));
        AppLog.debugTagged("PrivateFolder", "body:" + json.toString());
        return json.toString();
    }

    /**
     * Matching is case-insensitive; any status other than success, failed or invalid_code,
     * including null, returns without a toast.
     */
    public static void showVerifyStatus(String status) {
        int resId;
        if ("success".equalsIgnoreCase(status)) {
            resId = R.string.private_folder_success_code;
        } else if ("failed".equalsIgnoreCase(status)) {
            resId = R.string.private_folder_failed_retry;
        } else {
            if (!"invalid_code".equalsIgnoreCase(status)) return;
            resId = R.string.private_folder_invalid_code;
        }
        AppUtils.showToast(resId);
    }

    @Override
    public void onInputChanged(Editable s, EditText input1, EditText input2) {
        super.onInputChanged(s, input1, input2);
        // The email page is the outer child 1 with the inner child 0; there only changes to the
        // email field can toggle the email button.
        if ( switcher.getDisplayedChild() == 1
                && secondSwitcher.getDisplayedChild() == 0) {
            if ( input1.getId() == R.id.et_email) {
                emailButton.setEnabled(isEmailFilled(input1));
            }
        } else {
            View button;
            CodeInputView input;
            // Outside the email page, outer child 0 is the PIN page and anything else is the code
            // page, so the matching button is enabled only when its CodeInputView is fully filled.
            if ( switcher.getDisplayedChild() == 0) {
                button = pinButtonView;
                input = pinInput;
            } else {
                button = codeButtonView;
                input = codeInput;
            }
            button.setEnabled(input.isFilled());
        }
    }

    @Override
    public void initViews(View view) {
        pinInput = (CodeInputView) view.findViewById(R.id.civ_pin);
        codeInput = (CodeInputView) view.findViewById(R.id.civ_code);
        switcher = (ViewSwitcher) view.findViewById(R.id.view_switcher);
        secondSwitcher = (ViewSwitcher) view.findViewById(R.id.view_switcher_second);
        titleView = (TextView) view.findViewById(R.id.tv_enter_email_title);
        countDownView = (TextView) view.findViewById(R.id.tv_count_down_resend);
        subtitleView = (TextView) view.findViewById(R.id.tv_verify_email_sub_title);
        resendNoteView = view.findViewById(R.id.tv_not_get_note);
        resendLinkView = view.findViewById(R.id.tv_not_get);
        emailInput = (EditText) view.findViewById(R.id.et_email);
        pinButtonView = view.findViewById(R.id.btn_continue_pin);
        emailButton = (Button) view.findViewById(R.id.btn_continue_email);
        codeButtonView = view.findViewById(R.id.btn_continue_code);
    }

    /**
     * Passing true shows the countdown and hides both resend views; false does the reverse, which
     * countDownTask uses once the count runs out.
     */
    public void setResendVisible(boolean visible) {
        resendLinkView.setVisibility(visible ? View.GONE : View.VISIBLE);
        resendNoteView.setVisibility(visible ? View.GONE : View.VISIBLE);
        countDownView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled innermost first: from the code page it returns to the email page, clears
        // the code and restores the email button's state; false is returned only on the PIN page,
        // leaving the press to the caller.
        if (isDisplayingSecond(secondSwitcher)) {
            secondSwitcher.showPrevious();
            emailInput.requestFocus();
            emailButton.setEnabled(isEmailFilled(emailInput));
            codeInput.reset();
            AppUtils.showSoftKeyboard(getActivity(), emailInput);
            return true;
        }
        if (isDisplayingSecond(switcher)) {
            switcher.showPrevious();
            pinInput.getLastFocusView().requestFocus();
            AppUtils.showSoftKeyboard(getActivity(), pinInput.getLastFocusView());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickGuard reports as too fast is dropped before any page changes or
        // requests.
        if (ClickGuard.isFastClick(null)) return;

        int resId;
        int id = v.getId();
        if (id == R.id.btn_continue_pin) {
            // The email page title is formatted with the PIN just entered.
            titleView.setText(getString(R.string.private_folder_email_title, pinInput.getCode()));
            switcher.setInAnimation(getActivity(), R.anim.slide_in_right);
            switcher.setOutAnimation(getActivity(), R.anim.slide_out_left);
            switcher.showNext();
        } else if (id == R.id.btn_continue_email || id == R.id.tv_not_get) {
            // Both the email button and the resend link share this path; the network and email
            // checks pick a message that the single toast below shows.
            if (!AppUtils.isNetworkConnected(GlobalHolder.appContext)) {
                // error popup to notify user the current network is unavailable,
                // please check the network and retry
                resId = R.string.error_network;
            } else {
                // Spaces are stripped before validation, so the same cleaned address is checked,
                // sent and later used for the code check.
                String mail = emailInput.getText().toString().replace(" ", "");
                if (!isEmailValid(mail)) {
                    // popup invalid email address to notify the user and return
                    resId = R.string.private_folder_invalid_email_tip;
                } else {
                    // show progress and send the verification code
                    progressDialog = ProgressView.show(getActivity(), "",
                            getResources().getString(R.string.sending),
                            true, false);
                    // checkOnly false makes this a send request carrying the PIN from the first
                    // page; OtpSendCallback receives the result along with the address.
                    verifyTask = new VerifyRequestTask(
                            false,
                            mail,
                            pinInput.getCode(),
                            new OtpSendCallback(this, mail));
                    verifyTask.executeOnExecutor(ThreadPools.backgroundExecutor());
                    // Returning here skips the toast below, which would otherwise need a message
                    // that this path never sets.
                    return;
                }
            }
            AppUtils.showToast(resId);
        } else if (id == R.id.btn_continue_code) {
            if (!AppUtils.isNetworkConnected(GlobalHolder.appContext)) {
                AppUtils.showToast(R.string.error_network);
            } else {
                String mail = emailInput.getText().toString().replace(" ", "");
                progressDialog = ProgressView.show(getActivity(), "",
                        getResources().getString(R.string.verifying),
                        true, false);

                // checkOnly true makes this a check request with the code typed on the code page;
                // NetworkRunnable2 receives the result.
                verifyTask = new VerifyRequestTask(true, mail, codeInput.getCode(),
                        new NetworkRunnable2(this, mail));
                verifyTask.executeOnExecutor(ThreadPools.backgroundExecutor());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing these when the view is destroyed keeps the dialog, the request result and the
        // countdown from reaching views that no longer exist.
        ActivityUtils.dismiss(progressDialog);
        if (verifyTask != null) {
            verifyTask.cancel(true);
            verifyTask = null;
        }
        if (handler != null) {
            handler.removeCallbacks(countDownTask);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity a;
        CodeInputView input;
        // The keyboard opens on the PIN input on the PIN page and on the code input on the code
        // page; the email page returns without showing it.
        if (switcher.getDisplayedChild() == 0) {
            a = getActivity();
            input = pinInput;
        } else if (secondSwitcher.getDisplayedChild() == 1) {
            a = getActivity();
            input = codeInput;
        } else {
            return;
        }
        AppUtils.showSoftKeyboard(a, input.getFocusView());
    }

    @Override
    public int getTitleResId() {
        return R.string.private_folder_title_set_up;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_private_folder_set_up;
    }

    @Override
    public void setupViews() {
        // All three continue buttons start disabled until onInputChanged sees valid input; null
        // entries are skipped.
        View[] buttons = new View[] { pinButtonView, emailButton, codeButtonView };
        for (View b : buttons) {
            if (b != null) {
                b.setEnabled(false);
                b.setOnClickListener(this);
            }
        }
        bindEmailInput(emailInput, null);

        pinInput.getFocusView().requestFocus();
        pinInput.setTextChangeListener(this);

        codeInput.setTextChangeListener(this);

        resendLinkView.setOnClickListener(this);

        // Created here because countDownTask posts to it and onDestroyView removes callbacks from
        // it, which is why that method checks it for null.
        handler = new Handler();
    }

    /**
     * Trace from 2: it shows 2, reposts and drops to 1; shows 1, reposts, drops to 0; shows 0,
     * calls setResendVisible(false) to bring back the resend views, and drops to -1 without
     * reposting.
     */
    public final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            updateCountDownText();
            if (resendCountdown > 0) {
                handler.postDelayed(countDownTask, 1000);
            } else {
                setResendVisible(false);
            }
            resendCountdown--;
        }
    };

    public void updateCountDownText() {
        countDownView.setText(
                getString(R.string.private_folder_resent_count_down,
                        resendCountdown));
    }

    /**
     * Network request for both steps: createPayload sends a signed POST with the encrypted body
     * from buildRequestBody and returns the server's status string, or null when the reply is not
     * a 200 with a body.
     */
    public static class VerifyRequestTask extends DeviceInfoTask {

        public final String email;
        public final String code;
        public final boolean checkOnly;

        public VerifyRequestTask(boolean checkOnly,
                          String email,
                          String code,
                          Callback<String> listener) {
            super(listener);
            this.email = email;
            this.code = code;
            this.checkOnly = checkOnly;
        }

        @Override
        public String createPayload() throws JSONException, IOException {
            // The endpoint comes from a string resource and is used both for signing and as the
            // request URL.
            String url = GlobalHolder.appContext.getResources().getString(R.string.private_file_verify_email_server);
            // The signed request supplies the body and headers sent below and is passed again to
            // validateResponse so the reply is checked against it.
            SignedResponseUtil.SignedRequest signedRequest = SignedResponseUtil.buildSignedRequest(url,
                    XorTextDecoder.decodeXorText1(), DeviceInfoTask.buildDeviceInfo(),
                    buildRequestBody(checkOnly, email, code), XorTextDecoder.decodeXorText0());
            Request.Builder request = new Request.Builder()
                    .url(url)
                    .method("POST", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signedRequest.body))
                    .headers(Headers.of(signedRequest.headers));
            Call call = getHttpClient().newCall(request.build());
            // The response is validated and server time is synced before the status code is read;
            // a failure in either throws out of createPayload.
            Response httpResponse = SignedResponseUtil.validateResponse(call.execute(), signedRequest);
            SignedResponseUtil.syncServerTime(httpResponse);

            int code = httpResponse.code();
            AppLog.debugTagged("PrivateFolder", "response code:" + code);
            if (code == 200 && httpResponse.body() != null) {
                // The body bytes are decoded with the platform default charset, and a missing
                // status field yields the optString default rather than null.
                String body = new String(httpResponse.body().bytes());
                String status = new JSONObject(body).optString("status");
                AppLog.debugTagged("PrivateFolder", "response:\t" + body + "\t" + status);
                return status;
            }
            return null;
        }
    }
}
