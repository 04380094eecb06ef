/*
 * Keeps an array of compound buttons but ignores every check change, since onCheckedChanged has an
 * empty body.
 */
package unnamed;

import android.widget.CompoundButton;

public class CompoundButtonGroupListener implements CompoundButton.OnCheckedChangeListener {
   public CompoundButton [] ms;

   public CompoundButtonGroupListener(CompoundButton... ms) {
      this.ms = ms;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {}
}
