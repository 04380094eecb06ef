/*
 * Shows the private folder's files in a list or a two-column grid, with swipe and menu refresh, an
 * add button that slides in another fragment, and a multi-select action mode offering select-all,
 * unlock, delete and properties. The data lives in the presenter: presenter.videos backs the
 * adapter, and presenter.selectedItems holds the selection. The fragment keeps each item's
 * selected flag, that set and the select-all checkbox in step, and ends the action mode once the
 * selection is empty. The presenter is created in onCreate, before the view exists, because
 * setGridLayout and the menu read its list; onStart refreshes it, onStop dismisses its dialogs and
 * onDestroy cancels its pending work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvonex.io.Files;
import com.torvonex.privatefolder.PrivateFolderActivity;
import com.torvonex.videoplayer.list.MediaListFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Serves as its own action-mode callback, checkbox listener, click listener and result callback,
 * which is why `this` is passed to those APIs throughout.
 */
public class PrivateFileListFragment extends BaseFragment2 implements VideoListHost, SelectionHost, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BackPressHandler, ActionMode.Callback, CompoundButton.OnCheckedChangeListener, Callback {

    public RecyclerView recyclerView;
    public View emptyView;
    public FloatingActionButton addButton;
    public MultiTypeAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate; owns the item list and the selection set that the adapter and all
     * selection code share.
     */
    public PrivateVideoPresenter presenter;
    public View selectAllView;
    public AppCompatCheckBox selectAllCheckBox;
    /**
     * Non-null only while selection mode is on; set in onCreateActionMode and cleared by
     * onDestroyActionMode and clearActionMode.
     */
    public ActionMode actionMode;
    /**
     * Built once by getItemDecoration so that the same instance can be removed before it is added
     * again on each layout switch.
     */
    public GridSpacingItemDecoration itemDecoration;
    /**
     * Paths kept from the arguments so that onActivityResult can add them after the permission
     * request with code 1023 returns.
     */
    public List<String> filePaths;

    /**
     * Reads "key_file_paths" from the given bundle, which onCreate passes as the fragment
     * arguments. It stops with no presenter, no paths or a dead activity. When
     * ensureStoragePermission returns false, the add is left to onActivityResult, which matches
     * request code 1023 and uses the stored filePaths.
     */
    public void restoreFilePaths(Bundle savedInstanceState) {
        if (presenter == null) {
            return;
        }
        filePaths = savedInstanceState == null ? null : savedInstanceState.getStringArrayList("key_file_paths");
        if (AppUtils.isNullOrEmpty(filePaths)) {
            return;
        }
        if (!ActivityUtils.isAlive(getActivity())) {
            return;
        }

        if (!AppUtils.ensureStoragePermission(getActivity(), this, filePaths, null, 1023)) {
            return;
        }

        presenter.addFilesForFromAll(savedInstanceState,
                savedInstanceState != null ? savedInstanceState.getStringArrayList("key_file_paths") : null);
    }

    /**
     * The item shows the mode it would switch to: in grid mode it gets the row icon and the list
     * title, otherwise the grid icon and the grid title.
     */
    public final void setDisplayWayIcon(MenuItem item, int rowIcon, int gridIcon) {
        if (AudioEffectSettings.gridMode) {
            item.setIcon(rowIcon);
            item.setTitle(getResources().getString(StringResources.display_way_menu_list_title));
        } else {
            item.setIcon(gridIcon);
            item.setTitle(getResources().getString(StringResources.display_way_menu_grid_title));
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.fragment_private_file;
    }

    @Override
    public int getTitleResId() {
        return StringResources.private_folder;
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);
        emptyView = view.findViewById(ViewIds.ll_empty);
        addButton = (FloatingActionButton) view.findViewById(ViewIds.fab_add);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_refresh_layout);
        selectAllView = view.findViewById(ViewIds.select_all);
        selectAllCheckBox = (AppCompatCheckBox) view.findViewById(ViewIds.cb_select_all);

        // The first call finds no layout manager, so lastVisiblePosition is -1 and no scroll
        // happens.
        setGridLayout(AudioEffectSettings.gridMode);

