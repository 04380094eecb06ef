/*
 * When run, makes the owner fragment's progress bar visible, or does nothing if it is null.
 */
package unnamed;

import android.view.View;

public class ProgressRunnable implements Runnable {
    public final BaseFragment3 owner;

    public ProgressRunnable(BaseFragment3 fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if (owner.progressBar != null) owner.progressBar.setVisibility(View.VISIBLE);
    }
}
