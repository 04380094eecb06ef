/*
 * Menu whose addSubMenu adds an ordinary item, then attaches to it a FlagAwareDialog submenu that
 * links back to the item and takes its title as header.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

public class MenuWithSubMenu extends MenuBase {
    public MenuWithSubMenu(Context context) {
        super(context);
    }

    @Override // unnamed.MenuBase
    public SubMenu addSubMenu(int i, int i2, int i3, CharSequence charSequence) {
        MenuEntryItem menuItem = (MenuEntryItem) addInternal(i, i2, i3, charSequence);
        SubMenuBase subMenu = new FlagAwareDialog(this.context, this, menuItem);
        menuItem.subMenu = subMenu;
        subMenu.setHeaderTitle(menuItem.title);
        return subMenu;
    }
}
