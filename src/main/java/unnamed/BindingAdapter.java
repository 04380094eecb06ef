package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public abstract class BindingAdapter <T extends ScanOption, VH extends BindingAdapter.ItemViewHolder>
        extends RecyclerItemAdapter {
    public OptionClickListener listener;
    public BindingAdapter(OptionClickListener listener) {
        super();
        this.listener = listener;
    }

    public abstract VH createViewHolder(View itemView);

    /** The layout of the rows. */
    public abstract int getLayoutId();

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // getLayoutId() supplies the layout resource to inflate.
        return createViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }

    public void bindViewHolder(VH holder, T option) {
        // The item is built from the option bound to this holder. Later binds of the same option
        // reuse it unchanged; a recycled holder bound to another option gets a new one.
        if (holder.item == null || !TextUtils.equals(holder.item.key, option.key)) {
            holder.item = new OptionValue();
            holder.item.label = option.label;
            holder.item.options = Collections.emptyList();
            holder.item.value = option.value;
            holder.item.key = option.key;
            holder.item.type = option.type;
        }
        if (listener != null){
            listener.applyOption(holder.item);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public OptionValue item;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

}
