package com.torvonex.privatefolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torvonex.privatefolder.setup.PrivateVerifyActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BackPressHandler;
import unnamed.BaseAppCompatActivity;
import unnamed.LayoutIds;
import unnamed.PrivateFileListFragment;
import unnamed.PrivateFolderSetupFragment;
import unnamed.ViewIds;

/**
 * The private folder: the set-up pages until a PIN and e-mail are stored, then (after the PIN is
 * entered again in PrivateVerifyActivity) the list of locked files. Paths handed to start() are
 * locked by the list once it shows.
 */
public class PrivateFolderActivity extends BaseAppCompatActivity {
    public static final int REQUEST_VERIFY = 1;

    /**
     * paths: files to lock (may be null); from: where the request comes from (may be null).
     */
    public static void start(Activity activity, ArrayList<String> paths, String from) {
        // Without an activity there is nothing to start from, so the call does nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PrivateFolderActivity.class);
        // Both extras may be null; showFileList() later hands the whole extras bundle to the list
        // as its arguments.
        intent.putStringArrayListExtra("key_file_paths", paths);
        intent.putExtra("key_from", from);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_private_folder);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only on a fresh start. After recreation the fragment manager brings back the shown
        // fragment, and a pending verify result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            // With a stored user, set-up is done, so the PIN is asked first and the list shows
            // only after RESULT_OK.
            if (AppUtils.hasStoredUser()) {
                startActivityForResult(new Intent(this, PrivateVerifyActivity.class), REQUEST_VERIFY);
            } else {
                showFragment(new PrivateFolderSetupFragment());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VERIFY) {
            if (resultCode == RESULT_OK) {
                showFileList();
            } else {
                // Any other result closes the folder, so the list never shows without the PIN.
                finish();
            }
        }
    }

    public void showFileList() {
        PrivateFileListFragment fragment = new PrivateFileListFragment();
        fragment.setArguments(getIntent().getExtras());
        showFragment(fragment);
    }

    /**
     * The list's "change e-mail" item: the set-up pages run again and store the new PIN and e-mail.
     */
    public void onChangeEmail() {
        showFragment(new PrivateFolderSetupFragment());
    }

    /**
     * Called once the e-mail code was verified and the user stored.
     */
    public void onSetupFinished() {
        showFileList();
    }

    public final void showFragment(Fragment fragment) {
        // A plain commit throws once the state is saved. This one goes through, but the change may
        // be lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The overlay container is asked first, then the main one. The first fragment that handles
        // back consumes it, else the activity closes.
        Fragment add = getSupportFragmentManager().findFragmentById(ViewIds.fragment_container_add);
        if (add instanceof BackPressHandler && ((BackPressHandler) add).onBackPressed()) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
    }
}
