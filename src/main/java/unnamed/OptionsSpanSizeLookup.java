package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/** Every row of the view options spans the dialog's width (all five columns). */
public class OptionsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ViewOptionsDialog dialog;

    public OptionsSpanSizeLookup(ViewOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getSpanSize(int position) {
        return 5;
    }
}
