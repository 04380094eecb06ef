package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

/**
 * The drop-down of an input field: the suggestions its owner gives for the typed text.
 */
public class HistoryAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public final HistoryCompletable completable;
    public final int layout;
    public final String column;
    public final int textViewId;
    /**
     * Starts empty, so getCount is 0 before the first filter result.
     */
    public String[] items = new String[0];

    public HistoryAdapter(Context context, HistoryCompletable completable, int layout, String column, int textViewId) {
        this.context = context;
        this.completable = completable;
        this.layout = layout;
        this.column = column;
        this.textViewId = textViewId;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position stands in.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so each row's text is set here every time.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(textViewId)).setText(items[position]);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint or null suggestions give an empty array, so items is never
                // null.
                String[] found = constraint != null ? completable.getSuggestions(constraint) : null;
                results.values = found != null ? found : new String[0];
                results.count = ((String[]) results.values).length;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (String[]) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
