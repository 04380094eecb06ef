package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonex.app.MXApplication;
import com.torvonex.videoplayer.mxtransfer.core.entity.FileInfo;
import com.torvonex.videoplayer.mxtransfer.ui.ActionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.DeviceIdUtil;
import unnamed.DeviceNameProvider;
import unnamed.EventBusManager;
import unnamed.EventHandler;
import unnamed.FileSender;
import unnamed.FragmentHelper;
import unnamed.HotspotInfo;
import unnamed.NetTypeResolver;
import unnamed.ReceiverConnectTask;
import unnamed.ReceiverConnector;
import unnamed.ResourceIds;
import unnamed.SendFileItem;
import unnamed.ToastUtil;
import unnamed.TransferManager;
import unnamed.UiHelper;
import unnamed.WifiEnabler;

/**
 * Drives the connection to a chosen receiver, then queues the selected files on TransferManager
 * and starts the FileSender.
 */
public class ConnectingFragment extends BaseFragment implements
		TransferManager.Listener, ReceiverConnector.Listener {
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
		rootView = mInflater.inflate(ResourceIds.layout.fragment_connectting, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Registered here and unregistered in onDestroyView, so password and QR events reach this
		// fragment only while its view exists.
		EventBusManager.getInstance().register(this);

		receiverNetInfo = getArguments().getString("receiver_net_info");
		receiverNetPassword = getArguments().getString("receiver_net_pw");
		receiverNetIp = getArguments().getString("receiver_net_ip");
		receiverNetPort = getArguments().getInt("receiver_net_port");
		receiverNetType = getArguments().getInt("receiver_net_type");

		// 初始化界面元素
		((TextView) rootView.findViewById(ResourceIds.id.sender))
				.setText(DeviceNameProvider.getDeviceName());
		((TextView) rootView.findViewById(ResourceIds.id.receiver))
				.setText(receiverNetInfo);
		backButton = (ImageView) getActivity().findViewById(ResourceIds.id.back_btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideKeyboard();
			}
		});
		TransferManager.getInstance().addListener(this);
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
			connector.netType = HotspotInfo.NetType.values()[receiverNetType];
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

	@EventHandler(threadMode = ThreadMode.MAIN)
	public void onEvent(PasswordConnectEvent event) {
		if (getActivity() != null) {
			// A new password attempt resets the retry count and marks the password path so a
			// failure shows the wrong-password toast.
			retryCount = 0;
			UiHelper.showLoading(getActivity(), getActivity()
					.getResources().getString(ResourceIds.string.connectting));
			passwordConnect = true;
			connector.connectWithPassword(event.password);
		}
	}

	@EventHandler(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectInfoEvent event) {
		// Port and type come from QR text; non-numeric values make parseInt throw
		// NumberFormatException.
		connector.connectWithInfo(event.ssid, event.password, event.ip, 
				Integer.parseInt(event.port), Integer.parseInt(event.type));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusManager.getInstance().unregister(this);
		// The connector, listener and handler are torn down with the view, matching their setup in
		// onViewCreated.
		connector.release();
		TransferManager.getInstance().removeListener(this);
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onAutoConnectFailed(Throwable t) {
		Log.e(logTag, "onAutoConnectingFailed-----isConnected:" + connected);
		// Failures reported after a successful connection are ignored so the failure screen never
		// replaces an active transfer.
		if (connected == true)
			return;

		FragmentHelper.showConnectFailed(getActivity(),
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
			ToastUtil.showToast(getActivity(), getResources().getString(
					ResourceIds.string.connect_password_error));
		}

		FragmentHelper.showConnectFailed(getActivity(),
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
			TransferManager tm = TransferManager.getInstance();
			String receiverName = tm.receiverName = receiverNetInfo;
			tm.connector = new ReceiverConnectTask(tm, tm.executor);
			ReceiverConnectTask task = tm.connector;
			task.receiverName = receiverName;
			task.executor.submit(task);
		} else {
			connected = true;
			onIpGot(serverIp, serverPort);
		}
	}

	@Override
	public final void onIpGot(String ip, int port) {
		Log.d(logTag, "onIPGot---------ip:" + ip + "----port:" + port);
		AppLogger.d("ConnectingFragment onIPGot, %s, %d", ip, port);
		TransferManager tm = TransferManager.getInstance();
		tm.receiverIp = ip;
		tm.receiverPort = port;

		Collection collection = ((ActionActivity) getActivity())
				.fileSelection.selectedFiles.values();
		ArrayList<FileInfo> fileInfos;
		if (collection != null) {
			fileInfos = new ArrayList<FileInfo>(collection);
		} else {
			fileInfos = null;
		}
		// If the selection collection is null, fileInfos is null and this line throws.
		Log.d(logTag, "fileInfos:" + fileInfos.size());

		// 把所有要传输的消息写入到请求队列中
		for (FileInfo info : fileInfos) {
			// Each file's id is its index in the session file list, so with three files already
			// queued the next one gets id 3.
			info.timestamp = (long) tm.fileList.size();
			SendFileItem item = new SendFileItem();
			item.fileType = info.fileType;
			item.filePath = info.filePath;
			item.size = info.size;
			item.id = info.timestamp.intValue();
			item.fileName = info.fileName;
			tm.fileList.add(item);
			tm.pendingList.add(item);

			tm.totalSize += info.size;
		}

		// Files are still appended when the sender is running; only the sender start is skipped.
		if (tm.started == true) {
			AppLogger.log("FileSender already started.");
			return;
		}
		AppLogger.log("FileSender start.");

		tm.started = true;
		FileSender fileSender = tm.sender;
		fileSender.sessionId = tm.sessionId;
		fileSender.deviceId = DeviceIdUtil.getId(MXApplication.getAppContext());
		tm.sender.items = tm.fileList;
		fileSender = tm.sender;
		fileSender.stopped = false;
		fileSender.ip = tm.receiverIp;
		fileSender.port = tm.receiverPort;
		fileSender.executor.submit(fileSender);
		// Once sending starts, any pending receiver discovery task is cancelled and dropped.
		if (tm.connector != null) {
			tm.connector.cancelled = true;
			tm.connector = null;
		}

	}

	@Override
	public final void onWifiDisconnected() {
		ToastUtil.showToast(getActivity(), getResources().getString(
				ResourceIds.string.wifi_disconnected));

		// Popping runs on the UI thread because this callback may come from a background thread.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FragmentHelper.popBack(getActivity());
			}
		});
	}

	@Override
	public final void onReceiverInfoGot(String name) {
		Log.d(logTag, "====onReceiverInfoGot===" + name);
		FileTransferParentFragment.statusText = name;
	}

	@Override
	public final void hideKeyboard() {
		WifiEnabler.ensureEnabled(getActivity(), new WifiEnabler.Callback() {

			@Override
			public void onEnabled() {
				FragmentHelper.popBack(getActivity());
			}
		});
	}

	@Override
	public final void onReadyToSend() {
		FragmentActivity fragmentActivity = getActivity();
		FragmentHelper.addFragment(fragmentActivity, "showSendFile",
				ResourceIds.id.contain_send_file,
				new FileTransferSendFragment());
		UiHelper.hideLoading(fragmentActivity);
	}

	@Override
	public final void onStateChanged(int state) {
	}

	@Override
	public final void onTransferProgress(long transedSize, long totalSize,
			long speed) {

	}

	@Override
	public final void onTransferFinished() {

	}

	@Override
	public final void onFileStarted(int id) {
	}

	@Override
	public final void onFileFinished(int id) {
	}

	@Override
	public final void onTransferCancelled() {

	}

	@Override
	public final void onFileError(int id) {
	}

	@Override
	public final void onTransferPaused() {
	}

	@Override
	public final void onFileSkipped(int id) {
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
