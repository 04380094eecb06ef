/*
 * Shows a three-column grid of files found by a FileSelection presenter, switching between the
 * grid and an empty view, with buttons that open a share page or launch WhatsApp. onCreateView
 * builds the presenter and the FileChooser adapter, and the presenter scans on each onStart and on
 * refresh. The host callbacks addItems and addItem update the grid: the first swaps the adapter's
 * whole list and dispatches a DiffUtil diff, and the second replaces one entry matched by path.
 * onDestroy cancels the presenter's handler work, unregisters its delete receiver and removes it
 * from the CacheFileCreator observers.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsAppRecentFragment extends Fragment implements MediaHost, View.OnClickListener {
    public ItemCallback presenter;
    public View downloadMoreButton;
    public View emptyView;
    public View buttonContainer;
    public FileChooser<FileItem2> adapter;
    public RecyclerView recyclerView;
    /**
     * Preference key for the share page URL read by getShareUrl.
     */
    private static final String SHARE_URL_KEY = "whats_app_joy_share_url";

    @Override
    public Context getContext2() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void refresh() {
        // Does nothing before onCreateView has created the presenter.
        ItemCallback itemCallback = presenter;
        if (itemCallback == null) {
            return;
        }
        ((FileSelection) itemCallback).scheduleScan();
    }

    @Override
    public void clear() {
        // Calls stopRefresh only when the activity is alive and implements SelectionListener.
        if (ActivityUtils.isAlive(getActivity()) && getActivity() instanceof SelectionListener) {
            ((SelectionListener) getActivity()).stopRefresh();
        }
    }

    @Override
    public void addItems(List<FileItem2> items) {
        // An empty list fades in the empty view and hides the grid; a non-empty one does the
        // reverse.
        if (items.isEmpty()) {
            ImageLoaderUtils.fadeIn(emptyView);
            ImageLoaderUtils.fadeOut(recyclerView);
        } else {
            ImageLoaderUtils.fadeOut(emptyView);
            ImageLoaderUtils.fadeIn(recyclerView);
        }
        FileChooser<FileItem2> adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }
        // The old list is copied because the adapter's list is changed in place; the diff compares
        // the copy with the new contents, with move detection on.
        ArrayList oldVals = new ArrayList<>(adapter.items);
        adapter.items.clear();
        adapter.items.addAll(items);
        DiffUtil.calculateDiff(new FileDiffCallback<>(oldVals, adapter.items), true).dispatchUpdatesTo(adapter);
    }

    @Override
    public void addItem(FileItem2 item) {
        FileChooser<FileItem2> adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }
        // A null item, or one whose path matches no current entry, leaves the list unchanged.
        if (item != null ) {
            // replace the entry with the same path in place
            int position = -1;
            for (int i = 0; i < adapter.items.size(); i++) {
                // Null slots are skipped, and items are compared through File paths, so each
                // non-null entry must be a File.
                if (adapter.items.get(i) == null) continue;

                if (TextUtils.equals(((File) adapter.items.get(i)).getPath(), item.getPath())) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                adapter.items.remove(position);
                // Removing and re-adding at the same index keeps the position, and
                // notifyItemChanged then refreshes just that cell.
                adapter.items.add(position, item);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter == null)
            throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_whats_app_recent, container, false);
        presenter = new FileSelection(this);
        downloadMoreButton = root.findViewById(ViewIds.btn_download_more_videos);
        emptyView = root.findViewById(ViewIds.ll_empty);
        buttonContainer = root.findViewById(ViewIds.btn_container);
        recyclerView = (RecyclerView) root.findViewById(ViewIds.recycler_view);
        // Three columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        this.adapter = new FileChooser<>(getActivity(), presenter);
        float density = getActivity().getResources().getDisplayMetrics().density;
        // 8 dp converted to pixels and rounded by adding 0.5 before truncation, e.g. density 1.33
        // gives 10.64 + 0.5 = 11.14, so the padding is 11.
        double d1 = density * 8;
        d1 += 0.5;
        int itemPadding = (int) d1;
        // The last spacing argument is the padding when there is no share URL and 0 when there is
        // one, matching the button visibility set below.
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(
                        0, itemPadding, itemPadding,
                        0, itemPadding * 2, itemPadding,
                        itemPadding * 2, TextUtils.isEmpty(getShareUrl()) ? itemPadding : 0),
                -1
        );
        recyclerView.setAdapter(this.adapter);
        downloadMoreButton.setOnClickListener(this);
        Button viewWhatsAppBtn = root.findViewById(ViewIds.btn_open_whats_app);
        viewWhatsAppBtn.setOnClickListener(this);

        if (downloadMoreButton != null) {
            // The background comes from a theme attribute, with a drawable fallback passed to
            // getThemeResourceIdSafe.
            downloadMoreButton.setBackgroundResource(StatusBarUtils.getThemeResourceIdSafe(getContext(), AttrIds.whatsAppSeeMoreButton, DrawableIds.whats_app_download_more_btn_bg));
        }
        viewWhatsAppBtn.setBackgroundResource(StatusBarUtils.getThemeResourceIdSafe(getContext(), AttrIds.whatsAppOpenButton, DrawableIds.btn_open_whats_app_bg));

        // Without a share URL, both the button container and the download button are faded out.
        if (TextUtils.isEmpty(getShareUrl())) {
            ImageLoaderUtils.fadeOut(buttonContainer);
            ImageLoaderUtils.fadeOut(downloadMoreButton);
        } else {
            ImageLoaderUtils.fadeIn(buttonContainer);
            ImageLoaderUtils.fadeIn(downloadMoreButton);
        }

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((FileSelection)presenter).scheduleScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter == null)
            throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileSelection selection = (FileSelection) presenter;
        // Clears every pending message on both handlers so queued work on either one doesn't run
        // after the fragment is destroyed.
        selection.workerHandler.removeCallbacksAndMessages(null);
        selection.mainHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(selection.callback.getContext2()).unregisterReceiver(selection.deleteReceiver);
        CacheFileCreator monitor = CacheFileCreator.Holder.INSTANCE;
        if (monitor == null) {
            throw null;
        }
        monitor.observers.remove(selection);
    }

    @Override
    public void onClick(View view) {
        // A quick repeated tap is ignored.
        if (ClickGuard.isFastClick(view)) return;
        if (view.getId() == ViewIds.btn_download_more_videos) {
            WebViewActivity.launch(getActivity(), getShareUrl(), true);

        } else if (view.getId() == ViewIds.btn_open_whats_app) {
            FileSelection presenter = (FileSelection) this.presenter;
            // Launches by package name; when launchApp returns false, the please_install_whats_app
            // toast is shown.
            if (!ActivityUtils.launchApp(presenter.callback.getContext2(), "com.whatsapp")) {
                AppUtils.showToast(presenter.callback.getContext2(), StringResources.please_install_whats_app, false);
            }
        }
    }

    public static String getShareUrl() {
        // API 19 and below always get an empty URL, which hides the share buttons.
        if (Build.VERSION.SDK_INT <= 19) {
            return "";
        }

        String uri = AppContext.settings.prefs.getString(SHARE_URL_KEY, "");
        // A stored URL gets a uuid query parameter appended after any parameters it already has;
        // an empty stored value is returned as is.
        if (TextUtils.isEmpty(uri) == false) {
            uri = Uri.parse(uri)
                    .buildUpon()
                    .appendQueryParameter("uuid", AppUtils.loadOrCreateUuid(AppContext.app))
                    .build()
                    .toString();
        }
        return uri;
    }
}
