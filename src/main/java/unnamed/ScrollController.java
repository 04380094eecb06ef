package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.fastscroll.FastScroller;

/**
 * Reads the missing duration of the rows of a playlist video list on a worker thread and hands
 * the result to the row showing that position (a ScanResultListener).
 */
public class ScrollController {
    public final RecyclerView recyclerView;
    public final FastScroller fastScroller;
    public final SelectionState selectionState;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler worker;

    public ScrollController(RecyclerView recyclerView, FastScroller fastScroller, SelectionState selectionState) {
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
        this.selectionState = selectionState;
    }

    /**
     * Must run before scan, which drops requests while there is no worker.
     */
    public void initialize() {
        HandlerThread thread = new HandlerThread("PlaylistScan");
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    public void scan(final PlaylistItem item, final int position) {
        // While selecting, no scans are queued; rows scrolled past then stay without a duration.
        if (worker == null || (selectionState != null && selectionState.isSelecting())) {
            return;
        }
        worker.post(new Runnable() {
            @Override
            public void run() {
                final ListenerContract.ScanResult result = new ListenerContract.ScanResult();
                // Carries the position so the row can tell which request this answers.
                result.tag = position;
                result.duration = ThumbnailLoader.scan(item.file.path).durationMs;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The holder is looked up when the result arrives. If that position is off
                        // screen by then, the result is dropped.
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (holder instanceof ScanResultListener) {
                            ((ScanResultListener) holder).onThumbnailLoaded(result);
                        }
                    }
                });
            }
        });
    }
}
