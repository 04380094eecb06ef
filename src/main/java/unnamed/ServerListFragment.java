/*
 * Shows saved server entries in a RecyclerView backed by a PersistentListStore and communicates
 * with the rest of the screen through local "intent_server" broadcasts. Once the view exists, it
 * reuses the host activity's store when available, registers as the store's listener and starts a
 * background LoadServersTask. Results replace the adapter's items and toggle an empty view
 * inflated from a stub. Selecting an entry broadcasts type 1 and the add button broadcasts type
 * 18, while the receiver handles type 15 by removing the entry with a matching id, notifying the
 * store's listener and saving.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class ServerListFragment extends Fragment implements ResultCallback, ServerListView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public View addButton;
    public ServerListAdapter adapter;
    public RecyclerView recyclerView;
    public ViewStub emptyViewStub;
    public View emptyView;
    /**
     * Owner of the list and of the running load; it can be shared with a ServerListHost activity
     * and so outlive this fragment.
     */
    public PersistentListStore model;
    /**
     * Taken from the arguments under "key_entry"; it stays null when that value is absent or not a
     * ServerEntry.
     */
    public ServerEntry entry;

    public final void sendEntryBroadcast(int type, ServerEntryHolder entry) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity to reach LocalBroadcastManager, so nothing is sent;
        // the entry may be null, as onClick passes.
        if (activity == null) return;
        Intent intent = new Intent("intent_server");
        intent.putExtra("key_type", type);
        intent.putExtra("key_entry", entry);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onItemAction(int type, final Object data, int itemId) {
        ServerEntry entry = (ServerEntry) data;
        Log.d("serverList", StringUtils.newBuilder("server entry = ").append(entry.name).toString());
        // Only itemId 2 acts: it opens AddServerDialogFragment in the child fragment manager with
        // the entry in its arguments under "key_entry".
        if(2 == itemId){
            AddServerDialogFragment dialog = new AddServerDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_entry",entry);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "add");
        }
    }


    @Override
    public void onEntrySelected(Object data) {
        ServerEntry entry = (ServerEntry) data;
        Log.d("serverList", StringUtils.newBuilder("server entry = ").append(entry.name).toString());
        // Selection is not handled here; it is broadcast as type 1 with the entry wrapped in a
        // ServerEntryHolder.
        sendEntryBroadcast(1, new ServerEntryHolder(entry));
    }

    @Override
    public void onError(Object result, Throwable error) {
        List<ServerEntry> serverList = (List<ServerEntry>) result;
        if (serverList.isEmpty()) {
            showEmptyView();
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.items = serverList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(Object result, boolean appended) {
        List<ServerEntry> servers = (List<ServerEntry>) result;
        // An empty list shows the stub view; a non-empty list hides the empty view only if it was
        // inflated earlier. The adapter's list is then replaced by reference and fully refreshed.
        if (servers.isEmpty()) {
            showEmptyView();
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.items = servers;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        reloadServers();
    }
    static final int ADD_SERVER_REQUEST = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ADD_SERVER_REQUEST:
                // Only result code 1 with a ServerEntry extra adds an item; any other result or a
                // missing extra leaves the store unchanged.
                if(1 == resultCode){
                    if(null != data){
                        Serializable entry = data.getSerializableExtra("key_entry");
                        if(entry instanceof ServerEntry){
                            model.addItem((ServerEntry)entry);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Log.d("serverList","onClick");
        sendEntryBroadcast(18, null);
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it listens only while the
     * view exists; every type except 15 is ignored.
     */
    public BroadcastReceiver serverChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            final int type = intent.getIntExtra("key_type", 0);
            final Serializable serializable = intent.getSerializableExtra("key_entry");
            switch (type) {
                case 15: {
                    PersistentListStore model = ServerListFragment.this.model;
                    ServerEntry removed = (ServerEntry) serializable;
                    Iterator<ServerEntry> iterator = model.items.iterator();
                    while (iterator.hasNext()) {
                        // Entries are matched by id. The loop stops at the first match, so with
                        // duplicate ids only the first is removed; without a match, the list is
                        // unchanged but the listener is still notified and the file saved.
                        if (iterator.next().id == removed.id) {
                            iterator.remove();
                            break;
                        }
                    }
                    List<ServerEntry> items = model.getItems();
                    // The store's isDirty flag is passed on as the appended argument of onResult.
                    boolean appended = model.isDirty;
                    ResultCallback listener = model.listener;
                    if (listener != null) {
                        listener.onResult(items, appended);
                    }
                    // Saved after the listener has refreshed the list, so the file ends up
                    // matching what is on screen.
                    model.saveToFile();
                    break;
                }

                default:
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        arguments.getInt("key_type", 0);
        final Object object = arguments.getSerializable("key_entry");
        if (object instanceof ServerEntry) {
            entry = (ServerEntry) object;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if(null != activity){
            IntentFilter filter = new IntentFilter("intent_server");
            LocalBroadcastManager.getInstance(activity).registerReceiver(serverChangeReceiver, filter);
        }
        return inflater.inflate(LayoutIds.fragment_server_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(serverChangeReceiver);
        }
        super.onDestroyView();
        // Cleared after super so a store that outlives this view, such as one kept by the host, no
        // longer calls back into an adapter whose view is gone.
        model.listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.file_list_recycler_view);
        addButton = view.findViewById(ViewIds.add_server);
        addButton.setOnClickListener(this);
        // reuse the host's model if it keeps one
        if(getActivity() instanceof ServerListHost){
            PersistentListStore m= ((ServerListHost) getActivity()).getStore();
            if(null == m){
                model = new PersistentListStore(getActivity());
                ((ServerListHost) getActivity()).setStore(model);
            }else {
                model = m;
            }
        }else {
            model = new PersistentListStore(getActivity());
        }
        model.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ServerListAdapter(this);
        recyclerView.setAdapter(adapter);

        emptyViewStub = (ViewStub) view.findViewById(ViewIds.empty_layout);
        // Each new view hierarchy brings a new stub, so an empty view inflated for an earlier view
        // is discarded.
        emptyView = null;

        reloadServers();
    }
    public void reloadServers(){
        PersistentListStore model = this.model;
        (model.loadTask = new LoadServersTask(model)).executeOnExecutor(ThreadPools.backgroundExecutor());
    }
    public final void showEmptyView() {
        if (emptyView == null) {
            // A ViewStub can inflate only once because it removes itself from the layout, so the
            // inflated view is cached and later calls just make it visible.
            emptyView = emptyViewStub.inflate();
        }
        if (emptyView == null) return;
        emptyView.setVisibility(View.VISIBLE);
    }
}
