/*
 * Shows downloaded status files in a three-column grid and lets the user select and remove them. A
 * StorageLocations presenter created in onCreateView does the work. It scans on each start and
 * takes removals on its worker handler. Its download broadcast receivers are registered in
 * onActivityCreated and dropped in onDestroy. Through the FileListView methods the fragment
 * receives new file lists, selection-mode changes and removed files. It keeps the adapter's items
 * and selection, the remove button, the select-all box and the host activity in step.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsAppDownloadFragment extends Fragment implements FileListView<FileItem2>,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Created in onCreateView and cast to StorageLocations elsewhere, so it must stay that type.
     */
    public ParameterizedListener presenter;
    public RecyclerAdapter<FileItem2> adapter;

    public View rootView;

    public View downloadMoreButton;
    public View removeButton;
    public View buttonContainer;
    public View emptyLayout;
    public View deleteBar;
    public RecyclerView recyclerView;
    public CheckBox selectAllCheckBox;

    @Override
    public Activity getActivity2() {
        return getActivity();
    }
    @Override
    public void setFiles(List<FileItem2> files) {
        if (files.isEmpty()) {
            ImageLoaderUtils.fadeIn(emptyLayout);
            ImageLoaderUtils.fadeOut(recyclerView);
        } else {
            ImageLoaderUtils.fadeOut(emptyLayout);
            ImageLoaderUtils.fadeIn(recyclerView);
        }

        final RecyclerAdapter<FileItem2> adapter = this.adapter;
        // The adapter's own list is refilled in place, so the old contents are copied first to
        // give DiffUtil both versions.
        List<FileItem2> oldFiles = new ArrayList<>(adapter.items);
        adapter.items.clear();
        adapter.items.addAll(files);
        // Move detection is on, so reordered files animate as moves instead of a removal plus an
        // insertion.
        DiffUtil.calculateDiff(new FileDiffCallback<>(oldFiles, adapter.items), true).dispatchUpdatesTo(adapter);

        boolean isEmpty = files.isEmpty();
        // The adapter is updated even when the activity is gone; only the menu update is skipped.
        if (!ActivityUtils.isAlive(getActivity()))
            return;

        if (getActivity() instanceof SelectionListener) {
            SelectionListener activity = (SelectionListener) getActivity();
            activity.updateMenu(isEmpty);
        }
    }

    /**
     * Disabled views are drawn at half opacity. Each property is written only when it differs from
     * its current value.
     */
    public final void setViewEnabledWithAlpha(View view, boolean enableView) {
        float alpha;
        if (view.isEnabled() != enableView) {
            view.setEnabled(enableView);
        }
        if (enableView) {
            alpha = 1.0f;
        } else {
            alpha = 0.5f;
        }
        if (view.getAlpha() != alpha) {
            view.setAlpha(alpha);
        }
    }

    // Syncs the select-all box without firing its listener; returns true if its state changed.
    @Override
    public boolean isSelectionEnabled(boolean selectAll) {
        // Remove is enabled only while something is selected.
        setViewEnabledWithAlpha(removeButton, !adapter.selectedItems.isEmpty());
        notifyHostSelectionChanged(false);

        if (selectAll != selectAllCheckBox.isChecked()) {
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(selectAll);
            selectAllCheckBox.setOnCheckedChangeListener(this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag switches the adapter's selection mode. Any change of mode empties the
        // selection and redraws every item.
        if (adapter.selectionMode != loading) {
            adapter.selectedItems.clear();
            adapter.selectionMode = loading;
            adapter.notifyDataSetChanged();
        }

        setViewEnabledWithAlpha(removeButton, false);
        setViewEnabledWithAlpha(selectAllCheckBox, true);
        // With the listener attached, unchecking a checked box runs onCheckedChanged, which clears
        // the selection again and refreshes the adapter.
        selectAllCheckBox.setChecked(false);
        if (loading) {
            ImageLoaderUtils.fadeIn(buttonContainer);
            ImageLoaderUtils.fadeIn(deleteBar);
        } else {
            ImageLoaderUtils.fadeOut(deleteBar);
        }
    }

    @Override
    public void setFooters(List<FileItem2> removedFiles) {
        // Drops deleted files from the selection, then re-checks the remove button and tells the
        // host with true.
        adapter.selectedItems.removeAll(removedFiles);

        setViewEnabledWithAlpha(removeButton, !adapter.selectedItems.isEmpty());

        boolean selectAll = true;
        notifyHostSelectionChanged(selectAll);
    }

    public final void notifyHostSelectionChanged(boolean selectAll) {
        if (!ActivityUtils.isAlive(getActivity()))
            return;

        if (getActivity() instanceof SelectionListener) {
            SelectionListener activity = (SelectionListener) getActivity();
            activity.updateSelection(selectAll);
        }
    }

    @Override
    public View getEmptyView() {
        return rootView;
    }

    @Override
    public int getSpanCount() {
        // Reports the number of items, or 0 before the adapter exists; getPageCount does the same
        // for the selection.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public int getPageCount() {
        return adapter == null ? 0 : adapter.selectedItems.size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int gap;
        View view = inflater.inflate(LayoutIds.fragment_whats_app_download, container, false);
        rootView = view;

        presenter = new StorageLocations(this);

        downloadMoreButton = view.findViewById(ViewIds.btn_download_more_videos);
        emptyLayout = view.findViewById(ViewIds.ll_empty);
        buttonContainer = view.findViewById(ViewIds.btn_container);
        deleteBar = view.findViewById(ViewIds.cl_delete_select);
        selectAllCheckBox = (CheckBox) view.findViewById(ViewIds.cb_select_all);
        removeButton = view.findViewById(ViewIds.tv_remove);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);
        // Three columns, orientation 1 (vertical), not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, 1, false));
        adapter = new RecyclerAdapter<>(getActivity(), presenter);
        // Base gap of 8 dp converted to pixels, e.g. 16 px at density 2.0.
        gap = ImageLoaderUtils.dpToPx(getActivity(), 8);
        // The last decoration argument is one gap when there is no share URL and 0 otherwise.
        // Index -1 appends the decoration.
        recyclerView.addItemDecoration(new GridSpacingDecoration(0, gap, gap, 0, gap * 2, gap, gap * 2, TextUtils.isEmpty(WhatsAppRecentFragment.getShareUrl()) ? gap : 0), -1);
        recyclerView.setAdapter(adapter);

        selectAllCheckBox.setOnCheckedChangeListener(this);
        removeButton.setOnClickListener(this);
        downloadMoreButton.setOnClickListener(this);

        // The download-more button and its container are shown only when a share URL exists.
        if (TextUtils.isEmpty(WhatsAppRecentFragment.getShareUrl())) {
            ImageLoaderUtils.fadeOut(buttonContainer);
            ImageLoaderUtils.fadeOut(downloadMoreButton);
        } else {
            ImageLoaderUtils.fadeIn(buttonContainer);
            ImageLoaderUtils.fadeIn(downloadMoreButton);
        }
        int attr = AttrIds.whatsAppSeeMoreButton;
        int defaultID = DrawableIds.whats_app_download_more_btn_bg;
        if (downloadMoreButton != null) {
            downloadMoreButton.setBackgroundResource(StatusBarUtils.getThemeResourceIdSafe(getContext(), attr, defaultID));
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        StorageLocations storageLocations = (StorageLocations) presenter;
        // Both receivers are registered on the activity returned by the presenter's host, matching
        // the unregister calls in onDestroy.
        LocalBroadcastManager.getInstance(storageLocations.host.getActivity2()).registerReceiver(storageLocations.downloadFinishedReceiver,
                new IntentFilter("com.torvonex.videoplayeraction_whats_app_status_file_download_finished"));
        LocalBroadcastManager.getInstance(storageLocations.host.getActivity2()).registerReceiver(storageLocations.downloadFailedReceiver,
                new IntentFilter("com.torvonex.videoplayeraction_whats_app_status_file_download_failed"));
    }

    @Override
    public void onStart() {
        // Each start asks the presenter to schedule a fresh scan.
        super.onStart();

        ((StorageLocations) presenter).scheduleScan();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        StorageLocations storageLocations = (StorageLocations) presenter;
        // Pending work on both handlers is dropped first, so nothing queued runs after the
        // fragment is destroyed.
        storageLocations.workerHandler.removeCallbacksAndMessages(null);
        storageLocations.mainHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(storageLocations.host.getActivity2()).unregisterReceiver(storageLocations.downloadFinishedReceiver);
        LocalBroadcastManager.getInstance(storageLocations.host.getActivity2()).unregisterReceiver(storageLocations.downloadFailedReceiver);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case ViewIds.cb_select_all:
                setViewEnabledWithAlpha(removeButton, isChecked);

                RecyclerAdapter<FileItem2> adapter = this.adapter;
                if (isChecked) {
                    // Adds each listed file not yet selected, so a repeated select-all produces no
                    // duplicates.
                    for (File f : adapter.items) {
                        if (!adapter.selectedItems.contains(f)) {
                            ((List) adapter.selectedItems).add(f);
                        }
                    }
                } else {
                    adapter.selectedItems.clear();
                }

                adapter.notifyDataSetChanged();
                // The host is told with false here, as in isSelectionEnabled and unlike
                // setFooters.
                notifyHostSelectionChanged(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickGuard reports as too fast are ignored.
        if (ClickGuard.isFastClick(v)) {
            return;
        }

        ParameterizedListener p;
        if (v.getId() == ViewIds.tv_remove) {
            p = presenter;
            StorageLocations storageLocations = (StorageLocations) p;
            // The selection is copied so the worker receives a list that later UI changes cannot
            // alter.
            ArrayList<FileItem2> arrayList = new ArrayList<>(adapter.selectedItems);
            // Removal is posted to the presenter's worker handler with that snapshot.
            storageLocations.workerHandler.post(new MissingFileCleaner(storageLocations, arrayList));
        } else if (v.getId() == ViewIds.btn_download_more_videos) {
            String relatedUrl = WhatsAppRecentFragment.getShareUrl();
            // Opens the share URL in WebViewActivity with the flag set to true.
            WebViewActivity.launch(getActivity(), relatedUrl, true);
        }
    }
}
