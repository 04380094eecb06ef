/*
 * On a click, finishes the hosting consent activity, then stores -1 under "privacyAccepted" in the
 * private "privacy" preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class ActivityExitClickListener implements View.OnClickListener {
    public final ConsentFragment fragment;
    public ActivityExitClickListener(ConsentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ConsentActivity) fragment.getActivity()).finish();
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("privacy", Context.MODE_PRIVATE).edit();
        editor.putInt("privacyAccepted", -1);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // reporting no result.
        editor.apply();
    }
}
