/*
 * Handles a preference click by asking for confirmation before clearing the font cache directory,
 * then shows a completion toast. The dialog appears only when the preference's context resolves to
 * a ThemedActivity2 that isn't finishing, and the click is reported as handled either way.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;

import com.torvonex.app.Apps;
import com.torvonex.videoplayer.L;

public final class ClearFontCacheListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference pref) {
        final Context context = pref.getContext();
        final ThemedActivity2 activity = Apps.findActivity(context, ThemedActivity2.class);
        if (activity != null && !activity.isFinishing()) {
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(activity);
            builder.setTitle(StringResources.clear_font_cache);
            builder.setMessage(StringResources.clear_font_cache_confirm);
            builder.setNegativeButton(android.R.string.no, null);
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    L.clearCache(L.getFontCacheDir());
                    AppUtils.showToast(activity, StringResources.clear_font_cache_completed, false);
                }
            });
            // Before it is shown, the dialog is registered with the activity's dialogManager,
            // which is also made its dismiss listener, so the manager tracks it from show to
            // dismissal.
            Dialog dlg = builder.create();
            dlg.setCanceledOnTouchOutside(true);
            dlg.setOnDismissListener(activity.dialogManager);
            activity.dialogManager.dialogs.add(dlg);
            activity.dialogManager.notifyShown(dlg);
            dlg.show();
            DialogShowHook.applyToDialog(dlg);
        }
        return true;
    }
}
