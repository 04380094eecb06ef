package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the scanner when the camera could not be opened and the user has read why.
 */
public class CameraErrorListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final Activity activity;

    public CameraErrorListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Back key or tapping outside closes the dialog the same way, so the scanner never stays open
     * without a camera.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    /**
     * Cancelling also finishes; without this, a cancelled dialog would leave an empty scanner
     * screen.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
