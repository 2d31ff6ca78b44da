/*
 * Replaces the member's avatar with a photo from the camera or the album. A click records the
 * chosen source and asks BaseActivity for permissions. On grant, the camera is launched as request
 * 13 or the picker as request 14. onActivityResult turns the image into a file path and passes it
 * to doLuBan with the compress listener. Its success uploads the file, and a successful upload
 * updates the member with type 1. Both presenter outcomes reach handler, which closes the loading
 * dialog and then toasts the error or shows the new image, sets result 19 and posts EventMsg2.
 */
package com.dalriren.app.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.EventMsg;
import com.dalriren.app.entity.Member;
import com.dalriren.app.presenter.IFilePresenter;
import com.dalriren.app.presenter.IMinePresenter;
import com.dalriren.app.presenter.impl.FilePresenter;
import com.dalriren.app.presenter.impl.MinePresenter;
import com.dalriren.app.util.FileUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IFileView;
import com.dalriren.app.view.IMineView;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.OnCompressListener;

public class UpdateHeadPortrait extends Fragment {

    @BindView(R.id.head_portrait)
    ImageView portrait;
    private Member member;
    private Unbinder unbinder;
    /**
     * Set by doCamera or doAlbum just before the permission request, and read in onSucceed to
     * choose the intent.
     */
    private boolean isOpenCamera;
    private BaseActivity baseActivity;
    /**
     * Local path of the compressed file, not the path returned by the upload; the handler loads it
     * into portrait and returns it as the extra.
     */
    private String resultPath;
    private Intent portraitIntent;
    /**
     * MediaStore row that the camera writes into; onActivityResult reads it on success and deletes
     * it on a cancelled capture.
     */
    private Uri cameraUri;
    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (isOpenCamera) {
                //拍照
                Intent inCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                // An empty row is inserted so the camera has a content URI to write to; the row
                // exists even if the user backs out.
                cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
                inCamera.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri);
                // Request codes 13 and 14 are the cases matched in onActivityResult.
                startActivityForResult(inCamera, 13);
            } else {
                //从相册中选择图片
                Intent inAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // setDataAndType is needed to keep both the URI and the image MIME type, because
                // setting the type alone would clear the data.
                inAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(inAlbum, 14);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // On denial nothing is launched and only this toast appears.
            ToastUtil.showShort("该功能需要授予相机与文件访问权限");
        }
    };
    private OnCompressListener listener = new OnCompressListener() {

        @Override
        public void onStart() {
            // Opened before the upload. The handler closes it after a presenter outcome, and
            // onError closes it when compression fails.
            baseActivity.showLoadingDialog("正在上传......");
        }

        @Override
        public void onSuccess(File file) {
             // Saved before the upload so that the handler can show the same file afterwards.
             resultPath = file.getAbsolutePath();
            List<File> list = new ArrayList<>();
            list.add(file);
            filePresenter.upload("/headPortrait", list);
        }

        @Override
        public void onError(Throwable e) {
            baseActivity.cancelLoadingDialog();
            ToastUtil.showShort("图片上传失败");
        }
    };
    private IFilePresenter filePresenter = new FilePresenter(new IFileView() {
        @Override
        public void onSuccess(String path) {
            // The server path from the upload becomes the new portrait value; type 1 here
            // corresponds to 2 for the nickname and 3 for the signature.
            minePresenter.updateMember(1, member.getUid(), path);
        }

        @Override
        public void onFailure(String msg) {
            // A failed upload skips the member update and goes straight to the FAILURE branch.
            MyUtil.sendMyMessages(handler,FAILURE,msg);
        }
    });
    private IMinePresenter minePresenter = new MinePresenter(new IMineView() {
        @Override
        public void onSuccess(Object success) {
            handler.sendEmptyMessage(SUCCESS);
        }

        @Override
        public void onFailure(Object failure) {
            MyUtil.sendMyMessages(handler,FAILURE,failure);
        }
    });
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first for every message, so the dialog opened in onStart closes on both
            // outcomes.
            baseActivity.cancelLoadingDialog();
            switch (msg.what) {
                case FAILURE:
                    // msg.obj is whatever failure value the presenter passed, printed through
                    // toString.
                    ToastUtil.show(msg.obj.toString());
                    break;

                case SUCCESS:
                    ToastUtil.show("修改成功");
                    // portraitIntent is the activity's own launch Intent, reused as the result
                    // data under "update_success". A screen left meanwhile gets neither.
                    if (getActivity() != null) {
                        Glide.with(UpdateHeadPortrait.this).load(resultPath).into(portrait);
                        portraitIntent.putExtra("update_success", resultPath);
                        getActivity().setResult(19, portraitIntent);
                    }
                    //发送事件
                    EventBus.getDefault().post(new EventMsg("EventMsg2"));
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_image, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The host must be a BaseActivity, because it provides the dialogs, the permission request
        // and doLuBan.
        baseActivity = (BaseActivity) getActivity();

        portraitIntent = getActivity().getIntent();

        member = MyApplication.getApp().getMember();

        // The stored path is appended as is, as the filePath query value of the download URL used
        // to show the current avatar.
        String str = member.getHead_portrait();

        Glide.with(this).load("https://203.0.113.10:8080/file/download?filePath="+str).into(portrait);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.camera)
    public void doCamera() {
        isOpenCamera = true;
        // The camera needs CAMERA and storage write; the album needs only storage. The result
        // arrives in permissionListener.
        baseActivity.requestPermission(getActivity(), permissionListener, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @OnClick(R.id.album)
    public void doAlbum() {
        isOpenCamera = false;
        baseActivity.requestPermission(getActivity(), permissionListener, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK continues. The camera path comes from cameraUri, because the capture was
        // written there, while the album path comes from the URI in the returned intent.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 13:
                    String path = FileUtil.getPathByUri(getActivity(), cameraUri);
                    baseActivity.doLuBan(getActivity(), path, listener);
                    break;

                case 14:
                    Uri resultUri = data.getData();
                    String path1 = FileUtil.getPathByUri(getActivity(), resultUri);
                    baseActivity.doLuBan(getActivity(), path1, listener);
                    break;

                default:
                    break;
            }
        } else if (requestCode == 13 && cameraUri != null) {
            getActivity().getContentResolver().delete(cameraUri, null, null);
        }
    }
}
