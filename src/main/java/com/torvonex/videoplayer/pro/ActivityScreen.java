/*
 * Pro playback screen that changes how account and storage permission prompts appear. When
 * App.hasGetAccountsPermission returns true, the screen shows its own account rationale dialog,
 * and dismissing that dialog finishes the activity. Otherwise the superclass handles the
 * rationale. A storage request launches the system prompt the first time and shows one of two
 * rationale dialogs after that. dismissFragments also closes any DialogFragments before the
 * superclass runs.
 */
package com.torvonex.videoplayer.pro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import com.torvonex.videoplayer.pro1.R;

import unnamed.AlertDialog2;
import unnamed.DialogFragments;
import unnamed.GlobalHolder;
import unnamed.PermissionChecker;

public class ActivityScreen extends com.torvonex.videoplayer.ActivityScreen {

    /**
     * On API 26 and up, the message embeds the string resource named by action, which
     * showAccountsRationale passes as android.R.string.ok. Older versions use fixed text.
     */
    public static String getAccountsRationale(Context context, int action) {
        return Build.VERSION.SDK_INT >= 26
                ? context.getResources().getString(R.string.rational_get_accounts_O, context.getResources().getString(action))
                : context.getResources().getString(R.string.rational_get_accounts);
    }

    @Override
    @SuppressLint("NewApi")
    public void showAccountsRationale(View view) {
        boolean ok;
        // The cast assumes GlobalHolder.context is the App instance.
        if (((App) GlobalHolder.context).hasGetAccountsPermission()) {
            // A finishing activity gets no dialog, and the superclass fallback is skipped as well.
            if (isFinishing()) {
                return;
            }

            AlertDialog2.AlertDialogBuilder b = new AlertDialog2.AlertDialogBuilder(this);
            String message = getAccountsRationale(this, android.R.string.ok);

            final String m = message;
            b.setMessage(m);
            b.setPositiveButton(android.R.string.ok, null);
            AlertDialog2 dialog = b.create();
            // However the dialog is dismissed, the playback screen closes.
            DialogInterface.OnDismissListener d = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            };
            showDialogWithManager(dialog, dialogManager, d);

            ok = true;
        } else {
            ok = false;
        }
        if (!ok) {
            super.showAccountsRationale(view);
        }
    }

    @Override
    public void dismissFragments() {
        DialogFragments.dismissAll(getSupportFragmentManager());

        super.dismissFragments();
    }

    @Override
    public void requestStoragePermission() {
        boolean ok = false;
        if (!isFinishing() && !hasStoragePermission()) {
            // The first request launches the system prompt. Later requests show rationale variant
            // 1 when PermissionChecker reports that WRITE_EXTERNAL_STORAGE is held, and variant 2
            // otherwise.
            if (!permissionRequested) {
                launchPermissionRequest();
                ok = true;
            } else if (PermissionChecker.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogFragments.showPermissionRationale(this.getSupportFragmentManager(), 1);
                ok = true;
            } else {
                DialogFragments.showPermissionRationale(this.getSupportFragmentManager(), 2);
                ok = true;
            }
        } else if (DialogFragments.dismissAll(getSupportFragmentManager())) {
            DialogFragments.dismissAll(getSupportFragmentManager());
            super.dismissFragments();
        }

        // The superclass request runs only when none of the three branches above ran.
        if (! ok) {
            super.requestStoragePermission();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
