/*
 * Supplies a grid of square ImageTextButton cells, one per string in items, each a third of the
 * display width, with a randomly chosen top icon and the string as styled text. A new cell is
 * built only when no view is passed in for reuse; the ViewHolder stored in the view's tag lets
 * later calls reuse the same button. Every call attaches a fresh ButtonClickListener built from
 * this adapter and the cell's string.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvonex.videoplayer.mxtransfer.ui.view.ImageTextButton;

import java.util.List;
import java.util.Random;

public class ButtonGridAdapter extends BaseAdapter {
    public Callback callback;
    public Context context;
    public List<String> items;
    
    public ButtonGridAdapter(final List<String> items, final Context context, final Callback callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }
    
    public int getCount() {
        return this.items.size();
    }
    
    public Object getItem(final int n) {
        return this.items.get(n);
    }
    
    public long getItemId(final int n) {
        return n;
    }
    
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        ViewHolder tag;
        if (view == null) {
            tag = new ViewHolder(null);
            final String s = this.items.get(n);
            // The cell side is a third of the display width, so a 1080-pixel display gives 360,
            // and the icon gets half of that, 180.
            final int n2 = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getWidth() / 3;
            final ImageTextButton label = new ImageTextButton(this.context);
            // 17 is Gravity.CENTER.
            label.setGravity(17);
            final ImageTextButton imageTextButton = label;
            final int n3 = n2 / 2;
            imageTextButton.drawableWidth = n3;
            label.drawableHeight = n3;
            final int[] array = { DrawableRes.group, DrawableRes.pink, DrawableRes.purple, DrawableRes.green };
            // The icon is picked at random from four drawables, so the same position may show a
            // different icon when its cell is rebuilt.
            label.setDrawableTop(this.context.getResources().getDrawable(array[new Random().nextInt(array.length)]));
            label.setOnClickListener((View.OnClickListener)new ButtonClickListener(this, s));
            label.setLayoutParams(new ViewGroup.LayoutParams(n2, n2));
            tag.label = label;
            label.setTag((Object)tag);
        }
        else {
            tag = (ViewHolder)view.getTag();
        }
        // A recycled button keeps its icon; the text and click listener are set again.
        final String s2 = this.items.get(n);
        tag.label.setOnClickListener((View.OnClickListener)new ButtonClickListener(this, s2));
        final SpannableStringBuilder text = new SpannableStringBuilder((CharSequence)s2);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole string.
        text.setSpan((Object)new TypefaceSpan("muli_semibold"), 0, s2.length(), 33);
        tag.label.setText((CharSequence)text);
        return (View)tag.label;
    }
    
    public class ViewHolder
    {
        public TextView label;

        /**
         * The listener argument is ignored; the adapter passes null.
         */
        public ViewHolder(final ButtonClickListener listener) {
        }
    }

    public interface Callback
    {
        void onItemClick(String item);
    }
}
