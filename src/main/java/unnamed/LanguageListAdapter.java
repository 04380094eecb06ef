package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.TreeSet;

/**
 * The language selector dialog: a list of language names whose checked rows are kept in
 * checkedPositions (ascending). viewType 2 lets several rows be checked, any other value one.
 */
public class LanguageListAdapter extends AlertDialog2 implements AdapterView.OnItemClickListener {

    /**
     * TreeSet keeps the positions ascending and free of repeats.
     */
    public final TreeSet<Integer> checkedPositions = new TreeSet<>();
    public final ListView listView;
    public final int viewType;

    public LanguageListAdapter(Context context, CharSequence[] options, int[] checked, int viewType) {
        super(context);
        this.viewType = viewType;
        listView = new ListView(context);
        // Only viewType 2 gives multiple choice; every other value gives single choice.
        listView.setChoiceMode(viewType == 2 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, viewType == 2
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, options));
        // Each initial position is checked in the list and recorded, so the set matches the list
        // before any tap.
        for (int position : checked) {
            listView.setItemChecked(position, true);
            checkedPositions.add(position);
        }
        listView.setOnItemClickListener(this);
        setView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (viewType != 2) {
            // In single mode the previous choice is dropped first, so at most the tapped row
            // stays.
            checkedPositions.clear();
        }
        // The ListView has already toggled the row when the click arrives, so its checked state is
        // read back.
        if (listView.isItemChecked(position)) {
            checkedPositions.add(position);
        } else {
            checkedPositions.remove(position);
        }
    }
}
