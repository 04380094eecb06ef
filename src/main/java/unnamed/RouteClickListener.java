/*
 * Click handler that calls f on the media router route it was built with.
 */
package unnamed;

import android.view.View;

import androidx.mediarouter.media.MediaRouter;

public class RouteClickListener implements View.OnClickListener {

    public final MediaRouter.RouteInfo route;

    public RouteClickListener(RouteHolder routeHolder, MediaRouter.RouteInfo route) {

        this.route = route;
    }

    @Override
    public void onClick(View view) {

        route.f();
    }
}
