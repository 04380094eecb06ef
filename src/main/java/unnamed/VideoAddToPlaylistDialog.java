/*
 * Shows a bottom sheet for adding a list of media files to a playlist. onCreate applies the
 * theme's bottom-sheet style and reads the file list from the arguments. bindViews sets a count
 * title and fills the list asynchronously, always placing a new-playlist row first. Tapping a
 * playlist adds the files and closes the sheet, while tapping the new row opens a create dialog
 * with the same files.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.media.directory.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class VideoAddToPlaylistDialog extends BaseBottomSheetDialog
  implements NewPlaylistBinder.NewPlaylistListener, PlaylistAdapter.PlaylistItemListener
{
    public TextView emptyView;
    public TextView playlistTitle;
    public MultiTypeAdapter adapter;

    public NewPlaylistBinder.NewPlaylistItem newPlaylistItem = new NewPlaylistBinder.NewPlaylistItem();
    public ArrayList<MediaFile> mediaList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so resourceId holds the final style resource.
        getActivity().getTheme()
          .resolveAttribute(AttrIds.mxBottomSheetStyle, typedValue, true);
        setStyle(STYLE_NORMAL, typedValue.resourceId);

        if (getArguments() != null)
        {
            // mediaList stays null without arguments, but bindViews reads its size, so callers
            // must pass PARAM_LIST.
            mediaList = (ArrayList<MediaFile>) getArguments().getSerializable("PARAM_LIST");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(LayoutIds.fragment_video_add_to_playlist, container, false);
    }

    @Override
    public void bindViews(View v)
    {
        emptyView = v.findViewById(ViewIds.tv_empty);
        playlistTitle = v.findViewById(ViewIds.tv_playlist);
        // The count goes in twice, once to choose the plural form and once as the format argument;
        // for example, 3 files picks the plural wording with 3 inserted.
        playlistTitle.setText(getResources()
          .getQuantityString(StringResIds.num_add_to_playlist_2, mediaList.size(), mediaList.size()));

        RecyclerView recyclerView = v.findViewById(ViewIds.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                                                              LinearLayoutManager.VERTICAL, false));

        adapter = new MultiTypeAdapter(null);
        // Playlist rows and the single new-playlist row are registered to separate binders by item
        // class.
        adapter.register(Playlist.class, new PlaylistAdapter(getContext(), this, false));
        adapter.register(NewPlaylistBinder.NewPlaylistItem.class, new NewPlaylistBinder(this));
        recyclerView.setAdapter(adapter);

        PlaylistTasks.loadPlaylists(new PlaylistTasks.PlaylistListCallback()
        {
            @Override
            public void onPlaylistsLoaded(ArrayList<Playlist> playlistList)
            {
                List data;

                // A null or empty result shows the empty label but still gets a fresh list, so the
                // new-playlist row appears.
                if (playlistList == null || playlistList.size() == 0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                    data = new ArrayList();
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                    data = playlistList;
                }

                // Inserting at index 0 keeps the create row on top; when playlists exist, this
                // changes the list handed to the callback.
                data.add(0, newPlaylistItem);
                adapter.items = data;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showCreateDialog()
    {
        CreatePlaylistFragment fragment = new CreatePlaylistFragment();
        Bundle args = new Bundle();
        args.putSerializable("PARAM_LIST", mediaList);
        args.putBoolean("PARAM_GO_TO_NEW_PLAYLIST", false);
        fragment.setArguments(args);
        // The state-loss variants let this run after the host has saved its state, and the create
        // dialog is shown before this sheet closes.
        fragment.showAllowingStateLoss(getFragmentManager(), "VideoCreatePlaylistDialogFragment");
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(Playlist playlist)
    {
        // Hands the held files to the tapped playlist, then closes the sheet.
        PlaylistTasks.addFilesToPlaylist(getActivity(), playlist, mediaList, "localList", null);
        dismissAllowingStateLoss();
    }

    /**
     * Left empty, so a row's more action has no effect here.
     */
    @Override
    public void onMoreClick(Playlist playlist)
    {
    }

    /**
     * Empty; nothing is cleaned up on dismissal.
     */
    @Override
    public void onDismissed()
    {
    }
}
