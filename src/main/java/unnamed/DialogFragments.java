package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torvonex.videoplayer.ActivityScreen;

/**
 * The player screen's dialog fragments: the storage permission rationale, and dismissing them all.
 */
public final class DialogFragments {

    /** Dismisses every dialog fragment of the manager; true when there was one. */
    public static boolean dismissAll(FragmentManager fm) {
        boolean dismissed = false;
        // Only fragments of this manager; dialogs held in child managers stay open.
        for (Fragment fragment : fm.getFragments()) {
            // dismissAllowingStateLoss also works after the state has been saved.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
                dismissed = true;
            }
        }
        return dismissed;
    }

    /**
     * Kind 1: storage access was refused, the user may allow it now; kind 2: the system will not
     * ask again, the user may open the app's settings. Either way the user may leave the screen.
     */
    public static void showPermissionRationale(FragmentManager fm, int kind) {
        // Showing after the state is saved would throw, so the rationale is skipped then.
        if (fm.isStateSaved()) {
            return;
        }
        PermissionRationale fragment = new PermissionRationale();
        Bundle args = new Bundle();
        // Kept in the arguments, so the kind survives the fragment being recreated.
        args.putInt("kind", kind);
        fragment.setArguments(args);
        // Not cancelable: the user has to pick one of the two buttons.
        fragment.setCancelable(false);
        fragment.show(fm, "permission_rationale");
    }

    public static class PermissionRationale extends DialogFragment implements DialogInterface.OnClickListener {
        public int kind;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Read here so onClick has it, also after re-creation.
            kind = requireArguments().getInt("kind");
            return new AlertDialog.Builder(requireContext())
                    .setMessage(kind == 1 ? StringResources.storage_permission_show_content : StringResources.storage_permission_setting_content)
                    .setPositiveButton(kind == 1 ? StringResources.storage_permission_allow_access : StringResources.storage_permission_open_setting, this)
                    .setNegativeButton(StringResources.storage_permission_exit, this)
                    .create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            FragmentActivity activity = getActivity();
            // The fragment may already be detached when the click arrives.
            if (activity == null) {
                return;
            }
            // The exit button, or any button other than the positive one, finishes the screen.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                activity.finish();
            } else if (kind == 1) {
                ((ActivityScreen) activity).launchPermissionRequest();
            } else {
                // Opens this app's page in the system settings, picked by a "package" URI with the
                // app's package name.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            }
        }
    }
}
