/*
 * A lower bar for a playlist action mode that shows action ids as a horizontal row through
 * ActionAdapter. Each item id selects a title and an icon when bound. A click on an enabled item
 * passes that id to the outer view's listener after a fast-click check. initView only sets the
 * layout manager; the adapter's enabled flag is read at bind time, so rows show a change only
 * after they are rebound.
 */
package com.torvonex.playlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DrawableIds;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.StringResources;
import unnamed.ClickGuard;

public class PlaylistActionModeLowerView extends RelativeLayout {

    /**
     * Receives the raw action id string of the tapped item, such as ID_PLAY.
     */
    public interface ItemClickListener {
        void onItemClick(String itemId);
    }

    /**
     * As an inner class, the adapter reads the outer listener at click time, so the listener can
     * be set after the adapter.
     */
    public class ActionAdapter extends RecyclerView.Adapter {

        public String[] items;
        public boolean enabled = true;

        public ActionAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                    LayoutIds.item_playlist_action_mode, viewGroup, false);
            return new ActionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ActionViewHolder actionHolder = (ActionViewHolder) holder;

            // Only the three known ids set a title and an icon; any other id leaves the holder's
            // views as inflated or as last bound.
            switch (items[i]) {
                case "ID_PLAY_NEXT":
                    actionHolder.title.setText(StringResources.play_next_hump);
                    actionHolder.iconView.setImageResource(DrawableIds.ic_more_play_next);
                    break;

                case "ID_PLAY":
                    actionHolder.title.setText(StringResources.play_hump);
                    actionHolder.iconView.setImageResource(DrawableIds.ic_more_play);
                    break;

                case "ID_REMOVE":
                    actionHolder.title.setText(StringResources.remove);
                    actionHolder.iconView.setImageResource(DrawableIds.ic_more_delete);
                    break;
            }

            if (enabled) {
                // The lambda captures the bind position i, so the id it sends is the one at that
                // position when the row was bound.
                actionHolder.itemView.setOnClickListener(v -> {
                    // A click that the guard reports as too fast is dropped without reaching the
                    // listener.
                    if (ClickGuard.isFastClick(null)) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(items[i]);
                    }
                });
            } else {
                // Disabled rows drop their click listener and have their title and icon set
                // disabled, so their disabled-state drawables and colors apply.
                actionHolder.itemView.setOnClickListener(null);
            }

            actionHolder.title.setEnabled(enabled);
            actionHolder.iconView.setEnabled(enabled);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
        
        public class ActionViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public ImageView iconView;

            public ActionViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(ViewIds.content);
                iconView = itemView.findViewById(ViewIds.icon);
            }
        }
    }
    public RecyclerView list;
    public ActionAdapter adapter;
    public ItemClickListener listener;

    public PlaylistActionModeLowerView(Context context) {
        super(context);
        initView(context);
    }

    public PlaylistActionModeLowerView(Context context, 
                                       AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlaylistActionModeLowerView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.view_playlist_action_mode_lower, this, true);
        list = findViewById(ViewIds.list);
        // Actions are laid out left to right in a horizontal, non-reversed list.
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }
}
