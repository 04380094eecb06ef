/*
 * Lists the files under a path from the media directory and wraps each as a MediaListItem2
 * carrying the file and its formatted size, keeping the directory's order.
 */
package unnamed;

import android.text.format.Formatter;

import com.torvonex.media.directory.ImmutableMediaDirectory;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MediaFileLoader {


    public List<Comparable> loadMediaList(String path, boolean videoOnly){
        List<Comparable> itemList = new ArrayList<Comparable>();
        List outList = new LinkedList<MediaFile>();
        ImmutableMediaDirectory directory = L.mediaDirectoryService.getDirectory();
        // The listing mask starts at 3 or 2 depending on AudioEffectSettings.extendedSearch, and
        // videoOnly sets bit 0x40.
        int mask = (AudioEffectSettings.extendedSearch ? 3 : 2);
        if(videoOnly){
            mask |= 0x40;
        }
        directory.listFiles(path, outList, null, null, mask);
        for(Object obj : outList){
            MediaFile file = (MediaFile) obj;
            MediaListItem2.ItemBuilder mb = new MediaListItem2.ItemBuilder();
            mb.mediaFile = file;
            // The size text uses the short file-size form for the application context.
            mb.fileSize = Formatter.formatShortFileSize(AppContext.context, file.length());
            MediaListItem2 listItem = new MediaListItem2(mb);
            itemList.add(listItem);
        }
        return itemList;
    }

}
