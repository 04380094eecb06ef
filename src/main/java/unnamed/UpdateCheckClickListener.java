/*
 * Handles a dialog button by suppressing update prompts for one day. It stores the current time
 * plus 86,400,000 ms (24 hours) in the checker's suppressedUntil field and under the preference
 * key dont_inquire_update_until.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public class UpdateCheckClickListener implements DialogInterface.OnClickListener {
    public final UpdateChecker checker;
    public final UpdateCheckCallback callback;

    public UpdateCheckClickListener(UpdateChecker checker, UpdateCheckCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do not ask about updates again for one day
        SharedPreferences.Editor editor = checker.prefs.edit();
        checker.suppressedUntil = System.currentTimeMillis() + 86_400_000;
        editor.putLong("dont_inquire_update_until", checker.suppressedUntil);
        // apply writes to disk in the background; the in-memory field already holds the new time,
        // so the checker does not need to reread the preference.
        editor.apply();

        if (callback != null) {
            int status = checker.status;
            if (callback.target == null) {
            }
        }
    }
}
