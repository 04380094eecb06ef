package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Decide how to bind data using binder operations
 *
 * @param <T>  data model class
 * @param <VH> holder
 */
public abstract class RecyclerItemAdapter<T, VH extends RecyclerView.ViewHolder> {

    public MultiTypeAdapter adapter;

    /**
     * For performance, view should NOT be re-created during create view holder.
     * If the {@code view} is re-created, it is bad for performance.
     *
     * @param view the view expected to be the holder's item view; a warning is
     *             logged if the created holder carries another one.
     */
    public VH createViewHolderChecked(LayoutInflater inflater,
                                      ViewGroup parent,
                                      View view) {
        // A holder whose itemView differs from the given view only logs a warning; it is still
        // returned.
        final VH holder = createViewHolder(inflater, parent);
        if (holder.itemView != view) {
            AppLog.warnFormat("view is re-created. it is bad for performance." +
                    " %s", this.getClass().getSimpleName());
        }
        return holder;
    }

    public abstract VH createViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * Binds the item to the holder.
     *
     * @see #bindViewHolderWithPayloads(RecyclerView.ViewHolder, Object, List)
     */
    public abstract void bindViewHolder(VH holder, T item);

    /**
     * Binds the item to the holder with payloads. By default the payloads are
     * ignored and {@link #bindViewHolder(RecyclerView.ViewHolder, Object)} is called.
     * Override it to improve performance.
     *
     * @see #bindViewHolder(RecyclerView.ViewHolder, Object)
     */
    public void bindViewHolderWithPayloads(VH holder, T item, List<Object> payloads) {
        // Payloads are ignored by default, so a partial update rebinds the whole item.
        bindViewHolder(holder, item);
    }

    /**
     * Every binder reports view type 0 unless it overrides this.
     */
    public int getItemViewType() {
        return 0;
    }
}
