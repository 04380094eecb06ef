/*
 * Tracks Cast session lifecycle events from the Cast framework's SessionManager and passes them on
 * to registered listeners. getInstance registers the singleton with the SessionManager of
 * CastStateManager's CastContext once one is available, and keeps a weak reference to that
 * manager. addListener ignores listeners until that reference is live, so getInstance must have
 * succeeded first. Each dispatching callback rebuilds dispatchList from the strong listeners and
 * the weak listeners that are still alive, notifies them, then clears it. Starting or resuming a
 * session starts CastService; ending or a failure stops it and marks casting inactive through
 * CastHelper.
 */
package unnamed;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.torvonex.cast.server.CastService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CastSessionTracker implements SessionManagerListener {

    /**
     * Set the first time getInstance registers and never reset, so later calls skip registration
     * even if the referent has been collected.
     */
    public static WeakReference<SessionManager> sessionManagerRef;

    public List<CastSessionListener> listeners      = new ArrayList<>();
    /**
     * Listeners held weakly; collectListeners skips any whose referent is gone.
     */
    public List<WeakReference<CastSessionListener>> weakListeners = new ArrayList<>();
    /**
     * Scratch list rebuilt for each dispatch, so a listener that calls addListener during a
     * callback changes listeners, not the list being iterated.
     */
    public List<CastSessionListener> dispatchList   = new ArrayList<>();

    /**
     * Initialization-on-demand holder: the instance is created the first time InstanceHolder is
     * touched.
     */
    public static class InstanceHolder {

        public static final CastSessionTracker instance = new CastSessionTracker();
    }

    public static CastSessionTracker getInstance() {
        final CastStateManager manager = CastStateManager.SingletonHolder.INSTANCE;

        if (manager != null) {
            CastContext context = manager.castContext;
            // Registers only when a CastContext exists and no SessionManager has been recorded
            // yet; if the context is not ready, a later call tries again.
            if (context != null && sessionManagerRef == null) {
                SessionManager sessionManager = context.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.addSessionManagerListener(InstanceHolder.instance, CastSession.class);

                    // Rechecked after registration, so only the first recorded SessionManager is
                    // kept.
                    if (sessionManagerRef == null)
                        sessionManagerRef = new WeakReference<>(sessionManager);
                }
            }
        }

        return InstanceHolder.instance;
    }

    public CastSession getCurrentSession() {
        CastStateManager manager = CastStateManager.SingletonHolder.INSTANCE;
        if (manager == null)
            return null;

        CastContext context = manager.castContext;
        if (context == null)
            return null;

        SessionManager sessionManager = context.getSessionManager();
        if (sessionManager == null)
            return null;

        // Failures from getCurrentCastSession become null, the same result as a missing manager,
        // context or SessionManager.
        try {
            return sessionManager.getCurrentCastSession();

        } catch (Exception e) {
            return null;
        }
    }

    public void addListener(CastSessionListener listener) {
        if (listener == null)
            return;

        // Listeners are dropped, not queued, until getInstance has registered with a
        // SessionManager that is still reachable.
        if (sessionManagerRef == null || sessionManagerRef.get() == null)
            return;

        // Uses equals, so a listener added twice is still notified once per event.
        if (listeners.contains(listener))
            return;

        listeners.add(listener);
    }

    /**
     * Strong listeners come first in insertion order, then the live weak ones; a listener held in
     * both lists is notified twice.
     */
    public final void collectListeners() {
        dispatchList.clear();
        dispatchList.addAll(listeners);

        for (WeakReference<CastSessionListener> ref : weakListeners) {
            CastSessionListener listener = ref.get();
            if (listener != null)
                dispatchList.add(listener);
        }
    }

    @Override
    public void onSessionEnded(Session session, int i) {
        CastSession castSession = (CastSession) session;
        // The service is stopped before listeners hear of the disconnect, and casting is marked
        // inactive only after all of them have run.
        CastService.stop();

        collectListeners();

        for (CastSessionListener listener : dispatchList) {
            listener.onSessionDisconnected(castSession, i);
        }

        dispatchList.clear();

        CastHelper.setCastActive(false);
    }

    @Override
    public void onSessionEnding(Session session) {
        CastSession castSession = (CastSession) session;
    }

    /**
     * Resume and start failures stop the service and clear the active flag without notifying
     * listeners.
     */
    @Override
    public void onSessionResumeFailed(Session session, int i) {
        CastSession castSession = (CastSession) session;
        CastService.stop();
        CastHelper.setCastActive(false);
    }

    @Override
    public void onSessionResumed(Session session, boolean b) {
        CastSession castSession = (CastSession) session;
        // Stores the receiver's friendly name in CastHelper before listeners run, so they can read
        // it.
        CastHelper.castDeviceName = castSession.getCastDevice().getFriendlyName();

        collectListeners();

        for (CastSessionListener listener : dispatchList) {
            listener.onSessionConnected(castSession);
        }

        dispatchList.clear();
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
        CastService.start(GlobalHolder.appContext);
    }

    @Override
    public void onSessionStartFailed(Session session, int i) {
        CastSession castSession = (CastSession) session;
        CastService.stop();
        CastHelper.setCastActive(false);
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
        // Same device-name update and connected dispatch as onSessionResumed.
        CastHelper.castDeviceName = castSession.getCastDevice().getFriendlyName();

        collectListeners();

        for (CastSessionListener listener : dispatchList) {
            listener.onSessionConnected(castSession);
        }

        dispatchList.clear();
    }

    @Override
    public void onSessionStarting(Session session) {
        CastSession castSession = (CastSession) session;
        // The service is started here and again on resuming; listeners get onSessionStarting
        // before the session is connected.
        CastService.start(GlobalHolder.appContext);

        collectListeners();

        for (CastSessionListener listener : dispatchList) {
            listener.onSessionStarting(castSession);
        }

        dispatchList.clear();
    }

    @Override
    public void onSessionSuspended(Session session, int i) {
        CastSession castSession = (CastSession) session;
    }
}
