/*
 * Limits a menu for a bottom navigation view: addInternal allows at most five items and marks each
 * new item exclusive, and addSubMenu always throws, so this menu never holds submenus.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public final class BottomNavMenu extends MenuBase {

  public BottomNavMenu(Context context) {
    super(context);
  }

  @Override
  public MenuItem addInternal(int groupId, int itemId, int order, CharSequence title) {
    // With four items the check passes; with five, size() + 1 is 6, so the add is refused before
    // anything is added to the menu.
    if (size() + 1 > 5) {
      throw new IllegalArgumentException(
          "Maximum number of items supported by BottomNavigationView is "
              + 5
              + ". Limit can be checked with BottomNavigationView#getMaxItemCount()");
    }
    suspendItemUpdates();
    MenuItem item = super.addInternal(groupId, itemId, order, title);
    ((MenuItemEntry) item).setExclusive(true);
    resumeItemUpdates();
    return item;
  }

  @Override
  public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
    throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
  }
}
