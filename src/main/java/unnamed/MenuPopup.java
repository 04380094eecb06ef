/*
 * Abstract base for popup menus that are shown as a list. Subclasses supply positioning, gravity,
 * dismissal and the menus to show. This class supplies no-op presenter hooks and static helpers
 * for sizing and icon checks. It also handles a click by sending the clicked MenuItem back to its
 * menu.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopup implements ListPopup, MenuPresenter, AdapterView.OnItemClickListener {
	public Rect tempRect;

	public abstract void setAnchorView(View view);

	public abstract void setForceShowIcon(boolean z);

	public abstract void setGravity(int i);

	public abstract void setHorizontalOffset(int i);

	public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

	public abstract void setTouchable(boolean z);

	public abstract void setVerticalOffset(int i);

	public abstract void addMenu(MenuBase menu);

	/**
	 * No-op presenter hooks: initialize ignores its arguments, expand and collapse report false,
	 * and getId returns 0.
	 */
	@Override
	public void initialize(Context context, MenuBase menuBuilder) {
	}

	@Override
	public boolean expandItem(MenuBase menuBuilder, MenuEntry item) {
		return false;
	}

	@Override
	public boolean collapseItem(MenuBase menuBuilder, MenuEntry item) {
		return false;
	}

	/**
	 * Decides the flag passed to performItemAction in onItemClick: 0 when true, 4 when false.
	 */
	public boolean allowPopupEnter() {
		return true;
	}

	@Override
	public int getId() {
		return 0;
	}

	/**
	 * Measures each adapter row with unspecified size specs and returns the widest width seen. It
	 * stops early with i once any row reaches i. For rows 120, 200 and 90 with i = 180, it returns
	 * 180 at the second row. With no rows it returns 0.
	 */
	public static int measureContentWidth(ListAdapter listAdapter, ViewGroup viewGroup, Context context, int i) {
		int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
		int count = listAdapter.getCount();
		View view = null;
		int i2 = 0;
		int i3 = 0;
		for (int i4 = 0; i4 < count; i4++) {
			int itemViewType = listAdapter.getItemViewType(i4);
			// A change of view type discards the recycled view, because a view of another type
			// cannot be handed back as convertView.
			if (itemViewType != i3) {
				view = null;
				i3 = itemViewType;
			}
			if (viewGroup == null) {
				// Without a parent the rows still need one to inflate against, so a throwaway
				// FrameLayout is created once and reused.
				viewGroup = new FrameLayout(context);
			}
			View view2 = listAdapter.getView(i4, view, viewGroup);
			view2.measure(makeMeasureSpec, makeMeasureSpec2);
			int measuredWidth = view2.getMeasuredWidth();
			if (measuredWidth >= i) {
				return i;
			}
			if (measuredWidth <= i2) {
				measuredWidth = i2;
			}
			i2 = measuredWidth;
			view = view2;
		}
		return i2;
	}

	/**
	 * Returns true only if some item is both visible and has an icon. A visible item without an
	 * icon does not count.
	 */
	public static boolean hasVisibleItems(MenuBase menuBuilder) {
		int size = menuBuilder.size();
		for (int i = 0; i < size; i++) {
			MenuItem item = menuBuilder.getItem(i);
			if (item.isVisible() && item.getIcon() != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
		// A HeaderViewListAdapter wraps the real adapter, so it is unwrapped to reach its menu.
		// The item is still read through the outer adapter, which accounts for header positions.
		MenuItemAdapter a = listAdapter instanceof HeaderViewListAdapter
				? (MenuItemAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter()
				: (MenuItemAdapter) listAdapter;
		a.menu.performItemAction((MenuItem) listAdapter.getItem(i), this, allowPopupEnter() ? 0 : 4);
	}
}
