/*
 * Edits an existing SMB server entry or creates a new one. onCreate reads the request type, a
 * message and an optional entry from the arguments, and initView prefills the fields from that
 * entry. Connect validates the fields, writes them into the entry, and hands it to the target
 * fragment's onActivityResult, or otherwise broadcasts it locally under "intent_server". The
 * message "error" makes the dialog non-cancelable, and then the cancel button also broadcasts the
 * entry with code 20.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * This class is a DialogFragment for SMB option
 */
public class SmbServerEditDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * setStyle always passes this style, whatever theme the caller gives.
     */
    public static int defaultStyle = StyleIds.DialogStyle;
    public EditText nameEdit;
    public EditText hostEdit;
    public EditText shareEdit;
    public EditText domainEdit;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public String message;
    public ServerEntry server;
    public int serverType;
    public TextView titleView;
    public CheckBox anonymousCheckBox;
    public View domainLayout;
    public View usernameLayout;
    public View passwordLayout;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.requestFeature only takes effect when called before the window's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The keyboard opens with the dialog, and the window resizes so the fields stay reachable.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(LayoutIds.server_edit_layout, container, false);
    }

    // pass dialog result using local broadcast
    public final void sendResult(int requestCode, ServerEntry result) {
        // Nothing is sent while detached from an activity. key_type carries the request code and
        // key_entry carries the entry.
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        Intent intent = new Intent("intent_server");
        intent.putExtra("key_type", requestCode);
        intent.putExtra("key_entry", result);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void initView(View v) {
        // Depends on server having been set in onCreate; with no entry the dialog shows the
        // add-server title and anonymous mode.
        this.titleView = v.findViewById(ViewIds.smb_dialog_title);
        this.nameEdit = v.findViewById(ViewIds.smb_server_name_edit);
        this.hostEdit = v.findViewById(ViewIds.smb_server_host_edit);
        this.shareEdit = v.findViewById(ViewIds.smb_server_share_edit);
        this.domainEdit = v.findViewById(ViewIds.smb_server_domain_edit);
        this.domainLayout = v.findViewById(ViewIds.domain_layout);
        this.usernameEdit = v.findViewById(ViewIds.smb_server_username_edit);
        this.usernameLayout = v.findViewById(ViewIds.username_layout);
        this.passwordEdit = v.findViewById(ViewIds.smb_server_password_edit);
        this.passwordLayout = v.findViewById(ViewIds.password_layout);
        TextView connect = v.findViewById(ViewIds.smb_server_connect);
        this.connectButton = connect;
        connect.setOnClickListener(this);
        TextView cancel = v.findViewById(ViewIds.smb_server_cancel);
        this.cancelButton = cancel;
        cancel.setOnClickListener(this);
        LinearLayout connectAnonymously = v.findViewById(ViewIds.smb_connect_anonymously);
        this.anonymousLayout = connectAnonymously;
        connectAnonymously.setOnClickListener(this);
        this.anonymousCheckBox = v.findViewById(ViewIds.smb_server_check_box);
        boolean isAnonymous = true;
        if (this.server != null) {
            titleView.setText(getString(StringResources.smb_edit_server_title));
            nameEdit.setText(server.name);
            hostEdit.setText(server.host);
            // Share, username and password are kept URI-encoded in the entry and decoded only for
            // display; name, host and domain are kept as typed.
            shareEdit.setText(Uri.decode(server.share));
            domainEdit.setText(server.domain);
            usernameEdit.setText(Uri.decode(server.username));
            passwordEdit.setText(Uri.decode(server.password));
            // Type 1 is the anonymous type, which onClick also writes when the checkbox is ticked.
            isAnonymous = server.type == 1;
        } else {
            titleView.setText(getString(StringResources.smb_add_new_server));
        }
        setAnonymousMode(isAnonymous);
    }

    /**
     * Also sets the checkbox, so callers only need to pass the desired mode. Anonymous mode hides
     * the domain, username and password rows.
     */
    public final void setAnonymousMode(boolean anonymous) {
        int visibility;
        if (anonymous) {
            anonymousCheckBox.setChecked(true);
            visibility = View.GONE;
        } else {
            anonymousCheckBox.setChecked(false);
            visibility = View.VISIBLE;
        }
        domainLayout.setVisibility(visibility);
        usernameLayout.setVisibility(visibility);
        passwordLayout.setVisibility(visibility);
    }

    @Override
    public void dismiss() {
        // Dismissing while allowing state loss avoids the IllegalStateException a normal dismiss
        // throws after the activity has saved its state.
        super.dismissAllowingStateLoss();
    }

    /**
     * Connect validates and delivers the entry, the anonymous row toggles the mode, and any other
     * view (the cancel button) just closes the dialog.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.smb_server_connect) {
            boolean valid = false;
            // Adding a server starts from an entry built with an empty builder.
            if (this.server == null) {
                ServerEntry.Builder builder = new ServerEntry.Builder();
                this.server = new ServerEntry(builder);
            }

            String displayName = nameEdit.getText()
                    .toString();
            // Fields are written into server before validation finishes, so a rejected attempt
            // still leaves the typed values on the entry the dialog holds.
            server.name = displayName;
            String host = hostEdit.getText()
                    .toString();
            if (!TextUtils.isEmpty(host)) {
                server.host = host;
                String share = shareEdit.getText()
                        .toString();
                server.share = Uri.encode(share);
                // normalize runs after host and share are set, and again after credentials on the
                // non-anonymous path.
                server.normalize();
                if (anonymousCheckBox.isChecked()) {
                    server.type = 1;
                    valid = true;
                } else {
                    // Type 0 needs a non-empty username and password; the domain may be empty.
                    server.type = 0;
                    String domain = domainEdit.getText()
                            .toString();
                    server.domain = domain;
                    String username = usernameEdit.getText()
                            .toString();
                    if (!TextUtils.isEmpty(username)) {
                        server.username = Uri.encode(username);
                        String password = passwordEdit.getText()
                                .toString();
                        if (!TextUtils.isEmpty(password)) {
                            server.password = Uri.encode(password);
                            server.normalize();
                            valid = true;
                        }
                    }
                }
            }
            // without a host, or without credentials when not anonymous, the dialog stays open
            if (!valid)
                return;
            // Both paths carry the type from the arguments. A target fragment receives request
            // code 0 and result code 1 directly, and otherwise a local broadcast is sent.
            Fragment target = this.getTargetFragment();
            if (target == null) {
                sendResult(this.serverType, this.server);
            } else {
                Intent data = new Intent();
                data.putExtra("key_type", this.serverType);
                data.putExtra("key_entry", this.server);
                target.onActivityResult(0, 1, data);
            }
        } else if (id == ViewIds.smb_connect_anonymously) {
            // The toggle returns before the final dismiss, so the dialog stays open.
            if (anonymousCheckBox.isChecked()) {
                anonymousCheckBox.setChecked(false);
                setAnonymousMode(false);
            } else {
                anonymousCheckBox.setChecked(true);
                setAnonymousMode(true);
            }
            return;
        } else if (TextUtils.equals(this.message, "error")) {
            sendResult(20, this.server);
        }
        dismissAllowingStateLoss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args == null) return;
        // Without arguments the fields keep their defaults: type 0, no message and no entry, so
        // the dialog opens in add mode. getInt also yields 0 when key_type is missing.
        this.serverType = (int) args.getInt("key_type");
        this.message = args.getString("key_msg");
        Serializable entry = args.getSerializable("key_entry");
        // Any other serializable value under key_entry is ignored.
        if (entry instanceof ServerEntry)
            this.server = (ServerEntry) entry;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d;
        if ((d = getDialog()) == null || getActivity() == null)
            return;

        // In error mode the back key cannot cancel the dialog, and outside touches never close it
        // in any mode.
        if (TextUtils.equals(this.message, "error"))
            d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);

        Window win = d.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // The dialog spans the full width and is as tall as its content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }

    @Override
    public void setStyle(int arg0, int arg1) {
        super.setStyle(arg0, defaultStyle);
    }

    /**
     * Assigned in initView, where each gets this dialog as its click listener.
     */
    public TextView connectButton;
    public TextView cancelButton;
    public LinearLayout anonymousLayout;
}
