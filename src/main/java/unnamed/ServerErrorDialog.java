/*
 * Shows a centred, non-cancellable dialog that reports a server error and offers an edit and a
 * cancel button. onCreate reads the message and ServerEntry from the arguments, onViewCreated
 * shows the message and wires both buttons, and onStart sizes the window. Either button sends the
 * outcome as a local broadcast and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

public class ServerErrorDialog extends BaseDialogFragment implements View.OnClickListener {

    public ServerEntry entry;
    public TextView editButton;
    public TextView cancelButton;
    public String errorMsg;
    public TextView errorMsgView;

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Edit sends type 19 with message "error"; any other clicked view, here the cancel button,
        // sends type 20 with an empty message. The entry is sent as read, possibly null.
        if (v.getId() == R.id.smb_edit_server) {
            this.sendResult(19, this.entry, "error");
        } else {
            this.sendResult(20, this.entry, "");
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * Shared by every instance; setStyle always substitutes it for the theme it is given.
     */
    public static int dialogStyleRes = StyleIds.DialogStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.errorMsg = arguments.getString("key_msg");
            Log.i("ServerErrorDialog", "onCreate: errorMsg=" + this.errorMsg);
            Serializable serializable = arguments.getSerializable("key_entry");
            // An argument of another type, or none, leaves entry null.
            if ((serializable instanceof ServerEntry)) {
                this.entry = ((ServerEntry) serializable);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before content is added
        // to the window.
        this.getDialog().getWindow().requestFeature(1);
        return inflater.inflate(R.layout.server_error_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // When the dialog is detached from an activity, it keeps its default window settings.
            if (this.getActivity() == null) {
                return;
            }

            // Neither back press nor outside touch closes it, so only the two buttons do. Width -1
            // (MATCH_PARENT), height -2 (WRAP_CONTENT) and gravity 17 (Gravity.CENTER) centre it
            // across the full width.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = -2;
            lp.width = -1;
            lp.gravity = 17;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.editButton = (TextView) view.findViewById(R.id.smb_edit_server);
        this.errorMsgView = (TextView) view.findViewById(R.id.smb_error_msg);
        this.errorMsgView.setText(this.errorMsg);
        this.editButton.setOnClickListener(this);
        this.cancelButton = (TextView) view.findViewById(R.id.smb_server_cancel);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public void setStyle(int style, int theme) {
        super.setStyle(style, dialogStyleRes);
    }

    /**
     * Receivers registered with LocalBroadcastManager for action intent_server get key_type,
     * key_entry and key_msg; when the fragment has no activity, nothing is sent.
     */
    public final void sendResult(int type, ServerEntry serverEntry, String msg) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent("intent_server");
        intent.putExtra("key_type", type);
        intent.putExtra("key_entry", ((Serializable) serverEntry));
        intent.putExtra("key_msg", msg);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
