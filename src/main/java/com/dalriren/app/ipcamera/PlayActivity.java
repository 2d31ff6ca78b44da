/*
 * Plays the live stream of the camera whose id comes from HouseCamera.deviceId, drawing H264
 * frames through MyRender on a GLSurfaceView and offering buttons for IR, mirroring, pan/tilt
 * motion, brightness, contrast, resolution and snapshots. onCreate registers the activity with
 * BridgeService and then starts the stream and asks for system parameters. The BridgeService
 * callbacks store values in fields and post messages to mHandler or cameraParamHandler, which were
 * created with the activity and do the view work. The chosen resolution is kept per device in the
 * static resolutionList, so it persists across instances of this activity. A snapshot is armed by
 * a button, cut from the next H264 frame and written to disk on a worker thread.
 */
package com.dalriren.app.ipcamera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.R;
import com.dalriren.app.entity.HouseCamera;
import com.dalriren.app.service.BridgeService;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

public class PlayActivity extends AppCompatActivity implements BridgeService.PlayInterface {

	/**
	 * Control code sent by switchIR through PPPPCameraControl, with value 1 to turn IR on and 0 to
	 * turn it off.
	 */
	private final static int IR_STATE = 14;
	/**
	 * Start/stop command pairs for PPPPPTZControl, sent alternately by the two motion toggle
	 * buttons.
	 */
	private static final int VERTICAL_MOVE_START = 26;
	private static final int VERTICAL_MOVE_STOP = 27;
	private static final int HORIZONTAL_MOVE_START = 28;
	private static final int HORIZONTAL_MOVE_STOP = 29;
	/**
	 * Message codes posted to mHandler by savePicToSdcard to report the snapshot result.
	 */
	private static final int TAKE_PIC_SUCCESS = 50;
	private static final int TAKE_PIC_FAILURE = -1;

	/**
	 * Selects which value setBrightOrContrast edits; the values equal the control codes sent for
	 * brightness (1) and contrast (2).
	 */
	private static final int BRIGHT = 1;
	private static final int CONTRAST = 2;

