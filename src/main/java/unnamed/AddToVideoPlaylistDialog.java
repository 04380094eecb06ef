/*
 * Bottom-sheet dialog that shows a searchable list of videos and adds the checked ones to a
 * playlist. onCreate applies the sheet theme and reads the target Playlist from the arguments,
 * onCreateView inflates the layout, and bindViews wires the views and handlers and then requests
 * the video list with this dialog as the PlaylistTasks.VideoListCallback. The adapter shows either
 * the full `items` list or a filtered list holding the same PlaylistItem objects. So a checked
 * flag survives searching, and the OK handler reads it from the full list.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.media.directory.MediaFile;
import com.torvonex.playlist.view.LocalMusicSearchView;
import com.torvonex.videoplayer.fastscroll.FastScroller;

import java.util.ArrayList;
import java.util.Iterator;

public class AddToVideoPlaylistDialog extends BaseBottomSheetDialog implements VideoItemBinder.Listener, PlaylistTasks.VideoListCallback {
   public TextView titleText;
   public ImageView closeImage;
   public ImageView okImage;
   public LocalMusicSearchView searchView;
   public MultiTypeAdapter adapter;
   public RecyclerView recyclerView;
   public FastScroller fastScroller;
   public Playlist playlist;

   /**
    * Full, unfiltered list. The search filter and the OK handler both scan it, and filtered lists
    * hold references to these same objects rather than copies.
    */
   public ArrayList<PlaylistItem> items = new ArrayList<>();
   /**
    * Passed to updateTitle as both the plural quantity and the format argument.
    */
   public int selectedCount = 0;
   public SelectionState selectionState;
   public ScrollController scrollController;
   public LinearLayoutManager layoutManager;

   @Override
   public void bindViews(View view) {
      this.closeImage = view.findViewById(ViewIds.close_img);
      this.okImage = view.findViewById(ViewIds.ok_img);
      this.titleText = view.findViewById(ViewIds.title);
      this.searchView = view.findViewById(ViewIds.search_view);
      this.recyclerView = view.findViewById(ViewIds.rv_content);
      this.fastScroller = view.findViewById(ViewIds.fastscroll);

      // Must run after titleText is bound, because updateTitle writes to it.
      this.updateTitle();
      this.okImage.setVisibility(View.INVISIBLE);
      this.okImage.setOnClickListener((bv) -> {
         // Scans the full list, not the adapter's filtered list, so items checked under an earlier
         // search are still added.
         ArrayList<MediaFile> mediaFiles = new ArrayList<>();
         Iterator iterator = AddToVideoPlaylistDialog.this.items.iterator();

         while(iterator.hasNext()) {
            PlaylistItem item = (PlaylistItem)iterator.next();
            if (item.checked) {
               mediaFiles.add(item.file);
            }
         }

         // dismissAllowingStateLoss does not throw if the host state is already saved. The add
         // then uses the activity captured by getActivity() at this point.
         AddToVideoPlaylistDialog.this.dismissAllowingStateLoss();
         PlaylistTasks.addFilesToPlaylist(AddToVideoPlaylistDialog.this.getActivity(), AddToVideoPlaylistDialog.this.playlist, mediaFiles, "addVideos", null);
      });
      this.searchView.setHint(StringResources.search_video);
      this.searchView.setExpandable(false);
      this.searchView.setOnQueryTextListener(new LocalMusicSearchView.QueryTextListener() {
         public boolean onQueryTextChange(String newText) {
            // An empty query restores the full list. A query of only spaces is not empty, but it
            // trims to "", and contains("") is true for every name, so all items still match.
            if (newText.isEmpty()) {
               AddToVideoPlaylistDialog.this.setItems(AddToVideoPlaylistDialog.this.items);
            } else {
               ArrayList<PlaylistItem> search = new ArrayList<>();
               Iterator iterator = AddToVideoPlaylistDialog.this.items.iterator();

               while(iterator.hasNext()) {
                  PlaylistItem item = (PlaylistItem)iterator.next();
                  // Case-insensitive substring match on the file name: the query " Clip" trims and
                  // lowercases to "clip", which matches "my_clip.mp4".
                  if (item.file.getName().toLowerCase().contains(newText.trim().toLowerCase())) {
                     search.add(item);
                  }
               }

               AddToVideoPlaylistDialog.this.adapter.items = search;
               AddToVideoPlaylistDialog.this.adapter.notifyDataSetChanged();
            }

            return true;
         }
      });
      this.closeImage.setOnClickListener((bv) -> {
         this.dismissAllowingStateLoss();
      });
      // selectionState is handed over as-is. initialize() is deferred until the adapter and fast
      // scroller are attached.
      this.scrollController = new ScrollController(this.recyclerView, this.fastScroller, this.selectionState);
      this.layoutManager = new LinearLayoutManager(this.getActivity());
      this.recyclerView.setLayoutManager(this.layoutManager);
      // Starts with no item list. Rows only appear once setItems or the search listener assigns
      // adapter.items.
      this.adapter = new MultiTypeAdapter(null);
      // Each PlaylistItem row is bound by a VideoItemBinder that reports back to this dialog and
      // shares the scroll controller.
      this.adapter.register(PlaylistItem.class, new VideoItemBinder(this.getContext(), this, this.scrollController));
      this.recyclerView.setAdapter(this.adapter);
      this.fastScroller.setRecyclerView(this.recyclerView);
      this.fastScroller.setBackgroundResource(android.R.color.transparent);
      this.scrollController.initialize();
      // Issued last, after the adapter exists, so results can be written into it through setItems.
      PlaylistTasks.loadVideoList(this);
   }

   /**
    * Uses the caller's list directly as the adapter data and redraws every row.
    */
   public final void setItems(ArrayList<PlaylistItem> videos) {
      this.adapter.items = videos;
      this.adapter.notifyDataSetChanged();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      TypedValue typedValue = new TypedValue();
      // Resolves the theme attribute to a style resource id. setStyle must be called here, before
      // the dialog is created, for the style to take effect.
      this.getActivity().getTheme().resolveAttribute(AttrIds.mxBottomSheetStyle, typedValue, true);
      this.setStyle(0, typedValue.resourceId);
      // Without arguments, playlist stays null and the OK handler passes null on to
      // addFilesToPlaylist.
      if (this.getArguments() != null) {
         this.playlist = (Playlist)this.getArguments().getSerializable("PARAM_PLAYLIST");
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the dialog framework adds the view itself.
      return inflater.inflate(LayoutIds.dialog_add_to_video_playlist, container, false);
   }

   public final void updateTitle() {
      // With selectedCount 3, the plural form for 3 is chosen and "3" is filled into it.
      this.titleText.setText(this.getResources().getQuantityString(StringResIds.num_add_to_playlist, this.selectedCount, this.selectedCount));
   }

   /**
    * Intentionally empty: nothing needs releasing when the sheet is dismissed.
    */
   @Override
   public void onDismissed() {

   }
}
