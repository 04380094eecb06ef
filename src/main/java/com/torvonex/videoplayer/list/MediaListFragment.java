package com.torvonex.videoplayer.list;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.io.Files;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.ActivityScreen;
import com.torvonex.videoplayer.L;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import unnamed.ActionBarHost;
import unnamed.ActivityUtils;
import unnamed.AlertDialog2;
import unnamed.AppUtils;
import unnamed.AudioEffectSettings;
import unnamed.EntryAdapter;
import unnamed.FileEntry;
import unnamed.FolderListItem;
import unnamed.FolderListTab;
import unnamed.GlobalHolder;
import unnamed.LayoutIds;
import unnamed.ListItemBase;
import unnamed.ListenerContract;
import unnamed.MediaDirectoryService;
import unnamed.MediaItemClickListener;
import unnamed.MediaListItem;
import unnamed.MediaListLoader;
import unnamed.MediaScanController;
import unnamed.MoreOptionsBottomSheet;
import unnamed.MoveDialogListener;
import unnamed.PreferenceStore;
import unnamed.ResourceHolder;
import unnamed.ResourceIds;
import unnamed.SearchResultMediaList;
import unnamed.StorageUtils;
import unnamed.StringFormatter;
import unnamed.StringResIds;
import unnamed.StringResources;
import unnamed.ThreadPools;
import unnamed.ViewIds;
import unnamed.ViewOptionsDialog;

/**
 * The main media list: the folder list, a folder's files, all media or a search result, as list
 * rows or grid cards. A tap opens a folder or plays a file; a long press selects rows for the
 * action mode (rename, delete, share, move, copy, properties); each file row has a sheet of
 * actions. Rows follow the media directory and the list settings as they change.
 */
