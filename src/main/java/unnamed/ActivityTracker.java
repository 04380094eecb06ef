package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's live activities and their state, and listeners told when an activity is created, changes
 * state or is destroyed. A state is a set of bits: 1 started, 2 resumed, 16 going down (3 resumed,
 * 17 paused, 16 stopped).
 */
public final class ActivityTracker {

    public interface Listener {
        void onActivityCreated(Activity activity);

        void onActivityStateChanged(Activity activity, int state);

        void onActivityDestroyed(Activity activity);
    }

    /** Registered activities, oldest first, with their last state. */
    public static final ArrayList<Activity> activities = new ArrayList<>();
    public static final HashMap<Activity, Integer> states = new HashMap<>();
    public static final ArrayList<Listener> listeners = new ArrayList<>();
    public static int startedCount;
    public static int resumedCount;

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void register(Activity activity) {
        activities.add(activity);
        // A new activity starts at state 0: neither started nor resumed.
        states.put(activity, 0);
        // Listeners are walked over a copy, so one may add or remove listeners in its callback.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onActivityCreated(activity);
        }
    }

    public static void unregister(Activity activity) {
        // Taken out of the registry before listeners hear of it, so none of them finds it listed.
        activities.remove(activity);
        states.remove(activity);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onActivityDestroyed(activity);
        }
    }

    public static void onStarted(Activity activity) {
        // Each onStarted must be paired with onStopped, or hasForegroundActivity stays wrong.
        ++startedCount;
        notifyState(activity, 1);
    }

    public static void onStopped(Activity activity) {
        --startedCount;
        notifyState(activity, 16);
    }

    public static void notifyState(Activity activity, int state) {
        // Only registered activities keep a state, so a late call cannot bring back one already
        // unregistered; listeners are told either way.
        if (states.containsKey(activity)) {
            // The state is replaced, not combined: 17 is passed whole.
            states.put(activity, state);
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onActivityStateChanged(activity, state);
        }
    }

    /** Whether any activity of the app is started. */
    public static boolean hasForegroundActivity() {
        return startedCount > 0;
    }

    /** Whether an activity of the given type is started. */
    public static boolean isActivityRunning(Class<?> type) {
        for (Activity activity : activities) {
            Integer state = states.get(activity);
            // Bit 1 decides: states 1, 3 and 17 count as started; 0 and 16 do not.
            if (type.isInstance(activity) && state != null && (state & 1) != 0) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<Activity> getActivities() {
        // A copy, so callers may iterate while activities come and go.
        return new ArrayList<>(activities);
    }

    /** The live activities that are of the given type (a class or an interface). */
    public static ArrayList<Activity> getActivities(Class<?> type) {
        ArrayList<Activity> found = new ArrayList<>();
        for (Activity activity : activities) {
            if (type.isInstance(activity)) {
                found.add(activity);
            }
        }
        return found;
    }

    public static ArrayList<Activity> findAll(Class<?> type) {
        return getActivities(type);
    }
}
