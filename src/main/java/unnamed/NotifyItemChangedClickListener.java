/*
 * Click listener that asks the given adapter to redraw the item at a position fixed when the
 * listener is made.
 */
package unnamed;

import android.view.View;

public class NotifyItemChangedClickListener implements View.OnClickListener {
    public final RecyclerAdapter adapter;
    public final int position;

    public NotifyItemChangedClickListener(RecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemChanged(position);
    }
}
