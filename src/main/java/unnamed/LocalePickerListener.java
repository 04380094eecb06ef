/*
 * Handles a locale list dialog. A tap stores the chosen locale and closes the dialog, and the left
 * and right D-pad keys jump to the first or last entry of the list view this listener is attached
 * to.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.torvonex.widget.ListView2;

import java.util.Locale;

public class LocalePickerListener implements DialogInterface.OnClickListener, View.OnKeyListener {

    public Locale[] locales;
    public Locale currentLocale;
    public Locale selectedLocale;
    public int checkedItem;
    public final Context context;

    public LocalePickerListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes outside locales, such as the negative ids that dialogs use for their buttons,
        // give a null selection.
        Locale locale = which >= 0 && which < locales.length ? locales[which] : null;
        selectedLocale = locale;
        dialog.dismiss();
    }



    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only ACTION_DOWN is consumed; key-up events and other keys return false and get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                ListView2.scrollToStart((ListView) v);
                return true;
            }
        }

        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                ListView listView = (ListView) v;
                // Selects the last row, e.g. index 9 in a 10-row list.
                listView.setSelection(listView.getCount() - 1);
                return true;
            }

        }

        return false;
    }
}
