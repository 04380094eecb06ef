/*
 * Click handler for one file row. When the chooser has a selection state, it opens the file in the
 * player screen and records the file's name in that selection, then clears the row's new flag and
 * hides the listener's view. Without a selection state, a click does nothing.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.torvonex.videoplayer.ActivityScreen;

import java.io.File;

public class FileSelectClickListener implements View.OnClickListener {
    public final File file;
    public final FileItem2 holder;
    public final FileChooser owner;
    public final FileChooser.FileSelectListener viewHolder;

    public FileSelectClickListener(FileChooser chooser, File file, FileItem2 itemP, FileChooser.FileSelectListener listener) {
        this.owner = chooser;
        this.file = file;
        this.holder = itemP;
        this.viewHolder = listener;
    }

    @Override
    public void onClick(View view) {
        FileChooser chooser = owner;
        // The selection state is read at click time rather than stored, so it reflects whatever
        // the chooser holds when the row is tapped.
        final ItemCallback selectionState = chooser.selection;
        if (selectionState != null) {
            // The cast requires the state to be a FileSelection.
            FileSelection selection = (FileSelection) selectionState;
            File picked = (FileItem2) file;
            // A click that comes too soon after the last one skips the launch and the name record,
            // but the row is still marked not new and the view is still hidden.
            if (!ClickGuard.isFastClick(null)) {
                Uri uri = Uri.fromFile(picked);
                // The one file is passed both as the URI to play and as a one-element list.
                ActivityScreen.launch(selection.callback.getContext2(), uri, new Uri[]{uri}, false, (byte) 0);
                selection.oldFileNames.add(picked.getName());
            }
            holder.isNew = false;
            FileChooser chooser2 = owner;
            final FileChooser.FileSelectListener fileSelectListener = viewHolder;
            if (chooser2 != null) {
                fileSelectListener.view.setVisibility(View.GONE);
            } else {
                throw null;
            }
        }
    }
}
