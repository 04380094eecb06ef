/*
 * Bottom-sheet dialog listing actions for songs or a playlist. newInstance stores the id array and
 * playlist in the arguments Bundle; onCreate applies the theme's bottom-sheet style and reads them
 * back; bindViews, which relies on those values, shows or hides the playlist header and builds one
 * row per id through PlaylistActionAdapter. Tapping a row dismisses the sheet and reports that
 * row's id string to listener. Album art arrives asynchronously through onResult.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SongPlaylistMoreDialog extends BaseBottomSheetDialog implements AlbumArtCallback {

    @Override
    public void onResult(Drawable drawable, Object tag) {
        // The art load may finish after dismissal; checking dialog and isShowing keeps the
        // drawable off a dialog no longer shown.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            avatarView.setImageDrawable(drawable);
        }
    }

    public interface OnActionSelectedListener {
        /**
         * Receives the raw action id string, e.g. "ID_RENAME", not the adapter's numeric command.
         */
        void onItemSelected(String action);
    }
    public RecyclerView recyclerView;
    public PlaylistActionAdapter adapter;
    public ConstraintLayout titleLayout;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView avatarView;
    public View dividerView;
    /**
     * When null, a tap only dismisses the sheet.
     */
    public OnActionSelectedListener listener;
    /**
     * Action ids in display order; rows for ids outside the adapter's ID_ set leave label and icon
     * as the holder last had them.
     */
    public String[] contentIds;
    public Playlist playlist;

    public static SongPlaylistMoreDialog newInstance(String[] ids, Playlist playlist) {
        SongPlaylistMoreDialog fragment = new SongPlaylistMoreDialog();
        Bundle args = new Bundle();
        // Both values go through putSerializable, so Playlist must be Serializable; arguments let
        // them survive fragment re-creation.
        args.putSerializable("PARAM_CONTENT", ids);
        args.putSerializable("PARAM_PLAYLIST", playlist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_video_playlist_more, container, false);
    }

    @Override
    public void bindViews(View rootView) {
        recyclerView = rootView.findViewById(ViewIds.list);
        titleLayout = rootView.findViewById(ViewIds.cl_title);
        titleView = rootView.findViewById(ViewIds.title);
        subtitleView = rootView.findViewById(ViewIds.subtitle);
        avatarView = rootView.findViewById(ViewIds.iv_avatar);
        dividerView = rootView.findViewById(ViewIds.v_divider);
        // A null playlist means no header, so the title block and divider are hidden.
        if (playlist == null) {
            titleLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText(playlist.name);
            // videoCount is passed twice: once to pick the plural form and once as the format
            // argument.
            subtitleView.setText(getResources().getQuantityString(StringResIds.video_count, playlist.videoCount, playlist.videoCount));
            // Passing this as the callback makes the loaded drawable arrive in onResult.
            AppUtils.loadPlaylistAlbumArtAsync(getContext(), playlist, this, null);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // The adapter keeps the same array, so contentIds must be non-null or getItemCount throws.
        adapter = new PlaylistActionAdapter(contentIds);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedValue typedValue = new TypedValue();
        // Resolving with references followed gives the final style resource; setStyle must run
        // before the dialog is created, hence onCreate.
        getActivity().getTheme().resolveAttribute(AttrIds.mxBottomSheetStyle, typedValue, true);
        setStyle(0, typedValue.resourceId);
        // Without arguments, contentIds and playlist stay null.
        if (getArguments() != null) {
            contentIds = (String[])getArguments().getSerializable("PARAM_CONTENT");
            playlist = (Playlist) getArguments().getSerializable("PARAM_PLAYLIST");
        }
    }

    @Override
    public void onDismissed() {

    }

    public class PlaylistActionAdapter extends RecyclerView.Adapter {
        public String[] ids;

        public PlaylistActionAdapter(String[] ids) {
            this.ids = ids;
        }

        @Override
        public int getItemCount() {
            return ids.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ActionViewHolder holder1 = (ActionViewHolder) holder;
            String id = ids[position];
            // Two steps: a string switch maps the id to command 0 through 6, then the command
            // picks label and icon; an unmatched id keeps -1 and hits no case.
            int cmd = -1;
            switch (id) {
                case "ID_PLAY":
                    cmd = 0;
                    break;
                case "ID_PLAY_NEXT":
                    cmd = 1;
                    break;
                case "ID_RENAME":
                    cmd = 2;
                    break;
                case "ID_DELETE":
                    cmd = 3;
                    break;
                case "ID_REMOVE":
                    cmd = 4;
                    break;
                case "ID_ADD_VIDEO":
                    cmd = 5;
                    break;
                case "ID_CLEAR_ALL":
                    cmd = 6;
                    break;
            }
            switch (cmd) {
                case 0: // 播放
                    holder1.label.setText(StringResources.play_hump);
                    holder1.icon.setImageResource(DrawableIds.ic_more_play);
                    break;
                case 1: // 下一首播放
                    holder1.label.setText(StringResources.play_next_hump);
                    holder1.icon.setImageResource(DrawableIds.ic_more_play_next);
                    break;
                case 2: // 重命名
                    holder1.label.setText(StringResources.menu_rename);
                    holder1.icon.setImageResource(DrawableIds.ic_more_rename);
                    break;
                case 3: // 删除
                    holder1.label.setText(StringResources.menu_delete);
                    holder1.icon.setImageResource(DrawableIds.ic_more_delete);
                    break;
                case 4: // 从列表中删除
                    holder1.label.setText(StringResources.remove);
                    // Remove and clear all reuse the delete icon; only the label differs.
                    holder1.icon.setImageResource(DrawableIds.ic_more_delete);
                    break;
                case 5: // 添加视频
                    holder1.label.setText(StringResources.add_videos);
                    holder1.icon.setImageResource(DrawableIds.ic_video_playlist_navigation);
                    break;
                case 6: // 清空列表
                    holder1.label.setText(StringResources.clear_all);
                    holder1.icon.setImageResource(DrawableIds.ic_more_delete);
                    break;
            }
            // position is captured at bind time, so the click reports ids[position] as of that
            // bind.
            holder1.itemView.setOnClickListener(v -> {
                // When isFastClick returns true the tap is dropped without dismissing.
                if (ClickGuard.isFastClick(null)) {
                    return;
                }
                // Dismisses before the callback; allowing state loss avoids an exception if state
                // was already saved.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onItemSelected(ids[position]);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_local_music_more, parent, false);
            return new ActionViewHolder(view);
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public ImageView icon;

            public ActionViewHolder(View itemView) {
                super(itemView);
                // Both views are looked up once per holder and reused on every bind.
                label = itemView.findViewById(ViewIds.content);
                icon = itemView.findViewById(ViewIds.icon);
            }
        }
    }
}
