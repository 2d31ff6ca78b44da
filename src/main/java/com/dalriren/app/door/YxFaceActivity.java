/*
 * Manages the face images tied to the equipment entry chosen in a spinner. Selecting an entry
 * stores its account, password and MAC, then asks the door presenter for the current image list
 * with doFace mode 2. Adding an image runs a permission check, then a gallery/camera chooser,
 * Luban compression and an upload through the file presenter, and ends with doFace mode 1 carrying
 * a Base64-encoded download URL. Long-pressing an image and confirming sends doFace mode 0 with
 * that image. Presenter callbacks post to mHandler, which closes the loading dialog and then
 * either shows an error toast or refreshes the grid.
 */
package com.dalriren.app.door;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.YxFaceAdapter;
import com.dalriren.app.entity.Equipment;
import com.dalriren.app.presenter.IDoorPresenter;
import com.dalriren.app.presenter.IFilePresenter;
import com.dalriren.app.presenter.impl.DoorPresenter;
import com.dalriren.app.presenter.impl.FilePresenter;
import com.dalriren.app.util.FileUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IDoorView;
import com.dalriren.app.view.IFileView;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class YxFaceActivity extends BaseActivity implements BaseQuickAdapter.OnItemLongClickListener,
        View.OnClickListener {

    @BindView(R.id.spinner_yx_house)
    Spinner sp_house;
    @BindView(R.id.recyclerView_yx_face)
    RecyclerView rv_face;

    /**
     * Credentials and MAC of the selected equipment are set only in onItemSelected, so every
     * doFace call depends on a spinner selection having happened; uid is read once in init, and
     * pic holds the image picked for deletion.
     */
    private String account, pwd, mac, uid;
    private String pic;
    /**
     * Shared with mAdapter as its data; it is changed in place (clear, addAll, remove) so the
     * adapter keeps seeing the same list instance.
     */
    private List<String> mList;
    private List<Equipment> equipmentList;
    private static final int REQUEST_PICTURE = 1024;
    private static final int MAX_SIZE = 9;
    private YxFaceAdapter mAdapter;
    /**
     * Row inserted into MediaStore for the camera to write into before the chooser opens;
     * deleteEmptyRow removes it when no camera picture lands there.
     */
    private Uri mUri;
    private Intent mIntent;
    /**
     * Cached image count, updated only when the handler refreshes the grid; onViewClick compares
     * it with MAX_SIZE, so with 9 images loaded adding is refused.
     */
    private int size;

    /**
     * UI work from these callbacks is forwarded to mHandler rather than done here directly.
     */
    private IDoorPresenter doorPresenter = new DoorPresenter(new IDoorView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type) {
                // Type 26 re-requests the image list (mode 2, no picture) with the current
                // credentials, so the grid is reloaded from the presenter's answer.
                case 26:
                    doorPresenter.doFace(2, account, pwd, mac, null, uid);
                    break;
                // Type 27 removes the confirmed image from the local list instead of reloading the
                // whole list.
                case 27:
                    mList.remove(pic); //删除图片
                    mHandler.sendEmptyMessage(0);
                    break;
                case 28:
                    // Only a List result replaces the grid contents; any other payload just closes
                    // the loading dialog and leaves the grid unchanged.
                    if (success instanceof List) {
                        List<String> list = (List<String>) success;
                        mList.clear();
                        mList.addAll(list);
                        mHandler.sendEmptyMessage(0);
                    } else {
                        cancelLoadingDialog();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(String error) {
            // Errors reach the handler as what = -1 with the message text as obj.
            MyUtil.sendMyMessages(mHandler, -1, error);
        }
    });

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message closes the loading dialog first, so both success and error paths end
            // the dialog opened by showLoadingDialog.
            cancelLoadingDialog();
            switch (msg.what) {
                case -1:
                    ToastUtil.showShort(msg.obj.toString());
                    break;
                case 0:
                    mAdapter.notifyDataSetChanged();
                    size = mList.size();
                    break;
            }
        }
    };

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // A grant goes straight to the picture chooser; a denial only shows a toast.
            initPhoto();
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            ToastUtil.showShort("该功能需要相机与文件访问权限");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yx_face);
        initActionBar(this, "人脸认证");
        ButterKnife.bind(this);
        init();
        initHouse();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_base_dialog_cancel:
                cancelBaseDialog();
                break;
            case R.id.btn_base_dialog_sure:
                // Confirm in the delete dialog: mode 0 is sent with the long-pressed pic, then the
                // confirm dialog is closed before the loading dialog appears.
                doorPresenter.doFace(0, account, pwd, mac, pic, uid);
                cancelBaseDialog();
                showLoadingDialog();
                break;
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        pic = mList.get(position);
        showBaseDialog(this, "是否删除该认证图片", this);
        return false;
    }

    private void init() {
        uid = MyApplication.getApp().getData("login_status_5").toString();
        mList = new ArrayList<>();
        // Three-column vertical grid, with dividers added in both directions.
        rv_face.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rv_face.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_face.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        mAdapter = new YxFaceAdapter(this, R.layout.recycler_item_picture, mList);
        mAdapter.bindToRecyclerView(rv_face);
        mAdapter.setOnItemLongClickListener(this);
    }

    private void initHouse() {
        equipmentList = MyApplication.getApp().getEquipment();
        List<String> list = new ArrayList<>();
        // Spinner positions equal equipmentList indices, which onItemSelected relies on.
        for (Equipment e : equipmentList) {
            list.add(e.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_house.setAdapter(adapter);
        sp_house.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                account = equipmentList.get(position).getUsername();
                pwd = equipmentList.get(position).getUser_password();
                mac = equipmentList.get(position).getMac();
                // Each selection reloads the list for the newly chosen equipment; the loading
                // dialog it opens is closed by mHandler.
                doorPresenter.doFace(2, account, pwd, mac, null, uid);
                showLoadingDialog();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.btn_yx_add_face)
    public void onViewClick() {
        // The limit uses the cached size, so it reflects the last refreshed list, not pending
        // uploads.
        if (size >= MAX_SIZE)
            ToastUtil.showShort("超过了最大数量限制");
        else
            requestPermission(this, permissionListener, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initPhoto() {
        // The album picker is the chooser's main intent and the camera is added as an extra
        // initial intent, so the user sees both options in one dialog.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ContentValues values = new ContentValues();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // An empty MediaStore row is created in advance and passed as EXTRA_OUTPUT so the camera
        // writes the photo there; its URI is kept for the result handling.
        mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        mIntent = Intent.createChooser(albumIntent, null);
        mIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        startActivityForResult(mIntent, REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or failure the pre-created row is deleted so no empty entry is left in the
        // media store.
        if (requestCode == REQUEST_PICTURE && resultCode != RESULT_OK) {
            deleteEmptyRow();
        }
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            // A camera writing to EXTRA_OUTPUT may return no data or no URI; in both cases the
            // picture is read from mUri.
            if (data == null) {
                String path = FileUtil.getPathByUri(this, mUri);
                doLuBan(path);
            } else {
                Uri uri = data.getData();
                if (uri == null) {
                    String path = FileUtil.getPathByUri(this, mUri);
                    doLuBan(path);
                } else {
                    // A URI different from mUri means a gallery pick, so the unused camera row is
                    // deleted before the chosen image is compressed.
                    if (!uri.equals(mUri)) {
                        deleteEmptyRow();
                    }
                    String path = FileUtil.getPathByUri(this, data.getData());
                    doLuBan(path);
                }
            }
        }
    }

    private void deleteEmptyRow() {
        // Guarded and reset to null, so a repeated call does nothing.
        if (mUri != null) {
            getContentResolver().delete(mUri, null, null);
            mUri = null;
        }
    }

    private OnCompressListener compressListener = new OnCompressListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            // upload takes a list, so the single compressed file is wrapped into one before going
            // to the fixed upload folder.
            List<File> list = new ArrayList<>();
            list.add(file);
            filePresenter.upload("/yxFaceImg/android/", list);
        }

        @Override
        public void onError(Throwable e) {
            MyUtil.sendMyMessages(mHandler, -1, "图片上传失败");
        }
    };

    private IFilePresenter filePresenter = new FilePresenter(new IFileView() {
        @Override
        public void onSuccess(String path) {
            // The returned server path is turned into a download URL and sent Base64-encoded;
            // NO_WRAP keeps the encoding on one line without line breaks.
            String result = "https://203.0.113.10:8080/file/download?filePath=" + path;
            doorPresenter.doFace(1, account, pwd, mac, Base64.encodeToString(result.getBytes(), Base64.NO_WRAP), uid);
        }

        @Override
        public void onFailure(String msg) {
            MyUtil.sendMyMessages(mHandler, -1, "图片上传失败");
        }
    });

    private void doLuBan(String path) {
        // Compression runs through Luban and its result arrives in compressListener; the loading
        // dialog stays open until mHandler handles an outcome.
        Luban.with(this).load(path).setCompressListener(compressListener).launch();
        showLoadingDialog();
    }
}
