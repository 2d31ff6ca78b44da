/*
 * Forwards door-access requests from the view to an IDoorModel and turns each asynchronous OkHttp
 * reply into one call on the view. Every public method hands its arguments and an anonymous
 * Callback to the model method of the same name. onFailure always shows a fixed network message.
 * Most onResponse handlers parse the body as JSON, check an integer "ret" field, and then either
 * pass a typed list or value to view.onSuccess with a TYPE_ code or call view.onFailure. openDoor
 * compares plain text instead, and doFace checks a "success" field. The view and the model are set
 * once in the constructor and shared by every callback.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.door.Device;
import com.dalriren.app.entity.DoorLog;
import com.dalriren.app.entity.VDevice;
import com.dalriren.app.entity.Ximo;
import com.dalriren.app.model.IDoorModel;
import com.dalriren.app.model.impl.DoorModel;
import com.dalriren.app.presenter.IDoorPresenter;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.LogUtil;
import com.dalriren.app.view.IDoorView;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorPresenter implements IDoorPresenter {
	/**
	 * Codes passed as the first argument of view.onSuccess so the view can tell which request
	 * answered. Here 1 tags account data, 2 the dev_ekey_list devices, 3 the dev_list devices, 4 a
	 * remote open, 5 door logs, 6 a temporary password, 7 video devices and 8 door devices.
	 */
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	/**
	 * Used only by doFace: operation 1 reports TYPE_ADD, operation 0 reports TYPE_DEL and
	 * operation 2 reports TYPE_GET, each with its own payload.
	 */
	public static final int TYPE_ADD = 26;
	public static final int TYPE_DEL = 27;
	public static final int TYPE_GET = 28;

	/**
	 * Sent by openDoor with Boolean true when the body is exactly "success".
	 */
	public static final int TYPE_OPEN = 25;
	private IDoorModel model;
	private IDoorView view;

	/**
	 * The presenter builds its own DoorModel, so a different model cannot be passed in. The view
	 * is called from every callback without a null check, so it must not be null.
	 */
	public DoorPresenter(IDoorView view) {
		this.view = view;
		this.model = new DoorModel();
	}

	/**
	 * 门禁
	 */
	@Override
	public void getAccountData(String account, String token) {
		// A "ret" of 0 with an empty "data" list is reported through onFailure with the
		// unauthorised-user message, not as an empty success. For example, data "[]" gives
		// onFailure, and data with one Ximo gives onSuccess(TYPE_1, list).
		model.getAccountData(account, token, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				// 服务器连接成功
				try {
					// string() reads the whole body, so it can be read only once. A body that is
					// not a JSON object, or that lacks "ret", throws JSONException, which the
					// catch below turns into the busy-server message.
					JSONObject json = new JSONObject(response.body().string());
					if (json.getInt("ret") == 0) {
						List<Ximo> list = JSONParser.toList(json.getString("data"),
								new TypeToken<List<Ximo>>() {
								});
						if (list.size() == 0) {
							view.onFailure("未授权用户,请联系物业管理处授权处理");
						} else {
							view.onSuccess(TYPE_1, list);
						}

					} else {
						view.onFailure("服务器繁忙.请稍后重试......");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.onFailure("服务器繁忙.请稍后重试......");
				}
			}
		});

	}

	@Override
	public void getAccountDevice(String account, String password, String token) {
		model.getAccountDevice(account, password, token, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				// 服务器连接成功
				try {
					JSONObject json = new JSONObject(response.body().string());
					if (json.getInt("ret") == 0) {
						// The list sits one level down, in the dev_ekey_list field of the "data"
						// object. A missing "data" object or a missing field throws JSONException.
						JSONObject json1 = json.getJSONObject("data");
						// 将json转化为ekey_list
						List<Device> list = JSONParser.toList(json1.getString("dev_ekey_list"),
								new TypeToken<List<Device>>() {
								});
						// As in getAccountData, an empty device list counts as an unauthorised
						// user and goes to onFailure.
						if (list.size() == 0) {
							view.onFailure("未授权用户,请联系物业管理处授权处理");
						} else {
							view.onSuccess(TYPE_2, list);
						}

					} else {
						view.onFailure("服务器繁忙.请稍后重试......");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.onFailure("服务器繁忙.请稍后重试......");
				}

			}
		});

	}

	@Override
	public void getAccountDevices(String account, String password, String token) {
		model.getAccountDevices(account, password, token, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// 服务器连接成功
				try {
					JSONObject json = new JSONObject(response.body().string());
					if (json.getInt("ret") == 0) {
						JSONObject json1 = json.getJSONObject("data");
						// Unlike the two methods above, an empty dev_list still reaches
						// onSuccess(TYPE_3). A non-zero "ret" shows the server's own "msg". If
						// "msg" is absent, the resulting JSONException falls back to the
						// busy-server message.
						List<VDevice> list = JSONParser.toList(json1.getString("dev_list"),
								new TypeToken<List<VDevice>>() {
								});
						view.onSuccess(TYPE_3, list);
					} else {
						view.onFailure(json.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.onFailure("服务器繁忙.请稍后重试......");
				}

			}
		});
	}

	// 获取用户可视对讲设备
	@Override
	public void getVideoDevices(String token) {
		model.getVideoDevices(token, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// 服务器连接成功
				try {
					JSONObject json = new JSONObject(response.body().string());
					if (json.getInt("ret") == 0) {
						// Here "data" is the array itself, not an object. It is written back to
						// text with toString so that JSONParser.toList can read it.
						JSONArray json1 = json.getJSONArray("data");
						List<VDevice> list = JSONParser.toList(json1.toString(), new TypeToken<List<VDevice>>() {
						});
						view.onSuccess(TYPE_7, list);
					} else {
						view.onFailure(json.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.onFailure("服务器繁忙.请稍后重试......");
				}

			}
		});

	}

	// 获取门禁门列表
	@Override
	public void getDevices(String token) {
		model.getDevices(token, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// 服务器连接成功
				try {
					JSONObject json = new JSONObject(response.body().string());
					if (json.getInt("ret") == 0) {
						// Same shape as getVideoDevices, but the elements are read as Device and
						// tagged TYPE_8. An empty array is still a success.
						JSONArray json1 = json.getJSONArray("data");
						List<Device> list = JSONParser.toList(json1.toString(), new TypeToken<List<Device>>() {
						});
						view.onSuccess(TYPE_8, list);
					} else {
						view.onFailure(json.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.onFailure("服务器繁忙.请稍后重试......");
				}

			}
		});

	}

	// 远程开门
	@Override
	public void remoteOpenDoor(String account, String dev_sn, String token) {
		model.remoteOpenDoor(account, dev_sn, token, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// 服务器连接成功
				try {
					JSONObject json = new JSONObject(response.body().string());
					// The reply carries no payload beyond "ret". Every non-zero value, whatever
					// its cause, is shown as the same device-network message.
					if (json.getInt("ret") == 0) {
						view.onSuccess(TYPE_4, "门已开,请尽快通过");
					} else {
						view.onFailure("门禁设备网络异常......");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.onFailure("服务器繁忙.请稍后重试......");
				}

			}
		});

	}

	@Override
	public void getLogs(String token, String card_no, int start, int size) {
		// start and size go to the model unchanged, so paging is decided there. An empty log list
		// is reported as success with TYPE_5.
		model.getLogs(token, card_no, start, size, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// 服务器连接成功
				try {
					JSONObject json = new JSONObject(response.body().string());
					if (json.getInt("ret") == 0) {
						// 将json转化为门禁日志
						List<DoorLog> list = JSONParser.toList(json.getString("data"),
								new TypeToken<List<DoorLog>>() {
								});
						view.onSuccess(TYPE_5, list);
					} else {
						view.onFailure(json.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.onFailure("服务器繁忙.请稍后重试......");
				}
			}
		});

	}

	/**
	 * 创建临时密码
	 */
	@Override
	public void createPwd(String token, String account, String start, String end, String[] dev_sns) {


		model.createPwd(token, account, start, end, dev_sns, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					JSONObject json = new JSONObject(response.body().string());
					if (json.getInt("ret") == 0) {
						// The temporary password is read from the top-level "temp_pwd" field, not
						// from "data", and handed to the view as a String.
						view.onSuccess(TYPE_6, json.getString("temp_pwd"));

					} else {
						view.onFailure("服务器繁忙.请稍后重试......");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.onFailure("服务器繁忙.请稍后重试......");
				}
			}
		});
	}

	/**
	 * 开门
	 */
	@Override
	public void openDoor(String account, String pwd, String mac) {
		model.openDoor(account, pwd, mac, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				view.onFailure("网络连接失败......请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is treated as plain text, not JSON, so there is no parse-error path.
				// Only an exact match passes: "success" followed by a newline, or any other text,
				// goes to onFailure.
				String result = response.body().string();
				if (result.equals("success")) {
					view.onSuccess(TYPE_OPEN, true);
				} else {
					view.onFailure("服务器繁忙.请稍后重试......");
				}
			}
		});
	}

	/**
	 * 人脸识别
	 */
	@Override
	public void doFace(int type, String account, String pwd, String mac, String pic, String uid) {
		// type chooses the face operation, and the same value is passed on to the model. Values
		// other than 0, 1 and 2 make no request, and the view hears nothing.
		switch (type) {
		case 0:
			model.doFace(0, account, pwd, mac, pic, uid, new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					view.onFailure("网络连接失败......请稍后重试");
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					try {
						JSONObject json = new JSONObject(response.body().string());
						LogUtil.E(json.toString());
						// Only a "success" field equal to "true" produces a callback here. The
						// reply is logged in full before the check.
						if (json.getString("success").equals("true")) {
							view.onSuccess(TYPE_DEL, true);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						view.onFailure("服务器繁忙.请稍后重试......");
					}

				}
			});
			break;

		case 1:
			model.doFace(1, account, pwd, mac, pic, uid, new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					view.onFailure("网络连接失败......请稍后重试");
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					try {
						JSONObject json = new JSONObject(response.body().string());
						LogUtil.E(json.toString());
						if (json.getString("success").equals("true")) {
							view.onSuccess(TYPE_ADD, true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						view.onFailure("服务器繁忙.请稍后重试......");
					}
				}
			});

			break;

		case 2:// 获取图片
			model.doFace(2, account, pwd, mac, pic, uid, new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					view.onFailure("网络连接失败......请稍后重试");
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					try {
						JSONObject json = new JSONObject(response.body().string());
						LogUtil.E(json.toString());
						if (json.getString("success").equals("true")) {
							// The split pattern escapes the pipe, so it matches the literal text
							// "|upload", and that text is removed from every piece. For example,
							// "x|upload/a.jpg|upload/b.jpg" splits into "x", "/a.jpg" and
							// "/b.jpg". remove(0) then drops "x", leaving the two paths. If
							// "|upload" does not occur, the split yields one piece and the list
							// ends up empty.
							String[] paths = json.getString("obj").split("\\|upload");
							// Arrays.asList returns a fixed-size list, whose remove would throw
							// UnsupportedOperationException. Copying it into an ArrayList makes
							// the remove below possible.
							List<String> list = new ArrayList<>(Arrays.asList(paths));
							list.remove(0);
							view.onSuccess(TYPE_GET, list);
						} else {
							// For the picture query, a negative answer and a parse error are both
							// sent as onSuccess(TYPE_GET, null), so the view must treat null as
							// "no pictures".
							view.onSuccess(TYPE_GET, null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						view.onSuccess(TYPE_GET, null);
					}
				}
			});
			break;
		default:
			break;
		}
	}
}
