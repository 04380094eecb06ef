/*
 * Dialog button handler that sets the stored AudioEffectSettings value to 0 for each path in the
 * given media list, then refreshes the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvonex.videoplayer.list.MediaListFragment;

import java.util.List;
import java.util.TreeMap;

public class ListActionClickListener implements DialogInterface.OnClickListener {

    public final MediaListFragment fragment;
    public final List entries;

    public ListActionClickListener(MediaListFragment mediaListFragment, List list) {
        this.fragment = mediaListFragment;
        this.entries = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // Copying into a TreeMap keeps the saved keys sorted. A path already present is
        // overwritten with 0, and the button index i is ignored.
        TreeMap treeMap = new TreeMap(AudioEffectSettings.getEntries());
        for (MediaListItem next : (List<MediaListItem>) this.entries) {
            treeMap.put(next.getMediaFile().path, 0);
        }
        AudioEffectSettings.setEntries(treeMap);
        this.fragment.refresh();
    }
}
