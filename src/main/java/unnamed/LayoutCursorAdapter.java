/*
 * Builds each item view for a cursor adapter by inflating one layout resource with the
 * LayoutInflater taken from the context at construction.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutCursorAdapter extends BaseCursorAdapter {

    /**
     * Starts as the same resource as layout.
     */
    public int dropDownLayout;

    /** The layout inflated by {@link #newView}. */
    public int layout;

    /** {@link LayoutInflater} for inflating layouts. */
    public LayoutInflater inflater;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.dropDownLayout = layout;
        this.layout = layout;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false uses parent only for layout params and does not attach the view, since the
        // list attaches item views itself.
        return inflater.inflate(layout, parent, false);
    }
}
