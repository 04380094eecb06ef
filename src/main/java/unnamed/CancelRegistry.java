package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Start offset and start time of each running file; gives the transfer speed over all of them.
 */
public class CancelRegistry {
    public SparseArray<TrackTiming> entries = new SparseArray<>();

    /**
     * Only ids already registered get a new position; an unknown id is ignored.
     */
    public void record(int id, long position) {
        TrackTiming timing = entries.get(id);
        if (timing != null) {
            timing.position = position;
        }
    }

    /**
     * Bytes per second: the bytes moved since each file started, over the time since it started.
     */
    public long total() {
        long speed = 0;
        long now = SystemClock.elapsedRealtime();
        for (int i = 0; i < entries.size(); i++) {
            TrackTiming timing = entries.valueAt(i);
            long elapsed = now - timing.realtime;
            // Skips entries started this very millisecond, which avoids dividing by zero, and
            // entries not yet past their start offset.
            if (elapsed > 0 && timing.position > timing.timestamp) {
                // 3,000,000 bytes over 1,500 ms adds 3,000,000 * 1000 / 1500 = 2,000,000 bytes/s.
                speed += (timing.position - timing.timestamp) * 1000 / elapsed;
            }
        }
        return speed;
    }
}
