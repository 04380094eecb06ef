/*
 * Contract for a screen that lists files: it takes files, footers and loading state, and reports
 * its page count, span count and activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.util.List;

public interface FileListView<D extends File> {
    View getEmptyView();

    void setFiles(List<D> list);

    void setFooters(List<FileItem2> list);

    void setLoading(boolean z);

    boolean isSelectionEnabled(boolean z);

    int getPageCount();

    int getSpanCount();

    Activity getActivity2();
}
