/*
 * Maps compat menu items and submenus to platform wrappers, creating each wrapper once and reusing
 * it, so repeated lookups for the same compat object return the same wrapper. Both caches start
 * null and are built on first use. Objects that are not compat types pass through unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.ArrayMap;

import java.util.Map;

public abstract class MenuWrapper<T> extends ObjectWrapper<T> {

    public final Context context;
    public Map<CompatSubMenu,SubMenu> subMenus;
    public Map<CompatMenuItem,MenuItem> menuItems;

    public MenuWrapper(Context context, T wrapped) {
        super(wrapped);
        this.context = context;

    }

    /**
     * Returns the cached MenuItemWrapper for a CompatMenuItem, or the argument itself for any
     * other item; a null argument fails the instanceof test and comes back as null.
     */
    public final MenuItem wrapMenuItem(MenuItem item) {
        if(item instanceof CompatMenuItem){
            final CompatMenuItem key = (CompatMenuItem)item;
            if (this.menuItems == null) {
                this.menuItems = new ArrayMap<>();
            }


            // The lookup uses the key's equals and hashCode, so equal compat items share one
            // wrapper.
            item = this.menuItems.get(key);
            if (item == null) {
                MenuItemWrapper wrappedMenuItem = new MenuItemWrapper(this.context, key);
                this.menuItems.put(key, wrappedMenuItem);
                item = wrappedMenuItem;
            }
        }

        return item;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if(subMenu instanceof CompatSubMenu){
            final CompatSubMenu key = (CompatSubMenu) subMenu;
            if (this.subMenus == null) {
                this.subMenus = new ArrayMap<>();
            }

            SubMenu wrappedSubMenu = this.subMenus.get(key);
            if (wrappedSubMenu == null) {
                wrappedSubMenu = new SubMenuWrapper(this.context, key);
                this.subMenus.put(key, wrappedSubMenu);
            }

            subMenu = wrappedSubMenu;
        }

        return subMenu;
    }

    }
