package unnamed;

public interface ServerListView<T> {
   /**
    * startPos and count give the range of items that changed.
    */
   void onItemRangeChanged(final int startPos, T t1, int count);
   void onItemChanged(T t1);
}
