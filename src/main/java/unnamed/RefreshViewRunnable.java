package unnamed;

import android.view.View;

/**
 * Hides the page's progress bar once its list is shown.
 */
public class RefreshViewRunnable implements Runnable {
    public final BaseFragment3 owner;

    public RefreshViewRunnable(BaseFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Null-checked, because the page may have no progress bar when this runs.
        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }
}
