/*
 * Builds and binds tab rows for a RecyclerView. Each row shows an entry's name beside an edit
 * icon. Tapping the icon reports the entry and its position to the click listener, with true as
 * the third argument.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TabItemBinder extends ItemBinder {

    public int iconResId;
    public ItemClickListener listener;

    public TabItemBinder(Context context,ItemClickListener listener,int iconResId) {
        super(context,null);
        this.iconResId = iconResId;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup group) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(LayoutIds2.transfer_item_tab, group, false);
        return new TabViewHolder(itemView);
    }

    public class TabViewHolder extends ItemBinder.BaseViewHolder {

        public ImageView editIcon;

        public TabViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds2.tab_text);
            editIcon = (ImageView) itemView.findViewById(ViewIds2.tab_edit_icon);
        }

        @Override
        public void bind(CacheEntry entry,int position){
            // A null entry returns early, leaving whatever text, icon and click handler the reused
            // row already had.
            if(entry==null)
                return;
            title.setText(entry.name);
            editIcon.setImageResource(iconResId);
            // The entry and position are captured at bind time, while listener is read at click
            // time, so a later change to the binder's listener reaches rows already bound.
            editIcon.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(entry,position,true);
                    }
                }
            });

        }
    }


}
