/*
 * Contract for an object that presents a MenuBase: it is bound to a context and menu, refreshes
 * the menu view, expands and collapses items, and saves and restores its state as a Parcelable.
 * The nested Callback lets the presenter report submenu opens and menu closes to its owner.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface MenuPresenter {

    public interface Callback {
        boolean onOpenSubMenu(MenuBase subMenu);

        /**
         * allMenusAreClosing tells the receiver whether the whole menu chain is closing rather
         * than just this menu.
         */
        void onCloseMenu(MenuBase menu, boolean allMenusAreClosing);
    }

    boolean collapseItem(MenuBase menuBase, MenuItemImpl menuItem);

    boolean expandItem(MenuBase menuBase, MenuItemImpl menuItem);

    boolean flagActionItems();

    int getId();

    void initialize(Context context, MenuBase menu);

    boolean onSubMenuSelected(BaseDialog subMenu);

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setCallback(Callback cb);

    void setCloseOnSubmit(boolean cs);

    void updateMenuView(MenuBase menu, boolean cleared);
}
