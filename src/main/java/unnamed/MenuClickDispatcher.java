/*
 * Pairs a menu-item click listener with the DialogManager2 that hosts it, keeping both references
 * and doing nothing else itself.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuClickDispatcher
{
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick2(MenuItem item);
    }

    public final OnMenuItemClickListener listener;
    public final DialogManager2 host;
    
    public MenuClickDispatcher(OnMenuItemClickListener listener, DialogManager2 host) {
        this.listener = listener;
        this.host = host;
    }
}
