/*
 * Wraps a MediaFile with selection flags for a playlist screen and pairs it with a listed media
 * file that shares its base name. createItems lists the whole media directory once, then keeps the
 * first match for each input file. extractFiles maps items back to their files in order, and
 * nameComparator orders items by path.
 */
package unnamed;

import com.torvonex.io.Files;
import com.torvonex.media.directory.ImmutableMediaDirectory;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;

public class PlaylistItem {

  public MediaFile file;

  // media file with the same base name, if one was found
  public MediaFile existing;

  public boolean selected = false;
  /**
   * checked is set for every item at once by the select-all click handler.
   */
  public boolean checked  = false;

  public boolean hidden = false;

  public static ArrayList<MediaFile> extractFiles(ArrayList<PlaylistItem> items) {
    ArrayList<MediaFile> files = new ArrayList<>();

    for (PlaylistItem i: items) {
      files.add(i.file);
    }

    return files;
  }

  /**
   * Compares the full path strings through StringFormatter.compare.
   */
  public static final Comparator<PlaylistItem> nameComparator = (PlaylistItem i1, PlaylistItem i2) ->
      StringFormatter.compare(i1.file.path, i2.file.path);

  public PlaylistItem(MediaFile file) {
    this.file = file;
  }

  public static ArrayList<PlaylistItem> createItems(ArrayList<MediaFile> files) {
    ArrayList<PlaylistItem> r = new ArrayList<>();

    try {
      ImmutableMediaDirectory md = L.directoryService.get();

      LinkedList<MediaFile> all = new LinkedList<>();
      // The whole listing from the root is collected into all before any matching, so the
      // directory is queried once for the batch.
      md.listFiles("/", null, null, all, 72);

      for (MediaFile file: files) {
        PlaylistItem item = new PlaylistItem(file);

        // Scans the listing linearly for each input file, so the work grows with the input count
        // times the listing size. Only the first base-name match is kept, and items with no match
        // keep existing as null.
        for (MediaFile f: all) {
          if (Files.sameBaseName(file.path, f.path, true)) {
            item.existing = f;
            break;
          }
        }

        r.add(item);
      }
    } catch (Exception e) {
      // On any exception the stack trace is printed and the items built so far are returned, which
      // can be an empty or partial list.
      e.printStackTrace();
    }

    return r;
  }
}
