package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Invite a friend: sends this app's own package over Bluetooth, so a phone without the app can
 * install it and then receive files.
 */
public class BluetoothInviteFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view.
        this.rootView = inflater.inflate(LayoutRes.fragment_bluetooth_invite, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds2.bluetooth_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package is sent only after the user confirms.
                confirm();
            }
        });
    }

    public void confirm() {
        new AlertDialog.Builder(getActivity())
                .setTitle(StringResourceIds.confirm_app_bluetooth_title)
                .setMessage(StringResourceIds.confirm_app_bluetooth_tipcontent)
                .setPositiveButton(StringResourceIds.confirm_app_bluetooth_ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendApp();
                    }
                })
                .setNegativeButton(StringResourceIds.confirm_app_bluetooth_cancel_btn, null)
                .show();
    }

    /**
     * Offers the app's package to Bluetooth (or, where no Bluetooth sharing is installed, to any
     * app that takes it).
     */
    public void sendApp() {
        // sourceDir is the app's installed package file.
        File apk = new File(getActivity().getApplicationInfo().sourceDir);
        // The authority must match the app's FileProvider, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getActivity(), getString(StringResources.file_provider_authorities), apk);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The package archive type lets the receiving phone offer to install the file.
        intent.setType("application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A copy of the intent, limited to the system Bluetooth app.
        Intent bluetooth = new Intent(intent).setPackage("com.android.bluetooth");
        // Without this check, startActivity would throw when that app is absent.
        if (TransferUtils.canResolveIntent(bluetooth, getActivity())) {
            startActivity(bluetooth);
        } else {
            // The chooser lists every app that accepts the package, not only Bluetooth.
            startActivity(Intent.createChooser(intent, getString(StringResourceIds.bluetooth_chooser_title)));
        }
    }
}
