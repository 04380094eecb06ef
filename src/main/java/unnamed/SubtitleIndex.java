package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The transfer queue (ActionActivity.transferQueue): the files picked for sending, in the order
 * picked and unique by path, and the picker's current folder and downloads.
 */
public class SubtitleIndex {
    public String                    name = "";
    public List<ConfigNode>          files;
    public Map<String, List<ItemData>>  filesByLanguage;
    public List<ItemData>                  children;
    public ConfigNode                primary;
    public int                          count;
    public Map<String, FileItem3>    itemsByKey;

    public SubtitleIndex() {
        files            = new ArrayList<ConfigNode>();
        filesByLanguage  = new HashMap<String, List<ItemData>>();
        itemsByKey       = new LinkedHashMap<String, FileItem3>();
    }


    public ArrayList<FileItem3> getItems(){
        Collection<FileItem3> e = itemsByKey.values();
        // values() of a map is never null, so this always returns a fresh copy that callers can
        // change freely.
        return (e != null ? new ArrayList<FileItem3>(e) : null);
    }

    public void addItem(FileItem3 item) {
        // The first item with a given key wins, and later duplicates are ignored.
        if (!itemsByKey.containsKey(item.filePath)) {
            itemsByKey.put(item.filePath, item);
        }
    }
}
