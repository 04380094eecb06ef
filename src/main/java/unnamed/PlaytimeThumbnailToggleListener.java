/*
 * Handles a checkbox toggle in a view-options list. It stores the new checked value as a single 1
 * or 0 in the holder's OptionValue, creating that value if needed, and flags it as changed. It
 * then passes the value to the binder's listener, which is cast to ViewOptionsDialog. When the
 * toggled option is the draw-playtime-over-thumbnail key and it is switched on outside grid mode,
 * it also checks the first two children of fields sections and refreshes those rows.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.Collections;
import java.util.List;

/**
 * Stores the checked state of an option switch and reports the changed value.
 */
public class PlaytimeThumbnailToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ScanBinder.ViewHolder itemHolder;
    public final ScanOption item;

    public PlaytimeThumbnailToggleListener(ScanBinder.ViewHolder itemHolder, ScanOption item) {
        this.itemHolder = itemHolder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // An OptionValue already on the holder is reused and only its values change; otherwise a
        // new one copies key and type from the option.
        OptionValue result = itemHolder.item;
        if (result != null) {
            result.values = Collections.singletonList(isChecked ? 1 : 0);
        } else {
            itemHolder.item = new OptionValue();
            itemHolder.item.key = item.key;
            itemHolder.item.values = Collections.singletonList(isChecked ? 1 : 0);
            itemHolder.item.type = item.type;
        }
        result = itemHolder.item;
        // Set on both branches so the dialog sees the value as modified.
        result.changed = true;

        OptionClickListener listener = itemHolder.binder.optionClickListener;
        if (listener != null) {
            ((ViewOptionsDialog) listener).applyOption(result);
        }

        // The option's own checked flag is updated only after the dialog has been given the value.
        item.checked = isChecked;

        // also enable the first two options of the fields sections when drawing playtime over thumbnail
        if (item.key.equals("list.draw_playtime_over_thumbnail")) {
            NoopHolder presentation = itemHolder.binder.noopHolder;
            if (presentation != null) {
                ViewOptionsDialog dialog = (ViewOptionsDialog) itemHolder.binder.optionClickListener;
                // Grid mode, unchecking, or an empty section list skips the linked change.
                if (!dialog.gridMode && isChecked && !AppUtils.isNullOrEmpty(dialog.items)) {
                    for (int i = 0; i < dialog.items.size(); i++) {
                        OptionItem section = dialog.items.get(i);
                        if (section instanceof FieldsOption) {
                            List<OptionItem> items = ((FieldsOption) section).children;
                            // stop if there are fewer than two options or both are already enabled
                            if (AppUtils.isNullOrEmpty(items) || items.size() < 2 || items.get(0).checked && items.get(1).checked) {
                                // This return ends the whole handler, so no later fields section
                                // is visited once one is short or already fully checked.
                                return;
                            }
                            items.get(0).checked = true;
                            items.get(1).checked = true;
                            // Refreshes only the row of section i in the dialog's adapter, using
                            // false as the payload.
                            dialog.adapter.notifyItemChanged(i, false);
                        }
                    }
                }
            }
        }
    }
}
