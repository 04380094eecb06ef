/*
 * Creates views from a layout id and parameters, and exposes its inflater.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

public interface ViewFactory {
    LayoutInflater getInflater();

    View inflate(int layoutId, Object params);
}
