package unnamed;

import android.view.View;

/**
 * A tap on one receiver's button: the grid's callback gets the receiver's name.
 */
public class ButtonClickListener implements View.OnClickListener {
    public final ButtonGridAdapter adapter;
    public final String item;

    public ButtonClickListener(ButtonGridAdapter adapter, String item) {
        this.adapter = adapter;
        // The name is bound to each button when its listener is made.
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // callback is read at tap time, so it must be set by then.
        adapter.callback.onItemClick(item);
    }
}
