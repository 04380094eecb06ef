package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The options of a saved SMB server: edit it (asks the host for the edit dialog, type 19) or
 * remove it (asks for the remove confirmation, type 16).
 */
public class AddServerDialogFragment extends DialogFragment implements View.OnClickListener {
    public ServerEntry entry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing or foreign value leaves entry null, and null is what gets sent.
        if (arguments != null && arguments.getSerializable("key_entry") instanceof ServerEntry) {
            entry = (ServerEntry) arguments.getSerializable("key_entry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes before the view
        // exists.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(LayoutIds.server_option_layout, container, false);
        view.findViewById(ViewIds.smb_edit_tv).setOnClickListener(this);
        view.findViewById(ViewIds.smb_remove_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent("intent_server");
            // Any click that is not edit sends the remove request, 16.
            intent.putExtra("key_type", v.getId() == ViewIds.smb_edit_tv ? 19 : 16);
            intent.putExtra("key_entry", entry);
            // A local broadcast reaches only receivers of "intent_server" in this process.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        // The dialog closes even when no activity was left to notify.
        dismissAllowingStateLoss();
    }
}