        addButton.setOnClickListener(this);

        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this);

        selectAllView.setOnClickListener(this);
        // The select-all bar stays hidden until onCreateActionMode shows it.
        selectAllView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        presenter = new PrivateVideoPresenter(getContext(), this);

        // The paths come from the fragment arguments, not from saved instance state.
        restoreFilePaths(getArguments());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Clearing first keeps repeated inflations from duplicating items.
            menu.clear();
        }
        inflater.inflate(ResourceIds.private_action_menu, menu);

        MenuItem gridItem = menu.findItem(ViewIds.grid);
        if (gridItem != null) {
            setDisplayWayIcon(gridItem, DrawableIds.ic_row, DrawableIds.ic_grid);
        }

        MenuItem selectItem = menu.findItem(ViewIds.select);
        if (selectItem != null) {
            // Selection is offered only when there is at least one item to select.
            selectItem.setVisible((presenter != null) && !presenter.videos.isEmpty());
        }

        MenuItem emailItem = menu.findItem(ViewIds.change_email);
        if (emailItem != null) {
            emailItem.setVisible(AppUtils.hasStoredUser());
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Saves the last visible position before swapping. GridLayoutManager extends
     * LinearLayoutManager, so both layouts report it, and an empty list yields -1. The method then
     * swaps the decoration and the layout manager, builds a fresh adapter and scrolls back. For
     * example, if row 12 was last visible in the list, the new grid scrolls to item 12.
     */
    public final void setGridLayout(boolean newGridLayout) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisiblePosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            lastVisiblePosition = -1;
        }

        // Removing first keeps the single cached decoration from being added twice; in grid mode
        // it is then inserted at index 0.
        recyclerView.removeItemDecoration(getItemDecoration());
        if (newGridLayout) {
            recyclerView.addItemDecoration(getItemDecoration(), 0);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));

        } else {
            recyclerView.addItemDecoration(getItemDecoration());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }

        adapter = new MultiTypeAdapter(null);
        adapter.register(PrivateFileItem.class,
                new MediaListAdapter(getActivity(), this, getChildFragmentManager()));
        recyclerView.setAdapter(adapter);

        // Assigns the presenter's list by reference, so later changes to presenter.videos show up
        // after a notify.
        adapter.items = presenter.videos;
        // Scrolling is skipped while the RecyclerView is in a layout pass.
        if (lastVisiblePosition >= 0 && !recyclerView.isComputingLayout()) {
            recyclerView.scrollToPosition(lastVisiblePosition);
        }
    }

    /**
     * When the empty view is still shown, it is faded out and the options menu is rebuilt, so the
     * select item's visibility is checked again. Then the adapter gets the new list and a full
     * change notification.
     */
    public void updateFileList(List<PrivateFileItem> videos) {
        if (emptyView != null && emptyView.getVisibility() != View.GONE) {
            ImageLoaderUtils.fadeOut(emptyView);
            Activity activity = getActivity();
            if (ActivityUtils.isAlive(activity)) {
                activity.invalidateOptionsMenu();
            }
        }
        if (adapter != null) {
            adapter.items = videos;
            adapter.notifyDataSetChanged();
        }
    }

    // swipe-to-refresh callback
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only when it ended an action mode.
        return clearActionMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.grid) {
            // The toggle must come first, because setDisplayWayIcon and setGridLayout both read
            // AudioEffectSettings.gridMode afterwards.
            MediaListFragment.toggleDisplayWay();
            setDisplayWayIcon(item, DrawableIds.ic_row, DrawableIds.ic_grid);

            setGridLayout(AudioEffectSettings.gridMode);

            return true;

        } else if (itemId == ViewIds.refresh) {
            presenter.refresh();
            return true;

        } else if (itemId == ViewIds.select) {
            Activity activity = getActivity();
            // Starts at most one mode; startSupportActionMode calls back into onCreateActionMode,
            // which also stores the mode.
            if (actionMode == null && activity instanceof AppCompatActivity) {
                actionMode = ((AppCompatActivity) activity).startSupportActionMode(this);
            }
            return true;

        } else if (itemId == ViewIds.change_email) {
            if (host != null) {
                host.onChangeEmail();
                return true;
            }
            // Without a host, the item is reported as not handled.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    // action mode: prepare
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    // action mode: item clicked
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.un_lock) {
            // Copies of the selection are handed over, so later changes to selectedItems, such as
            // the clearing in onDestroyActionMode, don't alter them. Passing `this` as the
            // callback makes onResult end the mode.
            presenter.confirmUnlock(getActivity(), this, new ArrayList<PrivateFileItem>(presenter.selectedItems), this);
            return true;

        } else if (itemId == ViewIds.delete) {
            presenter.confirmDelete(new ArrayList<PrivateFileItem>(presenter.selectedItems));
            return true;

        } else if (itemId == ViewIds.properties) {
            // With exactly one item selected, it goes to presenter.unlockFile. Otherwise a dialog
            // sums the sizes of all selected files.
            if (presenter.selectedItems.size() == 1) {
                PrivateFileItem item2 = presenter.selectedItems.iterator().next();
                presenter.unlockFile(getActivity(), item2, AppUtils.getFileDisplayName(item2));

            } else {
                Context context = getActivity();
                PropertiesDialogListener okClickListener = new PropertiesDialogListener(this);
                int messageResId = StringResources.properties;
                String message = null;

                int size = presenter.selectedItems.size();
                long totalSize = 0L;
                for (PrivateFileItem selected : presenter.selectedItems) {
                    String path = selected.getPath();
                    // Sizes come from Files.length_ or java.io.File depending on
                    // AppContext.useNativeFiles.
                    totalSize += AppContext.useNativeFiles ? Files.length_(path) : new File(path).length();
                }
                // For three files of 1,000, 2,000 and 500 bytes, totalSize is 3,500. The dialog
                // shows the short formatted size and "3,500" from the "#,###" pattern, and the
                // quantity string picks its plural form by the count, 3.
                Pair<String, String> pair = new Pair<>(Formatter.formatFileSize(presenter.context, totalSize),
                        new DecimalFormat("#,###").format(totalSize));
                message = getResources().getQuantityString(StringResIds.private_folder_properties_content, size, size,
                        pair.first, pair.second);

                String title = context.getResources().getString(messageResId);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, okClickListener);
                final android.app.Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);

                // When a DialogManager2 exists, the dialog is recorded there and the manager
                // becomes its dismiss listener.
                final DialogManager2 dialogManager = DialogManager2.getManager(context);
                if (dialogManager != null) {
                    dialogManager.dialogs.add(dialog);
                    dialogManager.notifyShown(dialog);
                    dialog.setOnDismissListener(dialogManager);
                }

                dialog.show();
                DialogShowHook.applyToDialog(dialog);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that handleFolderPermissionResult accepts are handled here; the rest go to
        // the default handling.
        if (AppUtils.handleFolderPermissionResult(getActivity(), requestCode, resultCode, data)) {
            PrivateFolderState.permissionGranted = true;

            if (presenter == null) {
                return;
            }

            // Code 1023 is the one restoreFilePaths requested, so the saved paths are added now;
            // any other accepted code recovers files instead.
            if (requestCode == 1023) {
                presenter.addFilesForFromAll(getArguments(), filePaths);
            } else {
                presenter.recoverFiles(this);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // action mode: destroyed
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Resets every piece of selection state: the set, each item's flag and the list view. It
        // then swaps the select-all bar back for the add button.
        actionMode = null;

        presenter.selectedItems.clear();
        for (PrivateFileItem item : presenter.videos) {
            item.selected = false;
        }
        presenter.refreshView();

        addButton.setVisibility(View.VISIBLE);
        selectAllView.setVisibility(View.GONE);
        // The listener is detached before unchecking, so the reset doesn't fire onCheckedChanged.
        selectAllCheckBox.setOnCheckedChangeListener(null);
        selectAllCheckBox.setChecked(false);
    }

    /**
     * Select-all flags every item and either fills the set with the whole list or empties it, then
     * refreshes the title.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (PrivateFileItem item : presenter.videos) {
            item.selected = isChecked;
        }
        if (isChecked) {
            presenter.selectedItems.addAll(presenter.videos);
        } else {
            presenter.selectedItems.clear();
        }
        presenter.refreshView();
        updateSelectionTitle(actionMode);
    }

    /**
     * Files were unlocked (moved back out of the folder): the selection they were in is over.
     */
    @Override
    public void onResult(Object result) {
        clearActionMode();
    }

    @Override
    public void onDataUpdated(Object data) {
        // The title is refreshed first; the mode ends when no selection is left.
        updateSelectionTitle(actionMode);

        if (presenter.selectedItems.size() <= 0) {
            clearActionMode();
        }
    }

    // action mode: created
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflates the mode's menu and stores the mode. The select-all checkbox gets its listener
        // only now, so its changes act only during selection.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(ResourceIds.private_action_mode, menu);

        actionMode = mode;
        updateSelectionTitle(actionMode);

        addButton.setVisibility(View.GONE);
        selectAllView.setVisibility(View.VISIBLE);
        selectAllCheckBox.setOnCheckedChangeListener(this);
        return true;
    }

    /**
     * Flips one item's selection. The set is updated first, then the list entry with the same path
     * gets the new flag. It returns false when no entry matches, leaving the passed item's own
     * flag unchanged.
     */
    public final boolean toggleItemSelection(PrivateFileItem item) {
        boolean select = !item.selected;
        Set<PrivateFileItem> selectedItems = presenter.selectedItems;
        if (select) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        boolean found = false;
        for (PrivateFileItem listItem : presenter.videos) {
            if (TextUtils.equals(listItem.getPath(), item.getPath())) {
                listItem.selected = select;
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        item.selected = select;

        // An empty selection ends the mode instead of showing "0 of n".
        if (presenter.selectedItems.size() <= 0) {
            clearActionMode();

        } else {
            updateSelectionTitle(actionMode);

            // The checkbox is synced with its listener detached, so setting it doesn't select or
            // clear everything. It is checked only when every item is selected, e.g. 5 of 5.
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(presenter.selectedItems.size() == adapter.getItemCount());
            selectAllCheckBox.setOnCheckedChangeListener(this);
        }
        return true;
    }

    /**
     * finish() triggers onDestroyActionMode, which also clears the selection. Returns true only
     * when a mode was actually ended.
     */
    public final boolean clearActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            return true;
        }
        return false;
    }

    public final void updateSelectionTitle(ActionMode actionMode) {
        if (actionMode != null) {
            // The format string takes the selected count and the total item count, e.g. 2 and 10.
            String actionTitle = getResources().getString(StringResources.private_file_mode_select_title,
                    presenter.selectedItems.size(), adapter.getItemCount());
            actionMode.setTitle(actionTitle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Ending the mode here runs its reset before the views go away, since the reset touches
        // the add button and the checkbox.
        clearActionMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels both the presenter's pending request and its background task, each only if
        // present.
        if (presenter != null) {
            PrivateFileTasks tasks = presenter.tasks;
            if (tasks != null) {
                Cancellable request = tasks.request;
                if (request != null) {
                    request.cancel();
                }
                BackgroundTask task = presenter.tasks.task;
                if (task != null) {
                    task.cancel(false);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.fab_add) {
            Activity activity = getActivity();
            if (activity instanceof PrivateFolderActivity) {
                FragmentTransaction transaction = ((PrivateFolderActivity) activity).getSupportFragmentManager().beginTransaction();
                // Slides the add fragment in from the bottom, and out again when it is popped;
                // this happens only inside PrivateFolderActivity.
                transaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_bottom);
                transaction.add(ViewIds.fragment_container_add, new AddPrivateFileFragment(), "tag_add");
                transaction.commit();
            }

        } else if (view.getId() == ViewIds.select_all) {
            // Flipping the checkbox fires onCheckedChanged, which selects or clears everything.
            selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.hideSoftKeyboard(getActivity());
        if (presenter != null) {
            // The list is reloaded each time the fragment becomes visible.
            presenter.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (presenter != null) {
            // The presenter's password, delete and unlock dialogs are closed when the fragment
            // stops.
            presenter.dismissDialog(presenter.passwordDialog);
            presenter.dismissDialog(presenter.deleteDialog);
            presenter.dismissDialog(presenter.unlockDialog);
        }
    }

    /**
     * Built lazily with dp14 and dp4 spacings and then reused, so setGridLayout can remove the
     * exact instance it added.
     */
    public final RecyclerView.ItemDecoration getItemDecoration() {
        if (itemDecoration == null) {
            int spacingSize = getResources().getDimensionPixelSize(DimenIds.dp14);
            itemDecoration = new GridSpacingItemDecoration(spacingSize, getResources().getDimensionPixelSize(DimenIds.dp4));
        }
        return itemDecoration;
    }
}
