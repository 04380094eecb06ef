/*
 * Base for dialog fragments whose subclasses build their own view in createView and fill it in
 * setupView. onViewCreated runs onPrepare before setupView, so setup code can rely on anything
 * onPrepare sets. dismiss goes through dismissAllowingStateLoss, and show adds the dialog through
 * a BackStackRecord made on the cast FragmentManagerImpl2 rather than the default show path.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment2 extends BaseDialogFragment {

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void setupView(View view);

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createView(inflater, container, savedInstanceState);
        // A null from createView falls back to the parent's view, so subclasses may return null.
        if (rootView != null) return rootView;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPrepare();
        setupView(view);
    }

    public void onPrepare() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The manager must be a FragmentManagerImpl2; any other FragmentManager makes this cast
        // throw ClassCastException.
        FragmentManagerImpl2 managerImpl2 = (FragmentManagerImpl2)manager;
        BackStackRecord record = new BackStackRecord(managerImpl2);
        record.add(0, this, tag, 1);
        record.commit();
    }
}
