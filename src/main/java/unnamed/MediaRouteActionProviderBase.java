package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastContext;

/**
 * A cast button for a menu: it looks for the cast framework's routes and shows the icon that
 * getDrawable picks.
 */
public abstract class MediaRouteActionProviderBase extends MediaRouteActionProvider {
    public Context context;

    public MediaRouteActionProviderBase(Context context) {
        super(context);
        this.context = context;
        CastContext castContext = CastStateManager.SingletonHolder.INSTANCE.castContext;
        if (castContext != null) {
            // Without a cast context the provider keeps its default route selector.
            setRouteSelector(castContext.getMergedSelector());
        }
    }

    public abstract Drawable getDrawable();

    @Override
    public MediaRouteButton onCreateMediaRouteButton() {
        MediaRouteButton button = super.onCreateMediaRouteButton();
        Drawable drawable = getDrawable();
        // A null drawable keeps the button's own icon.
        if (drawable != null) {
            button.setRemoteIndicatorDrawable(drawable);
        }
        return button;
    }
}
