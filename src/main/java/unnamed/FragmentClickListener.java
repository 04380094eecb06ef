/*
 * Forwards every click on its view to the SearchFragment's handleClick.
 */
package unnamed;

import android.view.View;

public class FragmentClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public FragmentClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.handleClick();
    }
}
