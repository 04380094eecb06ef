/*
 * View holder whose root view is a ListView, kept in a typed field so callers need no cast.
 */
package unnamed;

import android.widget.ListView;

public class ListViewHolder extends ViewHolderBase {
    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
