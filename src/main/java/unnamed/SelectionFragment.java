package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * A selection host that is a fragment.
 */
public interface SelectionFragment extends SelectionHost {
    /**
     * Same signature as Fragment's, so a fragment fulfils it without extra code.
     */
    FragmentActivity getActivity();
}
