package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Whether a fragment can no longer take a result: detached, or its activity finishing or gone.
 */
public class FragmentUtils {
    public static boolean isFragmentUnusable(Fragment fragment) {
        // A null fragment counts as unusable, so callers need no separate null check.
        if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
            return true;
        }
        Activity activity = fragment.getActivity();
        return activity == null || activity.isFinishing();
    }
}
