package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.io.File;
import java.util.List;

/**
 * Compares two file lists by path; an item with the same path is unchanged unless its save status
 * changed.
 */
public class FileDiffCallback<T extends File> extends DiffUtil.Callback {
    public final List<T> oldItems;
    public final List<T> newItems;

    public FileDiffCallback(List<T> oldItems, List<T> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Same path means same item. TextUtils.equals also treats two null paths as equal.
        return TextUtils.equals(oldItems.get(oldPosition).getPath(), newItems.get(newPosition).getPath());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        T a = oldItems.get(oldPosition);
        T b = newItems.get(newPosition);
        // Status files count as unchanged only if both the save status and the new mark match.
        // Other files compare by modification time.
        if (a instanceof FileItem2 && b instanceof FileItem2) {
            return ((FileItem2) a).status == ((FileItem2) b).status && ((FileItem2) a).isNew == ((FileItem2) b).isNew;
        }
        return a.lastModified() == b.lastModified();
    }
}
