package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Asks whether to remove a saved SMB server; "remove" sends the entry back with the type the
 * arguments give (15: remove).
 */
public class ServerEntryDialog extends DialogFragment implements View.OnClickListener {
    public ServerEntry entry;
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 0 when the argument is missing.
            type = arguments.getInt("key_type");
            // Stays null when missing or of another class. The text then shows an empty name, and
            // "remove" sends a null entry.
            if (arguments.getSerializable("key_entry") instanceof ServerEntry) {
                entry = (ServerEntry) arguments.getSerializable("key_entry");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this precedes inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(LayoutIds.server_remove_layout, container, false);
        TextView description = view.findViewById(ViewIds.smb_remove_des);
        description.setText(getString(StringResources.smb_remove_des, entry == null ? "" : entry.name));
        view.findViewById(ViewIds.smb_server_remove).setOnClickListener(this);
        view.findViewById(ViewIds.smb_server_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        // Only "remove" broadcasts, and only while the fragment is attached. Every button closes
        // the dialog.
        if (v.getId() == ViewIds.smb_server_remove && activity != null) {
            // A local broadcast, so only receivers in this process registered for "intent_server"
            // get it.
            Intent intent = new Intent("intent_server");
            intent.putExtra("key_type", type);
            intent.putExtra("key_entry", entry);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        // Does not throw when clicked after the host saved its state.
        dismissAllowingStateLoss();
    }
}
