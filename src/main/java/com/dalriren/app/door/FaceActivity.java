/*
 * Lists the user's face-authentication images in a three-column grid and lets the user delete one
 * with a long press or add one while fewer than max_size are stored. Loading, adding and deleting
 * go through facePresenter. Its callbacks either refetch the list (after an add) or post to
 * mHandler, which closes the loading dialog and refreshes or trims the grid. An add runs in a set
 * order: capacity check and choice of the lowest free index, camera and storage permission, a
 * gallery-or-camera chooser, onActivityResult, compression through doLuBan, then FileUtil.encode
 * and the upload. The action bar's right text opens the audit record screen with values passed on
 * from the launching Intent.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.adapter.FaceAdapter;
import com.dalriren.app.presenter.IFacePresenter;
import com.dalriren.app.presenter.impl.FacePresenter;
import com.dalriren.app.util.FileUtil;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IFaceView;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class FaceActivity extends BaseActivity implements View.OnClickListener
        ,BaseQuickAdapter.OnItemLongClickListener{
    private static final int msg_0 = 0;
    private static final int msg_1 = 1;
    private static final int msg_3 = 3;
    private static final int msg_4 = 4;
    /**
     * Has the same value as msg_4, but is used only as the request code for the chooser result in
     * onActivityResult.
     */
    private static final int REQUEST_C_PHOTO = 4;
    @BindView(R.id.recyclerView_face)
    RecyclerView rv_face;
    @BindView(R.id.btn_add_face)
    Button btn_add_face;
    private FaceAdapter mAdapter;
    private List<Face> mList;
    private List<Integer> intList;
    private String token;
    /**
     * index is the slot for the next upload and cPosition the row waiting to be deleted; both are
     * set before an async request whose result relies on them.
     */
    private int xm_id,max_size,index = 1,cPosition;
    private Face mFace;
    private String faceAudit_code, estate_code;
    private Audit audit;

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what){
                case msg_0:
                    ToastUtil.show(msg.obj.toString());
                    break;
                case msg_1:
                    // Shows the add button only after the first successful load, so adding can't
                    // start before mList reflects the server.
                    mAdapter.notifyDataSetChanged();
                    btn_add_face.setVisibility(View.VISIBLE);
                    break;
                case msg_3:
                    // Removes the row remembered at long press; cPosition must still point at it
                    // when the delete succeeds.
                    mAdapter.remove(cPosition);
                    break;
            }
        }
    };

    /**
     * Type 1 replaces the list contents in place, since the adapter holds the same list. Type 2 is
     * a finished upload, answered by a full refetch, and type 3 is a finished delete.
     */
    private IFacePresenter facePresenter=new FacePresenter(new IFaceView() {
        @Override
        public void onSuccess(int type, Object success) {
            switch (type){
                case 1:
                    List<Face> list= (List<Face>) success;
                    mList.clear();
                    mList.addAll(list);
                    mHandler.sendEmptyMessage(msg_1);
                    break;
                case 2:
                    // Refetches rather than inserting locally, so the grid shows the server's
                    // copy; the loading dialog from compression stays open until that fetch
                    // reports.
                    facePresenter.getFace(token,xm_id);
                    break;
                case 3:
                    mHandler.sendEmptyMessage(msg_3);
                    break;
            }
        }

        @Override
        public void onFailure(Object failure) {
            MyUtil.sendMyMessages(mHandler,msg_0,failure.toString());
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        initActionBar(FaceActivity.this,"人脸认证","记录");
        ButterKnife.bind(this);
        init();

        audit = JSONParser.toObj(getIntent().getStringExtra("aduit"), Audit.class);
        faceAudit_code = getIntent().getStringExtra("faceAudit_code");
        estate_code = getIntent().getStringExtra("estate_code");

        token=getIntent().getStringExtra("token");
        xm_id=getIntent().getIntExtra("xm_id",0);
        // The door settings entry passes no "face_size", and then no face may be added.
        String face_size=getIntent().getStringExtra("face_size");
        // A numeric string such as "3" allows three images; Integer.valueOf throws
        // NumberFormatException on non-numeric text.
        max_size=face_size==null?0:Integer.valueOf(face_size);
        facePresenter.getFace(token,xm_id);
        showLoadingDialog();

    }

    private void init(){
        rv_face.setLayoutManager(new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false));
        mList=new ArrayList<>();
        mAdapter=new FaceAdapter(FaceActivity.this,mList);
        mAdapter.bindToRecyclerView(rv_face);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemLongClickListener(this);
        intList=new ArrayList<>();

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The face and its position are kept for the dialog's confirm button, which onClick
        // handles.
        mFace=mList.get(position);
        cPosition=position;
        showBaseDialog(this,"删除该张人脸认证图片",this);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_base_dialog_cancel:
                cancelBaseDialog();
                break;
            case R.id.btn_base_dialog_sure:
                // The delete goes by emp_id and image index, not by list position.
                facePresenter.delFace(token,mFace.getEmp_id(),mFace.getIndex());
                cancelBaseDialog();
                showLoadingDialog();
                break;
        }
    }

    @OnClick(R.id.btn_add_face)
    public void onViewClick(View view){
        // With max_size 0, as when face_size is absent, this branch is always taken.
        if (mList.size()>=max_size){
            ToastUtil.showShort("超过人脸认证图片最大限制");
        }else {
            // Starts at 1 each time and is raised past every index in use; for example, stored
            // indices 1, 2 and 4 give 3, and 2 and 3 give 1.
            index =1;
            intList.clear();
            for (int i=0;i<mList.size();i++){
                intList.add(mList.get(i).getIndex());
            }
            // 取第一个未被占用的图片序号
            while (intList.contains(index)){
                index++;
            }
            // permissionListener opens the chooser only once both permissions are granted.
            requestPermission(this,permissionListener
                    , Manifest.permission.CAMERA
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @OnClick(R.id.tv_actionbar_right)
    public void onRecordClick(View v) {
        Intent intent = new Intent(this, FaceAuditRecordActivity.class);
        intent.putExtra("faceAudit_code", faceAudit_code);
        intent.putExtra("estate_code", estate_code);
        intent.putExtra("aduit", JSONParser.toStr(audit));
        startActivity(intent);

    }

    private PermissionListener permissionListener=new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            choosePhoto();
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            ToastUtil.showShort("该功能需要相机与文件访问权限");
        }
    };

    private void choosePhoto() {
        //以下是跳转到系统相册
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //以下是跳转到系统拍照界面
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues(); //使用内容提供者
        // An empty MediaStore row is inserted so the camera has a target URI; onActivityResult
        // deletes it if it goes unused.
        mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);

        Intent chooserIntent = Intent.createChooser(pickIntent, null);
        // The gallery is the chooser's main intent, and the camera is added as an extra option.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});

        startActivityForResult(chooserIntent, REQUEST_C_PHOTO);
    }

    private OnCompressListener listener=new OnCompressListener() {
        @Override
        public void onStart() {
            showLoadingDialog();
        }

        @Override
        public void onSuccess(File file) {
            // The compressed file is encoded by FileUtil.encode and uploaded under the index
            // picked in onViewClick.
            String face_image=FileUtil.encode(file.getAbsolutePath());
            facePresenter.addFace(token,xm_id,index,face_image);
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showShort("图片上传失败...");
            // No presenter callback follows a compression error, so the dialog opened in onStart
            // is closed here.
            cancelLoadingDialog();
        }
    };
    private Uri mUri;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_C_PHOTO:
                if (resultCode == RESULT_OK) {
                    // 相册返回所选图片，拍照则使用预先插入的 mUri
                    Uri uri = data == null || data.getData() == null ? mUri : data.getData();
                    // If the image came from the gallery, the row made for the camera is deleted;
                    // if the camera was used, uri equals mUri and the row is kept.
                    if (mUri != null && !mUri.equals(uri)) {
                        getContentResolver().delete(mUri, null, null);
                    }
                    // The URI is resolved to a file path for doLuBan, which reports back through
                    // listener.
                    String path = FileUtil.getPathByUri(FaceActivity.this, uri);
                    doLuBan(FaceActivity.this, path, listener);
                } else if (mUri != null) {
                    // Cancelled or failed: the row made for the camera is removed.
                    getContentResolver().delete(mUri, null, null);
                }
                break;
        }
    }
}
