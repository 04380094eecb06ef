/*
 * A dialog click listener that does nothing; its constructor ignores the fragment passed in.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(HistoryFragment disposable) {
    }

    @Override
    public void onClick(DialogInterface dialog, int view) {

    }
}
