package unnamed;

import android.database.DataSetObservable;

/**
 * Observers of the color collection grid of ColorPickerDialog.
 */
public final class ColorSetObservable extends DataSetObservable {
}
