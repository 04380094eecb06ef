package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A page of the file picker: loads its list once, shows a progress bar meanwhile, and refreshes
 * its check marks when the selection changes.
 */
public class BaseFragment3 extends BaseFragment {
    /**
     * The activity's content view (the list loaders post to its queue).
     */
    public View contentView;
    public View progressBar;
    /**
     * Set once the list has loaded, so it is not loaded again.
     */
    public boolean dataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from the activity at attach time, before this page's own view exists.
        contentView = getActivity().findViewById(android.R.id.content);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Null when the page's layout has no progress bar.
        progressBar = view.findViewById(ViewIds2.progressBar);
    }

    /**
     * Called when the files queued for sending change.
     */
    public void updateSelectionState() {
    }
}
