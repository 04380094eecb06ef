/*
 * Attaches an invisible fragment to an activity and turns the fragment's callbacks into lifecycle
 * events on the activity's own lifecycle. install adds the fragment once under a fixed tag. On
 * create, start and resume the optional LifecycleCallbacks hook runs first and the matching
 * Lifecycle.Event is forwarded after it; pause, stop and destroy only forward the event. The hook
 * is cleared on destroy.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleFragment extends Fragment {

    public LifecycleCallbacks callbacks;

    public static void install(Activity activity) {
        String TAG = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag";
        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup keeps a second install on the same activity from adding a duplicate.
        if (manager.findFragmentByTag(TAG) == null) {
            LifecycleFragment fragment = new LifecycleFragment();
            manager.beginTransaction()
                    .add(fragment, TAG)
                    .commit();
            // commit only schedules the transaction; running it now attaches the fragment at once,
            // so an immediate repeat call already finds it by tag.
            manager.executePendingTransactions();
        }
    }

    public final void dispatchLifecycleEvent(Lifecycle.Event state) {
        Activity activity = getActivity();
        // The compat owner type is checked first; an activity that is neither owner type, or whose
        // lifecycle is not a LifecycleRegistry, gets no event.
        if (activity instanceof LifecycleOwnerCompat) {
            ((LifecycleOwnerCompat) activity).getLifecycle().handleLifecycleEvent(state);
            return;
        }
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(state);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (callbacks != null) {
            callbacks.onCreate();
        }
        dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        callbacks = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbacks != null) {
            callbacks.onResume();
        }
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callbacks != null) {
            callbacks.onStart();
        }
        dispatchLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public interface LifecycleCallbacks {

        void onCreate();

        void onResume();

        void onStart();

    }
}
