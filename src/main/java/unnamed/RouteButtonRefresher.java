/*
 * Keeps a MediaRouteButton's visibility in step with whether an external route is available. Once
 * started, a CountDownTimer ticks every second for ten seconds; each tick shows or hides the
 * button from CastHelper.hasExternalRoute and then calls the button's refreshRoute through
 * reflection. The context is held only weakly. Ticks happen only after visibilityTimer.start() is
 * called.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RouteButtonRefresher {

    public WeakReference<Context> contextRef;
    public MediaRouteButton routeButton;
    public VisibilityTimer visibilityTimer;


    public RouteButtonRefresher(MediaRouteButton routeButton, Context context) {
        // With either argument null the constructor returns early and every field stays null; the
        // methods that check routeButton then do nothing.
        if (context == null || routeButton == null) {
            return;
        }

        this.contextRef = new WeakReference<>(context);
        this.routeButton = routeButton;
        visibilityTimer = new VisibilityTimer(1000 * 10, 1000);
    }

    // Calls refreshRoute() on the button through reflection.
    public final void invokeRefreshRoute() {
        if (routeButton == null) {
            return;
        }
        Class<? extends MediaRouteButton> btnCls = routeButton.getClass();


        try {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses, so
            // for a subclass of MediaRouteButton this throws NoSuchMethodException, which is
            // printed and ignored.
            Method refresh = btnCls.getDeclaredMethod("refreshRoute");
            refresh.setAccessible(true);
            refresh.invoke(routeButton);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public class VisibilityTimer extends CountDownTimer {

        public VisibilityTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (routeButton == null) {
                return;
            }
            // contextRef.get() returns null once the context has been collected, and that null is
            // passed on.
            if (CastHelper.hasExternalRoute(contextRef.get())) {
                routeButton.setVisibility(View.VISIBLE);
            } else {
                routeButton.setVisibility(View.GONE);
            }
            RouteButtonRefresher.this.invokeRefreshRoute();
        }

        @Override
        public void onFinish() {
        }
    }


}
