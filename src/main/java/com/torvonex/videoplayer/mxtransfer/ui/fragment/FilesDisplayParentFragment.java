/*
 * Base fragment for browsing local media grouped into folders and picking files. LoadFilesTask
 * lists files off the main thread, groups them by their displayName string, names and sorts the
 * groups, and stores them in the static loadedFiles. On the main thread it then installs a
 * FileListAdapter on listView. FileListAdapter renders folder rows (type 0) with a file count and
 * file rows (type 1) with a checkbox, thumbnail and size. Ticking a file row adds it to or removes
 * it from the hosting ActionActivity's SelectionManager, then updates the count badge and confirm
 * button. Both the task and the adapter cast getActivity() to ActionActivity.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvonex.videoplayer.mxtransfer.core.entity.FileInfo;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseListAdapter;
import unnamed.FileGroup;
import unnamed.FileStorage;
import unnamed.FormatUtils;
import unnamed.PluralFormatter;
import unnamed.ResourceIds;
import unnamed.SelectionManager;
import unnamed.ToastUtil;

public class FilesDisplayParentFragment
        extends BaseFragment {

    /**
     * These fields are static, so the lists and the path are shared by every instance and outlive
     * any one fragment. Each completed LoadFilesTask replaces loadedFiles.
     */
    public static List<FileGroup> allFiles = new ArrayList<>();
    public static List<FileGroup> loadedFiles = new ArrayList<>();
    public static String currentPath = "";

    public View rootView2;
    Button confirmButton;
    public FileListAdapter fileAdapter;
    public FileListAdapter folderAdapter;
    ListView listView;
    ProgressBar progressBar;
    TextView selectedCountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering fragments get the in animation and leaving ones the out animation; transit and
        // nextAnim are ignored.
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(),
                    ResourceIds.Anims.fragment_in_anim);
        } else {
            return AnimationUtils.loadAnimation(getActivity(),
                    ResourceIds.Anims.fragment_out_anim);
        }
    }

    /**
     * doInBackground builds the grouped list and onPostExecute shows it. The two steps share the
     * fileInfos field.
     */
    final class LoadFilesTask extends AsyncTask {

        Context context = null;
        List<FileInfo> fileInfos = null;
        /**
         * Selects the source: "0" lists primary storage only, and "1" adds secondary storage to
         * it.
         */
        public String mode = "0";

        public LoadFilesTask(Context context, String mode) {
            this.context = context;
            this.mode = mode;
        }

        @Override
        protected final void onPreExecute() {
            // The progress bar is shown before loading and hidden afterwards, but only if it is on
            // screen.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected final void onPostExecute(Object o) {
            if (progressBar != null && progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            // An adapter is built from the static loadedFiles, which doInBackground has just
            // replaced. When no files are found, a toast is shown and the list keeps its previous
            // adapter.
            if (fileInfos != null && fileInfos.size() > 0) {
                folderAdapter = new FileListAdapter(context, loadedFiles);
                if (folderAdapter != null) {
                    listView.setAdapter(folderAdapter);
                }
            } else {
                ToastUtil.show(getActivity(),
                        context.getResources().getString(ResourceIds.ResStrings.tip_has_no_media_files));
            }
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            if (mode.equals("0")) {
                fileInfos = FileStorage.listPrimaryFiles(context);
            } else if (mode.equals("1")) {
                fileInfos = FileStorage.listPrimaryFiles(context);
                // Secondary files are appended to the list returned for primary storage.
                fileInfos.addAll(FileStorage.listSecondaryFiles(context));
            }
            List<FileInfo> files = fileInfos;

            List<FileGroup> folders = new ArrayList<>();
            Set<String> paths = new HashSet<>();
            Map<String, List<FileInfo>> fPaths = new HashMap<>();

            // Groups files by exact displayName. The first file with a name opens a new list in
            // fPaths and later ones append to it, so three files sharing a name make one group of
            // three.
            for (int i = 0; i < files.size(); i++) {
                FileInfo file = files.get(i);
                String path = file.displayName;
                if (!paths.contains(path)) {
                    List<FileInfo> fs = new ArrayList<>();
                    fs.add(file);
                    fPaths.put(path, fs);
                    paths.add(file.displayName);
                } else {
                    List<FileInfo> fs = fPaths.get(path);
                    fs.add(file);
                }
            }

            Set<Map.Entry<String, List<FileInfo>>> enmuFolder = fPaths.entrySet();
            Iterator<Map.Entry<String, List<FileInfo>>> iterator = enmuFolder.iterator();

            while (iterator.hasNext()) {
                FileGroup folder = new FileGroup();
                Map.Entry<String, List<FileInfo>> ele = iterator.next();
                String p = ele.getKey();
                String name;
                // The group name is the last '/'-separated segment of the key. "/Movies" splits
                // into "" and "Movies" and gives "Movies". A key with no slash, such as "Movies",
                // gives "/", and an empty or null key gives an empty name.
                if (TextUtils.isEmpty(p)) {
                    name = "";
                } else {
                    String[] pa = p.split("/");
                    if (pa != null && pa.length > 1) {
                        name = pa[pa.length - 1];
                    } else {
                        name = "/";
                    }
                }
                folder.name = name;
                folder.files = ele.getValue();
                // Every group built here is a folder row (type 0), which the adapter renders
                // without a checkbox.
                folder.type = 0;
                folders.add(folder);
            }
            // HashMap order is arbitrary, so groups are sorted by name ignoring case; for example,
            // "apple" comes before "Banana".
            Collections.sort(folders, new Comparator() {
                @Override
                public final int compare(Object arg0, Object arg1) {
                    return ((FileGroup)arg0).name.compareToIgnoreCase(((FileGroup)arg1).name);
                }
            });
            // The result is stored in the static loadedFiles as well as returned, and
            // onPostExecute reads it from there.
            return loadedFiles = folders;
        }
    }

    final class ItemViewHolder {
        ImageView icon;
        CheckBox checkBox;
        TextView nameText;
        TextView sizeText;
    }

    final class FileListAdapter
            extends BaseListAdapter<FileGroup> {

        /**
         * One flag per row, sized to the data at construction and indexed by list position, so
         * rows keep their checked state when views are recycled.
         */
        boolean[] checkedStates;

        public FileListAdapter(Context context, List<FileGroup> data) {
            super(context, data);
            checkedStates = new boolean[data.size()];
        }

        @Override
        @SuppressLint("LongLogTag")
        public final View getView(int position, View convertView) {
            ItemViewHolder holder;
            FileGroup item = items.get(position);
            // The layout is chosen by row type only when a new view is inflated. Recycled views
            // bring their holder back from the tag.
            if (convertView == null) {
                if (item.type == 0) {
                    convertView = View.inflate(context,
                            ResourceIds.Layouts.item_folders, null);
                } else {
                    convertView = View.inflate(context,
                            ResourceIds.Layouts.item_files, null);
                }
                holder = new ItemViewHolder();
                holder.icon = (ImageView) convertView.findViewById(ResourceIds.Ids.iv_shortcut);
                holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.Ids.cb);
                holder.nameText = (TextView) convertView.findViewById(ResourceIds.Ids.tv_name);
                holder.sizeText = (TextView) convertView.findViewById(ResourceIds.Ids.tv_size);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            // The listener is replaced on every bind before setChecked is called. A change caused
            // by restoring checkedStates therefore reaches this position's listener, not one left
            // over from the recycled row.
            holder.checkBox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checking a file row selects its first FileInfo in the activity's
                            // SelectionManager, and unchecking removes the entry keyed by its
                            // filePath. For folder rows only checkedStates changes.
                            checkedStates[position] = isChecked;
                            if (isChecked) {
                                if (item.type == 1) {
                                    ActionActivity activity = (ActionActivity) getActivity();
                                    activity.selection.select(item.files.get(0));
                                }
                            } else {
                                if (item.type == 1) {
                                    ActionActivity activity = (ActionActivity) getActivity();
                                    FileInfo selection = item.files.get(0);
                                    SelectionManager selectionManager = activity.selection;
                                    if (selectionManager.selectedFiles.containsKey(selection.filePath)) {
                                        selectionManager.selectedFiles.remove(selection.filePath);
                                    }
                                }
                            }
                            // update confirm button
                            ActionActivity activity = (ActionActivity) getActivity();
                            // After any change, the badge and confirm button follow the selection
                            // size. With nothing selected, for example after unchecking the last
                            // file, the badge shows 0 and the button is disabled. Otherwise the
                            // badge shows the count and the button is enabled.
                            SelectionManager selectionManager = activity.selection;
                            if (selectionManager.selectedFiles == null || selectionManager.selectedFiles.size() <= 0) {
                                selectedCountView.setBackgroundResource(ResourceIds.Drawables.folder_disable);
                                confirmButton.setBackgroundResource(ResourceIds.Drawables.shape_corner_disable);
                                selectedCountView.setText("0");
                                selectedCountView.setTextColor(Color.parseColor("#96a2ba"));
                                confirmButton.setEnabled(false);
                            } else {
                                int selectedSize = selectionManager.selectedFiles.size();
                                selectedCountView.setText(String.valueOf(selectedSize));
                                selectedCountView.setBackgroundResource(ResourceIds.Drawables.folder);
                                confirmButton.setBackgroundResource(ResourceIds.Drawables.shape_corner);
                                selectedCountView.setTextColor(Color.parseColor("#3c8cf0"));
                                confirmButton.setEnabled(true);
                            }
                        }
                    }
            );

            // Restores this position's saved state. If it differs from the recycled checkbox, the
            // listener set just above fires.
            holder.checkBox.setChecked(checkedStates[position]);

            if (item != null) {
                if (item.type == 0) {
                    holder.checkBox.setVisibility(View.GONE);
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                }
                holder.nameText.setText(item.name == null ? "" : item.name);
                // Folder rows show how many files they hold, using a plural string that mentions
                // audio only when the selection includes audio.
                if (item.type == 0) {
                    ActionActivity activity = (ActionActivity) getActivity();
                    if (activity.selection.includeAudio) {
                        String template = getResources().getString(ResourceIds.ResStrings.mxshare_audioandvideo_counts);
                        String plural = PluralFormatter.format(ResourceIds.Plurals.mxshare_audioandvideo_counts,
                                item.files.size(), item.files.size());
                        holder.sizeText.setText(String.format(template, plural));
                    } else {
                        String template = getResources().getString(ResourceIds.ResStrings.mxshare_video_counts);
                        String plural = PluralFormatter.format(ResourceIds.Plurals.mxshare_video_counts,
                                item.files.size(), item.files.size());
                        holder.sizeText.setText(String.format(template, plural));
                    }
                } else {
                    if (!item.files.isEmpty()) {
                        // File rows without a thumbnail get a black rounded rectangle as the icon
                        // background instead of a bitmap.
                        if (item.files.get(0).thumbnail == null) {
                            int width = FormatUtils.toPx(context, 96);
                            int height = FormatUtils.toPx(context, 56);
                            int color = context.getResources().getColor(ResourceIds.Colors.black);
                            GradientDrawable background = new GradientDrawable();
                            background.setCornerRadius(4.0f);
                            background.setShape(GradientDrawable.RECTANGLE);
                            background.setColor(color);
                            // setBackground exists only from API 16 (Jelly Bean); older devices
                            // use setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.icon.setBackground(background);
                            } else {
                                holder.icon.setBackgroundDrawable(background);
                            }
                        } else {
                            holder.icon.setImageBitmap(item.files.get(0).thumbnail);
                        }
                        // The size shown is that of the group's first file.
                        holder.sizeText.setText(FormatUtils.formatSize(item.files.get(0).size));
                    }
                }
            }

            return convertView;
        }
    }
}
