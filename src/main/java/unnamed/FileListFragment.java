/*
 * Lists the entries of one server location in a RecyclerView, either as a one-column list or as a
 * three-column grid, and reports taps and load errors to the activity as local broadcasts on the
 * "intent_server" action. The starting entry and layout type come from the fragment arguments.
 * onViewCreated builds a FileListLoader for that entry and registers this fragment as its weakly
 * held callback. It then either starts a background LoadTask or reshows entries kept from an
 * earlier view. The loader answers through onResult or onError. The static currentLayoutType is
 * shared by every instance, so a layout switch made in one is applied by the others in onResume.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvonex.protocol.smb.SMB2Client;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FileListFragment extends Fragment implements ResultCallback, ServerListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Layout most recently chosen by any instance: 1 means grid, and every other value means list.
     */
    public static int currentLayoutType;
    /**
     * Layout this instance is currently set up for; read from the arguments in onCreate and
     * updated by applyLayoutManager.
     */
    public int layoutType;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Both adapters are created lazily by applyLayoutManager, reused across layout switches, and
     * dropped in onDestroyView.
     */
    public FileListAdapter2 listAdapter;
    public ItemAdapter gridAdapter;
    /**
     * Stays null until the stub is first inflated on an empty result; a ViewStub inflates only
     * once, so the inflated view is kept and reused.
     */
    public View emptyView;
    public ViewStub emptyStub;
    public TextView networkDisconnectView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.LayoutManager linearLayoutManager;
    /**
     * Entry whose contents are listed; it is also sent along with error broadcasts.
     */
    public ServerEntryHolder initialEntry;
    public FileListLoader loader;
    /**
     * Copy of the last successful result, which lets a recreated view reshow the list without
     * reloading.
     */
    public List<ServerEntryHolder> entries;

    /**
     * Does nothing once the fragment has no activity, because the broadcast manager needs a
     * context.
     */
    public final void sendEntryBroadcast(int type, ServerEntryHolder entry) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent("intent_server");
        intent.putExtra("key_type", type);
        intent.putExtra("key_entry", entry);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Type-1 entries go out alone as broadcast type 1. Otherwise, when the tapped entry is in the
     * current list and at least two type-0 entries exist, all type-0 entries go out as an array
     * with type 3, plus the tapped entry's index among them. For example, entries [folder, a, b,
     * c] with b tapped give the array [a, b, c] and index 1. Every other case sends the entry as a
     * one-element array with type 2.
     */
    @Override
    public void onItemAction(int position, Object item, int action) {
        ServerEntryHolder entry = (ServerEntryHolder) item;
        if (entry == null) {
            return;
        }
        // True only when entry.type is 1.
        if ((entry.type == 1 ? (char) 1 : (char) 0) != 0) {
            sendEntryBroadcast(1, entry);
            return;
        }
        if (this.entries.indexOf(entry) != -1) {
            ArrayList videos = new ArrayList();
            for (ServerEntryHolder candidate : this.entries) {
                if (candidate.type == 0) {
                    videos.add(candidate);
                }
            }
            if (videos.size() > 1) {
                ServerEntryHolder[] entryArray = (ServerEntryHolder[]) videos.toArray(new ServerEntryHolder[videos.size()]);
                int index = videos.indexOf(entry);
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent("intent_server");
                intent.putExtra("key_type", 3);
                intent.putExtra("key_entry", entryArray);
                intent.putExtra("key_index", index);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                return;
            }
        }
        ServerEntryHolder[] singleEntry = {entry};
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent("intent_server");
            intent.putExtra("key_type", 2);
            intent.putExtra("key_entry", singleEntry);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }

    /**
     * Sends the selected entry with broadcast type 1, the same code onItemAction uses for type-1
     * entries.
     */
    @Override
    public void onEntrySelected(Object item) {
        sendEntryBroadcast(1, (ServerEntryHolder) item);
    }

    /**
     * Stops the spinner, then broadcasts type 17 with initialEntry and a message chosen by error
     * class. IllegalArgumentException and IllegalStateException both map to the illegal-state
     * text. Otherwise access denied, IOException and invalid path are tested in that order, so the
     * first match wins. Nothing is sent when error is null or the fragment is detached.
     */
    @Override
    public void onError(Object data, Throwable error) {
        List<ServerEntryHolder> list = (List) data;
        stopRefreshing();
        ServerEntryHolder entry = this.initialEntry;
        FragmentActivity activity = getActivity();
        if (activity != null && error != null) {
            Intent intent = new Intent("intent_server");
            intent.putExtra("key_type", 17);
            intent.putExtra("key_entry", entry);
            // Generic text, kept when the error matches none of the classes tested below.
            int messageId = StringResources.smb_error_des;
            boolean isIllegalArgument = error instanceof IllegalArgumentException;
            if (!isIllegalArgument && !(error instanceof IllegalStateException)) {
                if (error instanceof SMB2Client.AccessDeniedException) {
                    messageId = StringResources.smb_error_access_denied;
                } else if (error instanceof IOException) {
                    messageId = StringResources.smb_error_io_execption;
                } else if (error instanceof SMB2Client.InvalidPathException) {
                    messageId = StringResources.smb_error_invalid_path;
                }
            } else {
                messageId = StringResources.smb_error_illegal_state;
            }
            intent.putExtra("key_msg", getString(messageId));
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            if (isIllegalArgument || (error instanceof IllegalStateException) || (error instanceof SMB2Client.AccessDeniedException) || (error instanceof SMB2Client.InvalidPathException) || (error instanceof IOException)) {
                error.getClass().getSimpleName();
            }
        }
    }

    /**
     * Stops the spinner and hides the disconnect notice before showing the list. An empty list
     * inflates the empty-state stub on first use and shows it; a non-empty list hides it if it
     * exists.
     */
    @Override
    public void onResult(Object data, boolean loadedFromCache) {
        List<ServerEntryHolder> list = (List) data;
        stopRefreshing();
        networkDisconnectView.setVisibility(View.GONE);
        // Copied, so clearing entries in refresh leaves the list held by the adapter untouched.
        entries = new ArrayList<>(list);
        updateAdapter(list);

        if(list.isEmpty()) {
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
            }
            if (emptyView != null){
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pushes the list into the adapter for the current layoutType (grid for 1, list otherwise) and
     * redraws it. A null list is ignored. Relies on applyLayoutManager having created that
     * adapter.
     */
    public final void updateAdapter(List<ServerEntryHolder> list) {

        if(list == null) {
            return;
        }
        if (layoutType == 1) {
            ItemAdapter itemAdapter = gridAdapter;
            itemAdapter.items = list;
            itemAdapter.notifyDataSetChanged();
        }
        else {

            FileListAdapter2 fileListAdapter2 = listAdapter;
            fileListAdapter2.items = list;
            fileListAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Records the layout for all instances and rebuilds manager and adapter. It then refills from
     * the loader's entries, or from the kept entries when the loader has none; the cast requires
     * getEntries to return an ArrayList.
     */
    public void setLayoutType(int type) {
        currentLayoutType = type;
        applyLayoutManager(type);
        updateAdapter(((ArrayList)loader.getEntries()).size() == 0 ? entries : loader.getEntries());
    }

    /**
     * Swaps in a new layout manager and the matching adapter for the given type. It reads the
     * first visible position before the swap and scrolls back to it afterwards, so the scroll spot
     * is kept. Type 1 gives a three-column grid whose span sizes come from GridSpanSizeLookup2;
     * every other value gives a vertical list.
     */
    public void applyLayoutManager(int type) {
        RecyclerView.LayoutManager newLayoutManager;
        RecyclerView.Adapter adapter;
        // GridLayoutManager extends LinearLayoutManager, so this also reads a grid's position; a
        // missing manager or any other kind yields 0.
        int position = recyclerView.getLayoutManager() instanceof LinearLayoutManager ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        if (type != 0) {
            if (type == 1) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                // The grid manager is stored in layoutManager, while the list manager goes to
                // linearLayoutManager.
                layoutManager = gridLayoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup2(this));

                newLayoutManager =  layoutManager;

                if (this.gridAdapter == null) {
                    this.gridAdapter = new ItemAdapter(this);
                }
                adapter = this.gridAdapter;
            } else {
                newLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager = (LinearLayoutManager) newLayoutManager;

                if (this.listAdapter == null) {
                    this.listAdapter = new FileListAdapter2(this);
                }
                adapter = this.listAdapter;
            }
        } else {
            newLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager = (LinearLayoutManager) newLayoutManager;

            if (this.listAdapter == null) {
                this.listAdapter = new FileListAdapter2(this);
            }
            adapter = this.listAdapter;
        }
        recyclerView.setAdapter(adapter);
        this.layoutType = type;
        recyclerView.setLayoutManager(newLayoutManager);
        recyclerView.scrollToPosition(position);
    }


    /**
     * With no arguments, initialEntry stays null and layoutType stays 0; a "key_entry" value of
     * any other class is ignored.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() == null) {
            return;
        }
        Serializable serializable = getArguments().getSerializable("key_entry");
        this.layoutType = getArguments().getInt("key_layout_type");
        if (serializable instanceof ServerEntryHolder) {
            this.initialEntry = (ServerEntryHolder) serializable;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.fragment_file_list, viewGroup , false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes this fragment from the loader only if it is the current callback. The running task
     * is cancelled only when no callback is left, so a task reporting elsewhere keeps running.
     * Both adapters are dropped, so the next view gets new ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FileListLoader fileListLoader = this.loader;
        WeakReference<ResultCallback> weakReference = fileListLoader.listenerRef;
        if (weakReference != null && weakReference.get() != null && fileListLoader.listenerRef.get() == this) {
            fileListLoader.listenerRef = null;
        }
        if (fileListLoader.listenerRef == null) {
            AsyncTask asyncTask = fileListLoader.loadTask;
            if (asyncTask != null) {
                asyncTask.cancel(true);
                fileListLoader.loadTask = null;
            }
        }
        fileListLoader.loading = false;
        this.listAdapter = null;
        this.gridAdapter = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies a layout switch made by another instance while this one was not resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.layoutType != currentLayoutType) {
            setLayoutType(currentLayoutType);
        }
    }

    /**
     * Creates a new loader for initialEntry with this fragment as its weakly held callback. Loads
     * from the server only when no entries were kept from a previous view; otherwise it reshows
     * those entries.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = view.findViewById(ViewIds.file_list_recycler_view);
        refreshLayout = view.findViewById(ViewIds.refresh_layout);

        emptyStub = view.findViewById(ViewIds.empty_layout);
        // The previous view's inflated empty layout belongs to the old hierarchy; the new stub is
        // inflated on demand.
        emptyView = null;
        networkDisconnectView = view.findViewById(ViewIds.network_disconnect);
        refreshLayout.setOnRefreshListener(this);
        loader = new FileListLoader( initialEntry,getContext());
        FileListLoader fileListLoader = this.loader;
        fileListLoader.listenerRef = new WeakReference<>(this);
        // Must run before loading or updateAdapter, so that the adapter for layoutType exists.
        applyLayoutManager(this.layoutType);
        List<ServerEntryHolder> keptEntries = entries;
        if (keptEntries == null || keptEntries.size() == 0) {
            loadEntries();
        }
        else {
            updateAdapter(entries);
        }
    }

    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * With a network connection it reloads. Without one, it stops the spinner, clears kept entries
     * and the loader cache, and empties the adapter. It also hides the empty view, so only the
     * disconnect notice shows.
     */
    public void refresh() {
        if (AppUtils.isNetworkConnected(getContext())) {
            loadEntries();
            return;
        }
        stopRefreshing();
        List<ServerEntryHolder> list = entries;
        if (list != null) {
            list.clear();
        }
        loader.cache.clear();
        updateAdapter(new ArrayList<>());
        View view = emptyView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        networkDisconnectView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the spinner if it is not already showing, and cancels any earlier task so that two
     * loads do not run at once. It then marks the loader busy and starts a new LoadTask on the
     * executor from ThreadPools.
     */
    public void loadEntries() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        FileListLoader fileListLoader = this.loader;
        AsyncTask asyncTask = fileListLoader.loadTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            fileListLoader.loadTask = null;
        }
        fileListLoader.loading = true;
        fileListLoader.loadTask = new LoadTask(fileListLoader);
        fileListLoader.loadTask.executeOnExecutor(ThreadPools.getExecutor());
    }


}
