/*
 * Handles a click on a file entry. When the owning chooser has a selection callback, it registers
 * the file's path with the CacheFileCreator singleton and posts an add task to that singleton's
 * main handler and a copy task to its worker handler. It then marks both the item and the
 * listener's status view with state 2.
 */
package unnamed;

import android.view.View;

import java.io.File;

public class FileClickListener implements View.OnClickListener {

    public final File file;
    public final FileChooser.FileSelectListener listener;
    public final FileChooser owner;

    public FileClickListener(FileChooser owner, File file, FileChooser.FileSelectListener l) {
        this.owner = owner;
        this.file = file;
        this.listener = l;
    }

    @Override
    public void onClick(View v) {
        ItemCallback selection = owner.selection;
        if (selection != null) {
            FileItem2 item = (FileItem2) file;
            CacheFileCreator manager = CacheFileCreator.Holder.INSTANCE;
            // Each path is queued only once
            if (item != null && !manager.knownNames.contains(item.getPath())) {
                // The path is recorded before the tasks are posted, so a repeat click queues
                // nothing; the status is still set to 2.
                manager.knownNames.add(item.getPath());
                manager.mainHandler.post(new FileAddTask(manager, 2, item));
                manager.workerHandler.post(new FileCopyTask(manager, item));
            }
        }
        
        ((FileItem2)file).status = 2;
        
        listener.statusView.updateState(2);
    }
}
