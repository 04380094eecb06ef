/*
 * Binds one group of an options menu, a title plus a nested grid of choices. bindViewHolder fills
 * the holder from an ItemList2 and builds a MultiTypeAdapter that renders each OptionItem through
 * OptionsMenuAdapter. When a choice is picked, onItemSelected makes it the only checked item,
 * refreshes the grid and passes an updated OptionValue to the listener, which it treats as a
 * ViewOptionsDialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ListViewBinder extends BindingAdapter {

    public ListViewBinder(OptionClickListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_options_menu_view_item;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        return new OptionsMenuViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {

        OptionsMenuViewHolder vh = (OptionsMenuViewHolder) holder;
        ItemList2 e = (ItemList2) item;
        super.bindViewHolder(vh, e);

        // The position is read after the base binding; below, it decides whether this group gets a
        // divider.
        final int position = vh.getBindingAdapterPosition();
        vh.item2 = e;

        Context context = vh.titleView.getContext();
        List<OptionItem> items = e.items;
        // Nothing more is set up when there is no context or the group has no options.
        if (context != null && !AppUtils.isNullOrEmpty(items)) {

            // e.count is used as a string resource id for the title.
            vh.titleView.setText(context.getResources().getString(e.count));

            vh.adapter = new MultiTypeAdapter(items);
            vh.adapter.register(OptionItem.class, new OptionsMenuAdapter(vh));

            // Columns equal the item count capped at 5. For example, 3 options give 3 columns, and
            // 8 give 5 columns over two rows. The non-empty check above keeps the count at 1 or
            // more.
            GridLayoutManager layoutManager = new GridLayoutManager(context, Math.min(items.size(), 5));
            vh.recyclerView.setLayoutManager(layoutManager);

            // Only the group at adapter position 1 gets a divider in its grid; index -1 appends
            // the divider after any existing decorations.
            if (position == 1) {
                ListDividerDecoration itemDecoration = new ListDividerDecoration(0, new int[]{0},
                        SkinManager.getInstance().getSkin()
                                .getColor(context, ColorResources.mxskin__options_menu_dialog_divider__light),
                        context.getResources().getDimensionPixelSize(DimenIds.dp_2));
                vh.recyclerView.addItemDecoration(itemDecoration, -1);
            }
            vh.recyclerView.setAdapter(vh.adapter);
        }
    }


    public class OptionsMenuViewHolder extends ItemViewHolder implements OptionsMenuModel {


        public RecyclerView recyclerView;
        public TextView titleView;

        public ItemList2 item2;
        public MultiTypeAdapter adapter;

        public OptionsMenuViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onItemSelected(int index, boolean selected) {
            // Empty groups and indexes past the last option are ignored.
            if (item2 == null || AppUtils.isNullOrEmpty(item2.items) || index >= item2.items.size()) {
                return;
            }
            List<OptionItem> items = item2.items;
            ArrayList<Integer> values = new ArrayList<>(1);
            // Single choice: the picked item ends up as the only checked one, and its value is the
            // only entry in values.
            for (int i = 0; i < items.size(); i++) {
                OptionItem set = items.get(i);
                if (i == index) {
                    set.checked = true;
                    values.add(items.get(i).value);
                } else {
                    set.checked = false;
                }
            }
            if (adapter != null) {
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
            // The inherited item is reused when present; otherwise a new OptionValue is built from
            // the group's key and label.
            if (item != null) {
                item.values = values;
            } else {
                item = new OptionValue();
                item.key = item2.key;
                item.values = values;
                item.label = item2.label;
            }
            item.changed = true;
            if (ListViewBinder.this.listener != null) {
                ((ViewOptionsDialog) ListViewBinder.this.listener).applyOption(item);
            }
        }
    }

}
