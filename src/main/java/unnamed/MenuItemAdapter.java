/*
 * List adapter over a menu's items that hides the currently expanded item. When checkedPosition is
 * set, getCount reports one item fewer and getItem skips over that slot. useVisibleItems chooses
 * between the menu's prepared list and its full item list. notifyDataSetChanged recomputes
 * checkedPosition first, so the hidden slot follows changes to the menu.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

/**
 * Adapts menu items to views.
 */
public class MenuItemAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final boolean useVisibleItems;

    public MenuBase menu;
    public final int itemLayoutRes;
    /**
     * -1 means no item is hidden. Otherwise it is the expanded item's index in preparedItems.
     */
    public int checkedPosition = -1;

    public boolean forceShowIcon;

    public MenuItemAdapter(MenuBase menu, LayoutInflater inflater, boolean useVisibleItems,
                           int itemLayoutRes) {
        this.useVisibleItems = useVisibleItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateCheckedPosition();
    }

    /**
     * Updates the internal check position to match that of
     * {@link MenuBase#expandedItem}.
     */
    public void updateCheckedPosition() {
        // The search always runs over preparedItems, whatever useVisibleItems says.
        MenuBase menu = this.menu;
        final MenuItemImpl expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            menu.prepareItems();
            final ArrayList<MenuItemImpl> items = menu.preparedItems;
            for (int i = 0, count = items.size(); i < count; i++) {
                // Matches by identity, not equals.
                if (items.get(i) == expandedItem) {
                    checkedPosition = i;
                    return;
                }
            }
        }
        checkedPosition = -1;
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemImpl> items;
        if (useVisibleItems) {
            MenuBase menu = this.menu;
            menu.prepareItems();
            items = menu.preparedItems;
        } else {
            items = this.menu.getItems();
        }
        int itemCount = items.size();
        if (checkedPosition < 0) {
            return itemCount;
        }
        // For example, 5 items with the expanded item at index 2 give a count of 4.
        return itemCount - 1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items;
        if (useVisibleItems) {
            MenuBase menu = this.menu;
            menu.prepareItems();
            items = menu.preparedItems;
        } else {
            items = this.menu.getItems();
        }
        // Shifts positions at or past the hidden slot by one. With checkedPosition 2, positions 0
        // and 1 map to themselves, 2 maps to 3, and 3 maps to 4.
        if (checkedPosition >= 0 && position >= checkedPosition) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        final MenuItemImpl item = getItem(position);
        int groupId = item.groupId;
        // The first row compares with itself, so it never gets a divider. Other rows get one only
        // when their group differs from the previous visible row's group.
        int groupDividerId = position - 1 >= 0 ? getItem(position - 1).groupId
                : groupId;
        ((ListMenuItemView) convertView).setGroupDividerEnabled(
                menu.isGroupDividerEnabled() && groupId != groupDividerId);

        final MenuItemView.ItemView itemView = (MenuItemView.ItemView) convertView;
        // Only ever turns the forced icon on. A recycled view that already had it stays forced
        // even if the flag is later cleared.
        if (forceShowIcon) {
            ((ListMenuItemView) convertView).setForceShowIcon(true);
        }
        itemView.initialize(getItem(position), 0);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs before super so that observers asking for the count already see the new hidden
        // slot.
        updateCheckedPosition();
        super.notifyDataSetChanged();
    }
}
