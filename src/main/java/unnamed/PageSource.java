/*
 * Subclasses supply a count, a per-position item and a loader object; the shared DataSetObservable
 * notifies registered observers of changes.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;

public abstract class PageSource {
      public final DataSetObservable dataSetObservable = new DataSetObservable();

      public abstract int getCount();
      public abstract LoaderItem createItemView(Context context, int position);
      public abstract ItemViewFactory createLoader(Context context);
    }