	/**
	 * Keys of the inner maps in resolutionList; setResolution writes max, high, middle, p720, vga1
	 * and qvga1, and getResolution also checks qvga and vga.
	 */
	private final static String sthigh = "high";
	private final static String stmax = "max";
	private final static String stmiddle = "middle";
	private final static String stp720 = "p720";
	private final static String stqvga1 = "qvga1";
	private final static String stvga1 = "vga1";
	private final static String stqvga = "qvga";
	private final static String stvga = "vga";
	/**
	 * Resolution flags read by reviseResolution to colour the current menu entry red.
	 */
	private boolean ismax = false;
	private boolean ishigh = false;
	private boolean isp720 = false;
	private boolean ismiddle = false;
	private boolean isqvga1 = false;
	private boolean isvga1 = false;
	private boolean isqvga = false;
	private boolean isvga = false;
	/**
	 * Becomes true once callBackCameraParamNotify has delivered values; until then
	 * setBrightOrContrast leaves the seek bar unconfigured.
	 */
	private boolean bInitCameraParam = false;
	/**
	 * Resolution index: 0 max, 1 high, 2 middle, 3 p720, 4 vga1, 5 qvga1, matching the switch in
	 * setResolution and the menu listener.
	 */
	private int nResolution = 0;
	/**
	 * Brightness and contrast on the seek bar's 0..255 scale; resetLight sets both to 128.
	 */
	private int nBrightness = 0;
	private int nContrast = 0;
	@BindView(R.id.glsView_camera)
	GLSurfaceView mGLSView;
	@BindView(R.id.linear_top_menu_play)
	LinearLayout mTopMenu;
	@BindView(R.id.linear_bottom_menu_play)
	LinearLayout mBottomMenu;
	private MyRender mRender;
	/**
	 * Reference to the latest frame buffer from callBackVideoData, drawn later by mHandler case 1
	 * with videoWidths and videoHeights.
	 */
	private byte[] videoData = null;
	private int videoDataLen = 0;
	private int videoWidths = 0;
	private int videoHeights = 0;
	private boolean isH264 = false;
	private boolean isJPEG = false;
	private DisplayMetrics dm;
	/**
	 * isTakePic is armed by the picture button and consumed by the next H264 frame; isSavePic
	 * stops a second save from starting while one is running.
	 */
	private boolean isTakePic = false;
	private boolean isSavePic = false;
	@BindView(R.id.btn_ir_switch)
	ToggleButton btn_ir_switch;
	@BindView(R.id.btn_mobile_v)
	ImageButton btn_mobile_v;
	@BindView(R.id.btn_mobile_h)
	ImageButton btn_mobile_h;
	/**
	 * Whether continuous motion is currently running on each axis; each click flips the flag and
	 * sends the matching start or stop command.
	 */
	private boolean mobile_v = false;
	private boolean mobile_h = false;
	@BindView(R.id.btn_mirror_v)
	ImageButton btn_mirror_v;
	@BindView(R.id.btn_mirror_h)
	ImageButton btn_mirror_h;
	/**
	 * Current mirror state; together they form the flip code 0 none, 1 vertical, 2 horizontal, 3
	 * both, as decoded by cameraParamHandler.
	 */
	private boolean mirror_v = false;
	private boolean mirror_h = false;
	/**
	 * Icon resources for the mirror buttons in their normal and selected states.
	 */
	private int MIRROR_H = R.mipmap.btn_mirror_h;
	private int MIRROR_H_S = R.mipmap.btn_mirror_h_select;
	private int MIRROR_V = R.mipmap.btn_mirror_v;
	private int MIRROR_V_S = R.mipmap.btn_mirror_v_select;
	@BindView(R.id.btn_contrast)
	ImageButton btn_contrast;
	@BindView(R.id.btn_brightness)
	ImageButton btn_light;
	@BindView(R.id.seekBar_light)
	SeekBar mSeekBar;
	private PopupWindow mPopupWindow;
	private String deviceId;

	/**
	 * Static map from device id to a one-entry map of resolution key to true, so the last choice
	 * per camera is remembered.
	 */
	private static Map<String, Map<Object, Object>> resolutionList = new HashMap<>();

	private Bitmap mBitmap;

