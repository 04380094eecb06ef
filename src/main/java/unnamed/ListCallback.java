/*
 * Adapts a result for a PrivateFolderManager: it casts the result to List, forwards it to an
 * optional delegate, then clears the holder's moveTask.
 */
package unnamed;

import java.util.List;

public class ListCallback implements Callback {
   public final PrivateFolderManager holder;
   public final Callback delegate;

   public ListCallback(PrivateFolderManager holder, Callback delegate) {
      this.holder = holder;
      this.delegate = delegate;
   }

   @Override
   public void onResult(Object result) {
      // A non-List result throws here, before the delegate runs or moveTask is cleared.
      List list = (List) result;
      if (this.delegate != null) {
         this.delegate.onResult(list);
      }

      this.holder.moveTask = null;
   }
}
