package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of several types: each item class is registered
 * with the RecyclerItemAdapter that creates and binds its rows.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List items;
    /**
     * classes and binders share indexes, and an index is the view type.
     */
    public final ArrayList<Class<?>> classes = new ArrayList<>();
    public final ArrayList<RecyclerItemAdapter> binders = new ArrayList<>();

    public MultiTypeAdapter(List items) {
        this.items = items;
    }

    public void register(Class<?> itemClass, RecyclerItemAdapter binder) {
        // A class registered again keeps its index, so view types stay stable and only its binder
        // is replaced.
        int index = classes.indexOf(itemClass);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(itemClass);
            binders.add(binder);
        }
        // The binder is tied to this adapter; a binder registered with two adapters keeps the
        // later one.
        binder.adapter = this;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The view type is the index of the item's registered class (or of a registered superclass). */
    @Override
    public int getItemViewType(int position) {
        // An exact class match comes first; after that the first registered class the item is an
        // instance of, in registration order.
        Object item = items.get(position);
        int index = classes.indexOf(item.getClass());
        if (index < 0) {
            for (int i = 0; i < classes.size(); ++i) {
                if (classes.get(i).isInstance(item)) {
                    return i;
                }
            }
            // An item of an unregistered class fails here, when it is laid out, not when it is
            // added.
            throw new IllegalStateException("No binder registered for " + item.getClass().getName());
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binder is picked by the holder's view type, which may be a superclass binder's.
        binders.get(holder.getItemViewType()).bindViewHolder(holder, items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payload binds go to the binder's own payload method.
        binders.get(holder.getItemViewType()).bindViewHolderWithPayloads(holder, items.get(position), payloads);
    }
}
