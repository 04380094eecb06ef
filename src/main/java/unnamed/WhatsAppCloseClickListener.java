/*
 * Opens a confirmation dialog when the view is clicked; its positive button flips the downloader
 * plugin preference and notifies ActionBarHost, while cancel just closes it. The dialog text and
 * button colors come from resources of the adapter's context, and nothing happens when that
 * context is null.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

public class WhatsAppCloseClickListener implements View.OnClickListener {
    public final EntryAdapter adapter;

    public WhatsAppCloseClickListener(EntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.context == null) {
            return;
        }
        String msg = adapter.context.getResources().getString(StringResources.whats_app_close_dialog_msg);
        String title = adapter.context.getResources().getString(StringResources.whats_app_close_dialog_title);
        DialogInterface.OnClickListener ok_clicked = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                SharedPreferences.Editor editor = AppContext.prefs.getEditor();
                // Writes the opposite of the flag currently held in AudioEffectSettings; apply()
                // saves asynchronously.
                editor.putBoolean("plugin_whats_app_downloader", !AudioEffectSettings.whatsAppDownloaderEnabled);
                editor.apply();
                ActionBarHost.onPluginSettingsChanged();
            }

        };
        AlertDialog2.AlertDialogBuilder ad = new AlertDialog2.AlertDialogBuilder(adapter.context);
        if (title != null) {
            ad.setTitle(title);
        }
        ad.setMessage(msg);
        ad.setPositiveButton(StringResources.whats_app_close_dialog_ok_btn, ok_clicked);
        ad.setNegativeButton(android.R.string.cancel, null);
        AlertDialog2 alert = ad.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
        DialogShowHook.applyToDialog(alert);
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE; the colors are set
        // after show().
        alert.getButton(-2).setTextColor(adapter.context.getResources().getColor(ColorResources.whats_app_close_dialog_ok_btn_color));
        alert.getButton(-1).setTextColor(adapter.context.getResources().getColor(ColorResources.whats_app_close_dialog_cancel_btn_color));
    }


}
