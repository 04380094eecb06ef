/*
 * A Runnable that, for one index, stores a TrackTiming holding the given timestamp and the current
 * elapsedRealtime in the owner's cancel registry, and sets that index's byte count to 0.
 */
package unnamed;

import android.os.SystemClock;

public class StateUpdater implements Runnable {
	public final DownloadManager owner;
	public final int index;
	public final long timestamp;
	public StateUpdater(final DownloadManager engine, final int index, final long total) {
		this.owner = engine;
		this.index = index;
		this.timestamp = total;
	}

	@Override
	public void run() {
		CancelRegistry table = this.owner.cancelRegistry;
		TrackTiming snapshot = new TrackTiming();
		snapshot.timestamp = this.timestamp;
		snapshot.realtime = SystemClock.elapsedRealtime();
		table.entries.put(this.index, snapshot);
		this.owner.byteCounter.entries.put(this.index, 0L);
	}
}
