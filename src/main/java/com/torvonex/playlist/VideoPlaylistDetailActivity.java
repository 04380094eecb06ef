package com.torvonex.playlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.media.directory.MediaFile;
import com.torvonex.playlist.view.PlaylistActionModeLowerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import unnamed.AddToVideoPlaylistDialog;
import unnamed.AppUtils;
import unnamed.BaseAppCompatActivity;
import unnamed.LayoutIds;
import unnamed.MultiTypeAdapter;
import unnamed.Playlist;
import unnamed.PlaylistChangedEvent;
import unnamed.PlaylistItem;
import unnamed.PlaylistTasks;
import unnamed.RecyclerItemAdapter;
import unnamed.ResourceIds;
import unnamed.SelectAllClickListener;
import unnamed.StringResIds;
import unnamed.ViewIds;

/**
 * One playlist's videos: a tap plays the playlist from that video; the menu adds videos, plays all
 * or starts selecting, and the selected videos can be played or removed from the playlist.
 */
public class VideoPlaylistDetailActivity extends BaseAppCompatActivity implements PlaylistTasks.PlaylistFilesCallback {
    public Playlist playlist;
    public ArrayList<PlaylistItem> items = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public View selectAllView;
    public CheckBox selectAllCheckBox;
    public PlaylistActionModeLowerView lowerView;
    public boolean selecting;

