package unnamed;

import com.torvonex.privatefolder.helper.PrivateUser;

/**
 * Result of checking the e-mail code: on "success" the PIN and the e-mail are stored as the
 * private folder's user (pref "pfe", encrypted) and the host moves on to the file list.
 */
public class NetworkRunnable2 implements Callback<String> {
    public final PrivateFolderSetupFragment owner;
    public final String address;

    public NetworkRunnable2(PrivateFolderSetupFragment owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onResult(String result) {
        // Cleared before the usability check, so a finished task is dropped even when the fragment
        // is gone.
        owner.verifyTask = null;
        if (FragmentUtils.isFragmentUnusable(owner)) return;
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        // The status is shown whatever the result is, and "success" is matched regardless of case.
        PrivateFolderSetupFragment.showVerifyStatus(result);
        if ("success".equalsIgnoreCase(result)) {
            // The PIN is read from the input as it is now, when the reply comes in.
            PrivateUser user = new PrivateUser(address, owner.pinInput.getCode());
            AppUtils.getAppPrefs().edit().putString("pfe", AppUtils.encryptAesBase64(user.toJson())).apply();
            if (owner.host != null) {
                owner.host.onSetupFinished();
            }
        } else {
            // A failed check clears the entered code for another try.
            owner.codeInput.reset();
        }
    }
}
