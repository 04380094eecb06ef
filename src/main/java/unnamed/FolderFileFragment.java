/*
 * Lists the shared transfer queue's primary folder for picking. The first time the view is built,
 * each file is wrapped in its own ConfigNode. The queue's name heads the screen, and a back button
 * and a shared PickItemClickListener are wired to this fragment. The adapter is chosen by the
 * folder_file_type argument read in onCreate, so onCreate must run before onCreateView.
 * updateSelectionState later re-derives each node's optional flag from the queue's itemsByKey by
 * name and rebinds the list.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists the files of transferQueue.primary, as a vertical list when fileType is 2 or as a
 * three-column grid when it is 4.
 */
public class FolderFileFragment extends BaseFragment3 {
    public ImageButton backButton;
    public TextView folderNameTv;
    public ImageView folderIcon;
    public RecyclerView recyclerView;
    public List<ConfigNode> items = new ArrayList<>();
    public BaseListAdapter adapter;
    public int fileType;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // getArguments() is used without a null check, so the fragment needs an arguments Bundle;
        // a missing key reads as 0, which matches neither adapter branch below.
        fileType = arguments.getInt("folder_file_type");
    }

    @Override
    public Animation onCreateAnimation(final int n, final boolean b, final int n2) {
        // Entering plays the left-in animation and leaving plays the right-out one; the transit
        // and animation-id arguments are ignored.
        return AnimationUtils.loadAnimation(
            this.getActivity(),
            b ? AnimIds.fragment_in_anim_left
                : AnimIds.fragment_out_anim_right
        );
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(LayoutIds2.fragment_choose_file, viewGroup, false);
        // dataLoaded stops items being rebuilt when the view is recreated, so flags already set on
        // the existing nodes survive.
        if (!dataLoaded) {
            ArrayList<ConfigNode> list = new ArrayList<>();
            final ConfigNode currentFolder = ActionActivity.transferQueue.primary;
            if (currentFolder != null) {
                // Each file becomes a depth-1 node named after it that holds only that file, with
                // its optional flag starting from the file's isSelected; a null primary folder
                // leaves the list empty.
                for (final FileItem3 fileItem3 : currentFolder.attributes) {
                    final ConfigNode configNode = new ConfigNode();
                    configNode.depth = 1;
                    configNode.name = fileItem3.name;
                    ArrayList<FileItem3> attributes = new ArrayList<>();
                    attributes.add(fileItem3);
                    configNode.attributes = attributes;
                    configNode.optional = fileItem3.isSelected;
                    list.add(configNode);
                }
            }
            items = list;
            dataLoaded = true;
        }
        this.folderNameTv = rootView.findViewById(ViewIds2.folder_name_tv);
        folderNameTv.setText(ActionActivity.transferQueue.name);
        (this.backButton = rootView.findViewById(ViewIds2.back_btn1)).setOnClickListener(
            new FolderBackClickListener(this)
        );
        recyclerView = this.rootView.findViewById(ViewIds2.gv);
        folderIcon = this.rootView.findViewById(ViewIds2.folder_iv);
        // The dark skin swaps in a different icon and tints it a fixed grey.
        if (SkinManager.getInstance().isDark()) {
            folderIcon.setImageResource(DrawableIds.more_vert_24_px);
            folderIcon.setColorFilter(android.graphics.Color.parseColor("#444c55"));
        }
        final PickItemClickListener fileItemClickListener = new PickItemClickListener(this);
        if (fileType == 2) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            this.adapter = new DownloadListAdapter(
                this.getContext(),
                this.items,
                fileItemClickListener,
                ActionActivity.transferQueue.count
            );
        } else if (fileType == 4) {
            // 3 columns
            final MediaGridAdapter adapter = new MediaGridAdapter(
                this.getContext(),
                this.items,
                fileItemClickListener,
                ActionActivity.transferQueue.count
            );
            this.adapter = adapter;
            // Half the adapter's gap pads the list on every side but the bottom and also goes to
            // SpacingDecoration; a gap of 16 gives 8, and integer division makes a gap of 15 give
            // 7.
            final int halfGap = adapter.gap / 2;
            this.recyclerView.setPadding(halfGap, halfGap, halfGap, 0);
            // Index -1 appends the decoration after any existing ones.
            this.recyclerView.addItemDecoration(new SpacingDecoration(halfGap), -1);
            // Three spans, vertical orientation (1), not reversed.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 3, 1, false));
        }
        this.recyclerView.setAdapter(this.adapter);
        return this.rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void updateSelectionState() {
        // A node is flagged when any queued item shares its name, so matching is by name only and
        // two files with the same name are both flagged; the cost is nodes times queued items.
        final Collection<FileItem3> values = ActionActivity.transferQueue.itemsByKey.values();
        for (final ConfigNode configNode : items) {
            boolean optional = false;
            for (final FileItem3 fileItem3 : values) {
                if (fileItem3.name.equals(configNode.name)) {
                    optional = true;
                    break;
                }
            }
            configNode.optional = optional;
        }
        // Every node's flag may have changed, so the whole list is rebound.
        adapter.notifyDataSetChanged();
    }
}
