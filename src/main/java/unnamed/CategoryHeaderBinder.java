package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Binds a CategoryHeader row of the "selected files" dialog.
 */
public class CategoryHeaderBinder extends RecyclerItemAdapter<CategoryHeader, SelectedEntryHolder> {
    public final ItemClickListener listener;
    public final int clearIcon;

    public CategoryHeaderBinder(Context context, ItemClickListener listener, int clearIcon) {
        this.listener = listener;
        this.clearIcon = clearIcon;
    }

    @Override
    public SelectedEntryHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        return new SelectedEntryHolder(inflater.inflate(LayoutRes.item_selected_entry, parent, false));
    }

    @Override
    public void bindViewHolder(SelectedEntryHolder holder, CategoryHeader item) {
        // Headers reuse the selected-file row layout and show the title with the group's total
        // size.
        holder.bind(item, item.title, item.size, clearIcon, listener);
    }
}
