/*
 * Keeps a media route button's cast icon in step with the cast session. It registers itself with
 * the session tracker when constructed, and on connect or disconnect it picks the connected or
 * disconnected drawable from the current skin and puts it on the button. Callers must set the
 * public button and context fields, and until both are set, updates do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastSession;

import java.lang.ref.WeakReference;

public final class CastButtonController implements CastSessionListener {

    public MediaRouteButton mediaRouteButton;
    public WeakReference<Context> contextRef;

    public CastButtonController() {
        // Registration happens only if the state manager singleton already exists; otherwise this
        // instance is not registered for session callbacks.
        if (CastStateManager.SingletonHolder.INSTANCE != null) {
            CastSessionTracker.getInstance().addListener(this);
        }
    }

    public final void updateButtonIcon() {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        Context context = contextRef.get();
        final Drawable drawable = context == null
                ? null
                : SkinManager.getInstance().getSkin().getDrawable(context,
                CastHelper.isCastConnected()
                        ? DrawableIds.mxskin__ic_cast_connected__light
                        : DrawableIds.mxskin__ic_cast_disconnected__light);

        if (mediaRouteButton != null && drawable != null) {
            mediaRouteButton.setRemoteIndicatorDrawable(drawable);

            // show the new drawable in its current state.
            mediaRouteButton.jumpDrawablesToCurrentState();
        }
    }

    @Override
    public void onSessionConnected(CastSession session) {
        updateButtonIcon();
    }

    @Override
    public void onSessionStarting(CastSession session) {
        //do nothing
    }

    @Override
    public void onSessionDisconnected(CastSession session, int error) {
        updateButtonIcon();
    }
}
