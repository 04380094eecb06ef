/*
 * Lists the files of one chosen folder and lets the user tick files and start a transfer.
 * onCreateView inflates rootView2, and onViewCreated wires the header, confirm button and list
 * onto it. onActivityCreated empties the activity's shared selection, so each visit starts with
 * nothing ticked. Tapping a row toggles its checkbox, and the confirm button refuses an empty
 * selection with a toast. A background task fills in thumbnails and then refreshes the adapter on
 * the main thread.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvonex.videoplayer.mxtransfer.core.entity.FileInfo;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.FileGroup;
import unnamed.FileStorage;
import unnamed.ResourceIds;
import unnamed.ThemeManager;
import unnamed.ThreadPools;
import unnamed.ToastUtil;

/**
 * 文件夹内文件选择
 */

public class ChooseFilesFragment extends FilesDisplayParentFragment {

    private static String TAG = "ChooseFilesFragment";

    public TextView folderNameView;
    public ImageButton backButton;

    private ImageView folderIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), ResourceIds.anim.fragment_in_anim_left);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), ResourceIds.anim.fragment_out_anim_right);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        folderNameView = (TextView) rootView2.findViewById(ResourceIds.id.folder_name_tv);
        // currentPath must already be set when the view is created, because it is shown as the
        // folder name.
        folderNameView.setText(currentPath);

        backButton = (ImageButton) rootView2.findViewById(ResourceIds.id.back_btn1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        selectedCountView = (TextView) rootView2.findViewById(ResourceIds.id.files_count_tv);
        confirmButton = (Button) rootView2.findViewById(ResourceIds.id.btn_next);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection lives on the hosting ActionActivity, so this fragment must be
                // hosted by that activity or the cast fails.
                if (((ActionActivity) getActivity()).fileSelection.selectedFiles.isEmpty()) {
                    ToastUtil.show(getActivity(), getResources().getString(ResourceIds.ResStrings.please_selecte_files));
                    return;
                }
                // Only reached with at least one file selected.
                ActivityUtils.startTransfer(getActivity(), 1, false);
            }
        });
        listView = (ListView) rootView2.findViewById(ResourceIds.id.gv);
        progressBar = (ProgressBar) rootView2.findViewById(ResourceIds.id.pb);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A failure to get the holder, such as a null or foreign tag, is printed and the
                // tap is otherwise ignored.
                ItemViewHolder viewHolder = null;
                try {
                    viewHolder = (ItemViewHolder) view.getTag();
                    viewHolder.checkBox.toggle();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The adapter holds allFiles itself, so the later thumbnail pass changes rows it already
        // shows and only a notify is needed.
        fileAdapter = new FileListAdapter(getContext(), allFiles);
        listView.setAdapter(fileAdapter);

        // 从主线程中剥离耗时操作
        new ThumbnailLoadTask(getActivity()).executeOnExecutor(ThreadPools.getExecutor(), new String[0]);

        folderIcon = (ImageView) rootView2.findViewById(ResourceIds.id.folder_iv);
        // The folder icon is swapped and tinted only under an enabled theme; otherwise the
        // layout's own icon stays.
        if (ThemeManager.getInstance().isEnabled()) {
            folderIcon.setImageResource(ResourceIds.drawable.more_vert_24_px);
            folderIcon.setColorFilter(Color.parseColor("#444c55"));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView2 because onViewCreated looks up every child through it, which relies on
        // this method running first.
        rootView2 = inflater.inflate(ResourceIds.layout.fragment_choose_file, container, false);
        return rootView2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ActionActivity) getActivity()).fileSelection.selectedFiles.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void hideKeyboard() {
        // Back goes through ActivityUtils.backFromFiles, unlike ChooseFoldersFragment, which uses
        // goBack.
        ActivityUtils.backFromFiles(getActivity());
    }

    /**
     * Sets FileInfo thumbnails off the main thread, then rebinds the list in onPostExecute, which
     * runs on the main thread.
     */
    final class ThumbnailLoadTask extends AsyncTask {

        Context context = null;

        public ThumbnailLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object object) {
            fileAdapter.notifyDataSetChanged();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // Only the first file of each group gets a thumbnail, and empty groups are skipped;
            // groups built by ChooseFoldersFragment's click handler hold exactly one file. The
            // cast requires fileInfos to be an ArrayList.
            for (FileGroup group : allFiles) {
                ArrayList<FileInfo> files = (ArrayList<FileInfo>) group.fileInfos;
                if (!files.isEmpty()) {
                    files.get(0).thumbnail = FileStorage.loadThumbnail(context,
                            files.get(0).filePath);
                }
            }

            return allFiles;
        }
    }

}
