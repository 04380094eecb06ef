package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** A dialog of properties: groups with a heading, and rows of a label and a value. */
public class PropertyDialog extends AlertDialog2 {
    public final LinearLayout content;

    public PropertyDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted by density; at density 2.5 that gives 40 px sides and 20 px at the top.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
        content.setPadding(padding, padding / 2, padding, 0);
        // The scroll view lets a long list of properties fit on a small screen.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setView(scroll);
    }

    /** A heading at the index; with divider a gap above it. */
    public void addGroup(String title, int index, boolean divider) {
        TextView heading = new TextView(getContext());
        heading.setText(title);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        // The gap reuses the top padding. The first heading needs none, because the container's
        // own padding is already above it.
        if (divider && index > 0)
            heading.setPadding(0, content.getPaddingTop(), 0, 0);
        // Inserted at index, so a group heading can go before rows that were added earlier.
        content.addView(heading, index);
    }

    public void addRow(int labelId, String value) {
        TextView label = new TextView(getContext());
        label.setText(getContext().getString(labelId));
        label.setAlpha(0.6f);
        TextView text = new TextView(getContext());
        text.setText(value);
        text.setTextIsSelectable(true);
        // Rows always go at the end, after any headings.
        content.addView(label);
        content.addView(text);
    }
}
