/*
 * Shows a remote file list screen. It applies the current skin's theme, adds a RemoteFileFragment
 * to the remote container on first creation, and gives that fragment the first chance to handle
 * back presses. It also keeps a PersistentListStore that callers set and read through the
 * ServerListHost methods. When the activity is destroyed, it cancels that store's load and save
 * tasks.
 */
package com.torvonex.videoplayer.smb;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BaseAppCompatActivity;
import unnamed.LayoutIds;
import unnamed.PersistentListStore;
import unnamed.RemoteFileFragment;
import unnamed.ServerListHost;
import unnamed.SkinManager;
import unnamed.ViewIds;

public class ActivityRemoteList extends BaseAppCompatActivity implements ServerListHost {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context, String s) {
        context.startActivity(new Intent(context, ActivityRemoteList.class));
    }

    public PersistentListStore controller;

    @Override
    public PersistentListStore getStore() {
        return controller;
    }

    @Override
    public void setStore(PersistentListStore persistentLabelsListController) {
        this.controller = persistentLabelsListController;
    }

    @Override
    public void onBackPressed() {
        Fragment remoteFragment = getSupportFragmentManager().findFragmentById(ViewIds.remote_container);
        // The fragment handles back first. The activity's default back runs only when the
        // container holds no RemoteFileFragment or when handleBack returns false.
        if (!(remoteFragment instanceof RemoteFileFragment)
                || !((RemoteFileFragment) remoteFragment).handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView, so the inflated layout takes the
        // skin's "smb_activity_theme" style.
        int smbActivityThemeId = SkinManager.getInstance().getSkin().getThemeId("smb_activity_theme");
        setTheme(smbActivityThemeId);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_remote_list);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fresh file fragment is added only on a first create; a restore reuses the saved one.
            transaction.add(ViewIds.remote_container,
                    new RemoteFileFragment());
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PersistentListStore controller = this.controller;
        // The store may never have been set, so a null check guards the cleanup.
        if (controller != null) {
            // Cancel any background work still running for this screen
            AsyncTask primaryTask = controller.loadTask;
            if (primaryTask != null) {
                // cancel(true) lets a running task be interrupted. Setting the field to null
                // afterwards means the store no longer holds the cancelled task.
                primaryTask.cancel(true);
                controller.loadTask = null;
            }
            // The save task is cancelled and cleared on its own, so it stops even when no load
            // task exists.
            AsyncTask secondaryTask = controller.saveTask;
            if (secondaryTask != null) {
                secondaryTask.cancel(true);
                controller.saveTask = null;
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
