/*
 * Binds playlist items into rows that show a title, a play marker and a close button, and styles
 * the row of the item being played. Row clicks and close clicks go to the view holder, which casts
 * the adapter's listener to PlayingVideoPresenter. The holder then edits that presenter's item
 * list, adapter and player playlist directly. The holder is an inner class, so it reads the
 * adapter's current listener on every click.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PlayingVideoAdapter extends RecyclerItemAdapter {

    public Listener listener;
    public Context context;

    public PlayingVideoAdapter(Context context, Listener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.item_playing_video, parent, false);
        return new PlayingVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object obj) {
        PlayingVideoViewHolder pvHolder = (PlayingVideoViewHolder) holder;
        PlayingVideoPresenter.Item item = (PlayingVideoPresenter.Item) obj;

        pvHolder.c();

        // The URI is decoded first so the file name is read as plain text; for private files the
        // name is replaced by the value AppUtils.findKvValue returns for it.
        String path = Uri.decode(item.uri.toString());
        boolean isPrivate = AppUtils.isPrivateFilePath(path);
        String fileName = StorageUtils.getFileNameWithoutExtension(path);

        if (isPrivate)
            fileName = AppUtils.findKvValue(fileName);

        pvHolder.titleView.setText(fileName);

        // Only the playing item shows the play marker and a bold blue title; its close button is
        // hidden, but keeps its space, when it is the only item.
        if (item.playing) {
            if (item.single)
                pvHolder.closeButton.setVisibility(View.INVISIBLE);
            else
                pvHolder.closeButton.setVisibility(View.VISIBLE);

            pvHolder.playButton.setVisibility(View.VISIBLE);

            pvHolder.titleView.setTextColor(ColorCompat.getColor(context, ColorResources.dark_sky_blue));
            pvHolder.titleView.setTypeface(null, Typeface.BOLD);
        } else {
            pvHolder.playButton.setVisibility(View.GONE);

            pvHolder.titleView.setTextColor(ColorCompat.getColor(context, ColorResources.white));
            pvHolder.titleView.setTypeface(null, Typeface.NORMAL);
        }

        // Listeners are set on every bind so that a recycled row acts on the item it now shows.
        pvHolder.closeButton.setOnClickListener(v -> pvHolder.onCloseClicked(item, v));
        pvHolder.itemView.setOnClickListener(v -> pvHolder.onPlayClicked(item, v));
    }

    public interface Listener {

    }

    public class PlayingVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView playButton;
        public ImageView closeButton;
        public TextView titleView;

        public PlayingVideoViewHolder(View itemView) {
            super(itemView);
            playButton = itemView.findViewById(ViewIds.iv_play);
            closeButton = itemView.findViewById(ViewIds.iv_close);
            titleView = itemView.findViewById(ViewIds.tv_title);
        }

        /**
         * Removes the item only when it is in the list and other items remain; if it is the one
         * playing, the view is told before the list changes. Example: with items [A, B], closing B
         * removes index 1 and leaves A alone, so A is marked single and rebound, which hides its
         * close button.
         */
        public void onCloseClicked(PlayingVideoPresenter.Item item, View v) {
            if (listener != null) {
                PlayingVideoPresenter presenter = (PlayingVideoPresenter) listener;
                int index = presenter.items.indexOf(item);
                if (index >= 0 && presenter.items.size() > 1) {
                    Uri current = presenter.player.currentUri;
                    // removing the item that is playing right now
                    if (current != null && current.equals(item.uri)) {
                        presenter.view.onCurrentItemRemoved();
                    }
                    presenter.items.remove(index);
                    presenter.adapter.notifyItemRemoved(index);
                    presenter.player.playlist.remove(item.uri);
                }
                // the last remaining item can no longer be closed
                if (presenter.items.size() == 1) {
                    presenter.items.get(0).single = true;
                    presenter.adapter.notifyItemChanged(0);
                }
                presenter.onItemsChanged();
            }
        }

        /**
         * Playback is reset before the clicked URI is opened, and nothing happens until both the
         * player and the view exist.
         */
        public void onPlayClicked(PlayingVideoPresenter.Item item, View v) {
            if (listener != null) {
                PlayingVideoPresenter presenter = (PlayingVideoPresenter) listener;
                if (presenter.player != null && presenter.view != null) {
                    presenter.player.resetPlayback();
                    presenter.player.open(item.uri, 1);
                    presenter.view.onItemPlayed();
                }
            }
        }
    }
}
