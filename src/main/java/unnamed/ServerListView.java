package unnamed;

public interface ServerListView<T> {
   /**
    * An action on the item at position (action 0: tapped; 2: its options asked for).
    */
   void onItemAction(int position, T item, int action);
   void onEntrySelected(T item);
}
