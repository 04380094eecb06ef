package com.torvonex.privatefolder.setup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.torvonex.privatefolder.CodeInputView;
import com.torvonex.privatefolder.helper.PrivateUser;

import unnamed.AppUtils;
import unnamed.BaseAppCompatActivity;
import unnamed.CodeInputListener;
import unnamed.LayoutIds;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * Asks for the private folder's PIN; ends with RESULT_OK once the PIN stored at set-up is typed.
 */
public class PrivateVerifyActivity extends BaseAppCompatActivity implements CodeInputListener {
    public CodeInputView pinInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_private_verify);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        setTitle(StringResources.verify_pin);
        pinInput = (CodeInputView) findViewById(ViewIds.pin);
        pinInput.setTextChangeListener(this);
        // Canceled is the default, so leaving by back or any way other than the right PIN makes
        // PrivateFolderActivity finish.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onInputChanged(Editable s, EditText input1, EditText input2) {
        // Nothing is checked until every digit is entered.
        if (!pinInput.isFilled()) {
            return;
        }
        // The stored user is read and decrypted again on each full entry. A null user counts as a
        // wrong PIN.
        PrivateUser user = AppUtils.decryptStoredUser(AppUtils.getAppPrefs().getString("pfe", null));
        if (user != null && TextUtils.equals(user.getCode(), pinInput.getCode())) {
            setResult(RESULT_OK);
            finish();
        } else {
            AppUtils.showToast(StringResources.private_folder_incorrect_pin_note);
            // A wrong PIN clears every digit for another try.
            pinInput.reset();
        }
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
    }
}
