/*
 * Gates Google Cast use behind one-time initialization and a Play Services check, then answers
 * questions about the cast session, remote playback state and available media routes.
 * initCastContext must run first: until it sets initialized, or once playServicesUnavailable is
 * set, isCastUnavailable reports true and getCastSession, isCastConnected and hasExternalRoute
 * return null or false. The static flags are shared by every caller in the process, and session
 * lookups go through CastSessionTracker. The connect and disconnect toasts use the app context and
 * appear only while the app is in the foreground, and session events are forwarded to EventBus
 * subscribers.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CastHelper {
    /**
     * Set when the Play Services check fails or initialization throws; nothing in this class
     * clears it, so cast stays unavailable afterwards.
     */
    public static boolean playServicesUnavailable = false;
    /**
     * Set before the availability check runs, so a failed first attempt is not retried by later
     * calls to initCastContext.
     */
    public static boolean initialized = false;
    public static Boolean castAvailable = false;
    /**
     * Device name placed into the connected and disconnected toast messages.
     */
    public static String castDeviceName = "ChromeCast";

    public static void initCastContext(Context context) {
        if (context == null) return;
        // Makes initialization one-shot; because the flag is set before the work, an exception
        // below still leaves it true.
        if (initialized) return;
        initialized = true;

        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                CastStateManager tracker = CastStateManager.SingletonHolder.INSTANCE;
                if (tracker == null) {
                    throw null;
                }
                // Play Services is checked a second time before fetching the shared CastContext,
                // and the state manager is registered as a cast-state listener only when a context
                // was obtained.
                if (isPlayServicesAvailable(context)) {
                    tracker.castContext = CastContext.getSharedInstance(context);
                }
                CastContext castContext = tracker.castContext;
                if (castContext != null) {
                    castContext.addCastStateListener(tracker);
                }
            } else {
                playServicesUnavailable = true;
            }
        } catch (Exception e) {
            playServicesUnavailable = true;
        }
    }

    /**
     * Checks if the play services installed/available on this device
     * @param context the context to use
     * @return true when play service are available and installed
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        return (apiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS);
    }

    /**
     * Returns whether Cast feature is available.
     */
    public static boolean isCastAvailable() {
        return false;
    }

    public static boolean isCastEnabled() {
        return false;
    }

    public static boolean isCastPlaying() {
        CastSession castSession = getCastSession();
        // Stays 0 when there is no session, client or status, which matches none of the four
        // states tested below, so the method then returns false.
        int state = 0;
        RemoteMediaClient client;
        MediaStatus status;

        // The assignments inside the condition short-circuit, so each getter runs only when the
        // previous result was non-null.
        if (castSession != null &&
                (client = castSession.getRemoteMediaClient()) != null &&
                (status = client.getMediaStatus()) != null) {
            state = status.getPlayerState();
        }
        Context ctx = AppContext.getAppContext();
        // Logs the player state on every call, with the app context's string form as the message
        // argument.
        AppUtils.buildLogMessage(ctx, StringUtils.concatInt("castPlayerState:", state), new String[]{ctx.toString()});
        // Paused and loading count too, so true means a remote media item is active, not only that
        // it is audible.
        return state == MediaStatus.PLAYER_STATE_BUFFERING ||
                state == MediaStatus.PLAYER_STATE_PLAYING ||
                state == MediaStatus.PLAYER_STATE_PAUSED ||
                state == MediaStatus.PLAYER_STATE_LOADING;
    }

    public static void setCastActive(boolean activate) {
    }

    public static void resetCast() {
    }

    /**
     * Posts the event to the cast controllers subscribed on the EventBus.
     */
    public static void handleCastSession(CastEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void showConnectedToast() {
        Context c = AppContext.getAppContext();
        // The toast is skipped while the app is in the background.
        if(AppUtils.isAppInForeground(c)) {
            Resources resources = c.getResources();
            // the route check runs, but the device name is always the default one
            hasExternalRoute(c);
            AppUtils.showToast(
                    resources.getString(
                            StringResources.connected_successful,
                            castDeviceName
                    ), false
            );
        }
    }

    public static boolean isLocalPlayer() {
        // Compares mode labels case-insensitively instead of comparing the mode objects
        // themselves.
        return CastMode.current.label.equalsIgnoreCase(CastMode.Type.LOCAL.label);
    }

    public static void showDisconnectedToast() {
        Context c = AppContext.getAppContext();
        if (AppUtils.isAppInForeground(c)) {
            Resources resources = c.getResources();
            // the route check runs, but the device name is always the default one
            hasExternalRoute(c);
            AppUtils.showToast(
                    resources.getString(
                            StringResources.cast_disconnected,
                            castDeviceName
                    ), false
            );
        }
    }
    public static boolean isCastConnected() {
        if (isCastUnavailable())
            return false;

        Session currentCastSession = getCastSession();
        return currentCastSession == null ? false : currentCastSession.isConnected();
    }

    public static CastSession getCastSession() {
        // Null when the tracker is absent, initCastContext has not run, or Play Services was
        // unavailable.
        if (CastSessionTracker.getInstance() == null || isCastUnavailable()) {
            return null;
        }

        CastSessionTracker sessionTracker = CastSessionTracker.getInstance();
        return sessionTracker.getCurrentSession();
    }

    public static boolean isCastUnavailable() {
        // True before initCastContext has run, and from then on whenever its Play Services check
        // failed.
        return !initialized || playServicesUnavailable;
    }

    /**
     * Returns whether external route is available or not.
     */
    public static boolean hasExternalRoute(Context context) {
        if (isCastUnavailable())
            return false;

        MediaRouter mediaRouter = MediaRouter.getInstance(context);
        List<MediaRouter.RouteInfo> routes = mediaRouter.getRoutes();
        boolean candidate = false;

        // A route counts when it plays remotely, is neither default nor Bluetooth, and is not the
        // router's default route; the loop stops at the first such route.
        if (routes != null && routes.size() != 0) {
            for(MediaRouter.RouteInfo route : routes) {
                if (route.getPlaybackType() != MediaRouter.RouteInfo.PLAYBACK_TYPE_LOCAL && !route.isDefaultOrBluetooth()) {
                    if (mediaRouter.getDefaultRoute() != route) {
                        int sysResId = Resources.getSystem().getIdentifier("default_audio_route_name", "string", "android");
                        if (!(route.isDefaultOrBluetooth() && Resources.getSystem().getText(sysResId).equals(route.getName()))) {
                            candidate = true;
                            break;
                        }
                    }
                }
            }
        }

        return candidate;
    }

    public static boolean isLocalFileUri(Uri uri) {
        return uri != null && !TextUtils.isEmpty(uri.getPath()) &&
                uri.toString().startsWith("file:///");
    }
}
