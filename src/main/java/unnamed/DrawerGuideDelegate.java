/*
 * Listener for the drawer guide view that only holds the DrawerGuideHost it is given.
 */
package unnamed;

import com.torvonex.videoplayer.drawerlayout.view.NavigationDrawerGuideView;

public class DrawerGuideDelegate implements NavigationDrawerGuideView.Listener {
    public final DrawerGuideHost delegate;

    public DrawerGuideDelegate(DrawerGuideHost delegate) {
        this.delegate = delegate;
    }
}
