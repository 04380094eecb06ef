/*
 * Hides the soft keyboard when the search field reports editor action 0, then lets normal editor
 * handling go on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
	public final SearchFragment fragment;

	public SearchEditorActionListener(SearchFragment searchFragment) {
		this.fragment = searchFragment;
	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		// Action id 0 is EditorInfo.IME_ACTION_UNSPECIFIED, which a plain Enter key also reports.
		// The hide call requires the fragment to be attached.
		if (i == 0) {
			((InputMethodManager) fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(fragment.getActivity().getWindow().getDecorView().getWindowToken(), 0);
		}
		// Returning false leaves the action unconsumed, so the default editor handling still runs
		// after the keyboard is hidden.
		return false;
	}
}
