/*
 * Holds the views of one file row in a RecyclerView list (an icon, a checkbox with its wrapping
 * layout, and name and size texts), looking each up once so binding code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FileItemViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout checkboxLayout;

    public CheckBox checkBox;

    public ImageView icon;

    public TextView nameView;

    public TextView sizeView;

    /**
     * Any id absent from the inflated row leaves its field null, since findViewById returns null
     * when nothing matches.
     */
    public FileItemViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(ViewIds2.iv_shortcut);
        this.checkBox = itemView.findViewById(ViewIds2.cb);
        this.nameView = itemView.findViewById(ViewIds2.tv_name);
        this.sizeView = itemView.findViewById(ViewIds2.tv_size);
        this.checkboxLayout = itemView.findViewById(ViewIds2.checkbox_layout);
    }
}
