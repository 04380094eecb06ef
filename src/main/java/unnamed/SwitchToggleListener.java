/*
 * Flips the holder's switch each time the clicked view is tapped, so a tap anywhere on that view
 * toggles it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchToggleListener implements View.OnClickListener {
  public final SwitchItemBinder.Holder owner;

  public SwitchToggleListener(SwitchItemBinder.Holder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    SwitchCompat switchCompat = owner.switchView;
    // setChecked triggers the switch's own change listener, as a direct tap on the switch would.
    switchCompat.setChecked(!switchCompat.isChecked());
  }
}
