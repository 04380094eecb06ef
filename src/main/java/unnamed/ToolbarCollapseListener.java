/*
 * On click, collapses the action view of the MenuItemImpl reached through the toolbar's M field; a
 * null M or a null item does nothing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class ToolbarCollapseListener implements View.OnClickListener{
    public final Toolbar toolbar;

    public ToolbarCollapseListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        final MenuItemImpl item = toolbar.M == null ? null : toolbar.M.d;
        if (item != null) {
            item.collapseActionView();
        }
    }
}
