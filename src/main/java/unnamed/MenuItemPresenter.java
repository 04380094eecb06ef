/*
 * Lays out a menu's action-button items as the child views of menuView. setCloseOnSubmit walks the
 * visible items, gets a reused or new view for each action button through getItemView, and puts it
 * at the matching child index. It then removes extra children other than the overflow button.
 * getItemView casts this object to ActionMenuPresenter and menuView to ActionMenuView, so
 * subclasses must be those types. Submenu selection goes to the callback given to setCallback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

public abstract class MenuItemPresenter implements MenuPresenter {
  public int itemId;
  public int itemLayoutRes;
  public int itemLayoutResAlt;
  public Context context;
  public Context popupContext;
  public MenuBase menu;
  public MenuItemView menuView;
  public LayoutInflater inflater;
  public Callback menuCallback;

  public MenuItemPresenter(Context context, int layoutResId, int altLayoutResId) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    itemLayoutRes = layoutResId;
    itemLayoutResAlt = altLayoutResId;
  }

  @Override
  public void setCallback(MenuPresenter.Callback cb) {
    menuCallback = cb;
  }

  @Override
  public boolean collapseItem(MenuBase menu,MenuItemImpl item) {
    return false;
  }

  @Override
  public boolean expandItem(MenuBase menu, MenuItemImpl item) {
    return false;
  }

  @Override
  public int getId() {
    return itemId;
  }

  /**
   * parent is reused when it is already an item view; otherwise a new view is inflated from
   * itemLayoutResAlt without attaching. One popup callback is made lazily and shared by all item
   * views.
   */
  public View getItemView(MenuItemImpl item, View parent, ViewGroup newParent) {
      MenuItemView.ItemView convertView;
    if (parent instanceof MenuItemView.ItemView) {
      convertView = (MenuItemView.ItemView) parent;
    } else {
      convertView = (MenuItemView.ItemView) inflater.inflate(itemLayoutResAlt, newParent, false);
    }
    ActionMenuPresenter presenter = (ActionMenuPresenter)this;
    convertView.initialize(item, 0);

    ActionMenuView menuParent = (ActionMenuView) MenuItemPresenter.this.menuView;
    ActionMenuItemView actionView = (ActionMenuItemView) convertView;
    actionView.setItemInvoker(menuParent);

    if (presenter.mPopupCallback == null) {
        presenter.mPopupCallback = presenter.new ActionMenuPopupCallback();
    }
    actionView.setPopupCallback(presenter.mPopupCallback);

    return (View) convertView;
  }

  @Override
  public void setCloseOnSubmit(boolean flag) {
	  ViewGroup parent = (ViewGroup) this.menuView;
	  if (parent == null)
		  return;
	  
	  int childIndex = 0;
	  if (menu != null) {
		menu.prepareItems();
		
		ArrayList<MenuItemImpl> visibleItems = menu.getVisibleItems();
		int itemCount = visibleItems.size();
		for (int i = 0; i < itemCount; ++i) {
			MenuItemImpl item = visibleItems.get(i);
			if (item.isActionButton()) {
				// childIndex counts the action buttons placed so far, so the child at that index
				// is the candidate for reuse; getChildAt gives null past the end.
				View convertView = parent.getChildAt(childIndex);
				MenuItemImpl oldItem = convertView instanceof MenuItemView.ItemView ? ((MenuItemView.ItemView) convertView).getItemData() : null;
				
				View newView = getItemView(item, convertView, parent);
				// A view now showing a different item has its pressed state and drawable
				// animations reset, so no stale feedback carries over.
				if (item != oldItem) {
					newView.setPressed(false);
					newView.jumpDrawablesToCurrentState();
				}
				// Detached from any former parent first, because addView throws for a view that
				// already has one.
				if (newView != convertView) {
					ViewGroup group = (ViewGroup) newView.getParent();;
					if (group != null) {
						group.removeView(newView);
					}
					((ViewGroup) this.menuView).addView(newView, childIndex);
				}
				++childIndex;
			}
		}
	}
	// Remove leftover children, keeping only the overflow button
	while (childIndex < parent.getChildCount()) {
		ActionMenuPresenter presenter = (ActionMenuPresenter)this;
		boolean removed;
		if (parent.getChildAt(childIndex) != presenter.mOverflowButton) {
			parent.removeViewAt(childIndex);
			removed = true;
		}else {
            removed = false;
		}
		if (!removed) {
			childIndex ++;
		}
	  }
   }

  @Override
  public boolean onSubMenuSelected(BaseDialog subMenu) {
    if (menuCallback != null) {
      return menuCallback.onOpenSubMenu(subMenu);
    }
    return false;
  }
}
