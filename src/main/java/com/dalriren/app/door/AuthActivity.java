/*
 * Collects a person's name, an 18-character ID number and a camera photo, then submits them for
 * review. Tapping the picture asks for camera and storage permission and starts the camera, which
 * writes into a new MediaStore entry. On submit the input is checked, the photo is compressed,
 * uploaded through filePresenter, and the returned path is inserted or updated through mPresenter.
 * Every result ends in mHandler, which closes the loading dialog and shows a toast. The retry
 * button opens a bottom popup whose buttons lead to other screens.
 */
package com.dalriren.app.door;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.activity.CreditCardActivity;
import com.dalriren.app.activity.SignInPointsActivity;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.presenter.IFacePresenter;
import com.dalriren.app.presenter.IFilePresenter;
import com.dalriren.app.presenter.impl.FacePresenter;
import com.dalriren.app.presenter.impl.FilePresenter;
import com.dalriren.app.util.FileUtil;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IFaceView;
import com.dalriren.app.view.IFileView;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class AuthActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_auth_name)
    EditText ed_name;
    @BindView(R.id.ed_auth_number)
    EditText ed_number;
    @BindView(R.id.iv_auth_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_auth_hint)
    TextView tv_hint;
    @BindView(R.id.btn_auth_retry)
    Button btn_retry;

    /**
     * Entry made for the latest camera attempt; mTakenUri keeps the last successful one so that a
     * cancelled capture can roll back to it.
     */
    private Uri mUri;
    private Uri mTakenUri;
    /**
     * Parsed from the "audit_info" extra; isFirst decides whether the upload callback inserts a
     * new record or updates the existing one.
     */
    private Audit mAudit;
    private String uid;
    /**
     * name and number are set in onSubmit and read later in the upload callback, so they must be
     * assigned before the upload finishes.
     */
    private String name;
    private String number;
    private String estate_code;
    private PopupWindow mPWindow;
    private View mView;
    private List<Houses> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        initActionBar(this, "人脸认证");
        ButterKnife.bind(this);
        // Popup content is inflated once here so that every reTry call reuses the same view.
        mView = View.inflate(this, R.layout.popupwindow_device, null);
        String data = getIntent().getStringExtra("audit_info");
        estate_code = getIntent().getStringExtra("estate_code");
        mAudit = JSONParser.toObj(data, Audit.class);
        // Requires a value stored under "login_status_5"; it is converted to a string for the
        // presenter calls.
        uid = MyApplication.getApp().getData("login_status_5").toString();
        mList = MyApplication.getApp().getHouses();
        // Prefills the form only for a repeat audit of type "00", the same type that submit sends,
        // showing the earlier picture and the hint.
        if (!mAudit.isFirst() && mAudit.getType().equals("00")) {
            ed_name.setText(mAudit.getName());
            ed_number.setText(mAudit.getId_card());
            Glide.with(this).load("https://203.0.113.10:8080/file/download?filePath=" + mAudit.getPic()).into(iv_pic);
            tv_hint.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_auth_pic)
    public void onTakePic() {
        // The result arrives in permissionListener; the camera starts only if both permissions are
        // granted.
        requestPermission(this, permissionListener, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserts an empty image row whose Uri the camera fills with the full-size photo;
            // request code 13 links the result back in onActivityResult.
            mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(camera, 13);
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            ToastUtil.showShort("该功能需要相机与文件访问权限");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the new entry becomes the kept photo; otherwise the unused entry is deleted
        // and mUri falls back to the previous photo, or null. Example: capture A succeeds, capture
        // B is cancelled, so B is deleted and mUri is A again.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            mTakenUri = mUri;
            Glide.with(this).asBitmap().load(mUri).into(iv_pic);
        } else if (requestCode == 13 && mUri != null) {
            getContentResolver().delete(mUri, null, null);
            mUri = mTakenUri;
        }
    }

    @OnClick(R.id.btn_auth_retry)
    public void reTry() {
        // The popup is created lazily and is focusable, so outside taps close it; the listeners
        // are attached again on each call.
        if (mPWindow == null) mPWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mView.findViewById(R.id.btn_pw_zf).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_rz).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_sq).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_cancel).setOnClickListener(this);
        mView.findViewById(R.id.btn_pw_jf).setOnClickListener(this);
        mPWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPWindow.setOutsideTouchable(true);
        mPWindow.setTouchable(true);
        // Dims the window to half brightness while the popup shows; the dismiss listener restores
        // full brightness.
        setWindowLight(0.5f);
        mPWindow.showAtLocation(btn_retry, Gravity.BOTTOM, 0, 0);
        mPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowLight(1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pw_zf:
                // 支付
                Intent in = getIntent();
                in.setClass(AuthActivity.this, FacePayActivity.class);
                in.putExtra("estate_code", estate_code);
                startActivity(in);
                mPWindow.dismiss();
                finish();
                break;
            case R.id.btn_pw_rz:
            // Both buttons only close the popup.
            case R.id.btn_pw_cancel:
                mPWindow.dismiss();
                break;
            case R.id.btn_pw_jf:
                startActivity(new Intent(this, SignInPointsActivity.class));
                mPWindow.dismiss();
                break;
            case R.id.btn_pw_sq:
                startActivity(new Intent(this, CreditCardActivity.class));
                mPWindow.dismiss();
                break;
        }
    }

    /**
     * Callbacks for image compression; onStart opens the loading dialog that mHandler later
     * cancels.
     */
    private OnCompressListener listener = new OnCompressListener() {
        @Override
        public void onStart() {
            showLoadingDialog("正在提交......");
        }

        @Override
        public void onSuccess(File file) {
            List<File> list = new ArrayList<>();
            list.add(file);
            // Uploads the compressed file as a one-item list.
            filePresenter.upload("/face/credit_card", list);
        }

        @Override
        public void onError(Throwable e) {
            mHandler.sendEmptyMessage(-1);
        }
    };

    private IFilePresenter filePresenter = new FilePresenter(new IFileView() {
        @Override
        public void onSuccess(String path) {
            // An insert also sends estate_code; an update does not.
            if (mAudit.isFirst()) {
                mPresenter.insert(uid, mAudit.getCode(), "00", name, number, path, mAudit.getMoney(), estate_code);
            } else {
                mPresenter.update(uid, mAudit.getCode(), "00", name, number, path, mAudit.getMoney());
            }
        }

        @Override
        public void onFailure(String msg) {
            mHandler.sendEmptyMessage(-1);
        }
    });

    /**
     * Any success posts 1; a failure object is passed as msg.obj with code -2.
     */
    private IFacePresenter mPresenter = new FacePresenter(new IFaceView() {
        @Override
        public void onSuccess(int type, Object success) {
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onFailure(Object failure) {
            MyUtil.sendMyMessages(mHandler, -2, failure);
        }
    });

    /**
     * Cancels the loading dialog before every message; -1 covers both compression and upload
     * errors.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what) {
                case -1:
                    ToastUtil.showShort("图片上传失败");
                    break;
                case -2:
                    // Relies on the failure object being non-null.
                    ToastUtil.showShort(msg.obj.toString());
                    break;
                case 1:
                    ToastUtil.show("提交成功,请耐心等待工作人员审核");
                    tv_hint.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @OnClick(R.id.btn_auth_submit)
    public void onSubmit() {
        name = ed_name.getText().toString().trim();
        number = ed_number.getText().toString().trim();
        // TextUtils.isEmpty already covers "", so this rejects a name that is blank after
        // trimming.
        if (TextUtils.isEmpty(name) || "".equals(name)) {
            ToastUtil.showShort("请输入姓名");
        } else if (TextUtils.isEmpty(number) || "".equals(number) || number.length() != 18) {
            ToastUtil.showShort("请输入身份证号");
        } else if (mUri == null) {
            ToastUtil.showShort("请上传信用卡正面照");
        } else {
            // 压缩图片
            doLuBan(this, FileUtil.getPathByUri(this, mUri), listener);
        }
    }

}
