package unnamed;

import android.view.View;

/**
 * The back arrow of a folder's file list: back to the folder list.
 */
public class FolderBackClickListener implements View.OnClickListener {
    public final BaseFragment3 fragment;

    public FolderBackClickListener(BaseFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Goes back through posted navigation event 4, not through the fragment.
        new NavigationEvent(4, null).post();
    }
}