    public static void start(Activity activity, Playlist playlist) {
        // With a null activity or playlist nothing is started, and no error is raised.
        if (activity == null || playlist == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoPlaylistDetailActivity.class);
        intent.putExtra("PARAM_PLAYLIST", playlist);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The playlist must arrive under "PARAM_PLAYLIST", as start() puts it. Without it playlist
        // is null and the title and loading below cannot work.
        playlist = (Playlist) getIntent().getSerializableExtra("PARAM_PLAYLIST");
        setContentView(LayoutIds.activity_video_playlist_detail);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(playlist.name);
        recyclerView = findViewById(ViewIds.recycler_view);
        emptyView = findViewById(ViewIds.tv_empty);
        selectAllView = findViewById(ViewIds.select_all);
        selectAllCheckBox = findViewById(ViewIds.cb_select_all);
        lowerView = findViewById(ViewIds.action_mode_lower);
        selectAllView.setOnClickListener(new SelectAllClickListener(this));
        // The two action ids here must match the ones onActionClick handles.
        lowerView.adapter = lowerView.new ActionAdapter(new String[]{"ID_PLAY", "ID_REMOVE"});
        lowerView.list.setAdapter(lowerView.adapter);
        lowerView.listener = new PlaylistActionModeLowerView.ItemClickListener() {
            @Override
            public void onItemClick(String itemId) {
                onActionClick(itemId);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        adapter.register(PlaylistItem.class, new VideoBinder());
        recyclerView.setAdapter(adapter);
        // Stays registered until onDestroy, so playlist changes made elsewhere reload this list.
        EventBus.getDefault().register(this);
        // Results arrive in onFilesLoaded, which fills items and resets selection.
        PlaylistTasks.loadPlaylistFiles(playlist, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaylistChangedEvent event) {
        // Any playlist change reloads the whole list, which also ends selection mode.
        PlaylistTasks.loadPlaylistFiles(playlist, this);
    }

    @Override
    public void onFilesLoaded(Playlist playlist, ArrayList<MediaFile> files) {
        items.clear();
        // A null file list is treated as empty and shows the empty view.
        if (files != null) {
            items.addAll(PlaylistItem.createItems(files));
        }
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The items were just replaced, so any old checks and selection mode are dropped.
        setSelecting(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(ResourceIds.menu_playlist_detail, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick2(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.play_all) {
            // Plays every video of the playlist, starting from the first.
            AppUtils.playPlaylist(this, PlaylistItem.extractFiles(items), 0);
            return true;
        } else if (id == ViewIds.tv_add_video) {
            AddToVideoPlaylistDialog dialog = new AddToVideoPlaylistDialog();
            Bundle args = new Bundle();
            args.putSerializable("PARAM_PLAYLIST", playlist);
            // The dialog receives the paths already in this playlist.
            ArrayList<String> paths = new ArrayList<>();
            for (PlaylistItem i : items) {
                paths.add(i.file.path);
            }
            args.putStringArrayList("PARAM_PATHLIST", paths);
            dialog.setArguments(args);
            dialog.showDialog(getSupportFragmentManager(), "AddToVideoPlaylistDialog");
            return true;
        } else if (id == ViewIds.select) {
            // Selection mode starts only when there is something to select. On an empty list this
            // is setSelecting(false), which just resets.
            setSelecting(!items.isEmpty());
            return true;
        }
        return super.onMenuItemClick2(item);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second press closes the screen.
        if (selecting) {
            setSelecting(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears every check both when entering and when leaving, so a selection always starts empty.
     * The count of 0 disables the actions.
     */
    public final void setSelecting(boolean selecting) {
        this.selecting = selecting;
        for (PlaylistItem item : items) {
            item.checked = false;
        }
        selectAllCheckBox.setChecked(false);
        selectAllView.setVisibility(selecting ? View.VISIBLE : View.GONE);
        lowerView.setVisibility(selecting ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        updateSelectionCount(0);
    }

    /**
     * The title shows the selected count while selecting, the playlist's name otherwise.
     */
    public void updateSelectionCount(int count) {
        // count is passed twice: once to pick the plural form, once as the format argument. For
        // example, 3 selects the plural form and shows 3.
        setTitle(selecting ? getResources().getQuantityString(StringResIds.num_video_selected, count, count) : playlist.name);
        // Play and remove are disabled while nothing is checked.
        lowerView.adapter.enabled = count > 0;
        lowerView.adapter.notifyDataSetChanged();
    }

    public final ArrayList<MediaFile> checkedFiles() {
        ArrayList<MediaFile> files = new ArrayList<>();
        for (PlaylistItem item : items) {
            if (item.checked) {
                files.add(item.file);
            }
        }
        return files;
    }

    public final void onActionClick(String id) {
        // Files are taken in list order, not in the order they were tapped.
        ArrayList<MediaFile> files = checkedFiles();
        if ("ID_PLAY".equals(id)) {
            AppUtils.playPlaylist(this, files, 0);
        } else if ("ID_REMOVE".equals(id)) {
            AppUtils.confirmRemoveFromPlaylist(this, playlist, files, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection ends only once the removal is confirmed.
                    setSelecting(false);
                }
            }, false);
        }
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
    }

    /**
     * A video row: plays from here, or flips its check while selecting.
     */
    public class VideoBinder extends RecyclerItemAdapter {
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new RecyclerView.ViewHolder(inflater.inflate(LayoutIds.item_playlist_video, parent, false)) {
            };
        }

        @Override
        public void bindViewHolder(final RecyclerView.ViewHolder holder, Object object) {
            final PlaylistItem item = (PlaylistItem) object;
            View view = holder.itemView;
            ((TextView) view.findViewById(ViewIds.tv_name)).setText(item.file.getName());
            ((TextView) view.findViewById(ViewIds.tv_desc)).setText(item.file.duration > 0
                    ? AppUtils.formatDuration(VideoPlaylistDetailActivity.this, item.file.duration) : "");
            final ImageView thumb = view.findViewById(ViewIds.iv_avatar);
            // The row view is recycled. Clearing first keeps the previous row's picture from
            // showing until the new one loads.
            thumb.setImageDrawable(null);
            AppUtils.loadAlbumArtAsync(VideoPlaylistDetailActivity.this, item.existing, item.file,
                    (drawable, cookie) -> {
                        // The tag holds the item this view was last bound to. A result for an
                        // earlier binding of the same view carries another cookie and is dropped.
                        if (drawable != null && thumb.getTag() == cookie) {
                            thumb.setImageDrawable(drawable);
                        }
                    }, item);
            thumb.setTag(item);
            // The more button is never shown on these rows.
            view.findViewById(ViewIds.iv_more).setVisibility(View.GONE);
            final CheckBox checkBox = view.findViewById(ViewIds.check_box);
            checkBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
            checkBox.setChecked(item.checked);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selecting) {
                        item.checked = !item.checked;
                        checkBox.setChecked(item.checked);
                        int count = checkedFiles().size();
                        // The select-all box is checked only when every row is checked. The count
                        // is rescanned on every tap.
                        selectAllCheckBox.setChecked(count == items.size());
                        updateSelectionCount(count);
                    } else {
                        // The position is read at click time, so it matches the row's current
                        // place in items. Playback starts there.
                        AppUtils.playPlaylist(VideoPlaylistDetailActivity.this, PlaylistItem.extractFiles(items), holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
