/*
 * Runs for one track: unless the owner reports it cancelled, records timing on the owning
 * FileSendManager, sets the track's download item state to 1 and notifies each send listener.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public class DelayedNotifyTask implements Runnable {
    public final long timestamp;

    public final FileSendManager owner;

    public final int trackId;

    public final long duration;

    public DelayedNotifyTask(FileSendManager owner, int trackId, long time, long duration) {
        this.owner = owner;
        this.trackId = trackId;
        this.timestamp = time;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (this.owner.isCancelled(this.trackId)) {
            return;
        }

        TrackTiming timing = new TrackTiming();
        timing.timestamp = this.timestamp;
        // The timing keeps the timestamp given at construction next to the elapsed realtime at the
        // moment this runs.
        timing.realtime = SystemClock.elapsedRealtime();
        this.owner.cancelRegistry.entries.put(this.trackId, timing);
        this.owner.skipRegistry.entries.put(this.trackId, 0L);

        DownloadItem request = owner.findTask(trackId);
        if(request != null){
            request.state = 1;
        }

        // Each listener gets the track id, duration and original timestamp.
        for (FileSendManager.SendListener listener : (ArrayList<FileSendManager.SendListener>) FileSendManager.copyListeners(this.owner)) {
            listener.onFileSent(this.trackId, this.duration, this.timestamp);
        }
    }
}
