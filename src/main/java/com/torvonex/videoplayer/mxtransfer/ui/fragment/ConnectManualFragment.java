package com.torvonex.videoplayer.mxtransfer.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonex.videoplayer.mxtransfer.ui.scanzxing.zxing.android.CaptureActivity;

import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvent;
import org.greenrobot.eventbus.EventBus;

import unnamed.BaseFragment;
import unnamed.LayoutRes;
import unnamed.StringResources;
import unnamed.TransferUtils;
import unnamed.ViewIds2;
import unnamed.WifiEnabler;

/**
 * Manual connect screen: the user either types the hotspot password or scans a QR code, and the
 * result is posted to ConnectingFragment over the event bus.
 */
public class ConnectManualFragment extends BaseFragment {
	private static final String logTag = "ConnectManualFragment";

	EditText passwordEdit;
	private Button connectButton;
	private TextView bottomTipButton;
	private String hotspotInfo;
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
		// 设置界面
		rootView = mInflater.inflate(LayoutRes.fragment_connect_manual, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requires arguments; getArguments() returning null here throws.
		hotspotInfo = getArguments().getString("hotspot_info");
		
		//二维码扫描连接界面
		bottomTipButton = (TextView)rootView.findViewById(ViewIds2.bottom_tip_btn);
		bottomTipButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CaptureActivity.class);
				// Request code 0 is the one onActivityResult matches to read the QR result.
				startActivityForResult(intent, 0);
				
			}
		});
		
		//手动密码
		passwordEdit = (EditText) rootView.findViewById(ViewIds2.password_et);
		passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Pan mode keeps the password field visible above the soft keyboard while it
					// has focus.
					getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				} else {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				
			}
		});
		passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only IME_ACTION_UNSPECIFIED hides the keyboard; returning false lets the editor
				// still apply its default action.
				if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ) {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
				}
				return false;
			}
		});
		connectButton = (Button) rootView.findViewById(ViewIds2.connect_btn);
		connectButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String password = passwordEdit.getText().toString();
				// An empty password shows a toast and posts no event.
				if (TextUtils.isEmpty(password)) {
					TransferUtils.showToastOnUiThread(getActivity(), getResources().getString(StringResources.nullpassword));
				} else {
					// The password goes to ConnectingFragment, which must already be registered on
					// the event bus, before this screen leaves the stack.
					ConnectingFragment.PasswordConnectEvent event = new ConnectingFragment.PasswordConnectEvent(password);
                    EventBus.getDefault().post(event);
                    TransferUtils.popTopFragment(getActivity());
                    Analytics.logEvent(new AnalyticsEvent("sharePWConnectClicked",
                    		AnalyticsConstants.CATEGORY));
				}
				
			}
		});
		backButton = (ImageView) rootView.findViewById(ViewIds2.back_btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideKeyboard();
				
			}
		});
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// The scanner returns its text under the "codedContent" extra.
					String strQr = data.getStringExtra("codedContent");
					String[] discoverDatas = strQr.split("#");

					// The QR payload must split on '#' into exactly five fields, in order ssid,
					// password, ip, port, type; any other count shows an error toast.
					if (discoverDatas != null && discoverDatas.length == 5) {
						ConnectingFragment.ConnectInfoEvent event = new ConnectingFragment.ConnectInfoEvent(discoverDatas[0], discoverDatas[1], discoverDatas[2], discoverDatas[3], discoverDatas[4]);
						EventBus.getDefault().post(event);
						TransferUtils.popTopFragment(getActivity());
					} else {
						TransferUtils.showToastOnUiThread(getActivity(), "discoverProtocal error");
					}
				}
			}
		}
	}

	@Override
	public final void hideKeyboard() {
		// Leaving only happens once WiFi is confirmed enabled, so the back button depends on
		// WifiEnabler calling onEnabled.
		WifiEnabler.ensureEnabled(getActivity(), new WifiEnabler.Callback() {

			@Override
			public void onEnabled() {
				TransferUtils.popTopFragment(getActivity());
			}
		});
	}
	
	
}
