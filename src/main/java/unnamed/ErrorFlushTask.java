/*
 * Runnable that, while holding AnalyticsConfig.lock, passes each queued error to the owner's
 * errorReporter along with the shared errorContext, then empties both the error queue and the
 * event queue. Holding the lock for the whole run keeps other code that synchronizes on the same
 * lock from changing either queue mid-iteration.
 */
package unnamed;

import java.util.Iterator;

public class ErrorFlushTask implements Runnable {
    public final AnalyticsConfig owner;

    public ErrorFlushTask(AnalyticsConfig analyticsConfig) {
        this.owner = analyticsConfig;
    }

    @Override
    public void run() {
        synchronized (AnalyticsConfig.lock) {
            Iterator<Throwable> it = AnalyticsConfig.pendingErrors.iterator();
            while (it.hasNext()) {
                Throwable error = it.next();
                AnalyticsConfig analyticsConfig = this.owner;
                if (analyticsConfig == null) {
                    throw null;
                }
                try {
                    analyticsConfig.errorReporter.report(error, AnalyticsConfig.errorContext);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            AnalyticsConfig.pendingErrors.clear();
            Iterator<Event> it2 = AnalyticsConfig.pendingEvents.iterator();
            while (it2.hasNext()) {
                Event next = it2.next();
                AnalyticsConfig analyticsConfig2 = this.owner;
            }
            AnalyticsConfig.pendingEvents.clear();
        }
    }
}
