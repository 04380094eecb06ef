package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.media.directory.ImmutableMediaDirectory;
import com.torvonex.media.directory.MediaFile;
import com.torvonex.videoplayer.L;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The private folder's "add" page: the videos of the media library with check boxes; Lock moves the
 * checked ones into the private folder and closes the page.
 */
public class AddPrivateFileFragment extends Fragment implements SelectionListener<MediaItem>, View.OnClickListener, BackPressHandler {
    public RecyclerView recyclerView;
    public View lockButton;
    public MultiTypeAdapter adapter;
    public List<Object> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_private_folder_add, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        lockButton = view.findViewById(ViewIds.lock_btn);
        view.findViewById(ViewIds.close_img).setOnClickListener(this);
        lockButton.setOnClickListener(this);
        // Stays disabled until updateSelection finds a checked item.
        lockButton.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares the items list, so items may change only on the main thread, followed
        // by a notify.
        adapter = new MultiTypeAdapter(items);
        adapter.register(MediaItem.class, new PrivateFolderAdapter(this));
        recyclerView.setAdapter(adapter);
        loadVideos();
    }

    public final void loadVideos() {
        // Results are posted back through the main looper, since the adapter and views must be
        // touched there.
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Built apart from items, so the background thread never touches the adapter's
                // list.
                final List<Object> found = new ArrayList<>();
                try {
                    ImmutableMediaDirectory directory = L.directoryService.get();
                    LinkedList<MediaFile> videos = new LinkedList<>();
                    directory.listFiles("/", videos, null, null, 0x42);
                    for (MediaFile file : videos) {
                        MediaItem.Builder builder = new MediaItem.Builder(null);
                        builder.mediaFile = file;
                        builder.size = Formatter.formatShortFileSize(AppContext.applicationContext, file.length());
                        found.add(new MediaItem(builder, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        items.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public final ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Object item : items) {
            // Every item is cast to MediaItem, so items must hold nothing else.
            if (((MediaItem) item).selected) {
                paths.add(((MediaItem) item).mediaFile.path);
            }
        }
        return paths;
    }

    @Override
    public void updateSelection(boolean empty) {
        // Recounts from the items themselves; the empty flag plays no part.
        lockButton.setEnabled(!selectedPaths().isEmpty());
    }

    @Override
    public void updateMenu(boolean refreshing) {
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.lock_btn) {
            // Files move only when the list page in fragment_container is a
            // PrivateFileListFragment; otherwise the page just closes.
            Fragment list = getFragmentManager().findFragmentById(ViewIds.fragment_container);
            if (list instanceof PrivateFileListFragment) {
                ((PrivateFileListFragment) list).presenter.addFilesForFromAll(null, selectedPaths());
            }
        }
        // Both the close icon and Lock close the page.
        close();
    }

    @Override
    public boolean onBackPressed() {
        close();
        // Back is always consumed here and only closes this page.
        return true;
    }

    public final void close() {
        // Allowing state loss lets the page close after the activity saved its state, where a
        // plain commit throws.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.slide_out_bottom)
                .remove(this)
                .commitAllowingStateLoss();
    }
}
