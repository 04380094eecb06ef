/*
 * Single-choice dialog controller for picking a language from parallel entries and entryValues
 * arrays. setBuilder finds the current value's index and fills the dialog's choice list. Tapping
 * an item records it and dismisses the dialog, after which notifyDismissed asks for a restart to
 * apply the chosen value.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.torvonex.videoplayer.L;

public class LanguageChooser extends DialogController {

    public interface ValueChangeListener {
    }

    public ValueChangeListener listener;
    public String key;
    public String value;
    public String summary;
    public CharSequence[] entries;
    public CharSequence[] entryValues;

    /**
     * Index into entryValues of the current choice; defaults to 0 and is updated by each tap.
     */
    public int selectedIndex;

    public LanguageChooser(Context context) {
        super(context);
    }

    /**
     * Both arrays must be set before the dialog is built, or this throws.
     */
    @Override
    public void setBuilder(AlertDialog2.AlertDialogBuilder builder) {
        // Initialize state
        if (this.entries == null || this.entryValues == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
        int selectedIndex = 0;
        if (this.value != null && this.entryValues != null) {
            // The scan runs from the end, so with duplicate values the last matching index wins; a
            // value not found leaves index 0.
            for (int i = this.entryValues.length; --i >= 0; ) {
                if (this.entryValues[i].equals(this.value)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        this.selectedIndex = selectedIndex;

        // Setup choice list
        builder.setSingleChoiceItems(this.entries, selectedIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LanguageChooser.this.selectedIndex = which;
                        // A tap stores BUTTON_POSITIVE in the inherited which field before
                        // dismissing.
                        LanguageChooser.this.which = which = DialogInterface.BUTTON_POSITIVE;
                        dialog.dismiss();
                    }
                });
        // The negative button gets neither a label nor a listener.
        builder.setNegativeButton(null, null);
    }

    /**
     * listener must be a LocalePreference.LocaleChoice, or the cast throws. The
     * confirmation is shown only while the owner's activity is still referenced.
     */
    @Override
    public void notifyDismissed(boolean positive) {
        // Ask for an app restart so the chosen language takes effect
        if (positive && this.selectedIndex >= 0 && this.entryValues != null) {
            String newValue = this.entryValues[this.selectedIndex].toString();
            if (listener != null) {
                LocalePreference.LocaleChoice handler = (LocalePreference.LocaleChoice) listener;
                if (handler.outer.activityRef.get() != null) {
                    L.showConfirmation(handler.outer.activityRef.get(), StringResources.restart_app_to_change_language, true, new LocaleChangeListener(handler, newValue));
                }
            }
        }
    }
}
