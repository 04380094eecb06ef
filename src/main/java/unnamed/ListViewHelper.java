package unnamed;

import android.widget.ListView;

/**
 * The base of the app's list screens (a ToolbarActivity), with the list fix the older platforms
 * need.
 */
public abstract class ListViewHelper extends ToolbarActivity {

    /** Before Lollipop a list drawn over a themed background flashes black while scrolling. */
    public static void applyPreLollipopFix(ListView listView) {
        // 0 is fully transparent and turns off the cached background colour the list uses while
        // scrolling.
        listView.setCacheColorHint(0);
    }
}
