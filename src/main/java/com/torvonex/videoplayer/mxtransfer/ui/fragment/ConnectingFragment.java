package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLog;
import unnamed.BaseFragment;
import unnamed.BroadcastDiscoverer;
import unnamed.DownloadManager;
import unnamed.FileItem3;
import unnamed.FileTransferParentFragment;
import unnamed.FragmentNavigator;
import unnamed.LayoutRes;
import unnamed.NetTypeResolver;
import unnamed.ReceiverConnector;
import unnamed.StringResources;
import unnamed.TransferUtils;
import unnamed.ViewIds2;
import unnamed.WifiCipher;
import unnamed.WifiEnabler;

/**
 * Drives the connection to a chosen receiver, then queues the selected files on DownloadManager
 * and starts its sender.
 */
public class ConnectingFragment extends BaseFragment implements
		DownloadManager.DownloadListener, ReceiverConnector.Listener {
	private static final String logTag = "ConnectingFragment";

	protected boolean connectingFlag = false;

	/**
	 * 手机热点的用户名
	 */
	private String receiverNetInfo;
	/**
	 * 手机热点的密码
	 */
	private String receiverNetPassword;
	private String receiverNetIp;
	private int receiverNetPort;
	
	private int retryCount;

	private boolean connected;
	private boolean passwordConnect;
	private ReceiverConnector connector;
	private Handler handler = new Handler();
	private int receiverNetType;
	private ImageView backButton;

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = mInflater.inflate(LayoutRes.fragment_connectting, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Registered here and unregistered in onDestroyView, so password and QR events reach this
		// fragment only while its view exists.
		EventBus.getDefault().register(this);

		receiverNetInfo = getArguments().getString("receiver_net_info");
		receiverNetPassword = getArguments().getString("receiver_net_pw");
		receiverNetIp = getArguments().getString("receiver_net_ip");
		receiverNetPort = getArguments().getInt("receiver_net_port");
		receiverNetType = getArguments().getInt("receiver_net_type");

		// 初始化界面元素
		((TextView) rootView.findViewById(ViewIds2.sender))
				.setText(TransferUtils.getDeviceName());
		((TextView) rootView.findViewById(ViewIds2.receiver))
				.setText(receiverNetInfo);
		backButton = (ImageView) getActivity().findViewById(ViewIds2.back_btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideKeyboard();
			}
		});
		DownloadManager.getInstance().listenerList.add(this);
		connector = new ReceiverConnector(Executors.newCachedThreadPool());
		connector.listeners.add(this);

		// Argument set picks the path: ip and password connect directly; SSID and password without
		// ip joins that network; password alone connects by password; otherwise the SSID is
		// matched against the last scan.
		if(!TextUtils.isEmpty(receiverNetIp) && !TextUtils.isEmpty(receiverNetPassword)) {
			connector.connectWithInfo(receiverNetInfo, receiverNetPassword, receiverNetIp, receiverNetPort, receiverNetType);
		} else if(!TextUtils.isEmpty(receiverNetInfo) && !TextUtils.isEmpty(receiverNetPassword) && TextUtils.isEmpty(receiverNetIp)) {
			connector.cancelled = false;
			connector.ssid = receiverNetInfo;
			connector.password = receiverNetPassword;
			// receiver_net_type is used as an ordinal of NetType, so it must lie within its values
			// range.
			connector.netType = WifiCipher.values()[receiverNetType];
			// compareAndSet keeps a second join from starting while one is already marked as
			// connecting.
			if (connector.connecting.compareAndSet(false, true)) {
				connector.joinNetwork(connector.ssid, receiverNetPassword, true);
			}
		} else if (!TextUtils.isEmpty(receiverNetPassword)) {
			passwordConnect = true;
			connector.connectWithPassword(receiverNetPassword);
		} else {
			// 获取WIFI信息
			ScanResult scanResult = null;
			// Reuses the scan results held by ChooseReceiverFragment; if none match, scanResult
			// stays null and the net type is resolved from null.
			for (Fragment frag : getActivity().getSupportFragmentManager()
					.getFragments()) {
				if (frag instanceof ChooseReceiverFragment) {

					List<ScanResult> scanResults = ((ChooseReceiverFragment) frag).scanResults;
					if (scanResults != null) {
						for (ScanResult result : scanResults) {
							if (result.SSID
									.equals(receiverNetInfo)) {
								scanResult = result;
								break;
							}
						}
					}
					break;
				}
			}
			connector.ssid = receiverNetInfo;
			connector.scanResult = scanResult;
			connector.netType = NetTypeResolver.resolve(connector.scanResult);
			connector.cancelled = false;
			// Start time is set just before the task runs so the connector measures elapsed time
			// from this attempt.
			connector.connectStartTime = SystemClock.elapsedRealtime();
			connector.execute(connector.connectTask);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PasswordConnectEvent event) {
		if (getActivity() != null) {
			// A new password attempt resets the retry count and marks the password path so a
			// failure shows the wrong-password toast.
			retryCount = 0;
			FragmentNavigator.setupTitle(getActivity(), getActivity()
					.getResources().getString(StringResources.connectting));
			passwordConnect = true;
			connector.connectWithPassword(event.password);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectInfoEvent event) {
		// Port and type come from QR text; non-numeric values make parseInt throw
		// NumberFormatException.
		connector.connectWithInfo(event.ssid, event.password, event.ip, 
				Integer.parseInt(event.port), Integer.parseInt(event.type));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// The connector, listener and handler are torn down with the view, matching their setup in
		// onViewCreated.
		connector.release();
		DownloadManager.getInstance().listenerList.remove(this);
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onAutoConnectFailed(Throwable t) {
		Log.e(logTag, "onAutoConnectingFailed-----isConnected:" + connected);
		// Failures reported after a successful connection are ignored so the failure screen never
		// replaces an active transfer.
		if (connected == true)
			return;

		TransferUtils.showConnectPasswordFragment(getActivity(),
				receiverNetInfo);
		t.printStackTrace();
	}

	@Override
	public final void onConnectFailed(Throwable t) {
		Log.e(logTag, "onConnectingFailed-----isConnected:" + connected);
		if (connected == true) {
			return;
		}

		Log.e(logTag, "onConnectingFailed:" + t.getMessage());
		if (passwordConnect && getActivity() != null) {
			TransferUtils.showToastOnUiThread(getActivity(), getResources().getString(
					StringResources.connect_password_error));
		}

		TransferUtils.showConnectPasswordFragment(getActivity(),
				receiverNetInfo);
		t.printStackTrace();
	}

	@Override
	public final void onConnected(String serverIp, int serverPort) {
		Log.e(logTag, "onConnected-----ip:" + serverIp
				+ "----port:" + serverPort);

		// An empty server IP means the address is still unknown, so a ReceiverConnectTask is
		// started to find it; otherwise the IP is used directly.
		if(TextUtils.isEmpty(serverIp)) {
			DownloadManager tm = DownloadManager.getInstance();
			String receiverName = tm.remoteName = receiverNetInfo;
			tm.transport = new BroadcastDiscoverer(tm, tm.executor);
			BroadcastDiscoverer task = tm.transport;
			task.expectedToken = receiverName;
			task.executor.submit(task);
		} else {
			connected = true;
			onPeerError(serverIp, serverPort);
		}
	}

	@Override
	public final void onPeerError(String ip, int port) {
		Log.d(logTag, "onIPGot---------ip:" + ip + "----port:" + port);
		AppLog.debugFormat("ConnectingFragment onIPGot, %s, %d", ip, port);
		DownloadManager tm = DownloadManager.getInstance();
		tm.host = ip;
		tm.port = port;

		Collection collection = ActionActivity.transferQueue.itemsByKey.values();
		ArrayList<FileItem3> fileInfos;
		if (collection != null) {
			fileInfos = new ArrayList<FileItem3>(collection);
		} else {
			fileInfos = null;
		}
		// If the selection collection is null, fileInfos is null and this line throws.
		Log.d(logTag, "fileInfos:" + fileInfos.size());

		// 把所有要传输的消息写入到请求队列中
		for (FileItem3 info : fileInfos) {
			// Each file's id is its index in the session file list, so with three files already
			// queued the next one gets id 3.
			tm.addItem(info);
		}

		// Files are still appended when the sender is running; only the sender start is skipped.
		// Starting stops the receiver discovery task and drops it.
		tm.start();

	}

	@Override
	public final void onWifiDisconnected() {
		TransferUtils.showToastOnUiThread(getActivity(), getResources().getString(
				StringResources.wifi_disconnected));

		// Popping runs on the UI thread because this callback may come from a background thread.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				TransferUtils.popTopFragment(getActivity());
			}
		});
	}

	@Override
	public final void onPeerMessage(String name) {
		Log.d(logTag, "====onReceiverInfoGot===" + name);
		FileTransferParentFragment.deviceId = name;
	}

	@Override
	public final void hideKeyboard() {
		WifiEnabler.ensureEnabled(getActivity(), new WifiEnabler.Callback() {

			@Override
			public void onEnabled() {
				TransferUtils.popTopFragment(getActivity());
			}
		});
	}

	@Override
	public final void onStarted() {
		FragmentActivity fragmentActivity = getActivity();
		TransferUtils.showSendFileFragment(fragmentActivity, false);
	}

	@Override
	public final void onFileRemoved(int state) {
	}

	@Override
	public final void onTotalProgress(long transedSize, long totalSize,
			long speed) {

	}

	@Override
	public final void onAllFilesDone() {

	}

	@Override
	public final void onFileStart(int id) {
	}

	@Override
	public final void onFileComplete(int id) {
	}

	@Override
	public final void onConnectionError(Throwable t) {

	}

	@Override
	public final void onFileFailed(int id, Throwable t) {
	}

	@Override
	public final void onTransferFailed(Throwable t) {
	}

	@Override
	public final void onFileCancelled(int id) {
	}

	@Override
	public final void onFileProgress(int id, long position, long total) {
	}

	@Override
	public final void onFilesListChanged(List<FileItem3> dropped) {
	}

	public static final class PasswordConnectEvent {
		public final String password;

		public PasswordConnectEvent(String password) {
			this.password = password;
		}
	}

	public static final class ConnectInfoEvent {
		public final String ssid;
		public final String password;
		public final String ip;
		public final String port;
		public final String type;

		public ConnectInfoEvent(String ssid, String password, String ip, 
				String port, String type) {
			this.ssid = ssid;
			this.password = password;
			this.ip = ip;
			this.port = port;
			this.type = type;
		}
	}

}
