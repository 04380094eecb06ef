/*
 * Hosts a toolbar and a child fragment stack for browsing network servers. The root shows a server
 * list, each opened entry pushes a file list on top, and back pops the stack. While its view
 * exists it listens for local broadcasts on the intent_server action, where the key_type code
 * selects an action such as opening an entry, playing files, showing dialogs, or saving a new or
 * edited server in the host activity's store. Toolbar refresh and grid actions go to whichever
 * child is current, and the title and menu follow the back stack.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvonex.videoplayer.ActivityScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoteFileFragment extends Fragment implements Toolbar.OnMenuItemClickListener, ServerListView, FragmentManager.OnBackStackChangedListener {
    public FragmentManager fragmentManager;
    public String defaultTitle;
    public Toolbar toolbar;
    /**
     * Current list layout, 0 or 1. It is toggled by the grid action and passed to every new file
     * list.
     */
    public int layoutType;
    /**
     * Handles the local broadcasts registered in onViewCreated; codes with no branch are ignored.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts once the activity or child manager is gone or state is saved,
            // because the transactions and dialogs below would fail then.
            if (isFragmentUnavailable()) {
                return;
            }
            int type = intent.getIntExtra("key_type", 0);
            Serializable key_entry = intent.getSerializableExtra("key_entry");
            String key_msg = intent.getStringExtra("key_msg");
            // Code 1 pushes a file list for the given entry and keeps the current child on the
            // back stack.
            if(type == 1) {
                showEntry((ServerEntryHolder) key_entry, true);
            } else if (type == 16) {
                // Code 16 opens the entry dialog in its type-15 mode, in this fragment's child
                // manager.
                ServerEntryDialog dialog = new ServerEntryDialog();
                Bundle arg = new Bundle();
                arg.putSerializable("key_entry", (ServerEntry) key_entry);
                arg.putInt("key_type", 15);
                dialog.setArguments(arg);
                dialog.show(getChildFragmentManager(), "add");
                return;
            } else if (type == 2) {
                // Code 2 plays all given holders from the first one.
                playEntries(0, (ServerEntryHolder[]) key_entry);
            } else if (type == 3) {
                // Code 3 starts playback at key_index, which defaults to 0.
                playEntries(intent.getIntExtra("key_index", 0), (ServerEntryHolder[]) key_entry);
            } else if (type == 17) {
                // String.valueOf turns a missing message into the text "null" rather than null.
                showError((ServerEntry) key_entry, String.valueOf(key_msg));
            } else if (type == 18) {
                // Codes 18 and 19 open the edit dialog as type 13 with no entry or as type 14 with
                // the entry. These are the same codes that applyEntryChange treats as add and
                // update.
                showMessageDialog(RemoteFileFragment.this, null, 13, "");
            } else if (type == 19) {
                showMessageDialog(RemoteFileFragment.this, (ServerEntry) key_entry, 14, String.valueOf(key_msg));
            } else if (type == 13) {
                // Codes 13 and 14 reset to the root, store the entry as new or changed, and then
                // open it as a file list.
                clearBackStack();
                ServerEntry entry = (ServerEntry) key_entry;
                applyEntryChange(RemoteFileFragment.this, entry, type);
                showEntry(new ServerEntryHolder(entry), true);
            } else if (type == 14) {
                clearBackStack();
                ServerEntry entry = (ServerEntry) key_entry;
                applyEntryChange(RemoteFileFragment.this, entry, type);
                showEntry(new ServerEntryHolder(entry), true);
            } else if (type == 20) {
                // Code 20 acts like back: it pops one level, or hands back to the activity when
                // the stack is empty.
                if (!handleBack()) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        }
    };

    /**
     * Shows the edit dialog with the entry, type and message as arguments. With a parent fragment,
     * the dialog goes into the parent's child manager and targets this fragment; otherwise it goes
     * into this fragment's own child manager without a target.
     */
    public static void showMessageDialog(final RemoteFileFragment fragment, final ServerEntry entry, final int type, final String msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        SmbServerEditDialog dialog = new SmbServerEditDialog();
        Bundle arg = new Bundle();
        arg.putSerializable("key_entry", entry);
        arg.putInt("key_type", type);
        arg.putString("key_msg", msg);
        dialog.setArguments(arg);

        FragmentTransaction ft;
        Fragment parent = fragment.getParentFragment();
        if (parent == null) {
            Log.d("server", "parent is null");
        }

        if (parent != null) {
            ft = parent.getChildFragmentManager().beginTransaction();
            dialog.setTargetFragment(fragment, 0);
        } else {
            ft = fragment.getChildFragmentManager().beginTransaction();
        }
        dialog.show(ft, "add");
    }

    private void showError(ServerEntry entry, String msg) {
        if (isFragmentUnavailable()) {
            return;
        }
        // Outside the root path only a toast is shown and the fragment goes back.
        if (entry instanceof ServerEntryHolder) {
            ServerEntryHolder pe = (ServerEntryHolder)entry;
            if (!TextUtils.equals(pe.path, pe.rootPath)) {
                AppUtils.showToast(getString(StringResources.smb_error_can_not_open,Uri.decode(pe.protocol == 0 && pe.path.indexOf("@") > 0? "smb://"+pe.path.substring(pe.path.indexOf("@")+1): pe.path)), false);
                if (!handleBack() && getActivity() != null) {
                    getActivity().onBackPressed();
                }
                return;
            }
        }
        // Entries at their root path, or entries that are not holders, get the error dialog in the
        // child manager instead.
        ServerErrorDialog dialog = new ServerErrorDialog();
        Bundle arg = new Bundle();
        arg.putSerializable("key_entry", entry);
        arg.putString("key_msg", msg);
        dialog.setArguments(arg);
        dialog.show(fragmentManager, "add");
    }

    /**
     * Saves a server entry through the host activity's store, and does nothing unless the activity
     * is a ServerListHost with a store. Type 14 updates the stored item with the same id, type 13
     * adds the entry, and other types are ignored.
     */
    public static void applyEntryChange(RemoteFileFragment fragment, ServerEntry newEntry, int type) {
        if (!(fragment.getActivity() instanceof ServerListHost)) {
            return;
        }
        PersistentListStore persistentListStore = ((ServerListHost)fragment.getActivity()).getStore();
        if (persistentListStore == null) {
            return;
        }
        if (type == 14) {
            // Normalized before matching and copying, so the stored copy gets the normalized
            // fields.
            newEntry.normalize();
            // Only the first item with a matching id is changed. With no match, the store is left
            // as is but is still notified and saved.
            for (ServerEntry item : persistentListStore.items) {
                if (isSame(item, newEntry)) {
                    item.copyFrom(newEntry);
                    break;
                }
            }
            // The store's listener, if set, gets the current items and the dirty flag before the
            // list is written to file.
            List list = persistentListStore.getItems();
            boolean ready = persistentListStore.isDirty;
            ResultCallback callback = persistentListStore.listener;
            if (callback != null) {
                callback.onResult(list, ready);
            }
            persistentListStore.saveToFile();
        } else if (type == 13) {
            persistentListStore.addItem(newEntry);
        }
    }

    /**
     * Entries match by id alone.
     */
    private static boolean isSame(ServerEntry localEntry,ServerEntry smbNetWorkEntry) {
        return (localEntry.id == smbNetWorkEntry.id);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.menu_remote_refresh) {
            // Refresh goes to the current child: a file list refreshes, and the server list
            // reloads its servers.
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof FileListFragment) {
                FileListFragment f = (FileListFragment) fragment;
                f.refresh();
            } else if (fragment instanceof ServerListFragment){
                ServerListFragment f = (ServerListFragment) fragment;
                f.reloadServers();
            }
        } else if (id == ViewIds.menu_grid) {//reverse grid mode
            // Example: 0 becomes 1 and 1 becomes 0. Only a current file list gets the new type at
            // once; later ones receive it through showEntry.
            layoutType = layoutType == 0? 1 : 0;
            updateGridIcon(layoutType);
            final int type = layoutType;
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof FileListFragment) {
                FileListFragment f = (FileListFragment) fragment;
                f.setLayoutType(type);
            }
        }
        // Returns false for every item.
        return false;
    }

    /**
     * Layout 0 shows the grid icon and any other value shows the row icon.
     */
    public final void updateGridIcon(int layoutType) {
        Menu menu = this.toolbar.getMenu();
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(ViewIds.menu_grid);
        if (item == null) {
            return;
        }
        item.setIcon(layoutType == 0? DrawableIds.ic_grid: DrawableIds.ic_row);
    }

    /**
     * Pops one level asynchronously and returns true. It returns false when the stack is empty or
     * the fragment is unavailable, so callers fall back to the activity's back handling.
     */
    public boolean handleBack() {
        if (this.fragmentManager != null && this.fragmentManager.getBackStackEntryCount() > 0) {
            if (isFragmentUnavailable()) {
                return false;
            }
            this.fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Pops synchronously in a loop until the stack is empty, so later transactions start from the
     * root server list.
     */
    public final void clearBackStack() {
        if (isFragmentUnavailable()) {
            return;
        }
        if (this.fragmentManager.getBackStackEntryCount() == 0) {
            return;
        }
        while (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Example: with an empty stack the default title shows. With a file list current, its
        // entry's title shows, or its name when the title is empty, or an empty string when it has
        // no entry.
        String title = defaultTitle;
        if (this.fragmentManager != null && this.fragmentManager.getBackStackEntryCount() != 0) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof FileListFragment) {
                ServerEntryHolder serverEntryHolder = ((FileListFragment) fragment).initialEntry;
                title = serverEntryHolder != null ? (TextUtils.isEmpty(serverEntryHolder.title) ? serverEntryHolder.name : serverEntryHolder.title) : "";
            }
        }
        setToolbarTitle(title);
    }

    public Fragment getCurrentFragment() {
        // Needs fragmentManager, which onViewCreated sets.
        return this.fragmentManager.findFragmentById(ViewIds.remote_file_list_container);
    }

    @Override
    public void onItemAction(int position, Object holders, int index) {
        playEntries(position, (ServerEntryHolder[]) holders);
    }

    @Override
    public void onEntrySelected(Object selected) {
        // Only the first selected holder is opened.
        ServerEntryHolder[] entries = (ServerEntryHolder[]) selected;
        if (entries == null || entries.length <= 0) {
            Log.i("MXRemoteFileFragment", "Invalid entry length:" + (entries == null ? 0 : entries.length));
            return;
        }
        showEntry(entries[0], true);
    }

    public void playEntries(int position, final ServerEntryHolder[] entries) {
        if (entries == null) {
            return;
        }
        if (entries.length <= 0) {
            Log.i("MXRemoteFileFragment", "Invalid entry: length=" + entries.length + " position=" + position);
            return;
        }
        final Uri[] uris = new Uri[entries.length];
        // Keyed by the parsed path, so holders with the same path share one slot and the later one
        // wins.
        HashMap<Uri, ArrayList<Uri>> all_subs = new HashMap<>();
        HashMap<Uri, HashMap<String, String>> auth_map = new HashMap<>();
        for (int i=0; i<entries.length; i++) {
            uris[i] = Uri.parse(entries[i].path);
            String[] subtitles = entries[i].subtitles;
            ArrayList<Uri> subs;
            if (subtitles != null && subtitles.length != 0) {
                subs = new ArrayList<>(entries[i].subtitles.length);
                for (String subtitle : entries[i].subtitles) {
                    subs.add(Uri.parse(subtitle));
                }
            } else {
                // An entry without subtitles is stored as null, not as an empty list.
                subs = null;
            }
            all_subs.put(uris[i], subs);
            // Credentials are passed only for protocol 0 entries.
            if (entries[i].protocol == 0) {
                HashMap<String, String> authMap = new HashMap<>();
                authMap.put("username", entries[i].username);
                authMap.put("password", entries[i].password);
                auth_map.put(uris[i], authMap);
            }
        }
        // Example: with three holders and position 1, playback starts at the second uri, with all
        // three as the playlist.
        ActivityScreen.launch(getActivity(), uris[position], uris, all_subs, null, null, auth_map, false, (byte) 0);
    }

    /**
     * A null entry builds the root server list; otherwise a file list gets the entry and the
     * current layout as arguments. The current child is hidden, not removed, so popping the back
     * stack shows it again.
     */
    public final void showEntry(ServerEntryHolder entry, boolean keepMe) {
        Fragment currentFragment = getCurrentFragment();
        Fragment nextFragment;
        if (entry == null) {
            nextFragment = new ServerListFragment();
        } else {
            final int layoutMode = layoutType;
            nextFragment = new FileListFragment();
            Bundle arg = new Bundle();
            arg.putSerializable("key_entry", entry);
            arg.putInt("key_layout_type", layoutMode);
            nextFragment.setArguments(arg);
        }
        FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
        if (currentFragment != null) {
            if (keepMe) {//keep the current fragment on the back stack with the entry's title
                // With keepMe and a current child, entry must not be null, since its title is read
                // here.
                String title = entry.title;
                beginTransaction.setBreadCrumbTitle(title);
                beginTransaction.addToBackStack((String) null);
            }
            //hide current fragment
            beginTransaction.hide(currentFragment);
        }
        //add the next fragment
        beginTransaction.add(ViewIds.remote_file_list_container, nextFragment);
        beginTransaction.commit();
        // Runs the commit at once, so getCurrentFragment returns the new child right after this
        // call.
        this.fragmentManager.executePendingTransactions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_remote_file, container, false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver set up in onViewCreated, then empties the child back stack.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
        clearBackStack();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Registered here and removed in onDestroyView, so broadcasts are handled only while
            // the view exists.
            IntentFilter filter = new IntentFilter("intent_server");
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        }
        defaultTitle = getResources().getString(StringResources.smb_network);
        // Each new view starts in layout 0.
        layoutType = 0;//set default layout
        this.toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        if (this.toolbar != null) {
            this.toolbar.inflateMenu(ResourceIds.remote_list_menu);
            this.toolbar.setOnMenuItemClickListener(this);
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!handleBack() && getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            updateGridIcon(layoutType);
            // Sets the root title, which also hides the grid and refresh items.
            setToolbarTitle(defaultTitle);
            this.toolbar.setNavigationIcon(DrawableIds.icn_back__light);
        }
        // Must be assigned before showEntry, which uses it to add the root server list without a
        // back stack entry.
        this.fragmentManager = getChildFragmentManager();
        this.fragmentManager.addOnBackStackChangedListener(this);
        showEntry(null, false);
    }

    public final void setToolbarTitle(String title) {
        if (this.toolbar == null) {
            return;
        }
        this.toolbar.setTitle(title);
        MenuItem menuItem = this.toolbar.getMenu().findItem(ViewIds.menu_grid);
        MenuItem itemRefresh = this.toolbar.getMenu().findItem(ViewIds.menu_remote_refresh);
        if (menuItem == null) {
            return;
        }
        // Grid and refresh show only when the title differs from the default. If the grid item is
        // missing, refresh visibility is left unchanged.
        boolean fileList = !TextUtils.equals(title, defaultTitle);
        menuItem.setVisible(fileList);
        itemRefresh.setVisible(fileList);
    }

    public final boolean isFragmentUnavailable() {
        // True without an activity or child manager, or once the manager has saved state or been
        // destroyed, when committing transactions would throw.
        return getActivity() == null || this.fragmentManager == null || (this.fragmentManager.isStateSaved() || this.fragmentManager.isDestroyed());
    }
}
