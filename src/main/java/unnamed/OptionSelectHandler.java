package unnamed;

import com.torvonex.videoplayer.optionsmenu.view.OptionsMenuSelectTextView;

/** Tells the options menu which of its choices was tapped. */
public class OptionSelectHandler implements OptionsMenuSelectTextView.SelectListener {
    /**
     * The row whose choice was tapped.
     */
    public final OptionsMenuAdapter.OptionViewHolder holder;
    /**
     * Position of the row in the options menu.
     */
    public final int position;

    public OptionSelectHandler(OptionsMenuAdapter.OptionViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
