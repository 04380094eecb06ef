package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torvonex.videoplayer.mxtransfer.ui.view.RadarScanView;
import com.torvonex.videoplayer.mxtransfer.ui.view.ReceiverDrawLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentNavigator;
import unnamed.LayoutRes;
import unnamed.MultiReceiverConnector;
import unnamed.StringResources;
import unnamed.TransferUtils;
import unnamed.ViewIds2;
import unnamed.WifiScanner;

/**
 * Screen where the sender picks a receiver from nearby hotspots found by a WiFi scan, drawn on a
 * radar view.
 */
public class ChooseReceiverFragment extends ReceiverChooseBaseFragment {
	/**
	 * 日志标记
	 */
	private static final String logTag2 = "ChooseReceiverFragment";

	// UI变量
	private TextView deviceNameView;
	private RadarScanView radarView;
	ReceiverDrawLayout receiverLayout;
	TextView tipView;

	/**
	 * WiFi扫描器
	 */
	private WifiScanner scanner;
	List<ScanResult> scanResults;
	boolean moreChoiceShown;
	private boolean fromOut;

	/**
	 * The fromOut flag is read back in onViewCreated and decides whether hideKeyboard pops this
	 * fragment or defers to the base class.
	 */
	public static ChooseReceiverFragment newInstance(boolean fromOut) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromOut", fromOut);
		ChooseReceiverFragment fragment = new ChooseReceiverFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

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
		// 设置界面
		rootView = mInflater.inflate(LayoutRes.fragment_choose_receiver, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			fromOut = getArguments().getBoolean("fromOut");
		}
	}

	@Override
	public final void initViews() {
		super.initViews();
		this.radarView = (RadarScanView) rootView.findViewById(ViewIds2.radarView);
		// 接收方布局
		this.receiverLayout = (ReceiverDrawLayout) rootView
				.findViewById(ViewIds2.receiver_layout);
		// 初始化设备信息
		this.deviceNameView = (TextView) rootView.findViewById(ViewIds2.iv_device);
		this.deviceNameView.setText(TransferUtils.getDeviceName());
		this.tipView = (TextView) rootView.findViewById(ViewIds2.tip);
		// wifi扫描器
		this.scanner = new WifiScanner(getActivity().getApplicationContext(),
				new WifiScanner.Listener() {

					@Override
					public void onScanResult(List<ScanResult> scanResults) {
						// Results may arrive after the fragment has detached, so a null activity
						// ends the callback before any resource or view access.
						if (getActivity() != null && scanResults != null) {
							// Kept so ConnectingFragment can look up the chosen SSID's ScanResult
							// in this list.
							ChooseReceiverFragment.this.scanResults = scanResults;
							// 获取扫描结果
							ArrayList<String> waitingList = new ArrayList<String>();
							for (ScanResult scanResult : scanResults) {
								// Only hotspots whose SSID begins with "AndroidShare" or "MxShare"
								// count as receivers; all others are ignored.
								if (scanResult.SSID
										.startsWith("AndroidShare")
										|| scanResult.SSID
												.startsWith("MxShare")) {
									waitingList.add(scanResult.SSID);
								}
							}
							if (waitingList.size() > 0) {
								// More than 12 receivers (13 or more) opens the list screen
								// instead of drawing them on the radar.
								if (waitingList.size() > 12) {
									// moreChoiceShown makes the list fragment be added only once;
									// later scans with over 12 receivers go to
									// MultiReceiverConnector instead.
									if (moreChoiceShown == false) {
										moreChoiceShown = true;
										final FragmentActivity activity = getActivity();

										MoreChooseFragment moreChooseFragment = new MoreChooseFragment();
										Bundle data = new Bundle();
										data.putStringArrayList("more_waiter",
												waitingList);
										moreChooseFragment
												.setArguments(data);
										
										TransferUtils.showFragment(activity,
												"moreChoose",
												ViewIds2.contain_more_choose_receiver,
												moreChooseFragment);
										
										FragmentNavigator.setupTitle(activity,
												activity.getResources()
														.getString(
																StringResources.sender_title));
									} else {
										new MultiReceiverConnector(waitingList).start();
									}

								} else {
									tipView.setText(getResources()
											.getString(
													StringResources.sender_scaned_bottom_tip));
									// Each scan calls addReceiver again for every matching SSID;
									// this code does not remove receivers from earlier scans.
									for (final String ssid : waitingList) {
										receiverLayout.selectItem(ssid, new ReceiverDrawLayout.SelectionListener() {
					
											@Override
											public void onReceiverClick(String ssid) {
												connectBySsid(ssid);
												
											}
										});
									}
								}
							}
						}

					}
				});
		// 启动扫描
		if (scanner != null)
			scanner.start();
		// 启动雷达
		if (radarView.scanHandler != null)
			radarView.scanHandler
					.obtainMessage(1)
					.sendToTarget();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (radarView != null) {
			// Pending radar messages of type 1 are removed and the view flagged stopped so the
			// sweep loop started in initViews ends.
			radarView.scanHandler
					.removeMessages(1);
			radarView.stopped = true;
		}

	}


	/**
	 * Scanning is stopped before connecting so new results do not change the receiver layout
	 * during the connection attempt.
	 */
	@Override
	protected final void prepareConnection() {
		// 停止WiFi扫描
		if (scanner != null)
			scanner.stop();
	}

	@Override
	public final void hideKeyboard() {
		// When opened from outside, back pops this fragment off the stack rather than using the
		// base behaviour.
		if (fromOut) {
			TransferUtils.popTopFragment(getActivity());
		} else {
			super.hideKeyboard();
		}
	}

}
