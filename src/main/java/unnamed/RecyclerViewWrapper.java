/*
 * Exposes a RecyclerView's children to the child-helper callback, forwarding the count and the
 * lookup straight to the view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWrapper implements RecyclerChildHelper.Callback {

    public final RecyclerView recyclerView;

    public RecyclerViewWrapper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    @Override
    public void removeChildAt(int index) {
        // Cleanup runs on the child before it is detached; a missing child skips the cleanup, yet
        // removeViewAt still runs for the index.
        final View child = recyclerView.getChildAt(index);
        if (child != null) {
            recyclerView.a(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

}