	/**
	 * Runs on the thread that created the activity. It handles -2 for a lost connection, 1 for a
	 * new H264 frame, and the two snapshot results; code 2 (non-H264 frame) has no case and is
	 * ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int width = dm.widthPixels;
			int height = dm.heightPixels;

			switch (msg.what) {

				// Shows a disconnect toast, stops the stream and the connection, then closes the
				// screen.
				case -2:
					ToastUtil.show("网络断线了.请检查");

					NativeCaller.StopPPPPLivestream(deviceId);
					NativeCaller.StopPPPP(deviceId);
					finish();
					break;
				case 1:
					// Records nResolution for this device if the map has no entry for it yet;
					// otherwise restores the flags from the stored entry.
					if (resolutionList.size() == 0) {
						setResolution();
					} else {
						if (resolutionList.containsKey(deviceId)) {
							getResolution();
						} else {
							setResolution();
						}
					}

					// Sizes the view before each draw: in portrait a 1080 px wide screen gives
					// 1080 x 810 (4:3); in landscape the view fills the screen.
					if (PlayActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width * 3 / 4);
						lp.gravity = Gravity.CENTER;
						mGLSView.setLayoutParams(lp);
					} else if (PlayActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
						lp.gravity = Gravity.CENTER;
						mGLSView.setLayoutParams(lp);
					}

					mRender.writeSample(videoData, videoWidths, videoHeights);
					break;
				case TAKE_PIC_SUCCESS:
					ToastUtil.show("拍照成功！");
					break;
				case TAKE_PIC_FAILURE:
					ToastUtil.show("拍照失败！");
					break;
			}
		}
	};

	/**
	 * Window flags and the no-title feature are set before setContentView, because a window
	 * feature must be requested before content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_play);
		ButterKnife.bind(this);
		// init runs after ButterKnife.bind because it uses the bound views, and it must run before
		// the NativeCaller calls because it sets deviceId.
		init();
		// Registers for callbacks before starting the stream so the first frames and parameters
		// reach this activity.
		BridgeService.setPlayInterface(this);
		NativeCaller.StartPPPPLivestream(deviceId, 10, 1);
		NativeCaller.PPPPGetSystemParams(deviceId, 2);
	}


	/**
	 * Attaches the renderer, reads the device id, caches screen metrics for frame sizing and popup
	 * placement, and gives both menus the same tiled background.
	 */
	private void init() {
		mRender = new MyRender(mGLSView);
		mGLSView.setRenderer(mRender);

		deviceId = HouseCamera.deviceId;
		//获取屏幕数据
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_menu_play);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		drawable.setDither(true);
		mTopMenu.setBackgroundDrawable(drawable);
		mBottomMenu.setBackgroundDrawable(drawable);
	}

	/**
	 * Back-key release opens the exit confirmation instead of closing at once, and the event is
	 * reported as consumed; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {// 如果抬起是返回键
			stopPlay();
		} else {
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}

	/**
	 * Stops the stream and drops pending mHandler messages so no frame or toast is handled after
	 * the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		NativeCaller.StopPPPPLivestream(deviceId);
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Clears six flags, sets the one matching nResolution and stores it in resolutionList; an
	 * index outside 0..5 leaves the flags cleared and the map unchanged.
	 */
	private void setResolution() {
		ismax = false;
		ismiddle = false;
		ishigh = false;
		isp720 = false;
		isqvga1 = false;
		isvga1 = false;

		switch (nResolution) {
			case 0:// max
				ismax = true;
				addResolution(stmax, ismax);
				break;
			case 1:// high
				ishigh = true;
				addResolution(sthigh, ishigh);
				break;
			case 2:// middle
				ismiddle = true;
				addResolution(stmiddle, ismiddle);
				break;
			case 3:// 720p
				isp720 = true;
				addResolution(stp720, isp720);
				break;
			case 4:// vga1
				isvga1 = true;
				addResolution(stvga1, isvga1);
				break;
			case 5:// qvga1
				isqvga1 = true;
				addResolution(stqvga1, isqvga1);
				break;
		}
	}

	/**
	 * @param video   需要存储的分辨率
	 * @param isCheck 是否选中
	 */
	private void addResolution(String video, boolean isCheck) {
		// Replaces any earlier entry, so each device maps to a single resolution key.
		if (resolutionList.size() != 0 && resolutionList.containsKey(deviceId)) {
			resolutionList.remove(deviceId);
		}

		HashMap<Object, Object> itemHashMap = new HashMap<>();
		itemHashMap.put(video, isCheck);
		resolutionList.put(deviceId, itemHashMap);
	}

	/*
	 * 获取设置扎MAP中的分辨率
	 */
	private void getResolution() {
		if (resolutionList.containsKey(deviceId)) {
			Map<Object, Object> deviceResolution = resolutionList.get(deviceId);
			if (deviceResolution.containsKey(stqvga)) {
				isqvga = true;
			} else if (deviceResolution.containsKey(stvga)) {
				isvga = true;
			} else if (deviceResolution.containsKey(stqvga1)) {
				isqvga1 = true;
			} else if (deviceResolution.containsKey(stvga1)) {
				isvga1 = true;
			} else if (deviceResolution.containsKey(stp720)) {
				isp720 = true;
			} else if (deviceResolution.containsKey(sthigh)) {
				ishigh = true;
			} else if (deviceResolution.containsKey(stmiddle)) {
				ismiddle = true;
			} else if (deviceResolution.containsKey(stmax)) {
				ismax = true;
			}
		}
	}

	/**
	 * 设置亮度或对比度
	 *
	 * @param btnMsg 亮度或对比度
	 */
	private void setBrightOrContrast(final int btnMsg) {

		// Without received camera parameters the seek bar is shown but keeps its earlier range and
		// listener.
		if (bInitCameraParam) { //设置亮度、对比度

			mSeekBar.setMax(255);

			if (btnMsg == BRIGHT) { // 亮度

				mSeekBar.setProgress(nBrightness);

			} else if (btnMsg == CONTRAST) { //对比度

				mSeekBar.setProgress(nContrast);

			}
			// A new listener is installed on each call so it captures the current btnMsg; the
			// value is sent only when the drag ends, giving one command per adjustment.
			mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					int progress = seekBar.getProgress();
					switch (btnMsg) {
						case BRIGHT:
							nBrightness = progress;
							NativeCaller.PPPPCameraControl(deviceId, 1, nBrightness);
							break;
						case CONTRAST:
							nContrast = progress;
							NativeCaller.PPPPCameraControl(deviceId, 2, nContrast);
							break;
					}

				}


			});
		}
	}

	/**
	 * Starts a save on a new thread unless one is in progress; a bitmap arriving during a save is
	 * dropped.
	 */
	private void takePicture(final Bitmap bitmap) {

		if(!isSavePic){
			isSavePic = true;
			new Thread() {
				@Override
				public void run() {
					savePicToSdcard(bitmap);
				}
			}.start();
		}
	}


	/**
	 * @功能：保存图片到指定目录
	 */
	private synchronized void savePicToSdcard(Bitmap bitmap) {
		// Writes the bitmap as a quality-100 JPEG to the public Pictures directory, posts the
		// result to mHandler, asks the media scanner to index the file, then recycles the bitmap.
		FileOutputStream fout = null;
		String filename = getStrDate();
		boolean isSave;
		try {
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filename);
			fout = new FileOutputStream(file);
			isSave = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);

			if(isSave){
				fout.flush();
				fout.close();

				MyUtil.sendMyMessages(mHandler, TAKE_PIC_SUCCESS, true);

				Uri uri;
				if (Build.VERSION.SDK_INT >= 24) {
					uri = Uri.fromFile(file);
				} else {
					uri = Uri.fromFile(file);
				}
				// The scan broadcast lets gallery apps see the new file.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
				bitmap.recycle();

			}
		} catch (FileNotFoundException e) {

			MyUtil.sendMyMessages(mHandler, TAKE_PIC_FAILURE, false);
			e.printStackTrace();
		} catch (IOException e) {

			MyUtil.sendMyMessages(mHandler, TAKE_PIC_FAILURE, false);
			e.printStackTrace();
		}finally {
			// Cleared in finally so the next snapshot can start whether the save succeeded or
			// failed.
			isSavePic = false;
			if (fout != null){
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}


	}

	/**
	 * Builds names of the form yyyy_MM_dd_<epoch millis>.jpg, so two snapshots differ when taken
	 * in different milliseconds.
	 */
	private String getStrDate() {
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd");
		return df.format(date) + "_" + System.currentTimeMillis() + ".jpg";
	}


	/**
	 * Stores brightness, contrast and resolution, marks the parameters as received, and posts the
	 * flip code as the message code so the mirror buttons update in cameraParamHandler; hue,
	 * saturation and mode are ignored.
	 */
	@Override
	public void callBackCameraParamNotify(String did, int resolution, int brightness,
	                                      int contrast, int hue, int saturation, int flip, int mode) {
		nBrightness = brightness;
		nContrast = contrast;
		nResolution = resolution;
		bInitCameraParam = true;
		cameraParamHandler.sendEmptyMessage(flip);
	}

	/**
	 * Turns flip codes 0..3 into the two mirror flags and their icons; any other code changes
	 * nothing.
	 */
	private Handler cameraParamHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 0:
					mirror_v = false;
					mirror_h = false;
					btn_mirror_v.setImageResource(MIRROR_V);
					btn_mirror_h.setImageResource(MIRROR_H);
					break;
				case 1:
					mirror_v = true;
					mirror_h = false;
					btn_mirror_v.setImageResource(MIRROR_V_S);
					btn_mirror_h.setImageResource(MIRROR_H);
					break;
				case 2:
					mirror_v = false;
					mirror_h = true;
					btn_mirror_v.setImageResource(MIRROR_V);
					btn_mirror_h.setImageResource(MIRROR_H_S);
					break;
				case 3:
					mirror_v = true;
					mirror_h = true;
					btn_mirror_v.setImageResource(MIRROR_V_S);
					btn_mirror_h.setImageResource(MIRROR_H_S);
					break;
			}
		}
	};

	/**
	 * Keeps the buffer and length. Frames with h264Data == 1 update the size, serve a pending
	 * snapshot and post code 1 for drawing; any other frame sets isJPEG and posts code 2.
	 */
	@Override
	public void callBackVideoData(byte[] videoBuffer, int h264Data, int len, int width, int height) {
		videoData = videoBuffer;
		videoDataLen = len;
		Message mesage = mHandler.obtainMessage();
		if (h264Data == 1) { //H264
			videoWidths = width;
			videoHeights = height;

			if (isTakePic){
				isTakePic = false;

				// RGB565 uses 2 bytes per pixel, so a 640 x 480 frame needs 614400 bytes.
				byte[] tempData = new byte[videoWidths * videoHeights * 2];
				// Converts the YUV420 frame into the RGB565 buffer that fills the bitmap.
				NativeCaller.YUV4202RGB565(videoBuffer, tempData, videoWidths, videoHeights);
				ByteBuffer buffer = ByteBuffer.wrap(tempData);
				mBitmap = Bitmap.createBitmap(videoWidths, videoHeights, Bitmap.Config.RGB_565);
				mBitmap.copyPixelsFromBuffer(buffer);
				takePicture(mBitmap);
			}

			isH264 = true;
			mesage.what = 1;
		} else {
			isJPEG = true;
			mesage.what = 2;
		}
		mHandler.sendMessage(mesage);
	}

	/**
	 * Message type 0 for this device is handled as a lost connection; other types and other
	 * devices are ignored.
	 */
	@Override
	public void callBackMessageNotify(String did, int msgType, int param) {
		if (did.equals(deviceId) && msgType == 0) {
			mHandler.sendEmptyMessage(-2);
		}
	}

	@Override
	public void callBackH264Data(byte[] h264, int type, int size) {

	}

	/**
	 * Audio data is only logged by size and not played.
	 */
	@Override
	public void callBackAudioData(byte[] pcm, int size) {
		LogUtil.E("长度:" + size);
	}

	/**
	 * Bound to the back button and called by onKeyUp. Confirming stops the stream and connection
	 * and finishes; cancelling only closes the dialog.
	 */
	@OnClick(R.id.btn_back)
	public void stopPlay() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.mipmap.camera);
		builder.setTitle("提示:");
		builder.setMessage("确定退出播放？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				NativeCaller.StopPPPPLivestream(deviceId);
				NativeCaller.StopPPPP(deviceId);
				finish();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * A ToggleButton flips its checked state before the click handler runs, so checked means the
	 * user has just switched IR on.
	 */
	@OnClick(R.id.btn_ir_switch)
	public void switchIR() {
		if (btn_ir_switch.isChecked()) {
			NativeCaller.PPPPCameraControl(deviceId, IR_STATE, 1);
			ToastUtil.showShort("IR开");
		} else {
			NativeCaller.PPPPCameraControl(deviceId, IR_STATE, 0);
			ToastUtil.showShort("IR关");
		}
	}

	/**
	 * Sends the flip code of the state after the toggle, then flips the flag: with vertical off
	 * and horizontal on, the new code is 3.
	 */
	@OnClick(R.id.btn_mirror_v)
	public void verticalMirror() {
		int flip = 0;
		if (mirror_v) {
			btn_mirror_v.setImageResource(MIRROR_V);
			if (mirror_h) {
				flip = 2;
			}
		} else {
			btn_mirror_v.setImageResource(MIRROR_V_S);
			if (mirror_h) {
				flip = 3;
			} else {
				flip = 1;
			}
		}
		NativeCaller.PPPPCameraControl(deviceId, 5, flip);
		mirror_v = !mirror_v;
	}

	/**
	 * Mirror of verticalMirror for the horizontal axis: with both on, turning horizontal off sends
	 * 1.
	 */
	@OnClick(R.id.btn_mirror_h)
	public void horizontalMirror() {
		int flip = 0;
		if (mirror_h) {
			btn_mirror_h.setImageResource(MIRROR_H);
			if (mirror_v) {
				flip = 1;
			}
		} else {
			btn_mirror_h.setImageResource(MIRROR_H_S);
			if (mirror_v) {
				flip = 3;
			} else {
				flip = 2;
			}
		}
		NativeCaller.PPPPCameraControl(deviceId, 5, flip);
		mirror_h = !mirror_h;
	}

	/**
	 * 0x44aa has alpha 0 and makes the button transparent, while 0xff0044aa is the opaque colour
	 * that shows motion running.
	 */
	@OnClick(R.id.btn_mobile_h)
	public void horizontalMobile() {
		if (mobile_h) {
			btn_mobile_h.setBackgroundColor(0x44aa);
			mobile_h = false;
			NativeCaller.PPPPPTZControl(deviceId, HORIZONTAL_MOVE_STOP);
		} else {
			btn_mobile_h.setBackgroundColor(0xff0044aa);
			mobile_h = true;
			NativeCaller.PPPPPTZControl(deviceId, HORIZONTAL_MOVE_START);
		}
	}

	/**
	 * Same toggle as horizontalMobile, using the vertical start/stop commands.
	 */
	@OnClick(R.id.btn_mobile_v)
	public void verticalMobile() {
		if (mobile_v) {
			btn_mobile_v.setBackgroundColor(0x44aa);
			mobile_v = false;
			NativeCaller.PPPPPTZControl(deviceId, VERTICAL_MOVE_STOP);
		} else {
			btn_mobile_v.setBackgroundColor(0xff0044aa);
			mobile_v = true;
			NativeCaller.PPPPPTZControl(deviceId, VERTICAL_MOVE_START);
		}
	}

	/**
	 * Bound to both talk buttons; it does nothing yet.
	 */
	@OnClick({R.id.btn_talking, R.id.btn_talk})
	public void openTalk(View v) {

	}

	/**
	 * Toggles the seek bar; when opening it, the bar is set up for the button that was pressed.
	 */
	@OnClick({R.id.btn_brightness, R.id.btn_contrast})
	public void reviseLight(View v) {
		if (mSeekBar.isShown()) {
			mSeekBar.setVisibility(View.GONE);
		} else {
			mSeekBar.setVisibility(View.VISIBLE);
			if (v.getId() == R.id.btn_brightness) {
				setBrightOrContrast(BRIGHT);
			} else {
				setBrightOrContrast(CONTRAST);
			}
		}
	}

	/**
	 * Bound to btn_record. It hides the seek bar and sets brightness and contrast to 128, the
	 * middle of 0..255, on the camera.
	 */
	@OnClick(R.id.btn_record)
	public void resetLight() {
		if (mSeekBar.isShown()) {
			mSeekBar.setVisibility(View.GONE);
		}
		nBrightness = 128;
		nContrast = 128;
		NativeCaller.PPPPCameraControl(deviceId, 1, nBrightness);
		NativeCaller.PPPPCameraControl(deviceId, 2, nContrast);
		ToastUtil.showShort("视频参数恢复默认值");
	}

	/**
	 * Builds the resolution popup, marks the current choice in red and anchors it near the
	 * resolution button.
	 */
	@OnClick(R.id.btn_resolution)
	public void reviseResolution() {
		View rootView = LayoutInflater.from(this).inflate(R.layout.popupwindow_resolution, null);

		TextView tv_qvga = rootView.findViewById(R.id.tv_resolution_qvga);
		TextView tv_vga = rootView.findViewById(R.id.tv_resolution_vga);
		TextView tv_720 = rootView.findViewById(R.id.tv_resolution_720p);
		TextView tv_middle = rootView.findViewById(R.id.tv_resolution_middle);
		TextView tv_high = rootView.findViewById(R.id.tv_resolution_high);
		TextView tv_max = rootView.findViewById(R.id.tv_resolution_max);

		// Refreshes the flags from the stored entry before highlighting.
		if (resolutionList.size() != 0) {
			getResolution();
		}

		if (ismax) {
			tv_max.setTextColor(Color.RED);
		}
		if (ishigh) {
			tv_high.setTextColor(Color.RED);
		}
		if (ismiddle) {
			tv_middle.setTextColor(Color.RED);
		}
		if (isp720) {
			tv_720.setTextColor(Color.RED);
		}
		if (isvga1) {
			tv_vga.setTextColor(Color.RED);
		}
		if (isqvga1) {
			tv_qvga.setTextColor(Color.RED);
		}

		tv_qvga.setOnClickListener(listener);
		tv_vga.setOnClickListener(listener);
		tv_720.setOnClickListener(listener);
		tv_middle.setOnClickListener(listener);
		tv_high.setOnClickListener(listener);
		tv_max.setOnClickListener(listener);

		// A focusable popup with a background and outside touch enabled is dismissed by a tap
		// outside it.
		mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		// Horizontal offset is one seventh of the screen width, 154 px on a 1080 px screen, placed
		// 80 px above the bottom.
		mPopupWindow.showAtLocation((View) findViewById(R.id.btn_resolution),
				Gravity.BOTTOM, dm.widthPixels / 7, 80);
	}

	/**
	 * @描述：分辨率菜单监听
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		// Dismisses the menu, maps the tapped entry to an index, refreshes the flags and map, and
		// sends the index to the camera with control code 16.
		@Override
		public void onClick(View v) {
			mPopupWindow.dismiss();
			switch (v.getId()) {
				case R.id.tv_resolution_qvga:
					nResolution = 5;
					break;

				case R.id.tv_resolution_vga:
					nResolution = 4;
					break;
				case R.id.tv_resolution_720p:
					nResolution = 3;
					break;

				case R.id.tv_resolution_middle:
					nResolution = 2;
					break;

				case R.id.tv_resolution_high:
					nResolution = 1;
					break;
				case R.id.tv_resolution_max:
					nResolution = 0;
					break;
			}
			setResolution();
			NativeCaller.PPPPCameraControl(deviceId, 16, nResolution);
		}
	};

	/**
	 * Requests storage permission. If it is granted and storage is mounted, the capture is armed,
	 * and callBackVideoData takes the picture from the next H264 frame.
	 */
	@OnClick(R.id.btn_picture)
	public void takePicture() {
		AndPermission.with(this).requestCode(1024)
				.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.rationale(new RationaleListener() {
					@Override
					public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
						AndPermission.rationaleDialog(PlayActivity.this, rationale).show();

					}
				}).callback(new PermissionListener() {
			@Override
			public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

					isTakePic = true;

				} else {
					ToastUtil.show("未检查到储存卡.拍照失败...");
				}
			}

			@Override
			public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
				ToastUtil.show("获取权限失败.拍照失败...");
			}
		}).start();
	}

	/**
	 * Opens network configuration and passes on this activity's intent extras.
	 */
	@OnClick(R.id.btn_config_network)
	public void configNetwork() {
		startActivity(new Intent(this, ConfigNetworkActivity.class).putExtras(getIntent()));
	}

}
