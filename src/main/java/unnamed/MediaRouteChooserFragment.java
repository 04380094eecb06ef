/*
 * Builds a cancelable route-picking dialog of one of two kinds, chosen once per process by
 * USE_SUPPORT_DYNAMIC_GROUP. One kind is a MediaRouteDialog given the stored selector; the other
 * is the DialogPresenter from createDialog. The dialog is kept in the dialog field, and
 * configuration changes and onStop cast it back to the kind the same flag picked.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteChooserFragment extends BaseDialogFragment {
    /**
     * Level 3 is Log.DEBUG; the value is read when the class loads, so the casts below always
     * match the dialog that was created.
     */
    public static final boolean USE_SUPPORT_DYNAMIC_GROUP = Log.isLoggable("UseSupportDynamicGroup", 3);
    public Dialog dialog;
    public MediaRouteSelector selector;

    public MediaRouteChooserFragment() {
        setCancelable(true);
    }

    public DialogPresenter createDialog(Context context, Bundle bundle) {
        return new DialogPresenter(context, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Dialog dialog = this.dialog;
        if (dialog != null) {
            if (USE_SUPPORT_DYNAMIC_GROUP) {
                MediaRouteDialog mediaRouteDialog = (MediaRouteDialog) dialog;
                // -1 is MATCH_PARENT for both width and height.
                mediaRouteDialog.getWindow().setLayout(-1, -1);
                mediaRouteDialog.cachedArt = null;
                mediaRouteDialog.cachedArtSource = null;
                mediaRouteDialog.reloadArt();
                mediaRouteDialog.refresh();
            } else {
                ((DialogPresenter) dialog).updateLayout();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (USE_SUPPORT_DYNAMIC_GROUP) {
            this.dialog = new MediaRouteDialog(getContext());
            ((MediaRouteDialog) this.dialog).setRouteSelector(this.selector);
        } else {
            this.dialog = createDialog(getContext(), bundle);
        }
        return this.dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
        Dialog dialog = this.dialog;
        if (dialog != null && !USE_SUPPORT_DYNAMIC_GROUP) {
            ((DialogPresenter) dialog).setAnimationsEnabled(false);
        }
    }
}
