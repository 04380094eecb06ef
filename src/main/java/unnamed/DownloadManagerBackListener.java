package unnamed;

import android.view.View;

/**
 * The back arrow of the downloads list: back to the folder list.
 */
public class DownloadManagerBackListener implements View.OnClickListener {
    public final DownloadManagerFragment fragment;

    public DownloadManagerBackListener(DownloadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Goes back by posting NavigationEvent 4 with no argument.
        new NavigationEvent(4, null).post();
    }
}