public class MediaListFragment extends Fragment implements EntryAdapter.Listener, Runnable,
        MediaDirectoryService.Listener, PreferenceStore.OnChangeListener {

    /** A thumbnail request held back while two are loading. */
    public static class ThumbRequest {
        public final int flags;
        public final MediaFile file, image;

        public ThumbRequest(int flags, MediaFile file, MediaFile image) {
            this.flags = flags;
            this.file = file;
            this.image = image;
        }

        public void send(MediaListFragment fragment, FileEntry entry) {
            fragment.resourceHolder.thumbLoader.request(flags, file, image, fragment, entry, 0);
        }
    }

    /** A held-back request whose thumbnail gets the play time drawn on it. */
    public static class ShapedThumbRequest extends ThumbRequest {
        public final String playTime;
        public final Bitmap bitmap;

        public ShapedThumbRequest(int flags, MediaFile file, MediaFile image, String playTime, Bitmap bitmap) {
            super(flags, file, image);
            this.playTime = playTime;
            this.bitmap = bitmap;
        }

        @Override
        public void send(MediaListFragment fragment, FileEntry entry) {
            fragment.resourceHolder.thumbLoader.requestShaped(flags, file, image, playTime, bitmap, fragment, entry,
                    AudioEffectSettings.durationMode == 2);
        }
    }

    /** The checked rows and the action mode that acts on them. */
    public class MenuController implements ActionMode.Callback {
        /**
         * A TreeSet keeps positions ascending, so getCheckedItems returns items in list order and
         * items.get(0) is the topmost checked row.
         */
        public final TreeSet<Integer> checked = new TreeSet<>();
        public boolean selecting;

        public boolean isChecked(int position) {
            return checked.contains(position);
        }

        public List<MediaListItem> getCheckedItems() {
            ArrayList<MediaListItem> list = new ArrayList<>();
            for (int position : checked) {
                // Positions past the end are skipped: the list may have been reloaded shorter
                // since they were checked.
                if (position < adapter.items.size())
                    list.add(adapter.items.get(position));
            }
            return list;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(ResourceIds.list_action_mode, menu);
            selecting = true;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The title is the number of checked rows.
            mode.setTitle(String.valueOf(checked.size()));
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            int id = menuItem.getItemId();
            List<MediaListItem> items = getCheckedItems();
            if (id == ViewIds.select_all) {
                // Every row is checked; invalidate brings the count in the title up to date.
                for (int i = 0; i < adapter.items.size(); ++i)
                    checked.add(i);
                adapter.notifyDataSetChanged();
                mode.invalidate();
                return true;
            }
            // Every action but select all needs at least one item; the mode stays open.
            if (items.isEmpty()) {
                AppUtils.showToast(getContext(), StringResources.pls_select_files, false);
                return true;
            }
            if (id == ViewIds.rename) {
                // Rename and properties act only on the topmost checked item.
                actions.rename(items.get(0));
            } else if (id == ViewIds.delete) {
                actions.delete(items.toArray(new MediaListItem[0]));
            } else if (id == ViewIds.share) {
                share(getActivity(), items);
            } else if (id == ViewIds.properties) {
                items.get(0).showDetails();
            } else if (id == ViewIds.move || id == ViewIds.copy) {
                startMove(items.toArray(new MediaListItem[0]), id == ViewIds.move);
            } else {
                // An unknown id returns false and leaves the mode open.
                return false;
            }
            // Finishing the mode clears the selection in onDestroyActionMode.
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // However the mode ends (back, finish, an empty selection), the checked rows are
            // dropped and the rows are rebound unchecked.
            selecting = false;
            checked.clear();
            actionMode = null;
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /** Rename and delete, each after asking the user. */
    public class Actions {
        public void rename(final MediaListItem item) {
            final Activity activity = getActivity();
            if (!isAlive(activity))
                return;
            final EditText edit = new EditText(activity);
            // With an id, the field keeps its text across a view-state save and restore.
            edit.setId(android.R.id.edit);
            edit.setSingleLine();
            final String oldName = item instanceof ListItemBase ? ((ListItemBase) item).getName() : item.getTitle();
            edit.setText(oldName);
            new AlertDialog2.AlertDialogBuilder(activity)
                    .setTitle(StringResources.edit_rename_to)
                    .setView(edit)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String name = edit.getText().toString().trim();
                            // An empty or unchanged name does nothing; the dialog still closes.
                            if (name.isEmpty() || name.equals(oldName))
                                return;
                            // The failure message differs for folders and files.
                            if (!renameItem(item, name))
                                AppUtils.showToast(activity, item instanceof FolderListItem
                                        ? StringResources.edit_error_rename_folder_fail : StringResources.edit_error_rename_file_fail, false);
                        }
                    }).show();
        }

        public boolean renameItem(MediaListItem item, String name) {
            MediaFile file = item.getMediaFile();
            ArrayList<String> changed = new ArrayList<>();
            boolean renamed;
            if (item instanceof ListItemBase) {
                // Old paths first: the item's files, then their companions.
                for (MediaFile f : item.getMediaFiles())
                    changed.add(f.path);
                Collection<MediaFile> companions = ((ListItemBase) item).selectFiles(3, true);
                if (companions != null)
                    for (MediaFile f : companions)
                        changed.add(f.path);
                renamed = ((ListItemBase) item).rename(name);
                String dir = file.directory();
                // Iterates a copy, because adding to changed while iterating it would throw
                // ConcurrentModificationException.
                for (String path : new ArrayList<>(changed))
                    changed.add(Files.join(dir, name + path.substring(Files.removeExtension(file.path).length())));
            } else {
                // Any other item is a single file or folder renamed in place, keeping its
                // directory.
                File to = new File(file.directory(), name);
                renamed = Files.renameFile(file.toFile(), to);
                changed.add(file.path);
                changed.add(to.getPath());
            }
            item.delete();
            // Old and new paths are both renewed, so the old rows go and the new ones appear.
            // Nothing is renewed after a failed rename.
            if (renamed)
                renew(changed);
            return renamed;
        }

        public void delete(final MediaListItem[] items) {
            final Activity activity = getActivity();
            if (!isAlive(activity) || items.length == 0)
                return;
            int count = 0;
            // A null getMediaFiles counts as one file; the total picks the plural form of the
            // prompt.
            for (MediaListItem item : items)
                count += item.getMediaFiles() == null ? 1 : item.getMediaFiles().length;
            new AlertDialog2.AlertDialogBuilder(activity)
                    .setTitle(StringResources.title_delete)
                    .setMessage(activity.getResources().getQuantityString(StringResIds.edit_inquire_delete_file, count, count))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(StringResources.menu_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteItems(items);
                        }
                    }).show();
        }

        public void deleteItems(MediaListItem[] items) {
            ArrayList<String> changed = new ArrayList<>();
            for (MediaListItem item : items) {
                ArrayList<MediaFile> files = filesOf(item);
                for (MediaFile f : files) {
                    // Only paths actually deleted are renewed; a file that could not be deleted is
                    // passed over without a message.
                    if (Files.deleteFile(GlobalHolder.app.getContentResolver(), f.toFile()))
                        changed.add(f.path);
                }
                item.delete();
            }
            renew(changed);
        }
    }

    /** Moves or copies items into a folder on a worker thread. */
    public class FileOperator {
        public void moveItems(MediaListItem[] items, String target, MoveDialog dialog) {
            transfer(items, target, true);
        }

        public void copyItems(MediaListItem[] items, String target, MoveDialog dialog) {
            transfer(items, target, false);
        }

        public void transfer(final MediaListItem[] items, final String target, final boolean move) {
            // The files are gathered on the calling thread before the worker starts.
            final ArrayList<MediaFile> files = new ArrayList<>();
            for (MediaListItem item : items)
                files.addAll(filesOf(item));
            ThreadPools.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<String> changed = new ArrayList<>();
                    int failed = 0;
                    for (MediaFile f : files) {
                        // Every file, companions included, lands directly in the target folder
                        // under its own name.
                        File to = new File(target, f.getName());
                        try {
                            // An existing target counts as a failure; it is never overwritten.
                            if (to.exists())
                                throw new IOException(to + " exists");
                            if (move)
                                AppUtils.moveFile(f.toFile(), to);
                            else
                                AppUtils.copyFile(f.toFile(), to);
                            // For a move the source path is renewed too, so its row goes; a copy
                            // adds only the new path.
                            if (move)
                                changed.add(f.path);
                            changed.add(to.getPath());
                        } catch (IOException e) {
                            ++failed;
                        }
                    }
                    // An effectively final copy is needed for the inner Runnable.
                    final int errors = failed;
                    // renew and the toast run through the handler, not on the worker.
                    resourceHolder.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            renew(changed);
                            Activity activity = getActivity();
                            // One toast covers any number of failures, and it is skipped if the
                            // activity is gone by then.
                            if (errors > 0 && isAlive(activity))
                                AppUtils.showToast(activity, StringResources.save_to_fail_failure, false);
                        }
                    });
                }
            });
        }
    }

    /** Whether the list takes no new selection (while a target folder is being chosen). */
    public static class State {
        public boolean locked;
    }

    /**
     * The panel shown at the bottom of the list while the user opens the folder to move or copy
     * the chosen items to.
     */
    public class MoveDialog {
        public final MoveDialogLayout layout;

        public MoveDialog(MediaListItem[] items, boolean isMove) {
            layout = new MoveDialogLayout(getContext());
            layout.setClickListener(new MoveDialogListener(this, items, isMove));
            int count = 0;
            for (MediaListItem item : items)
                count += filesOf(item).size();
            layout.countView.setText(String.valueOf(count));
            layout.countItemView.setText(getResources().getQuantityString(StringResIds.count_files, count, count));
            layout.titleView.setText(isMove ? StringResources.move : StringResources.copy);
            layout.descView.setText(isMove ? StringResources.move_desc : StringResources.copy_desc);
            layout.doButton.setText(isMove ? StringResources.move_here : StringResources.copy_here);
            layout.cancelButton.setText(isMove ? StringResources.move_cancel : StringResources.copy_cancel);
            layout.doButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.onConfirm(v);
                }
            });
            layout.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.onCancel(v);
                }
            });
            // Pinned to the bottom of root, a FrameLayout, over the list.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            root.addView(layout, params);
            // Selection stays locked until dismiss.
            state.locked = true;
        }

        public Fragment getFragment() {
            return MediaListFragment.this;
        }

        public void dismiss() {
            root.removeView(layout);
            state.locked = false;
            // Clears the field only if this is still the current panel.
            if (dialog == this)
                dialog = null;
        }
    }

    public ResourceHolder resourceHolder;
    public EntryAdapter adapter;
    public FrameLayout root;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /** What the list shows now, and the lists it was opened from. */
    public MediaListLoader options;
    public final ArrayList<MediaListLoader> history = new ArrayList<>();
    /**
     * Bumped by every reload; only the load holding the latest value may show its result.
     */
    public int loadGeneration;
    public boolean loadEnabled = true;
    /**
     * True between onDestroyView and the next onViewCreated; loads neither start nor show while it
     * is set.
     */
    public boolean detached;
    public boolean sortDirty;
    public int clickedPosition = -1;
    public String searchText;
    /** The uptime the played-time labels are next relabelled at (Long.MAX_VALUE: none posted). */
    public long scheduledRefreshTime = Long.MAX_VALUE;
    /** Rows whose info or thumbnail is loading (at most two), and requests held back meanwhile. */
    public final HashSet<ListenerContract.ScanListener> loadingEntries = new HashSet<>();
    public final LinkedHashMap<FileEntry, ThumbRequest> pendingThumbs = new LinkedHashMap<>();
    public ActionMode actionMode;
    public final MenuController menuController = new MenuController();
    public final Actions actions = new Actions();
    public final FileOperator fileOperator = new FileOperator();
    public final State state = new State();
    public MoveDialog dialog;
    /** A move or copy waiting for access to the SD card. */
    public boolean moveMode;
    /**
     * Held while SD-card access is asked for; onActivityResult carries out the move or copy and
     * clears them.
     */
    public MediaListItem[] pendingItems;
    public String pendingTarget;

    /**
     * Starts disabled and is enabled only while history is non-empty, so at the top list back
     * leaves the screen as usual.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            back();
        }
    };

    public static boolean isAlive(Activity activity) {
        return activity != null && ActivityUtils.isAlive(activity);
    }

    public static boolean isValid(Activity activity) {
        return activity != null && ActivityUtils.isActivityValid(activity);
    }

    /** Flips the grid/list choice and keeps it. */
    public static void toggleDisplayWay() {
        boolean grid = !AudioEffectSettings.grid;
        // All three flags always get the same value.
        AudioEffectSettings.grid = AudioEffectSettings.gridLayout = AudioEffectSettings.gridMode = grid;
        GlobalHolder.preferences.edit().putBoolean("grid", grid).apply();
    }

    /** Offers the items' files to other apps. */
    public static void share(Activity activity, List<MediaListItem> items) {
        if (!isAlive(activity))
            return;
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaListItem item : items) {
            for (MediaFile file : filesOf(item))
                uris.add(FileProvider.getUriForFile(activity, activity.getString(StringResources.file_provider_authorities), file.toFile()));
        }
        // With nothing to share, no chooser is shown.
        if (uris.isEmpty())
            return;
        Intent intent;
        // ACTION_SEND carries one stream; ACTION_SEND_MULTIPLE needs an ArrayList of them.
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("video/*");
        // The read grant lets the chosen app open the content uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.share)));
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(activity, StringResources.share_error_msg, false);
        }
    }

    /** The files an item stands for: a file with its companions, or a folder's media files. */
    public static ArrayList<MediaFile> filesOf(MediaListItem item) {
        ArrayList<MediaFile> files = new ArrayList<>();
        MediaFile[] own = item.getMediaFiles();
        // A null array adds nothing; companions follow the item's own files.
        if (own != null)
            Collections.addAll(files, own);
        if (item instanceof ListItemBase) {
            Collection<MediaFile> companions = ((ListItemBase) item).selectFiles(3, true);
            if (companions != null)
                files.addAll(companions);
        }
        return files;
    }

    /** Brings the media directory in line with the changed paths; the list follows. */
    public static void renew(Collection<String> paths) {
        for (String path : paths)
            L.directoryService.post(new MediaScanController.RenewCallback(path, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        resourceHolder = new ResourceHolder(requireActivity());
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        // Both registrations here are undone in onDestroy.
        L.directoryService.listeners.add(this);
        GlobalHolder.preferences.addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(ViewIds.list);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(inflater.getContext());
        emptyView.setId(ViewIds.empty_view);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs after recyclerView exists, since it sets the layout manager and adapter.
        setLayout();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be cleared before reload, which returns early while detached.
        detached = false;
        // options outlives the view, so a recreated view keeps the list it showed. Only the first
        // view picks the start list.
        if (options == null) {
            ActionBarHost host = (ActionBarHost) requireActivity();
            // listView 1 starts on all media; any other value starts on the folder list.
            options = AudioEffectSettings.listView == 1 ? new SearchResultMediaList(host, this) : new FolderListTab(host, this);
        }
        reload();
    }

    @Override
    public void onDestroyView() {
        detached = true;
        // Drops a pending relabel and marks none as posted, so the next one is scheduled afresh.
        resourceHolder.handler.removeCallbacks(this);
        scheduledRefreshTime = Long.MAX_VALUE;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        L.directoryService.listeners.remove(this);
        GlobalHolder.preferences.removeListener(this);
        super.onDestroy();
    }

    /** Lays the rows out as a list or, in grid mode, as cards. */
    public void setLayout() {
        boolean grid = AudioEffectSettings.grid;
        // In grid mode, cards come two per row.
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(getContext(), 2) : new LinearLayoutManager(getContext()));
        // Rows are copied out before the adapter is replaced, so they survive a switch between
        // list and grid.
        ArrayList<MediaListItem> items = adapter == null ? new ArrayList<MediaListItem>() : new ArrayList<>(adapter.items);
        adapter = new EntryAdapter(requireActivity(), this, grid);
        adapter.items.addAll(items);
        recyclerView.setAdapter(adapter);
    }

    /** Shows the loader's list; with push, back returns to the list shown now. */
    public void show(MediaListLoader loader, boolean push) {
        // Only a list actually shown is pushed.
        if (push && options != null)
            history.add(options);
        options = loader;
        backCallback.setEnabled(!history.isEmpty());
        // Checked positions belong to the old list, so the action mode ends.
        if (actionMode != null)
            actionMode.finish();
        reload();
    }

    public void openFolder(String path) {
        show(new MediaListLoader((ActionBarHost) requireActivity(), this, path), true);
    }

    public void search(String query) {
        searchText = query;
        show(new SearchResultMediaList(query, (ActionBarHost) requireActivity(), this), true);
    }

    public void back() {
        if (history.isEmpty())
            return;
        // Pops the most recent list.
        options = history.remove(history.size() - 1);
        backCallback.setEnabled(!history.isEmpty());
        reload();
    }

    /** Loads the current list on a worker thread and shows it. */
    public void refresh() {
        reload();
    }

    public void reload() {
        // The loader is captured so that a later change of options cannot change what this load
        // shows.
        final MediaListLoader loader = options;
        if (loader == null || detached)
            return;
        final int generation = ++loadGeneration;
        // Held-back thumbnail requests belong to the old rows.
        pendingThumbs.clear();
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final MediaListItem[] items = loader.loadItems();
                resourceHolder.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If A is reloaded and then B, A's result carries generation 1 against 2
                        // and is dropped even if it arrives last.
                        if (generation == loadGeneration && !detached)
                            showItems(loader, items);
                    }
                });
            }
        });
    }

    public void showItems(MediaListLoader loader, MediaListItem[] items) {
        adapter.setItems(items);
        // The text is set every time but shown only when the list is empty.
        CharSequence empty = loader.getHeaderText(1);
        emptyView.setText(empty);
        emptyView.setVisibility(items.length == 0 ? View.VISIBLE : View.GONE);
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            activity.setTitle(loader.getTitle());
            androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null)
                bar.setSubtitle(loader.getColumnText(1));
        }
    }

    public String getCurrentFolder() {
        return options == null ? null : options.path;
    }

    // EntryAdapter.Listener

    @Override
    public void onMoreClicked(final MediaListItem item) {
        final MoreOptionsBottomSheet sheet = new MoreOptionsBottomSheet();
        Bundle args = new Bundle();
        args.putString("PARAM_TITLE", item.getTitle());
        sheet.setArguments(args);
        // Made once per sheet, for this item and the current adapter.
        final MediaItemClickListener listener = new MediaItemClickListener(adapter, item);
        sheet.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the action runs.
                sheet.dismiss();
                listener.onClick(v);
            }
        };
        sheet.show(getChildFragmentManager(), "more");
    }

    @Override
    public boolean isChecked(int position) {
        return menuController.isChecked(position);
    }

    // selection

    public void select(int position, boolean checked) {
        // The first selection starts the action mode. Without an AppCompatActivity no mode starts,
        // but positions are still checked.
        if (actionMode == null && getActivity() instanceof AppCompatActivity)
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(menuController);
        setChecked(position, checked);
    }

    public void setChecked(int position, boolean checked) {
        if (checked)
            menuController.checked.add(position);
        else
            menuController.checked.remove(position);
        adapter.notifyItemChanged(position);
        if (actionMode != null) {
            // Unchecking the last row ends the mode, which clears the selection.
            if (menuController.checked.isEmpty())
                actionMode.finish();
            else
                actionMode.invalidate();
        }
    }

    // move and copy

    public void startMove(MediaListItem[] items, boolean isMove) {
        // Only one panel at a time; the old one is removed first.
        if (dialog != null)
            dialog.dismiss();
        dialog = new MoveDialog(items, isMove);
    }

    public boolean canMoveItems(MediaListItem[] items) {
        if (items.length == 0)
            return false;
        for (MediaListItem item : items) {
            // Every item needs a main file and at least one file to move.
            if (item.getMediaFile() == null || filesOf(item).isEmpty())
                return false;
        }
        return true;
    }

    public void showCannotMove() {
        AppUtils.showToast(getContext(), StringResources.select_other_folder, false);
    }

    /** Asks the user for access to the SD card; the move or copy goes on when it is granted. */
    public void requestPermission(String storagePath) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        try {
            // The result comes back in onActivityResult under request code 1023.
            startActivityForResult(intent, 1023);
        } catch (ActivityNotFoundException e) {
            // No app can pick a folder tree.
            AppUtils.showToast(getContext(), StringResources.can_not_right_permission_tip, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The held move or copy goes on only if AppUtils accepts the result and items are waiting.
        // Any other result goes to super.
        if (AppUtils.handleFolderPermissionResult(getContext(), requestCode, resultCode, data) && pendingItems != null) {
            if (moveMode)
                fileOperator.moveItems(pendingItems, pendingTarget, dialog);
            else
                fileOperator.copyItems(pendingItems, pendingTarget, dialog);
            // Cleared so that a later result cannot repeat the operation.
            pendingItems = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // playing

    /** Plays the uri on through the files of the list (or the given list). */
    public void play(Uri uri, Uri[] list, boolean playlist, byte from) {
        Activity activity = getActivity();
        if (!isAlive(activity))
            return;
        // With no list given, every file row plays in adapter order; folders are skipped.
        if (list == null) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (MediaListItem item : adapter.items) {
                if (item instanceof FileEntry)
                    uris.add(item.uri);
            }
            list = uris.toArray(new Uri[0]);
        }
        ActivityScreen.launch(activity, uri, list, playlist, from);
    }

    /** Plays the first file of the items with its subtitle files. */
    public void openSubtitle(ArrayList items) {
        // Only the first FileEntry is played; other entries are skipped, and nothing plays if
        // there is none.
        for (Object o : items) {
            if (!(o instanceof FileEntry))
                continue;
            FileEntry entry = (FileEntry) o;
            HashMap<Uri, ArrayList<Uri>> subtitles = new HashMap<>();
            ArrayList<Uri> subs = new ArrayList<>();
            if (entry.companionFiles != null)
                for (MediaFile f : entry.companionFiles)
                    subs.add(f.uri());
            // The entry's companion files become its subtitles, and the play list holds only this
            // file.
            subtitles.put(entry.uri, subs);
            ActivityScreen.launch(getActivity(), entry.uri, new Uri[]{entry.uri}, subtitles, null, null, null, false, (byte) 0);
            return;
        }
    }

    // rows' info and thumbnails

    /** A row asks for info or a thumbnail: the loader's thread starts with the first. */
    public void beginThumbLoad() {
        ResourceHolder.ThumbLoader loader = resourceHolder.thumbLoader;
        // The thread is made once, on the first request, and the worker handler runs on its
        // looper.
        if (loader.thread == null) {
            loader.thread = new android.os.HandlerThread("MX.ThumbLoader");
            loader.thread.start();
            loader.worker = new android.os.Handler(loader.thread.getLooper());
        }
    }

    /** A request finished: the next held-back one is sent. */
    public void onThumbLoaded(ListenerContract.ScanListener entry) {
        // Frees a slot first. Held requests are then sent oldest first (LinkedHashMap keeps
        // insertion order) until two are in flight: with 2 loading and one done, one more is sent.
        loadingEntries.remove(entry);
        Iterator<Map.Entry<FileEntry, ThumbRequest>> it = pendingThumbs.entrySet().iterator();
        while (loadingEntries.size() < 2 && it.hasNext()) {
            Map.Entry<FileEntry, ThumbRequest> next = it.next();
            // Removed through the iterator; removing through the map while iterating would throw.
            it.remove();
            next.getValue().send(this, next.getKey());
            loadingEntries.add(next.getKey());
        }
    }

    /** The rows' sort keys changed: they are sorted again once the current work is done. */
    public void setSortDirty(boolean dirty) {
        // A post is made only when the flag turns from false to true, so repeated marks collapse
        // into one sort.
        if (dirty && !sortDirty) {
            resourceHolder.handler.post(new Runnable() {
                @Override
                public void run() {
                    sortDirty = false;
                    // No sort during an action mode, since checked positions would point at moved
                    // rows. The flag is cleared either way, so a skipped sort waits for the next
                    // mark.
                    if (actionMode == null && adapter != null) {
                        Collections.sort(adapter.items);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        sortDirty = dirty;
    }

    /** The played-time labels are due: the rows are bound again. */
    @Override
    public void run() {
        // Both are reset to Long.MAX_VALUE, meaning nothing is posted, so the next due label
        // schedules a new run.
        scheduledRefreshTime = Long.MAX_VALUE;
        resourceHolder.nextRefreshTime = Long.MAX_VALUE;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    // changes

    @Override
    public void onDirectoryChanged() {
        reload();
    }

    @Override
    public void onPreferenceChanged(PreferenceStore store, String key) {
        switch (key) {
            case "grid":
                // Re-laid out only while a view exists.
                if (recyclerView != null)
                    setLayout();
                break;
            case "list.view":
                // The start list is swapped only while no list is opened on top of it, with the
                // same choice as in onViewCreated.
                if (history.isEmpty() && getActivity() != null) {
                    ActionBarHost host = (ActionBarHost) getActivity();
                    options = AudioEffectSettings.listView == 1 ? new SearchResultMediaList(host, this) : new FolderListTab(host, this);
                    reload();
                }
                break;
            case "list.fields.2":
            case "list.sorts":
            case "list.audio":
            case "list.draw_playtime_over_thumbnail":
                // These keys change what rows show or their order, so the list is loaded again.
                // Other keys are ignored.
                reload();
                break;
        }
    }

    // options menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(ResourceIds.list, menu);
        MenuItem searchItem = menu.findItem(ViewIds.search);
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {
            final SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A blank query returns false, leaving the SearchView to its default handling.
                    if (query.trim().isEmpty())
                        return false;
                    search(query.trim());
                    // Dropping focus hides the keyboard once the search runs.
                    searchView.clearFocus();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Nothing is searched while the user types.
                    return false;
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.options_menu) {
            new ViewOptionsDialog(requireActivity()).show();
            return true;
        }
        if (id == ViewIds.grid) {
            // The layout changes right away, without waiting for a preference callback.
            toggleDisplayWay();
            setLayout();
            return true;
        }
        if (id == ViewIds.all) {
            // Pushed, so back returns to the list shown before.
            show(new SearchResultMediaList((ActionBarHost) requireActivity(), this), true);
            return true;
        }
        if (id == ViewIds.folders) {
            show(new FolderListTab((ActionBarHost) requireActivity(), this), true);
            return true;
        }
        if (id == ViewIds.refresh) {
            reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
