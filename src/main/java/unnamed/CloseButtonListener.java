package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The close button of the top bar: the same as the back key.
 */
public class CloseButtonListener implements View.OnClickListener {
    public final Activity activity;

    public CloseButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed so any back handling the activity has also runs.
        activity.onBackPressed();
    }
}
