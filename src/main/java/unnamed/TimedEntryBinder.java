package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Binds a TimedEntry row of the "selected files" dialog.
 */
public class TimedEntryBinder extends RecyclerItemAdapter<TimedEntry, SelectedEntryHolder> {
    public final ItemClickListener listener;
    public final int clearIcon;

    public TimedEntryBinder(ItemClickListener listener, int clearIcon) {
        this.listener = listener;
        this.clearIcon = clearIcon;
    }

    @Override
    public SelectedEntryHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only supplies the layout params, and the list adds the row
        // itself.
        return new SelectedEntryHolder(inflater.inflate(LayoutRes.item_selected_entry, parent, false));
    }

    @Override
    public void bindViewHolder(SelectedEntryHolder holder, TimedEntry item) {
        // Every row gets the same clear icon and listener given at construction.
        holder.bind(item, item.name, item.size, clearIcon, listener);
    }
}
