package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

/** What the drawer guide acts on: the screen's drawer layout. */
public class DrawerGuideHost {
    /**
     * Final, so the guide always acts on the layout given at construction.
     */
    public final DrawerLayout drawerLayout;

    public DrawerGuideHost(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }
}
