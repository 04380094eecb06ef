/*
 * Forwards cast connection state changes to registered ActivityLifecycle listeners: connected
 * calls start, connecting calls pause, not connected calls stop, and no devices available calls
 * release, while any other state is ignored. The only instance is SingletonHolder.INSTANCE.
 */
package unnamed;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;

import java.util.ArrayList;
import java.util.List;

public class CastStateManager implements CastStateListener {

    public List<ActivityLifecycle> stateListeners = new ArrayList<>();

    /**
     * Scratch copy iterated during dispatch, so a listener can add or remove entries in
     * stateListeners without a ConcurrentModificationException; it is cleared afterwards so it
     * keeps no references.
     */
    public List<ActivityLifecycle> dispatchingListeners = new ArrayList<>();

    public CastContext castContext;

    /**
     * Private so that instances come only from SingletonHolder, whose field is initialized the
     * first time the holder class is used.
     */
    private CastStateManager() { }

    @Override
    public void onCastStateChanged(int newState) {
        dispatchingListeners.clear();
        dispatchingListeners.addAll(stateListeners);

        switch (newState) {
            case CastState.CONNECTED:
                for (ActivityLifecycle listener: dispatchingListeners) {
                    listener.start();
                }
                break;
            case CastState.CONNECTING:
                for (ActivityLifecycle listener: dispatchingListeners) {
                    listener.pause();
                }
                break;
            case CastState.NOT_CONNECTED:
                for (ActivityLifecycle listener: dispatchingListeners) {
                    listener.stop();
                }
                break;
            case CastState.NO_DEVICES_AVAILABLE:
                for (ActivityLifecycle listener: dispatchingListeners) {
                    listener.release();
                }
                break;
            default:
                break;
        }
        dispatchingListeners.clear();
    }

    public static class SingletonHolder {
        public static final CastStateManager INSTANCE = new CastStateManager();
    }
}
