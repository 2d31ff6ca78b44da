/*
 * Finds cameras with a device search and connects to a chosen one before opening PlayActivity.
 * onCreate starts BridgeService and registers this activity for its callbacks; the action-bar add
 * button starts a search, and each callBackSearchResultData adds a camera with default credentials
 * unless its id is already listed. An item's connect button stops the earlier session, copies the
 * camera's id, account and password into shared fields and starts a PPPP session; status callbacks
 * are handed to PPPPMsgHandler, which on the online status sends a get_status request.
 * CallBackGetStatus opens PlayActivity, and onDestroy stops the session, frees native state and
 * stops the service.
 */
package com.dalriren.app.ipcamera;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.HouseCameraAdapter;
import com.dalriren.app.entity.HouseCamera;
import com.dalriren.app.service.BridgeService;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.NativeCaller;

public class HouseMonitorActivity extends BaseActivity implements BridgeService.AddCameraInterface,
        BridgeService.CallBackMessageInterface, BridgeService.IpcamClientInterface {

	/**
	 * Bundle keys under which BSMsgNotifyData passes the device id and the status value to
	 * PPPPMsgHandler.
	 */
	private static final String STR_MSG_DID = "msg_did";
	private static final String STR_MSG_PARAM = "msg_PARAM";

	private static final String NO_CAMERA = "没有搜索到设备......";
	/**
	 * msg.what values for mHandler: SEARCH_NO shows the NO_CAMERA toast and SEARCH_OK refreshes
	 * the list.
	 */
	private static final int SEARCH_OK = 1;
	private static final int SEARCH_NO = 0;

	/**
	 * Both intents are built once in initCamera; playIntent is reused for every launch, and each
	 * launch's putExtra overwrites the previous account and password.
	 */
	private Intent playIntent, serviceIntent;
	private HouseCamera mHCamera;
	private HouseCameraAdapter mAdapter;
	private List<HouseCamera> mList;
	private ProgressDialog loadDialog;

	/**
	 * True from StartSearch until a result arrives, whether that result holds a device or not;
	 * while it is true, searchCamera only shows a toast.
	 */
	private boolean isSearched;
	/**
	 * The current session's camera; deviceId is null until the first connect or search result, and
	 * stopCameraPPPP and the add button use it to stop the previous PPPP session.
	 */
	private String deviceId, deviceName, devicePass;

	/**
	 * Connect button: shows the spinner and records the camera's id and credentials, then starts
	 * PPPP. The spinner is dismissed in CallBackGetStatus or when the connection fails.
	 */
	private BaseQuickAdapter.OnItemChildClickListener listener = new BaseQuickAdapter.OnItemChildClickListener() {
		@Override
		public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
			switch (view.getId()) {
				case R.id.item_btn_con_camera:
					loadDialog.show();
					mHCamera = (HouseCamera) adapter.getItem(position);
					// Runs before deviceId is overwritten, so it stops the session of the
					// previously chosen camera, if any.
					stopCameraPPPP();
					deviceId = mHCamera.getId();
					deviceName = mHCamera.getAccount();
					devicePass = mHCamera.getPassword();
					BridgeService.setIpcamClientInterface(HouseMonitorActivity.this);
					NativeCaller.Init();
					startCameraPPPP();
					break;
			}
		}
	};

	@BindView(R.id.recyclerView_house_camera) RecyclerView rv_house_camera;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_monitor);
		initActionBar(this, "房屋监控", R.mipmap.actionbar_add);
		ButterKnife.bind(this);

		initCamera();

		loadDialog = new ProgressDialog(this);
		loadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadDialog.setMessage("loading......");

		mList = new ArrayList<>();
		rv_house_camera.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new HouseCameraAdapter(R.layout.recycler_item_house_camera, mList);
		// Binding must come before setEmptyView(int), which inflates the empty layout into the
		// bound RecyclerView; that layout shows while mList is empty.
		mAdapter.bindToRecyclerView(rv_house_camera);
		mAdapter.setEmptyView(R.layout.recycler_empty_house_camera);
		mAdapter.setOnItemChildClickListener(listener);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The session is stopped before NativeCaller.Free releases the native layer, and then the
		// service started in initCamera is stopped.
		stopCameraPPPP();
		NativeCaller.Free();
		stopService(serviceIntent);
	}

	private void initCamera() {
		playIntent = new Intent(this, PlayActivity.class);
		serviceIntent = new Intent(this, BridgeService.class);
		startService(serviceIntent);
		// Native initialisation with a fixed string, done before any search or connect; the app's
		// files directory is then given as the native data path.
		NativeCaller.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL");
		NativeCaller.SetAPPDataPath(getApplicationContext().getFilesDir().getAbsolutePath());
		BridgeService.setAddCameraInterface(this);
		BridgeService.setCallBackMessage(this);
	}

	private void startCameraPPPP() {
		// Chooses the StartPPPPExt string by the id's first four characters, lowercased, so
		// deviceId needs at least four characters. For example, an id starting "VSTD" gives "vstd"
		// and a final argument of 1, and any prefix not listed passes an empty string and 0.
		String devicePrefix = deviceId.toLowerCase().substring(0, 4);
		switch (devicePrefix) {
			case "vsta":
				NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
						"EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK", 0);
				break;
			case "vstb":
				NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
						"ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL", 0);
				break;
			case "vstc":
				NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
						"ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL", 0);
				break;
			case "vstd":
				NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
						"HZLXSXIALKHYEIEJHUASLMHWEESUEKAUIHPHSWAOSTEMENSQPDLRLNPAPEPGEPERIBLQLKHXELEHHULOEGIAEEHYEIEK-$$", 1);
				break;
			case "vste":
				NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
						"EEGDFHBAKKIOGNJHEGHMFEEDGLNOHJMPHAFPBEDLADILKEKPDLBDDNPOHKKCIFKJBNNNKLCPPPNDBFDL", 0);
				break;
			case "vstf":
				NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
						"HZLXEJIALKHYATPCHULNSVLMEELSHWIHPFIBAOHXIDICSQEHENEKPAARSTELERPDLNEPLKEILPHUHXHZEJEEEHEGEM-$$", 1);
				break;
			case "vstg":
				NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
						"EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK", 0);
				break;
			default:
				NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "", "", 0);
				break;
		}
	}

	private void stopCameraPPPP() {
		// Null before any connect or search, in which case there is no session to stop.
		if (deviceId != null) {
			NativeCaller.StopPPPP(deviceId);
		}
	}

	//此方法提供PPPP网络连接状态 返回所连接设备的id
	@Override public void BSMsgNotifyData(String id, int type, int param) {
		LogUtil.E("id = " + id + "\ttype = " + type + "\tparam = " + param);
		Bundle bundle = new Bundle();
		// The status type becomes msg.what and the id and value go in the Bundle, so all handling
		// happens in PPPPMsgHandler on the thread that created it.
		Message msg = PPPPMsgHandler.obtainMessage();
		msg.what = type;
		bundle.putInt(STR_MSG_PARAM, param);
		bundle.putString(STR_MSG_DID, id);
		msg.setData(bundle);
		PPPPMsgHandler.sendMessage(msg);
	}

	private Handler PPPPMsgHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			Bundle bd = msg.getData();
			int pMsgParam = bd.getInt(STR_MSG_PARAM);
			String did = bd.getString(STR_MSG_DID);
			switch (msg.what) {
				// PPPP connection status
				case 0:
					int resid;
					// Maps the status value to a string resource for the log; values 3 to 8 also
					// show that string as a toast, while 0, 1, 2 and unknown values do not.
					switch (pMsgParam) {
						case 0:
							resid = R.string.pppp_status_connecting;
							break;
						case 1:
							resid = R.string.pppp_status_initialing;
							break;
						case 5:
							resid = R.string.pppp_status_invalid_id;
							ToastUtil.showShort(getResources().getString(resid));
							break;
						case 2:
							resid = R.string.pppp_status_online;
							// Once online, sends get_status with the stored password as both
							// loginpas and pwd, then requests system params; the spinner stays up
							// until CallBackGetStatus.
							String cmd = "get_status.cgi?loginuse=admin&loginpas=" + devicePass + "&user=admin&pwd=" + devicePass;
							NativeCaller.TransferMessage(did, cmd, 1);
							NativeCaller.PPPPGetSystemParams(did, 4);
							break;
						case 4:
							resid = R.string.pppp_status_disconnect;
							ToastUtil.showShort(getResources().getString(resid));
							break;
						case 3:
							resid = R.string.pppp_status_connect_failed;
							ToastUtil.showShort(getResources().getString(resid));
							break;
						case 6:
							resid = R.string.device_not_on_line;
							ToastUtil.showShort(getResources().getString(resid));
							break;
						case 7:
							resid = R.string.pppp_status_connect_timeout;
							ToastUtil.showShort(getResources().getString(resid));
							break;
						case 8:
							resid = R.string.pppp_status_pwd_error;
							ToastUtil.showShort(getResources().getString(resid));
							break;
						default:
							resid = R.string.pppp_status_unknown;
					}
					// These failures end the session and hide the spinner; status 4 only shows its
					// toast and neither stops the session nor hides the spinner.
					if (pMsgParam == 5 || pMsgParam == 3 || pMsgParam == 6 || pMsgParam == 7 || pMsgParam == 8) {
						NativeCaller.StopPPPP(did);
						loadDialog.dismiss();
					}
					LogUtil.E(getResources().getString(resid));
					break;
				default:
					break;
			}
		}
	};

	/**
	 * The id is passed through the static HouseCamera.deviceId. playIntent carries the camera's
	 * account and password on to ConfigNetworkActivity.
	 */
	@Override public void CallBackGetStatus(String id, String result, int cameratype) {
		HouseCamera.deviceId = id;
		startActivity(playIntent.putExtra("account", deviceName).putExtra("password", devicePass));
		loadDialog.dismiss();
	}

	private Handler mHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
				case SEARCH_NO:
					ToastUtil.showShort(NO_CAMERA);
					break;
				case SEARCH_OK:
					mAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};

	@OnClick(R.id.custom_actionbar_add) public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.custom_actionbar_add:
				if (deviceId != null) {
					NativeCaller.StopPPPP(deviceId);
				}
				searchCamera();
				break;
		}
	}

	private void searchCamera() {
		// Guards against overlapping searches; isSearched is cleared only in
		// callBackSearchResultData.
		if (isSearched) {
			ToastUtil.show("正在搜索中.请不要重复操作...");
		} else {
			isSearched = true;
			loadDialog.show();
			NativeCaller.StartSearch();
		}
	}

	//搜索到设备的回调数据
	@Override public void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr, int port) {
		// Any result, empty or not, hides the spinner shown by searchCamera.
		loadDialog.dismiss();
		// A null or empty id counts as nothing found: it shows NO_CAMERA, stops the search and
		// allows a new one.
		if (strDeviceID == null || strDeviceID.length() == 0) {
			MyUtil.sendMyMessages(mHandler, SEARCH_NO, false);
			NativeCaller.StopSearch();
			isSearched = false;
		} else {
			MyUtil.sendMyMessages(mHandler, SEARCH_OK, true);
			HouseCamera mHCamera = new HouseCamera();
			mHCamera.setId(strDeviceID);
			mHCamera.setAccount("admin");
			mHCamera.setPassword("888888");
			boolean listed = false;
			// Skips duplicates by id, so the same id reported twice is listed once.
			for (HouseCamera camera : mList) {
				if (strDeviceID.equals(camera.getId())) {
					listed = true;
				}
			}
			if (!listed) {
				mList.add(mHCamera);
			}
			// deviceId now names this camera, so the next add-button click or connect passes it to
			// StopPPPP.
			deviceId = strDeviceID;
			NativeCaller.StopSearch();
			isSearched = false;
		}
	}

	/**
	 * Required by the bridge interfaces but not used here.
	 */
	@Override public void CameraStatus(String did, int status) {}

	@Override public void BSSnapshotNotify(String DevID, byte[] bImage, int len) {}

	@Override public void callBackUserParams(String DevID, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {}
}
