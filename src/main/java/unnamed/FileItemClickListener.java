/*
 * Handles a tap on one file row of the recycler adapter. In selection mode it flips that row's
 * checkbox and asks the adapter to redraw the position. Otherwise, when a selection listener is
 * set, it opens the tapped file as a one-item list in ActivityScreen, unless ClickGuard reports a
 * too-fast repeat click.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.torvonex.videoplayer.ActivityScreen;

import java.io.File;

public class FileItemClickListener implements View.OnClickListener {
    public final RecyclerAdapter.FileViewHolder holder;
    public final int position;
    public final RecyclerAdapter adapter;
    public final File file;

    public FileItemClickListener(RecyclerAdapter recyclerAdapter, RecyclerAdapter.FileViewHolder fileViewHolder, int i, File file) {
        adapter = recyclerAdapter;
        holder = fileViewHolder;
        position = i;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionMode) {
            CheckBox checkBox = holder.checkBox;
            checkBox.setChecked(!checkBox.isChecked());
            adapter.notifyItemChanged(position);
        } else if (adapter.selectionListener != null) {
            File file = this.file;
            // The cast requires the selection listener to be a StorageLocations, whose host
            // supplies the activity to launch from; any other type throws ClassCastException.
            StorageLocations storageLocations = (StorageLocations) adapter.selectionListener;
            if (!ClickGuard.isFastClick(null)) {
                Uri uri = Uri.fromFile(file);
                ActivityScreen.launch(storageLocations.host.getActivity2(), uri, new Uri[]{uri}, false, (byte) 0);
            }
        }
    }
}
