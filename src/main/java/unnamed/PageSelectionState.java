package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * Tracks page positions while scrolling and decides which selected and unselected offset changes
 * reach the listener.
 */
public class PageSelectionState {

  public int scrollState;
  public boolean forceNotify;

  public int currentPosition;
  public int selectedPosition;
  public int settledPosition;
  public float scrollOffset;

  public SparseBooleanArray selectedStates = new SparseBooleanArray();
  public SparseArray<Float> offsets = new SparseArray<>();

  public PageChangeListener listener;

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;

    // A new selection drops every per-position offset, so records from the old selection no longer
    // gate neighbour notifications.
    selectedStates.clear();
    offsets.clear();
  }

  public final void dispatchSelected(int position, float positionOffset, boolean isSelected,
      boolean override) {
    // scroll state 1: dragging
    if ((forceNotify
        || position == currentPosition
        || scrollState == 1
        || override)) {

      if (listener != null) {
        // The listener's second argument is selectedPosition, even though the interface names it
        // currentPosition.
        listener.onSelectedScrolled(position, selectedPosition, positionOffset, isSelected);
      }
      // Stores the complement: offset 0.3 is recorded as 0.7, and a fully selected page at offset
      // 0 as 1.
      offsets.put(position, (1f - positionOffset));
    }
  }

  public final void dispatchUnselected(int position, float positionOffset, boolean isScrolled,
      boolean override) {
    // Pages next to currentPosition (plus or minus 1) pass only while their recorded offset isn't
    // exactly 1; a missing record reads as 0 and passes.
    if (forceNotify
        || (position == settledPosition)
        || scrollState == 1
        || (position == currentPosition - 1 || position == currentPosition + 1) && offsets.get(
        position, 0f) != 1f
        || override) {

      if (listener != null) {
        listener.onUnselectedScrolled(position, selectedPosition, positionOffset, isScrolled);
      }
      // Stored as given, unlike the complement stored by dispatchSelected.
      offsets.put(position, positionOffset);
    }
  }

  public interface PageChangeListener {
    /**
     * This method is invoked when the selected item scrolled.
     *
     * @param selectedPosition the position of the selected item.
     * @param currentPosition the current position.
     * @param positionOffset the offset from the item view.
     * @param isScrolled the scroll flag passed by the caller.
     */
    void onSelectedScrolled(int selectedPosition, int currentPosition, float positionOffset,
        boolean isScrolled);

    /**
     * This method is invoked when the unselected item scroll.
     *
     * @param unselectedPosition the position of the unselected item.
     * @param currentPosition the current position.
     * @param positionOffset the offset from the item view.
     * @param isScrolled the scroll flag passed by the caller.
     */
    void onUnselectedScrolled(int unselectedPosition, int currentPosition,
        float positionOffset, boolean isScrolled);

    /**
     * This method is invoked when a new selected item gets settled.
     *
     * @param selectedPosition selected position of the selected item.
     */
    void onSelectedChanged(int selectedPosition, int currentPosition);

    /**
     * This method is invoked when a unselected item become idle.
     *
     * @param unselectedPosition position of the unselected item.
     */
    void onUnselectedChanged(int unselectedPosition, int currentPosition);
  }
}
