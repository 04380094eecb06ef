/*
 * Shows the stored playlists in a RecyclerView headed by a create-playlist row, and offers play,
 * rename and delete for each playlist. The adapter maps each item class to its binder. Loads run
 * through PlaylistTasks.loadPlaylists, whose callback swaps the adapter's item list and either
 * diffs it against the old list or refreshes everything. The fragment is registered with the
 * EventBus from onCreate until onDestroy, so a PlaylistChangedEvent in that span repeats the same
 * reload on the main thread. Tapping a playlist opens its detail screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.playlist.VideoPlaylistDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Displays all video playlists in a list, headed by an entry for creating a new playlist.
 */
public class VideoPlaylistFragment extends Fragment implements NewPlaylistBinder.NewPlaylistListener,
        PlaylistAdapter.PlaylistItemListener {
    private static final String DIALOG_TAG = "VideoCreatePlaylistDialogFragment";
    private static final String PLAYLIST_MENU_DIALOG_TAG = "VideoPlaylistMoreDialogFragment";

    /**
     * The same header instance is put at position 0 on every reload.
     */
    public NewPlaylistBinder.NewPlaylistItem newPlaylistItem =
            new NewPlaylistBinder.NewPlaylistItem();
    public RecyclerView recyclerView;
    public TextView emptyView;
    public MultiTypeAdapter adapter;
    /**
     * The last list delivered by a load; it is kept when a load delivers null, so the previous
     * playlists stay on screen.
     */
    public ArrayList<Playlist> playlists;

    public VideoPlaylistFragment() {
        playlists = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_video_playlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        emptyView = view.findViewById(ViewIds.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with no items; the load callback below fills adapter.items.
        adapter = new MultiTypeAdapter(null);
        // Registers the header entry and Playlist rows, each with its own binder.
        adapter.register(
                NewPlaylistBinder.NewPlaylistItem.class,
                new NewPlaylistBinder(this)
        );
        adapter.register(
                Playlist.class,
                new PlaylistAdapter(getContext(), this)
        );
        recyclerView.setAdapter(adapter);
        // do not show item animation
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        // Replaces playlists only when the result is not null, then builds a copy with the header
        // at index 0, so the stored list itself never holds the header.
        PlaylistTasks.loadPlaylists(playlists1 -> {
            if (playlists1 != null) {
                playlists = playlists1;
            }
            ArrayList<Object> playlistsCopy = new ArrayList<>(VideoPlaylistFragment.this.playlists);
            // Emptiness is judged before the header is added, so an empty result still shows one
            // header row together with the empty view.
            if (playlistsCopy.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            playlistsCopy.add(0, newPlaylistItem);
            // The first load uses notifyDataSetChanged. Later loads diff the old and new items
            // with move detection on and send only the changes. adapter.items is replaced before
            // the dispatch so that rebinding reads the new list.
            if (adapter.items != null && adapter.items.size() > 0) {
                List<Object> oldItems = adapter.items;
                DiffUtil.DiffResult result = DiffUtil
                        .calculateDiff(new PlaylistDiffCallback(oldItems, playlistsCopy), true);
                adapter.items = playlistsCopy;
                result.dispatchUpdatesTo(adapter);
            } else {
                adapter.items = playlistsCopy;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showCreateDialog() {
        CreatePlaylistFragment createPlaylistDialogFragment = new CreatePlaylistFragment();
        Bundle extras = new Bundle();
        extras.putSerializable("PARAM_LIST", null);
        extras.putBoolean("PARAM_GO_TO_NEW_PLAYLIST", true);
        createPlaylistDialogFragment.setArguments(extras);
        createPlaylistDialogFragment.showDialog(getFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void onMoreClick(Playlist playlist) {

        // Menu entries are identified by these ID strings, which the listener below switches on
        // when an entry is chosen.
        SongPlaylistMoreDialog dialog = SongPlaylistMoreDialog
                .newInstance(
                        new String[]{"ID_PLAY", "ID_RENAME", "ID_DELETE"},
                        null);
        dialog.showDialog(getChildFragmentManager(), PLAYLIST_MENU_DIALOG_TAG);
        dialog.listener = item -> {
            switch (item) {
                case "ID_PLAY":
                    PlaylistLoadTask task = new PlaylistLoadTask(playlist, getActivity());
                    // Loads the playlist's files on the shared executor, then starts playback from
                    // the first file on the UI thread.
                    task.executeOnExecutor(ThreadPools.getExecutor(), new Void[]{});
                    break;
                case "ID_RENAME":
                    Activity activity = getActivity();
                    // A dialog is shown only while the activity is not finishing and a playlist is
                    // present; otherwise the choice does nothing.
                    if (!activity.isFinishing() && playlist != null) {
                        // The rename callback passes the activity, the playlist and the entered
                        // name to AppUtils.notifyIfActive.
                        RenameDialog renameDialog = new RenameDialog(
                                activity, activity.getString(StringResources.edit_rename_playlist),
                                playlist.name,
                                playlistName -> AppUtils.notifyIfActive(activity, playlist, playlistName));
                        renameDialog.setCanceledOnTouchOutside(true);
                        renameDialog.show();
                    }
                    break;
                case "ID_DELETE":
                    Activity activity1 = getActivity();
                    if (!activity1.isFinishing() && playlist != null) {
                        // Confirming runs a DeletePlaylistCallback built for this playlist.
                        ConfirmDialog confirmDialog = new ConfirmDialog(
                                activity1,
                                activity1.getString(StringResources.edit_delete_playlist),
                                new DeletePlaylistCallback(playlist));
                        confirmDialog.setCanceledOnTouchOutside(true);
                        confirmDialog.show();
                    }
                    break;
            }
        };
    }


    @Override
    public void onItemClick(Playlist playlist) {
        VideoPlaylistDetailActivity.start(getActivity(), playlist);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaylistChangedEvent event) {
        PlaylistTasks.loadPlaylists(playlists1 -> {
            if (playlists1 != null) {
                playlists = playlists1;
            }
            ArrayList<Object> playlistsCopy = new ArrayList<>(playlists);
            if (playlistsCopy.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            playlistsCopy.add(0, newPlaylistItem);
            if (adapter.items != null && adapter.items.size() > 0) {
                List<Object> oldItems = adapter.items;
                DiffUtil.DiffResult result = DiffUtil
                        .calculateDiff(new PlaylistDiffCallback(oldItems, playlistsCopy), true);
                adapter.items = playlistsCopy;
                result.dispatchUpdatesTo(adapter);
            } else {
                adapter.items = playlistsCopy;
                adapter.notifyDataSetChanged();
            }
        });
    }

}
