/*
 * Shows the folders of one file type, chosen by the "folder_file_type" argument, as a four-column
 * grid or a vertical list, or as an empty-state tip when there are none. When data is not yet
 * loaded, view creation starts an ItemListLoader on the shared executor. Otherwise it calls
 * refreshView, which builds the adapter for the type over the shared folders list.
 * updateSelectionState checks each folder's items against the transfer queue, copies the result
 * into the optional flag of both the folder and its matching adapter item, then redraws.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChooseTypeFolderFragment extends BaseFragment3 {
    public static final String TAG = ChooseTypeFolderFragment.class.getName();

    public List<ConfigNode> folders = new ArrayList();
    public RecyclerView recyclerView;
    public ViewStub emptyViewStub;
    public View emptyView;
    public BaseListAdapter adapter;
    public int fileType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt yields 0 when the key is absent, and 0 matches none of the types 1 to 4.
        // In that case refreshView sets no adapter and no empty-tip text.
        fileType = getArguments().getInt("folder_file_type");
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null gives this fragment's transitions no custom animation.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_type_folder, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.gv);
        emptyViewStub = (ViewStub) rootView.findViewById(R.id.choose_file_empty);
        // The newly inflated layout holds an uninflated stub, so any earlier empty view is
        // forgotten; otherwise refreshView would skip inflating the new stub.
        emptyView = null;
        if (!dataLoaded) {
            // The flag is set as soon as the load starts, so a view rebuilt while the load runs
            // goes to refreshView instead of starting a second load.
            new ItemListLoader(getContext(), fileType, new LoaderCallbacks(ChooseTypeFolderFragment.this)).executeOnExecutor(ThreadPools.getExecutor());
            dataLoaded = true;
        } else {
            refreshView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void updateSelectionState() {
        // Until refreshView has built an adapter there is nothing to mark, so the call is ignored.
        if (folders == null || adapter == null) {
            return;
        }
        boolean allFileSelected = true;
        Collection<FileItem3> selectedFiles = ActionActivity.transferQueue.itemsByKey.values();
        for (ConfigNode folder : folders) {
            // The flag restarts at true for each folder, so a folder with no items counts as fully
            // selected.
            allFileSelected = true;
            for (FileItem3 fileItem3 : folder.attributes) {
                // An item counts only if it is among the queue map's values (compared with equals)
                // and is also flagged selected.
                if (!selectedFiles.contains(fileItem3) || !fileItem3.isSelected) {
                    allFileSelected = false;
                }
            }
            folder.optional = allFileSelected;
            // Only the first adapter item with the same non-null name is updated.
            for (ConfigNode node : adapter.items) {
                if (node.name != null && node.name.equals(folder.name)) {
                    node.optional = allFileSelected;
                    break;
                }
            }
        }
        // Type 2 also ties the first folder to the queue's children: one disabled child clears its
        // flag, and with no children it keeps the value set by the loop above.
        allFileSelected = true;
        List<ItemData> appItems = ActionActivity.transferQueue.children;
        if (appItems != null && appItems.size() > 0) {
            for (ItemData item : ActionActivity.transferQueue.children) {
                if (!item.enabled) {
                    allFileSelected = false;
                    break;
                }
            }
            if (fileType == 2) {
                folders.get(0).optional = allFileSelected;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void refreshView() {
        handler.post(new RefreshViewRunnable(ChooseTypeFolderFragment.this));

        if (folders != null && folders.size() > 0) {
            // Setting visibility on a ViewStub that was never inflated would inflate it, so the
            // stub is only touched once an empty view exists; after inflation the call is passed
            // on to the inflated view.
            if (emptyView != null) {
                emptyViewStub.setVisibility(View.INVISIBLE);
            }
            recyclerView.setVisibility(View.VISIBLE);
            ItemClickListener itemClickListener = new PickItemClickListener(ChooseTypeFolderFragment.this);
            if (fileType == 1) {
                TypeGridAdapter gridAdapter = new TypeGridAdapter(getContext(), folders, itemClickListener, fileType);
                adapter = gridAdapter;
                // Half the adapter's spacing becomes the side padding and the decoration size.
                // With a spacing of 24 pixels, left and right padding are 12 and the top padding
                // is 16dp.
                int space = gridAdapter.spacing / 2;
                recyclerView.setPadding(space, (int) getResources().getDimension(R.dimen.dp_16), space, 0);
                // Index -1 appends the decoration at the end of the recycler's decoration list.
                recyclerView.addItemDecoration(new GridSpacingDecoration(space), -1);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // Types 2 to 4 share the linear layout and differ only in adapter class; any other
                // type leaves adapter as it was, and setAdapter is skipped while it is null.
                if(fileType == 2) {
                    adapter = new DownloadListAdapter(getContext(), folders, itemClickListener, fileType);
                } else if (fileType == 3) {
                    adapter = new FileListAdapter(getContext(), folders, itemClickListener, fileType);
                } else if (fileType == 4) {
                    adapter = new TypeListAdapter(getContext(), folders, itemClickListener, fileType);
                }
            }
            if(adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        } else {
            // The stub is inflated at most once per view. Types 1, 3 and 4 get their own tip
            // string, and any other type keeps the layout's default text.
            if (emptyView == null) {
                emptyView = emptyViewStub.inflate();
                switch (fileType) {
                    case 1:
                        ((TextView) emptyView.findViewById(R.id.empty_view)).setText(getString(R.string.choose_file_empty_app_tip));
                        break;
                    case 3:
                        ((TextView) emptyView.findViewById(R.id.empty_view)).setText(getString(R.string.choose_file_empty_audio_tip));
                        break;
                    case 4:
                        ((TextView) emptyView.findViewById(R.id.empty_view)).setText(getString(R.string.choose_file_empty_photo_tip));
                        break;
                    default:
                        break;
                }
            }
            if (emptyView != null) {
                emptyViewStub.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }
}
