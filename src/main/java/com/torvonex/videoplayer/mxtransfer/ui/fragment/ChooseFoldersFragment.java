/*
 * Top-level picker that lists file groups. onActivityCreated wires the list and starts
 * LoadFilesTask on the shared executor, with a flag taken from the activity's
 * fileSelection.includeAll. Tapping a group records its path in currentPath, rebuilds allFiles as
 * one single-file group per file, and asks ActivityUtils.showFiles to open the file list. The
 * toolbar title is set only after the enter animation ends.
 */
package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torvonex.videoplayer.mxtransfer.core.entity.FileInfo;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.FileGroup;
import unnamed.FileStorage;
import unnamed.ResourceIds;
import unnamed.ThreadPools;
import unnamed.UiHelper;

/**
 * 选择本地文件或文件夹
 */
public class ChooseFoldersFragment extends FilesDisplayParentFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        Animation animation;
        if (enter) {
            animation = AnimationUtils.loadAnimation(getActivity(), ResourceIds.anim.fragment_in_anim);
        } else {
            animation = AnimationUtils.loadAnimation(getActivity(), ResourceIds.anim.fragment_out_anim);
        }
        // set the toolbar title once the enter animation has ended
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enter) {
                    // Checked because another fragment may have replaced this one while the
                    // animation ran; in that case the title stays as that fragment left it.
                    if (ActionActivity.getCurrentFragment(getActivity()) instanceof ChooseFoldersFragment) {
                        UiHelper.setTitle(getActivity(), getActivity().getResources().getString(ResourceIds.ResStrings.mxshare_choose_folder_title));
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onActivityCreated runs after this method and looks up its views through rootView2.
        rootView2 = inflater.inflate(ResourceIds.layout.fragment_choose_folders, container, false);
        return rootView2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView2.findViewById(ResourceIds.id.btn_next);
        listView = (ListView) rootView2.findViewById(ResourceIds.id.gv);
        progressBar = (ProgressBar) rootView2.findViewById(ResourceIds.id.pb);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The position indexes loadedFiles directly, so the rows must be in the same order
                // as loadedFiles.
                FileGroup group = loadedFiles.get(i);
                List<FileGroup> newGroup = new ArrayList<>();
                // A null group leaves currentPath unchanged and replaces allFiles with an empty
                // list before navigating.
                if (group != null) {
                    currentPath = group.path;
                    // Each file becomes its own group of type 1, labelled with its file name and
                    // holding a new ArrayList with just that FileInfo; a folder of three files
                    // yields three groups.
                    for (int j = 0; j < group.fileInfos.size(); j++) {
                        FileGroup singleGroup = new FileGroup();
                        singleGroup.type = 1;
                        singleGroup.path = FileStorage.getFileName(group.fileInfos.get(j).filePath);
                        FileInfo fileInfo = group.fileInfos.get(j);
                        ArrayList<FileInfo> fileInfos = new ArrayList<>();
                        fileInfos.add(fileInfo);
                        singleGroup.fileInfos = fileInfos;
                        newGroup.add(singleGroup);
                    }

                }
                // allFiles is replaced, not appended to, before showFiles is called.
                allFiles = newGroup;
                ActivityUtils.showFiles(getActivity());
            }
        });

        // Passes "1" when includeAll is set and "0" otherwise; the task runs on ThreadPools'
        // executor, not AsyncTask's default serial one.
        if (((ActionActivity) getActivity()).fileSelection.includeAll) {
            new LoadFilesTask(getContext(), "1").executeOnExecutor(ThreadPools.getExecutor(), new String[0]);
        } else {
            new LoadFilesTask(getContext(), "0").executeOnExecutor(ThreadPools.getExecutor(), new String[0]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void hideKeyboard() {
        // Back from here uses ActivityUtils.goBack, unlike ChooseFilesFragment, which uses
        // backFromFiles.
        ActivityUtils.goBack(getActivity());
    }

}
