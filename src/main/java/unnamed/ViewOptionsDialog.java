/*
 * Builds an options dialog for list layout, sort, visible fields and scan switches, then writes
 * confirmed choices to AudioEffectSettings and the controller's preferences editor. initView
 * registers a binder per item type, fills the OptionsController's item list from ViewOptionsData,
 * a fixed field table and the scan keys, then hands that list to the adapter under a five-span
 * grid. applyOption collects each choice in the controller's pendingValues map keyed by option
 * key, and updates grid-dependent items immediately. onClick, for the positive button only,
 * applies changed entries, commits the editor once and shows a rescan alert when hidden-file or
 * nomedia changes call for it. initView must run before applyOption, which reads items and
 * recyclerView.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own button listener, controller listener and option-click listener, so the binders'
 * callbacks and the dialog buttons all land in this class.
 */
public class ViewOptionsDialog extends BaseOptionsDialog implements DialogInterface.OnClickListener,
        OptionsController.OptionsListener, OptionClickListener {

    public OptionsController optionsController;
    public MultiTypeAdapter adapter;   //适配器
    public RecyclerView recyclerView;  //布局
    public List<OptionItem> items;     //内容

    /**
     * Seeded from the saved grid setting when the dialog is built; applyOption updates it as the
     * user toggles grid, before anything is saved.
     */
    public boolean gridMode = AudioEffectSettings.grid;

    public ViewOptionsDialog(Context context) {
        super(context);
        // The controller's listener is this dialog, and initView later casts controller.listener
        // back to ViewOptionsDialog, so that cast relies on this assignment; clickListener routes
        // button presses to onClick.
        optionsController = new OptionsController(this);
        clickListener = this;
    }
 
    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        recyclerView.setItemViewCacheSize(7);
        // Groups map to ListViewBinder, the fields block to FieldsBinder and scan switches to
        // ScanBinder; the item list itself is supplied at the end of initView.
        adapter = new MultiTypeAdapter(null);
        adapter.register(ItemList2.class, new ListViewBinder(this));
        adapter.register(FieldsOption.class, new FieldsBinder(this));
        adapter.register(ScanOption.class, new ScanBinder(this,
                new NoopHolder() {
                }));

        // The divider color comes from the current skin, and its sizes come from the dp_1, dp_4
        // and dp_16 dimensions.
        ListDividerDecoration divider = new ListDividerDecoration(1,
                new int[]{2, 3, 4},
                SkinManager.getInstance().getSkin().getColor(context, ColorResources.mxskin__options_menu_dialog_divider__light), //绘制Divider的颜色
                context.getResources().getDimensionPixelSize(DimenIds.dp_1),
                context.getResources().getDimensionPixelSize(DimenIds.dp_4),
                new int[]{1, 2, 3}, context.getResources().getDimensionPixelSize(DimenIds.dp_16));
        recyclerView.addItemDecoration(divider, -1); //填充附加物
 
        recyclerView.setAdapter(adapter);
 
        OptionsController controller = optionsController;
        // Resets the change flags and empties the item list and pending choices, so a repeated
        // initView rebuilds from scratch and earlier unconfirmed selections are dropped.
        controller.showHiddenChanged = false;
        controller.respectNomediaChanged = false;
        if (!controller.items.isEmpty()) {
            controller.items.clear();
        }
        HashMap<String, OptionValue> pending = controller.pendingValues;
        if (pending != null) {
            pending.clear();
        }

        ViewOptionsData data = new ViewOptionsData();
        // One ItemList2 is added per group in ViewOptionsData; a group whose row array does not
        // hold exactly four rows is still added, but with no items.
        for (int i = 0; i < data.getGroups().length; i++) {
            ItemList2 group = new ItemList2();
            group.key = data.groupKeys[i];
            group.type = OptionsMenuType.OPTIONS_MENU_TYPE_VIEW;
            group.count = data.groupTitles[i];
            // Rows: values, titles, icons, checked flags
            int[][] rows = data.getGroups()[i];
            if (rows.length == 4) {
                int[] values = rows[0];
                int[] titles = rows[1];
                int[] icons = rows[2];
                int[] checked = rows[3];
                for (int j = 0; j < values.length; j++) {
                    OptionItem item = new OptionItem();
                    item.value = values[j];
                    item.textRes = titles[j];
                    item.iconRes = icons[j];
                    // The checked row uses 1 for selected, and any other number leaves the item
                    // unchecked.
                    item.checked = checked[j] == 1;
                    if (group.items == null) {
                        group.items = new ArrayList<>();
                    }
                    group.items.add(item);
                }
            }
            controller.items.add(group);
        }

        FieldsOption fieldsOption = new FieldsOption();
        fieldsOption.key = "list.fields.2";
        fieldsOption.type = OptionsMenuType.OPTIONS_MENU_TYPE_FIELDS;
        fieldsOption.inGridMode = AudioEffectSettings.grid;
        fieldsOption.title = data.fieldsTitle;
        // fieldValues, fieldTitles, fieldIcons and fieldChecked are parallel arrays, so index i
        // must describe the same field in all four, and each value is one bit of listFields.
        int[] fieldValues = {1, 256, 16, 32, 64, 128, 8, 2, 4};
        int[] fieldTitles = {StringResources.thumbnail, StringResources.detail_playtime, StringResources.file_extension,
                StringResources.watch_time, StringResources.detail_resolution, StringResources.frame_rate,
                StringResources.detail_folder, StringResources.detail_size, StringResources.detail_date};
        int checkBox = DrawableIds.mxskin__check_box_button__light;
        int[] fieldIcons = {checkBox, checkBox, checkBox, checkBox, checkBox, checkBox, checkBox, checkBox, checkBox};
        int fields = AudioEffectSettings.listFields;
        // Each flag tests the bit that fieldValues holds at the same index, e.g. listFields 0x103
        // checks thumbnail, detail_playtime and detail_size.
        int[] fieldChecked = {(fields & 1) != 0 ? 1 : 0, (fields & 0x100) != 0 ? 1 : 0, (fields & 0x10) != 0 ? 1 : 0,
                (fields & 0x20) != 0 ? 1 : 0, (fields & 0x40) != 0 ? 1 : 0, (fields & 0x80) != 0 ? 1 : 0,
                (fields & 8) != 0 ? 1 : 0, (fields & 2) != 0 ? 1 : 0, (fields & 4) != 0 ? 1 : 0};
        for (int i = 0; i < fieldValues.length; i++) {
            OptionItem item = new OptionItem();
            item.value = fieldValues[i];
            item.textRes = fieldTitles[i];
            item.iconRes = fieldIcons[i];
            item.checked = fieldChecked[i] == 1;
            if (fieldsOption.children == null) {
                fieldsOption.children = new ArrayList<>();
            }
            fieldsOption.children.add(item);
        }
        controller.items.add(fieldsOption);

        // The checked array below has three fixed entries in the order draw playtime, show hidden,
        // respect nomedia, so scanTitles and scanKeys must follow that order, with no more than
        // three titles and at least as many keys as titles.
        for (int i = 0; i < data.scanTitles.length; i++) {
            ScanOption scanOption = new ScanOption();
            scanOption.type = OptionsMenuType.OPTIONS_MENU_TYPE_SCAN;
            String[] keys = data.scanKeys;
            scanOption.key = keys[i];
            // Only the draw-playtime switch follows grid mode.
            if (keys[i].equals("list.draw_playtime_over_thumbnail")) {
                scanOption.inGridMode = AudioEffectSettings.grid;
            }
            scanOption.textRes = data.scanTitles[i];
            scanOption.checked = (new int[]{AudioEffectSettings.drawPlaytimeOverThumbnail ? 1 : 0,
                    AudioEffectSettings.showHidden ? 1 : 0, AudioEffectSettings.respectNomedia ? 1 : 0})[i] == 1;
            controller.items.add(scanOption);
        }

        if (controller.listener != null) {
            int size = controller.items.size();
            ViewOptionsDialog dialog = (ViewOptionsDialog) controller.listener;
            if (size > 0) {
                // The dialog's items and the adapter share the controller's list object, so later
                // edits to controller.items appear after a notify.
                List list = dialog.items = dialog.optionsController.items;
                if (dialog.adapter != null && dialog.recyclerView != null && !AppUtils.isNullOrEmpty(list)) {
                    // Five spans, vertical and not reversed; OptionsSpanSizeLookup decides how
                    // many spans each item takes.
                    GridLayoutManager manager = new GridLayoutManager(dialog.context, 5, 1, false);
                    manager.setSpanSizeLookup(new OptionsSpanSizeLookup(dialog));
                    dialog.recyclerView.setLayoutManager(manager);
                    MultiTypeAdapter listAdapter = dialog.adapter;
                    listAdapter.items = dialog.items;
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }
     
    /**
     * Records a choice under its key, replacing any earlier choice for that key; nothing is saved
     * until onClick runs for the positive button.
     */
    public void applyOption(OptionValue optionValue) {
        if (optionValue != null && !TextUtils.isEmpty(optionValue.key)) {
            if (optionsController.pendingValues == null) {
                optionsController.pendingValues = new HashMap<>(7);
            }
            optionsController.pendingValues.put(optionValue.key, optionValue);
        }
        // A grid choice takes effect in the dialog at once: 1 as the first value means grid, and
        // the fields block and the draw-playtime switch are given the new mode.
        if (optionValue.key.equals("grid") && !AppUtils.isNullOrEmpty(optionValue.values)) {
            gridMode = optionValue.values.get(0) == 1;
            // Searches begin at index 2 for the fields block and at index 3 for the switch,
            // relying on the item order initView builds, and each stops at its first match.
            for (int i = 2; i < items.size(); i++) {
                OptionItem item = items.get(i);
                if (item instanceof FieldsOption) {
                    ((FieldsOption) item).inGridMode = gridMode;
                    break;
                }
            }

            for (int i = 3; i < items.size(); i++) {
                OptionItem item = items.get(i);
                if (item instanceof ScanOption) {
                    ScanOption scanOption = (ScanOption) item;
                    if (scanOption.key.equals("list.draw_playtime_over_thumbnail")) {
                        scanOption.inGridMode = gridMode;
                        // The runnable is posted to run later on the view's message queue, with
                        // the index one before the switch, e.g. 6 for a switch found at 7.
                        int finalI = i - 1;
                        recyclerView.post(new ScrollRunnable(this, finalI));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button click is recorded, but only the positive button applies pending choices and
        // closes the dialog.
        clickedButton = which;
        if (clickedButton == DialogInterface.BUTTON_POSITIVE)   {
            OptionsController controller = optionsController;
            HashMap<String, OptionValue> pending = controller.pendingValues;
            if (pending != null && pending.size() > 0) {
                Set<String> keys = controller.pendingValues.keySet();
                if (!keys.isEmpty()) {
                    Iterator<String> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        OptionValue optionValue = controller.pendingValues.get(key);
                        // Entries whose changed flag is false write nothing.
                        if (optionValue == null || !optionValue.changed) {
                            continue;
                        }
                        OptionsMenuType type = optionValue.type;
                        if (type == OptionsMenuType.OPTIONS_MENU_TYPE_VIEW) {
                            if (key.equals("list.sorts")) {
                                List<Integer> values = optionValue.values;
                                if (!AppUtils.isNullOrEmpty(values)) {
                                    // Only the first value is used as the sort id; an id outside
                                    // the listed cases reaches default, whose continue moves to
                                    // the next key, so neither sorts nor fields are touched.
                                    int sortId = values.get(0);
                                    int fields = AudioEffectSettings.listFields;
                                    int[] sorts;
                                    // Some sorts also turn on the field they sort by
                                    switch (sortId) {
                                        case 2:
                                            sorts = AudioEffectSettings.sortsFor(2);
                                            break;
                                        case 3:
                                            sorts = AudioEffectSettings.sortsFor(3);
                                            // Per the field table in initView, id 3 sets bit 2
                                            // (detail_size) and id 4 sets bit 4 (detail_date),
                                            // while ids 2 and 7 change no field.
                                            fields |= 2;
                                            break;
                                        case 4:
                                            sorts = AudioEffectSettings.sortsFor(4);
                                            fields |= 4;
                                            break;
                                        case 5:
                                            sorts = AudioEffectSettings.sortsFor(5);
                                            fields |= 0x10;
                                            break;
                                        case 6:
                                            sorts = AudioEffectSettings.sortsFor(6);
                                            fields |= 0x20;
                                            break;
                                        case 7:
                                            sorts = AudioEffectSettings.sortsFor(7);
                                            break;
                                        case 8:
                                            sorts = AudioEffectSettings.sortsFor(8);
                                            fields |= 8;
                                            break;
                                        case 16:
                                            sorts = AudioEffectSettings.sortsFor(16);
                                            fields |= 0x40;
                                            break;
                                        case 32:
                                            sorts = AudioEffectSettings.sortsFor(32);
                                            fields |= 0x80;
                                            break;
                                        case 64:
                                            sorts = AudioEffectSettings.sortsFor(64);
                                            fields |= 0x100;
                                            break;
                                        default:
                                            continue;
                                    }
                                    // Fields are saved and listeners notified only when the mask
                                    // actually changed, while the chosen sorts are applied either
                                    // way.
                                    if (fields != AudioEffectSettings.listFields) {
                                        AudioEffectSettings.listFields = fields;
                                        AudioEffectSettings.notifySettingsChanged();
                                        controller.editor.putInt("list.fields.2", fields);
                                    }
                                    AudioEffectSettings.applySorts(sorts, controller.editor);
                                }
                                continue;
                            }
                            if (key.equals("grid")) {
                                List<Integer> values = optionValue.values;
                                if (!AppUtils.isNullOrEmpty(values)) {
                                    Integer first = values.get(0);
                                    // A first value of 1 selects grid and any other value selects
                                    // list, and the choice is also stored under "grid".
                                    AudioEffectSettings.grid = first == 1;
                                    controller.editor.putBoolean("grid", first == 1);
                                }
                                continue;
                            }
                            if (key.equals("list.view")) {
                                List<Integer> values = optionValue.values;
                                if (!AppUtils.isNullOrEmpty(values)) {
                                    Integer first = values.get(0);
                                    AudioEffectSettings.listView = first;
                                    controller.editor.putInt("list.view", first);
                                    controller.viewNames.get(AudioEffectSettings.listView);
                                }
                            }
                            continue;
                        }
                        // The mask is rebuilt from the selected values alone, keeping only the
                        // nine single-bit values from the field table, e.g. [1, 4, 99] gives 5; an
                        // empty selection gives 0 and turns every field off.
                        if (type == OptionsMenuType.OPTIONS_MENU_TYPE_FIELDS) {
                            List<Integer> values = optionValue.values;
                            int fields = 0;
                            if (!AppUtils.isNullOrEmpty(values)) {
                                int size = values.size();
                                for (int i = 0; i < size; i++) {
                                    int field = values.get(i);
                                    switch (field) {
                                        case 1:
                                        case 2:
                                        case 4:
                                        case 8:
                                        case 16:
                                        case 32:
                                        case 64:
                                        case 128:
                                        case 256:
                                            fields |= field;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            if (AudioEffectSettings.listFields != fields) {
                                AudioEffectSettings.listFields = fields;
                                controller.editor.putInt("list.fields.2", fields);
                                AudioEffectSettings.notifySettingsChanged();
                            }
                            continue;
                        }
                        if (type == OptionsMenuType.OPTIONS_MENU_TYPE_SCAN) {
                            List<Integer> values = optionValue.values;
                            // Switches with no values are skipped; otherwise the first value, with
                            // 1 meaning on, is stored under the option's own key, even when that
                            // key matches none of the three branches.
                            if (AppUtils.isNullOrEmpty(values)) {
                                continue;
                            }
                            Integer first = values.get(0);
                            if (key.equals("list.draw_playtime_over_thumbnail")) {
                                AudioEffectSettings.drawPlaytimeOverThumbnail = first == 1;
                                AudioEffectSettings.notifySettingsChanged();
                            } else if (key.equals("show_hidden")) {
                                // These flags feed the rescan test after the loop.
                                controller.showHiddenChanged = true;
                                AudioEffectSettings.showHidden = first == 1;
                            } else if (key.equals("respect_nomedia")) {
                                controller.respectNomediaChanged = true;
                                AudioEffectSettings.respectNomedia = first == 1;
                            }
                            controller.editor.putBoolean(key, first == 1);
                        }
                    }
                    // All edits are committed together, once, after the loop.
                    controller.editor.apply();
                    // A rescan is flagged when show-hidden was changed and is now on, or
                    // respect-nomedia was changed and is now off; e.g. turning show-hidden off
                    // with nothing else changed gives no rescan.
                    controller.needsRescan = false;
                    // Changes to hidden-file or .nomedia handling need a rescan
                    if (controller.showHiddenChanged && controller.respectNomediaChanged
                            && (AudioEffectSettings.showHidden || !AudioEffectSettings.respectNomedia)
                            || controller.showHiddenChanged && AudioEffectSettings.showHidden
                            || controller.respectNomediaChanged && !AudioEffectSettings.respectNomedia) {
                        controller.needsRescan = true;
                    }
                }
            }
            if (optionsController.needsRescan) {
                AppUtils.showToast(context, StringResources.alert_rescan, false);
            }

            // The dialog is closed only after a positive click.
            if (currentDialog != null)
                currentDialog.dismiss();
        }
    }
}
