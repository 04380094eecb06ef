/*
 * Loads media or app entries off the main thread and groups them into ConfigNode lists for a
 * ChooseTypeFolderFragment. The mode given at construction picks the source: 1 installed apps, 2
 * queryVideoFiles grouped by directory, 3 queryAudioFiles one node per file, 4 queryImageFiles
 * grouped by parent folder name. onPreExecute posts a progress runnable, doInBackground fills
 * itemList and results, and onPostExecute adds results to the fragment's folders and refreshes it.
 * The callback must be a LoaderCallbacks, because each stage casts it to that type.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemListLoader extends AsyncTask {
    public Context context = null;
    public List<FileItem3> itemList = null;
    public List<ConfigNode> results;
    public Callback callback;
    public int mode;

    public ItemListLoader(Context context, int mode, Callback callback) {
        this.context = context;
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Returns the text after the last "/", or "" for a null or empty path. "/sdcard/DCIM" gives
     * "DCIM", and "/a/b/" gives "b" because split drops trailing empty pieces. A path without "/"
     * such as "Movies" gives "/".
     */
    public final String getFolderName(String path) {
        if (TextUtils.isEmpty(path))
            return "";
        String[] splits = path.split("/");
        if (splits != null && splits.length > 1) {
            return splits[splits.length - 1];
        }
        return "/";
    }

    /**
     * Wraps each item in its own depth-1 node named after it and keeps itemList's order. It
     * returns null, not an empty list, when there are no items.
     */
    public final List buildItemGroups() {
        if (itemList == null || itemList.size() == 0)
            return null;
        List<ConfigNode> list = new ArrayList<ConfigNode>();
        for (int i = 0; i < itemList.size(); i ++) {
            ConfigNode item = new ConfigNode();
            item.name = itemList.get(i).name;
            List<FileItem3> list2 = new ArrayList<FileItem3>();
            list2.add(itemList.get(i));
            item.attributes = list2;
            item.depth = 1;
            list.add(item);
        }
        return list;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // the task is started with no parameters (executeOnExecutor(executor)): objects is an empty Object[]
        List<ConfigNode> list = null;
        if (mode == 2) {
            HistoryDatabase.getInstance(context).reload();
            itemList = StorageUtils.queryVideoFiles(context);
            if (itemList.size() != 0) {
                list = new ArrayList<ConfigNode>();
                // dirSet mirrors the map's keys, so items with the same filePathPrefix are
                // gathered into one list, and each directory becomes one depth-0 node. An empty
                // query leaves list, and so results, null.
                Set<String> dirSet = new HashSet<String>();
                Map<String, List<FileItem3>> map = new HashMap<String, List<FileItem3>>();
                for (int i = 0; i < itemList.size(); i ++) {
                    FileItem3 fileItem = itemList.get(i);
                    String dirPath = fileItem.filePathPrefix;
                    if (!dirSet.contains(dirPath)) {
                        List<FileItem3> items = new ArrayList<FileItem3>();
                        items.add(fileItem);
                        map.put(dirPath, items);
                        dirSet.add(fileItem.filePathPrefix);
                    } else {
                        List<FileItem3> items = map.get(dirPath);
                        items.add(fileItem);
                    }
                }

                for (Map.Entry<String, List<FileItem3>> entry : map.entrySet()) {
                    ConfigNode node = new ConfigNode();
                    String folderName = getFolderName(entry.getKey());
                    node.name = folderName;
                    node.attributes = entry.getValue();
                    node.depth = 0;
                    list.add(node);
                }

                // HashMap iteration order is unspecified, so this sort alone fixes the final
                // folder order.
                Collections.sort(list, new VideoFolderComparator(this));
            }
            results = list;
        } else if (mode == 3) {
            itemList = StorageUtils.queryAudioFiles(context);
            list = buildItemGroups();
            if (list != null) {
                Collections.sort(list, new AudioItemComparator(this));
            }
            results = list;
        } else if (mode == 4) {
            itemList = StorageUtils.queryImageFiles(context);
            if (itemList.size() != 0) {
                list = new ArrayList<ConfigNode>();
                Set<String> dirSet = new HashSet<String>();
                Map<String, List<FileItem3>> map = new HashMap<String, List<FileItem3>>();
                for (int i = 0; i < itemList.size(); i ++) {
                    FileItem3 fileItem = itemList.get(i);
                    String file = fileItem.filePath;
                    // The key is the parent folder name with its leading slash. For example,
                    // "/sdcard/DCIM/Camera/a.jpg" gives "/Camera", which getFolderName turns into
                    // "Camera". Paths with fewer than two slashes, such as "/a.jpg", share the ""
                    // key, and that group is named "".
                    String dirName = "";
                    int index = file.lastIndexOf("/");
                    if (index != -1) {
                        String dirPath = file.substring(0, index);
                        int lastIndex = dirPath.lastIndexOf("/");
                        if (lastIndex != -1) {
                            dirName = dirPath.substring(lastIndex);
                        }
                    }
                    if (!dirSet.contains(dirName)) {
                        List<FileItem3> items = new ArrayList<FileItem3>();
                        items.add(fileItem);
                        map.put(dirName, items);
                        dirSet.add(dirName);
                    } else {
                        List<FileItem3> items = map.get(dirName);
                        items.add(fileItem);
                    }
                }

                for (Map.Entry<String, List<FileItem3>> entry : map.entrySet()) {
                    ConfigNode node = new ConfigNode();
                    String folderName = getFolderName(entry.getKey());
                    node.name = folderName;
                    node.attributes = entry.getValue();
                    node.depth = 0;
                    list.add(node);
                }

                Collections.sort(list, new ImageFolderComparator(this));
            }
            results = list;
        } else if (mode == 1) {
            itemList = StorageUtils.listInstalledApps(context);
            if (itemList.size() != 0) {
                Collections.sort(itemList, new AppItemComparator(this));
            }
            list = buildItemGroups();
            results = list;
        }
        if (((LoaderCallbacks) callback) == null) {
            throw null;
        }

        // The same list is kept in results and returned; onPostExecute reads the field, not its
        // argument.
        return results;
    }

    @Override
    public void onPostExecute(Object o) {
        List<ConfigNode> info = (List<ConfigNode>)o;
        Callback n = this.callback;
        List<ConfigNode> result = results;
        int mode = this.mode;

        LoaderCallbacks loaderCallbacks = (LoaderCallbacks) n;

        // Results are dropped when the fragment has lost its activity or that activity is
        // finishing.
        if (loaderCallbacks.fragment.getActivity() == null || loaderCallbacks.fragment.getActivity().isFinishing()) {
            return;
        }
        // Appended to the fragment's existing folders; a null or empty result adds nothing but
        // still goes on to the refresh step.
        if (result != null && result.size() > 0) {
            loaderCallbacks.fragment.folders.addAll(result);
        }

        // In mode 2, when the hosting ActionActivity has a downloadItems filter, the refresh is
        // handed to a listener on it and not run here. The activity must be an ActionActivity for
        // this cast.
        if (mode == 2) {
            PathFilter pathFilter = ((ActionActivity)loaderCallbacks.fragment.getActivity()).downloadItems;
            if (pathFilter != null) {
                pathFilter.addListener(new RequestTag(loaderCallbacks));
                return;
            }
        }
        loaderCallbacks.fragment.refreshView();
    }

    @Override
    public void onPreExecute() {
        LoaderCallbacks  callbacks = (LoaderCallbacks)callback;
        ChooseTypeFolderFragment fragment = callbacks.fragment;
        // Posted rather than run directly, so the progress step runs on a later pass of the main
        // thread's queue.
        fragment.contentView.post(new ProgressRunnable(fragment));
        super.onPreExecute();
    }

    public interface Callback {
    }
}
