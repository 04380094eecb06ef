package unnamed;

/**
 * Answers of the transfer screen's dialogs; each dialog's caller overrides the answers it offers.
 */
public abstract class TransferCallback {
    /**
     * Every answer defaults to doing nothing, so a dialog ignores any answer its caller doesn't
     * override.
     */
    public void onConfirm() {
    }

    public void onCancel() {
    }

    public void onQuit() {
    }

    public void onStopTransfer() {
    }

    public void onDialogDismissed() {
    }

    public void onDismiss() {
    }
}
