package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.optionsmenu.view.OptionsMenuCheckBox;

import java.util.ArrayList;

/**
 * Binds the fields of the view options (FieldsOption): a title and a check box per field; each
 * change hands the fields now checked to the dialog.
 */
public class FieldsBinder extends RecyclerItemAdapter<FieldsOption, FieldsBinder.ViewHolder> {
    public final ViewOptionsDialog dialog;

    public FieldsBinder(ViewOptionsDialog dialog) {
        this.dialog = dialog;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final LinearLayout boxes;

        public ViewHolder(LinearLayout view, TextView title, LinearLayout boxes) {
            super(view);
            this.titleView = title;
            this.boxes = boxes;
        }
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp in pixels. At density 2 this gives 32 px at the sides and 16 px at the top and
        // bottom.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        TextView title = new TextView(parent.getContext());
        view.addView(title);
        LinearLayout boxes = new LinearLayout(parent.getContext());
        boxes.setOrientation(LinearLayout.VERTICAL);
        view.addView(boxes);
        return new ViewHolder(view, title, boxes);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final FieldsOption item) {
        holder.titleView.setText(item.title);
        // A recycled holder still has the previous item's boxes, so clear them before adding this
        // item's.
        holder.boxes.removeAllViews();
        // Null children show the title with no boxes.
        if (item.children == null)
            return;
        for (final OptionItem child : item.children) {
            OptionsMenuCheckBox box = new OptionsMenuCheckBox(holder.boxes.getContext());
            box.setText(child.textRes);
            // The box is checked before the listener is attached, so binding never calls
            // applyOption.
            box.setChecked(child.checked);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Store the new state first, so this box is in the list collected below.
                    child.checked = checked;
                    // Every change sends all checked values in children order, not just the
                    // toggled one. Unchecking the last box sends an empty list.
                    OptionValue value = new OptionValue();
                    value.key = item.key;
                    value.type = item.type;
                    value.values = new ArrayList<>();
                    for (OptionItem c : item.children)
                        if (c.checked)
                            value.values.add(c.value);
                    value.changed = true;
                    dialog.applyOption(value);
                }
            });
            holder.boxes.addView(box);
        }
    }
}
