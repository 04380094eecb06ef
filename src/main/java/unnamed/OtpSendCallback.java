/*
 * Handles the reply after a one-time code has been sent to an address during private folder setup.
 * It first clears the owner's pending task, then stops if the fragment is no longer usable.
 * Otherwise it closes any progress dialog and shows where the code went. On a "success" reply,
 * matched without regard to case, it moves both view switchers to their second child and starts a
 * 60-step resend countdown. Any other reply shows only a retry toast.
 */
package unnamed;

public class OtpSendCallback implements Callback<String> {
    public final PrivateFolderSetupFragment owner;
    public final String address;

    public OtpSendCallback(final PrivateFolderSetupFragment owner, final String address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onResult(final String result) {
        // The task is cleared before the usability check, so a finished request does not stay
        // recorded even when the screen is gone.
        owner.verifyTask = null;
        final PrivateFolderSetupFragment owner = this.owner;
        if (FragmentUtils.isFragmentUnusable(owner)) return;
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }

        owner.subtitleView.setText(owner.getString(R.string.private_folder_opt_has_been_sent, address));
        if ("success".equalsIgnoreCase(result)) {
            AppUtils.showToast(R.string.private_folder_sent_otp_success);
            owner.animateSwitch(owner.switcher, false);
            if (this.owner.switcher.getDisplayedChild() != 1)
                this.owner.switcher.setDisplayedChild(1);
            owner.animateSwitch(owner.secondSwitcher, false);
            if (this.owner.secondSwitcher.getDisplayedChild() != 1)
                this.owner.secondSwitcher.setDisplayedChild(1);

            owner.resendCountdown = 60;
            owner.updateCountDownText();
            this.owner.setResendVisible(true);

            // Queued runs are removed before the post, so a repeated send doesn't leave two
            // countdowns ticking at once.
            owner.handler.removeCallbacks(owner.countDownTask);
            owner.handler.post(owner.countDownTask);
        } else {
            AppUtils.showToast(R.string.private_folder_failed_retry);
        }
    }
}
