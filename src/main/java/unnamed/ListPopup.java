package unnamed;

import android.widget.ListView;

/**
 * Contract for a popup that can be shown, dismissed, asked whether it is showing, and asked for
 * its ListView.
 */
public interface ListPopup {
    void dismiss();
    boolean isShowing();
    void show();
    ListView getListView();
}
