/*
 * Whenever the toggle changes, saves its checked state as "ask_or_not" in the app's private
 * "transpot_share_pref" preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class AskOrNotListener implements CompoundButton.OnCheckedChangeListener {

    public final Activity activity;

    public AskOrNotListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("transpot_share_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // apply writes asynchronously, so this returns before the value reaches disk.
        edit.putBoolean("ask_or_not", isChecked).apply();
    }
}
