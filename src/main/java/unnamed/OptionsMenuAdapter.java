/*
 * Binds OptionItem rows of an options menu into RecyclerView holders. Each row's text view shows
 * the item's string, a 24dp icon above the text, and its checked state. The checked row requests
 * focus, and every bind attaches a new OptionSelectHandler carrying the holder and its adapter
 * position at bind time.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvonex.videoplayer.optionsmenu.view.OptionsMenuSelectTextView;

public class OptionsMenuAdapter extends RecyclerItemAdapter {
    public OptionsMenuModel menu;

    public OptionsMenuAdapter(OptionsMenuModel optionsMenu) {
        this.menu = optionsMenu;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new OptionViewHolder(inflater.inflate(LayoutIds.layout_options_menu_view_list_item, container, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        OptionViewHolder vh = (OptionViewHolder) viewHolder;

        OptionItem optionItem = (OptionItem) item;
        // Captured once per bind, so the handler keeps the position as it was when bound until the
        // row is rebound.
        final int position = vh.getBindingAdapterPosition();

        final Context context = vh.textView.getContext();
        if (context != null) {
            vh.textView.setText(context.getResources().getString(optionItem.textRes));
            Drawable drawable = context.getResources().getDrawable(optionItem.iconRes);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set
            // first, here to a square of the dp_24 dimension.
            drawable.setBounds(0, 0, (int) context.getResources().getDimension(DimenIds.dp_24), (int) context.getResources().getDimension(DimenIds.dp_24));
            vh.textView.setCompoundDrawables(null, drawable, null, null);
            vh.textView.setChecked(optionItem.checked);
            if (optionItem.checked)
                vh.textView.requestFocus();
            vh.textView.setSelectListener(new OptionSelectHandler(vh, position));
        }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public OptionsMenuSelectTextView textView;
        /**
         * The adapter's menu reference is copied when the holder is created; reassigning the
         * adapter's menu later does not reach existing holders.
         */
        public final OptionsMenuModel menu = OptionsMenuAdapter.this.menu;

        public OptionViewHolder(View v) {
            super(v);
            textView = (OptionsMenuSelectTextView) v.findViewById(ViewIds.tv_choice);
        }
    }

}
