package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two playlist lists (headed by the new-playlist row): playlists are the same item when
 * their ids match, and unchanged when name, count and duration match.
 */
public class PlaylistDiffCallback extends DiffUtil.Callback {
    public final List<Object> oldItems;
    public final List<Object> newItems;

    public PlaylistDiffCallback(List<Object> oldItems, List<Object> newItems) {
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
        Object a = oldItems.get(oldPosition);
        Object b = newItems.get(newPosition);
        if (a instanceof Playlist && b instanceof Playlist) {
            return ((Playlist) a).id == ((Playlist) b).id;
        }
        return a == b;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object a = oldItems.get(oldPosition);
        Object b = newItems.get(newPosition);
        if (a instanceof Playlist && b instanceof Playlist) {
            Playlist p = (Playlist) a;
            Playlist q = (Playlist) b;
            return TextUtils.equals(p.name, q.name) && p.videoCount == q.videoCount && p.totalDuration == q.totalDuration;
        }
        return a == b;
    }
}
