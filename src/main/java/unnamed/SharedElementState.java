/*
 * Groups four view lookup tables for a transition, keyed by view, by integer id, by sparse item
 * key and by name.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;

public class SharedElementState {

    public final ArrayMap<View, TransitionValues> viewInfos = new ArrayMap<>();

    public final SparseArray<View> viewsById = new SparseArray<>();

    public final SparseItemArray<View> transitionViews = new SparseItemArray<>();

    public final ArrayMap<String, View> namedViews = new ArrayMap<>();

}
