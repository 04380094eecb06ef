package unnamed;

import android.view.View;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;
import com.torvonex.videoplayer.mxtransfer.ui.view.ShareSelectedView;

/**
 * "Clear" of the "selected files" dialog: empties the send queue.
 */
public class ClearSelectedClickListener implements View.OnClickListener {
    public final ShareSelectedView view;

    public ClearSelectedClickListener(ShareSelectedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Every queued file is unmarked before the queue is emptied, so no file keeps its selected
        // flag.
        for (FileItem3 file : ActionActivity.transferQueue.getItems()) {
            file.isSelected = false;
        }
        ActionActivity.transferQueue.itemsByKey.clear();
        // Posted after the queue is empty, so receivers see no file selected.
        new SelectionChangedEvent(view).post();
    }
}
