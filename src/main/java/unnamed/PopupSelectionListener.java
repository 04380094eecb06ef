/*
 * Listens for list selection in a ListPopupWindow. When a real position is selected, it tells the
 * popup's decor view to stop hiding the selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public class PopupSelectionListener implements AdapterView.OnItemSelectedListener {
  public final ListPopupWindow popupWindow;
  
	public PopupSelectionListener(ListPopupWindow listPopupWindow) {
	  this.popupWindow = listPopupWindow;
	}

	@Override
	public void onItemSelected(AdapterView adapterView, View view, int i, long j) {
    // -1 is AdapterView.INVALID_POSITION, so nothing is changed when no row is actually selected.
    if (i != -1) {
      // Reads field e of the popup window directly; when it is null, nothing is done.
      PopupDecorView popupDecorView = popupWindow.e;
      if (popupDecorView != null) {
        popupDecorView.setListSelectionHidden(false);
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
