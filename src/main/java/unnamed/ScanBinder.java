package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Binds a switch of the view options (ScanOption): its text and state; a change goes to the dialog. */
public class ScanBinder extends RecyclerItemAdapter<ScanOption, ScanBinder.ViewHolder> {
    public final OptionClickListener optionClickListener;
    public final NoopHolder noopHolder;

    public ScanBinder(OptionClickListener listener, NoopHolder holder) {
        this.optionClickListener = listener;
        this.noopHolder = holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final SwitchCompat switchView;
        public final ScanBinder binder = ScanBinder.this;
        public OptionValue item;

        public ViewHolder(SwitchCompat view) {
            super(view);
            switchView = view;
        }
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        SwitchCompat view = new SwitchCompat(parent.getContext());
        // 16 dp at the sides and 8 dp above and below. At density 3 that is 48 and 24 px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, ScanOption item) {
        // The listener is detached before setting state. Otherwise a recycled holder would report
        // the change to the previous item.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.item = null;
        holder.switchView.setText(item.textRes);
        holder.switchView.setChecked(item.checked);
        // The play time drawn over thumbnails is a list-mode option.
        holder.switchView.setEnabled(!item.inGridMode);
        // Attached only after the switch shows this item's state, so binding itself fires nothing.
        holder.switchView.setOnCheckedChangeListener(new PlaytimeThumbnailToggleListener(holder, item));
    }
}
