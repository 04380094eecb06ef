/*
 * Lets the user browse storage folders: each instance lists the subfolders of its currentPath in a
 * RecyclerView, or shows an empty view when there are none. The first time a view is created it
 * posts a progress runnable and submits a FolderLoadTask to the shared executor, while later view
 * creations just refresh from the folders already held. refreshList picks list or empty state and
 * then updatePathText rewrites the path for display in the host activity's folderPathView. Tapping
 * a folder stacks a new instance for that folder in the same container, passing its own path as
 * the child's last_current_path.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FolderChooserFragment extends BaseFragment3 {

    public RecyclerView recyclerView;

    public List<ConfigNode> folders = new ArrayList<>();
    public String currentPath;

    public ViewStub emptyStub;
    public View emptyView;
    public String lastCurrentPath;
    public BaseListAdapter adapter;

    public FolderChooserFragment() {
    }

    /**
     * Static entry point that only calls refreshList on the given fragment.
     */
    public static void reload(FolderChooserFragment fragment) {
        fragment.refreshList();
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        // Shows lastCurrentPath, the path of the fragment that opened this one, rather than this
        // fragment's own path.
        updatePathText(lastCurrentPath, false);
    }

    @Override
    public Animation onCreateAnimation(int unused, boolean enter, int nextAnim)
    {
        // No custom animation is supplied for any transition, whatever the arguments.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds2.choose_receiver_folder_path, container, false);
        // getArguments() must be non-null, since it is dereferenced directly; a missing key reads
        // as an empty string, which later hides the path text and disables the OK button.
        currentPath = getArguments().getString("current_path", "");
        lastCurrentPath = getArguments().getString("last_current_path", "");
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds2.gv);
        emptyStub = (ViewStub) rootView.findViewById(ViewIds2.vs_choose_folder_path_empty);
        // The view hierarchy is new, so any empty view from an earlier view belongs to the old
        // root and must be inflated again from the new stub.
        emptyView = null;
        // touchEnabled false means loading has not been started for this instance; setting it
        // after submitting the task means a recreated view refreshes from the folders list instead
        // of loading again.
        if (!this.touchEnabled) {
            handler.post(new ProgressRunnable(this));
            TransferExecutors.executor.submit(new FolderLoadTask(this));
            this.touchEnabled = true;
        } else {
            refreshList();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops every pending runnable on the handler so none reaches views that are being
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null or empty folders list selects the empty state; otherwise the list is shown, and both
     * branches then display currentPath.
     */
    public final void refreshList() {
        boolean showAddButton;
        handler.post(new RefreshViewRunnable(this));
        String path;
        if (folders != null && folders.size() > 0) {
            setupList();
            showAddButton = false;
            path = currentPath;
        } else {
            // A ViewStub can be inflated only once, so the inflated view is kept and later calls
            // just make the stub visible again.
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
                ((TextView) emptyView.findViewById(ViewIds2.empty_view)).setText(getString(
                        StringResourceIds.choose_no_folder));
            } else {
                emptyStub.setVisibility(View.VISIBLE);
            }
            showAddButton = true;
            recyclerView.setVisibility(View.INVISIBLE);
            path = currentPath;
        }
        updatePathText(path, showAddButton);
    }

    /**
     * Rewrites the first storage-root prefix found in path, in the order listStorageRoots returns
     * them, into the separator plus the root's name. For example, root type "/storage/emulated/0"
     * with name "Internal" turns "/storage/emulated/0/Music" into "/Internal/Music". An empty path
     * skips the rewrite and leads to the hidden, disabled state below.
     */
    public final void updatePathText(String path, boolean showAddButton) {
        List<ConfigNode> roots = StorageUtils
                .listStorageRoots(FolderChooserFragment.this.getActivity(), null);
        if (roots != null) {
            Iterator<ConfigNode> iterator = roots.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                ConfigNode root = iterator.next();
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(root.type) && path
                        .startsWith(root.type)) {
                    path = path.replaceFirst(root.type, File.separator + root.name);
                    break;
                }
            } while (true);
        }

        // The host must be an ActionActivity or the cast fails; if its folderPathView is null
        // nothing is updated.
        ActionActivity activity = ((ActionActivity)getActivity());
        if (activity.folderPathView != null) {
            TextView tv_choose_path = (TextView) activity.folderPathView
                    .findViewById(ViewIds2.choose_path);
            tv_choose_path.setText(path);
            LinearLayout create_btn_layout = (LinearLayout) activity.folderPathView
                    .findViewById(ViewIds2.create_btn_layout);

            TextView ok_btn = (TextView) activity.folderPathView.findViewById(ViewIds2.ok_btn);
            // A non-empty path shows the path and the create-folder row and enables OK with the
            // enabled theme colour, while an empty one hides both and disables OK with the
            // disabled colour.
            if (!TextUtils.isEmpty(path)) {
                tv_choose_path.setVisibility(View.VISIBLE);
                create_btn_layout.setVisibility(View.VISIBLE);
                ok_btn.setEnabled(true);
                ok_btn.setTextColor(activity.getResources().getColor(
                        SkinManager.getThemeColor(ColorRes.mxskin__choose_folder_path_bottom_btn__light)));

            } else {
                tv_choose_path.setVisibility(View.GONE);
                create_btn_layout.setVisibility(View.GONE);
                ok_btn.setEnabled(false);
                ok_btn.setTextColor(activity.getResources().getColor(
                        SkinManager.getThemeColor(ColorRes.mxskin__choose_folder_path_bottom_btn_disenable__light)));
            }
        }
    }

    /**
     * The adapter and layout manager are built only on the first call; later calls just switch the
     * list back into view and hide an inflated empty view.
     */
    public void setupList() {
        if (emptyView != null) {
            emptyStub.setVisibility(View.INVISIBLE);
        }
        recyclerView.setVisibility(View.VISIBLE);
        if (this.adapter == null) {
            ItemClickListener clickListener = new ItemClickListener() {
                @Override
                public void onItemClick(Object mo, int position) {
                    FragmentActivity activity = getActivity();
                    ConfigNode node = (ConfigNode) mo;
                    String path = node.type;
                    // This fragment's own path becomes the child's last_current_path, which the
                    // child shows when its keyboard is hidden.
                    String lastCurrentPath = FolderChooserFragment.this.currentPath;
                    Bundle bundle = new Bundle();
                    bundle.putString("current_path", path);
                    bundle.putString("last_current_path", lastCurrentPath);
                    Fragment fragment = new FolderChooserFragment();
                    fragment.setArguments(bundle);
                    int containerId = ViewIds2.declarepath_container;
                    FragmentTransaction trans = ((ActionActivity)activity).getSupportFragmentManager().beginTransaction();
                    // add keeps this fragment underneath the new one in the container, and no
                    // back-stack entry is recorded here.
                    trans.add(containerId, fragment);
                    trans.commit();
                }

                @Override
                public void onItemLongClick(Object o, int position, boolean isSelector) {
                }
            };
            // Vertical list whose smooth scrolls are slower than the default and align the target
            // item to the top.
            SmoothLinearLayoutManager itemLayout = new SmoothLinearLayoutManager(this, FolderChooserFragment.this.getContext());
            recyclerView.setLayoutManager(itemLayout);
            this.adapter = new FolderListAdapter(FolderChooserFragment.this.getContext(), this.folders, clickListener, 0);
            recyclerView.setAdapter(this.adapter);
        }
    }

}
