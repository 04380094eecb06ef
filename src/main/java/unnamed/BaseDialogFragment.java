package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialog fragments: the content comes from createContentView and is filled in by
 * initView once created.
 */
public class BaseDialogFragment extends DialogFragment {

    /** The dialog's content; null leaves it to the DialogFragment. */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Fills in the content once created. */
    public void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // A null result from createContentView falls back to the DialogFragment's own view.
        return view != null ? view : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The platform calls onViewCreated only when a view was created, so initView never gets a
        // null view.
        initView(view);
    }
}
