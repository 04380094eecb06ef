/*
 * Lists the children of the shared ActionActivity.transferQueue in a RecyclerView, wrapping each
 * by its type and binding it through a MultiTypeAdapter. Items are loaded once per fragment
 * instance, guarded by dataLoaded, before the adapter is built. File rows and folder rows have
 * separate listeners. On a check change these mark entries through TransferUtils and then post a
 * SelectionChangedEvent. A folder click clears the queue name and posts a NavigationEvent, and
 * updateSelectionState rebinds the list after the selection changes.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadManagerFragment extends BaseFragment3 {

    public ImageButton backButton;
    public TextView folderNameText;
    public ImageView folderIcon;

    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public List<ItemWrapper> items;

    /**
     * Wraps an item in its matching list entry type; null for unsupported types.
     */
    public ItemWrapper wrapItem(ItemData item){
        // The checks run in this order and the first match wins, so an item passing more than one
        // check gets the earliest wrapper.
        if (item instanceof VideoItem)
            return new VideoItemWrapper((VideoItem) item);
        if (item instanceof AudioItem)
            return new AudioItemWrapper((AudioItem) item);
        if (item instanceof FileItem)
            return new FileItemWrapper((FileItem) item);
        if (item instanceof FolderItem)
            return new FolderItemWrapper((FolderItem) item);
        return null;
    }

    /**
     * Items with no matching wrapper are dropped, so a position in the result can differ from the
     * same item's index in the source list.
     */
    public List<ItemWrapper> wrapItems(List<ItemData> itemDatas) {
        List<ItemWrapper> list = new ArrayList<>();
        for (ItemData item: itemDatas) {
            ItemWrapper wrapItem = wrapItem(item);
            if (wrapItem != null)
                list.add(wrapItem);
        }
        return list;
    }



    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the enter flag is used: entering loads one animation resource and leaving loads the
        // other, and transit and nextAnim are not used.
        return AnimationUtils.loadAnimation(getActivity(), (enter ? R.anim.fragment_in_anim_left : R.anim.fragment_out_anim_right));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (View) inflater.inflate(R.layout.fragment_download_view_manager, container, false);
        // dataLoaded keeps items from being rebuilt when the view is created again for the same
        // fragment, so the list keeps its first snapshot of the queue.
        if (!dataLoaded)
        {
            dataLoaded = true;
            loadItems();
        }
        folderNameText = rootView.findViewById(R.id.folder_name_tv);
        folderNameText.setText(ActionActivity.transferQueue.name);
        backButton = rootView.findViewById(R.id.back_btn1);
        backButton.setOnClickListener(new DownloadManagerBackListener(this));
        folderIcon = rootView.findViewById(R.id.folder_iv);
        if( SkinManager.getInstance().isLightTheme())
        {
            folderIcon.setImageResource(R.drawable.more_vert_24_px);
            folderIcon.setColorFilter(Color.parseColor("#444c55"));
        }
        recyclerView = rootView.findViewById(R.id.download_list);
        // Orientation 1 is RecyclerView's vertical constant, and false keeps the layout from being
        // reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // The adapter is given items directly after it is built, and the types are registered
        // before setAdapter so every row type has a binder when the first bind happens.
        adapter = new MultiTypeAdapter(null);
        adapter.items = items;
        registerItemTypes();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    public ItemClickListener fileClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object object, int position) {

        }

        @Override
        public void onItemCheckChanged(Object object, int position, boolean isCheckedBoxCheck) {
            // Wrappers with no data throw at once, before any selection state is touched.
            ItemWrapper o = (ItemWrapper)object;
            ItemData item = o.getData();
            if (item == null)
                throw new NullPointerException();
            // The selection state is updated before the event is posted, so the event's receivers
            // see the new state.
            TransferUtils.checkPendingTasks(null, isCheckedBoxCheck);
            ConfigNode configNode = TransferUtils.createTransferInfo(item);
            TransferUtils.setGroupChecked(configNode, isCheckedBoxCheck);
            new SelectionChangedEvent(object).post();

        }
    };

    public ItemClickListener folderClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object object, int position) {
            // Only folder wrappers holding a FolderItem respond to a click; any other click is
            // ignored.
            if (object instanceof FolderItemWrapper) {
                FolderItemWrapper o = (FolderItemWrapper) object;
                if (o.item instanceof FolderItem) {
                    ActionActivity.transferQueue.name = null;
                    if (o.item == null)
                        throw new NullPointerException();
                    // The queue name is cleared first, and then navigation is requested with code
                    // 2 and no payload.
                    new NavigationEvent(2, null).post();
                }
            }
        }

        @Override
        public void onItemCheckChanged(Object object, int position, boolean isCheckedBoxCheck) {
            String sdCardKey = null;
            // A non-folder row only passes the new state to checkPendingTasks and returns without
            // posting a SelectionChangedEvent.
            if (!(object instanceof FolderItemWrapper)) {
                ItemWrapper o = (ItemWrapper) object;
                if (o.getData() == null)
                    throw new NullPointerException();
                TransferUtils.checkPendingTasks(null, isCheckedBoxCheck);
                return;
            }
            FolderItemWrapper o = (FolderItemWrapper) object;
            if (o.item == null)
                throw new NullPointerException();
            if(ActionActivity.transferQueue.filesByLanguage != null && ActionActivity.transferQueue.filesByLanguage.size() > 0)
                for(Map.Entry<String, List<ItemData>> entry : ActionActivity.transferQueue.filesByLanguage.entrySet())
                {
                    // Stops after the first matching key, marking every child of its groups with
                    // the new state; their FileItem paths are kept.
                    if(entry.getKey().equals(sdCardKey)){
                        for (ItemData group : entry.getValue())
                            if (group instanceof SubtitleFolder)
                                for (ItemData info: ((SubtitleFolder) group).children)
                                    info.enabled = isCheckedBoxCheck;
                        break;

                    }
                }
            if(ActionActivity.transferQueue.children != null && ActionActivity.transferQueue.children.size() > 0)
            {
                Iterator<ItemData> iterator = ActionActivity.transferQueue.children.iterator();
                // Every entry in items must be non-null.
                while (iterator.hasNext())
                {
                    if (iterator.next() == null)
                        throw new NullPointerException();
                }
            }
            // When the key is present, each of its entries is expanded through collectChildren and
            // each child becomes a ConfigNode that gets the new check state. One
            // SelectionChangedEvent for the folder row is posted after all of them are set.
            if(ActionActivity.transferQueue.filesByLanguage.keySet().contains(sdCardKey)){
                List<ItemData> itemDatas = ActionActivity.transferQueue.filesByLanguage.get(sdCardKey);
                List<ItemData> list2 = new ArrayList<>();
                for (ItemData info: itemDatas)
                    list2.addAll(TransferUtils.collectChildren(info));

                List<ConfigNode> infos = new ArrayList<>();
                for (ItemData i: list2)
                    infos.add(TransferUtils.createTransferInfo(i)) ;
                for (ConfigNode info: infos)
                    TransferUtils.setGroupChecked(info, isCheckedBoxCheck);

                new SelectionChangedEvent(object).post();
            }
        }
    };


    /**
     * wrapItems iterates the list it is given, so a null children list would throw here.
     */
    public void loadItems() {
        // Requires transferQueue.children to be non-null.
        items = wrapItems(ActionActivity.transferQueue.children);
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void updateSelectionState() {
        // Rebinds every row so the check boxes show the current selection; it needs onCreateView
        // to have run first, since adapter is set only there.
        adapter.notifyDataSetChanged();
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void onDestroy() {
        super.onDestroy();
    }


    public void registerItemTypes() {
        // The three file-like wrapper types each get their own FileItemBinder but share
        // fileClickListener, so they follow the same check logic.
        adapter.register(FileItemWrapper.class, new FileItemBinder(fileClickListener));
        adapter.register(AudioItemWrapper.class, new FileItemBinder(fileClickListener));
        adapter.register(VideoItemWrapper.class, new FileItemBinder(fileClickListener));
        adapter.register(FolderItemWrapper.class, new FolderItemBinder(folderClickListener));
    }
}
