/*
 * Receiving-side waiting screen. When the view is created, it reads hotspot details from the
 * fragment arguments and registers a callback with the shared FileSendManager. It then sets the
 * transfer server's port, submits the server to its executor and starts a radar animation. Each
 * onResume takes a short timed wake lock. onDestroy tears all of this down in reverse: it stops
 * and clears the manager and its tasks, closes the server socket, drops the manager singleton,
 * releases the wake lock and unregisters the broadcast receiver.
 */
package unnamed;

import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvonex.app.Apps;
import com.torvonex.videoplayer.mxtransfer.ui.view.RadarLayout;

import java.io.IOException;

public class ReceiverWaitingFragment extends BaseFragment {
	public static final String TAG = ReceiverWaitingFragment.class.getSimpleName();
	public TextView bottomTipButton;
	public TextView deviceNameView;
	public TextView devicePasswordView;
	public String hotspotInfo;
	public String hotspotName;
	public RadarLayout radarLayout;
	public String receiverNetPassword;
	public TextView selfDeviceNameView;
	public TextView turnOnSlowlyTip;
	public ReceiverNotifier transferReceiver;
	public PowerManager.WakeLock wakeLock;

	@Override
	public void hideKeyboard() {
		// Same pop as the base class but without its null check, so calling this while detached
		// passes a null activity on to TransferUtils.
		TransferUtils.popTopFragment(getActivity());
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public Animation onCreateAnimation(int i, boolean z, int i2) {
		return super.onCreateAnimation(i, z, i2);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// Inflated without a parent, so layout params from the container are not applied to the
		// root.
		this.rootView = layoutInflater.inflate(LayoutIds2.fragment_receiver_waiting, null);
		return this.rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "MxTransferService######>>>ReceiverWaitingFragment----releaseAllResource");
		FileSendManager instance = FileSendManager.getInstance();
		// The stopped flag is set before anything else, then listeners, queued handler messages
		// and each file task are cleared in turn.
		instance.stopped = true;
		instance.listeners.clear();
		instance.handler.removeCallbacksAndMessages(null);
		// Cancels every task by index through valueAt, which walks a sparse array's stored values
		// in key order.
		for (int i = 0; i < instance.fileTasksById.size(); i++) {
			instance.fileTasksById.valueAt(i).cancel();
		}
		instance.transferManager.disconnectControl();
		FileReceiverServer fileReceiverServer = instance.transferManager;
		// The server is marked stopped before its socket is closed. A failed close is only printed
		// and teardown carries on.
		fileReceiverServer.stopped = true;
		if (fileReceiverServer.serverSocket != null) {
			try {
				fileReceiverServer.serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (instance.pendingRequest != null) {
			instance.pendingRequest.stopped = true;
			instance.pendingRequest = null;
		}
		// Drops the static reference to the torn-down manager. Any callback registered in
		// onViewCreated was already cleared with the listener list above.
		FileSendManager.instance = null;
		// The lock is released only if still held. Its 1000 ms timeout may already have released
		// it, and release on an unheld lock would throw.
		if (this.wakeLock != null && this.wakeLock.isHeld()) {
			this.wakeLock.release();
			this.wakeLock = null;
		}
		if (this.transferReceiver != null) {
			ReceiverNotifier receiver = this.transferReceiver;
			receiver.handler.removeCallbacksAndMessages(null);
			// Unregisters the broadcast receiver through the context it was registered with, after
			// its handler's pending messages are removed.
			receiver.context.unregisterReceiver(receiver.receiver);
			this.transferReceiver = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().getSupportFragmentManager().getFragments();
		// A fresh partial wake lock is created on every resume and replaces the previous
		// reference. acquire(1000) releases itself after one second even if onDestroy never runs.
		this.wakeLock = ((PowerManager) Apps.getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
		this.wakeLock.acquire(1000);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		this.radarLayout = (RadarLayout) this.rootView.findViewById(ViewIds2.radarLayout);
		this.deviceNameView = (TextView) this.rootView.findViewById(ViewIds2.device_name);
		this.devicePasswordView = (TextView) this.rootView.findViewById(ViewIds2.device_password);
		this.selfDeviceNameView = (TextView) this.rootView.findViewById(ViewIds2.self_device_name);
		this.selfDeviceNameView.setText(TransferUtils.getDeviceName());
		LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(ViewIds2.bottom_tip_layout);
		this.bottomTipButton = (TextView) this.rootView.findViewById(ViewIds2.bottom_tip_btn);
		this.bottomTipButton.setText(StringResourceIds.receiver_qrcode_show);
		this.bottomTipButton.setOnClickListener(new QrCodeClickListener(this));
		this.turnOnSlowlyTip = (TextView) this.rootView.findViewById(ViewIds2.tip_turnon_slowly);
		// getArguments() must be non-null here, or this throws. Missing keys simply give null
		// strings.
		this.hotspotInfo = getArguments().getString("hotspot_info");
		this.receiverNetPassword = getArguments().getString("receiver_net_pw");
		FileSendManager instance = FileSendManager.getInstance();
		ReceiverCallback callback = new ReceiverCallback(this);
		instance.listeners.add(callback);
		FileSendManager instance2 = FileSendManager.getInstance();
		// The hotspot info string becomes the manager's userName.
		instance2.userName = hotspotInfo;
		// The port is set before the server is submitted, so the server's task sees 19121 when it
		// runs.
		instance2.transferManager.basePort = 19121;
		instance2.transferManager.executor.submit(instance2.transferManager);
		this.radarLayout.setUseRing(true);
		this.radarLayout.setColor(getResources().getColor(ColorRes.white));
		this.radarLayout.setCount(4);
		// The radar is set to a ring, white, and a count of 4 before start() is called.
		this.radarLayout.start();
	}
}
