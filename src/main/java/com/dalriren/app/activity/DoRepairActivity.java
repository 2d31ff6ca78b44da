/*
 * Builds a repair request from a title, a description and up to five gallery photos, then submits
 * it for the first house in the application's house list. The photo grid is backed by mList, which
 * starts with a single placeholder item of type 2. Tapping any item asks for storage permission
 * and opens the picker, and each pick is inserted before the placeholder. On submit, photos are
 * compressed one by one through doLuBan and uploaded together once all are done, and the
 * comma-separated paths the upload returns go into the repair request; with no photos the request
 * is sent directly. Results reach a Handler that closes the loading dialog and, on success, resets
 * the form.
 */
package com.dalriren.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.adapter.PhotoAdapter;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.MyPicture;
import com.dalriren.app.entity.Repairs;
import com.dalriren.app.presenter.IFilePresenter;
import com.dalriren.app.presenter.IRepairPresenter;
import com.dalriren.app.presenter.impl.FilePresenter;
import com.dalriren.app.presenter.impl.RepairPresenter;
import com.dalriren.app.util.FileUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IFileView;
import com.dalriren.app.view.IRepairView;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class DoRepairActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener {

    private static final int FAILURE = 0;

    private static final int SUCCESS = 1;

    /**
     * Path stored in the placeholder item; picked photos use type 1 and a real file path.
     */
    private static final String DEFAULT="A";

    private PhotoAdapter mAdapter;
    private List<MyPicture> mList;

    /**
     * Compressed outputs collected by compressListener; their count is compared with the photo
     * count to know when every compression has finished.
     */
    private List<File> files;

    private String title,content,customer_code,house_code;

    @BindView(R.id.rv_repair_photo)
    RecyclerView rv_photo;

    @BindView(R.id.ed_repair_title)
    EditText ed_repair_title;
    @BindView(R.id.ed_repair_text)
    EditText ed_repair_text;

    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_repair);
        initActionBar(this,"物业报修","记录");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mIntent=new Intent();
        files=new ArrayList<>();
        mList=new ArrayList<>();
        // The grid starts with only the placeholder, laid out three columns wide.
        mList.add(new MyPicture(2,DEFAULT));
        rv_photo.setLayoutManager(new GridLayoutManager(this,3, LinearLayoutManager.VERTICAL,false));
        mAdapter=new PhotoAdapter(this,R.layout.rv_add_repair,mList);
        mAdapter.bindToRecyclerView(rv_photo);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        List<Houses> hList= MyApplication.getApp().getHouses();
        // Only the first house is used; an empty house list would make get(0) throw.
        customer_code=hList.get(0).getCustomer_code();
        house_code=hList.get(0).getCode();
    }

    @OnClick(R.id.custom_actionbar_more)
    public void onViewClick(){
        mIntent.setClass(DoRepairActivity.this,RepairActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.remove(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        requestPermission(this,permissionListener,Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // mList counts the placeholder, so a size of at most 5 means at most four photos: with
            // four photos (size 5) one more can be picked, and with five (size 6) the toast
            // appears.
            if (mList.size()<=5){
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                // Request code 14 is the one onActivityResult checks for.
                startActivityForResult(albumIntent,14);
            }else {
                ToastUtil.showShort("暂时只能添加5张");
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            ToastUtil.showShort("该功能需要访问文件权限");
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==RESULT_OK && requestCode==14){
            String path= FileUtil.getPathByUri(this,data.getData());
            mList.add(new MyPicture(1,path));
            // keep the "add picture" placeholder as the last item
            Collections.swap(mList,mList.size()-1,mList.size()-2);
            // The new photo counts as inserted just before the placeholder. Example: [A, P] plus B
            // gives [A, P, B], which is swapped to [A, B, P], so position 1 is inserted.
            mAdapter.notifyItemInserted(mList.size()-2);
        }

    }

    @OnClick(R.id.btn_repair_submit)
    public void doSubmit(){
        title=ed_repair_title.getText().toString().trim();
        content=ed_repair_text.getText().toString().trim();
        if (!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(content)){
            // A size above one means at least one photo sits before the placeholder.
            if (mList.size()>1){
                // every item except the trailing placeholder is a picture
                List<String> list=new ArrayList<>();
                for (int i=1;i<mList.size();i++){
                    list.add(mList.get(i-1).getPath());
                }
                files.clear();
                // files is emptied first so a count left from an earlier submit does not trigger
                // the upload early.
                doLuBan(this,list,compressListener);
            }else {
                // With no photos, the request goes out with a null picture list and no upload.
                repairPresenter.doRepair(customer_code,title,content,null,house_code);
            }
            // The loading dialog opens in both branches and is closed by the handler or by the
            // compression error callback.
            showLoadingDialog("正在提交......");
        }else {
            ToastUtil.show("请输入标题或者内容");
        }
    }

    private OnCompressListener compressListener=new OnCompressListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            files.add(file);
            // The upload starts when the compressed count equals the photo count. For example,
            // with three photos mList has size 4, so the third onSuccess triggers it.
            if (files.size()==mList.size()-1){
                filePresenter.upload("/repair",files);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Closes the loading dialog and reports the failure directly, not through the handler.
            cancelLoadingDialog();
            ToastUtil.showShort("图片上传失败");
        }
    };

    /**
     * These callbacks read repairPresenter and handler when they run, not when they are built, so
     * declaring those fields further down does not matter.
     */
    private IFilePresenter filePresenter=new FilePresenter(new IFileView() {
        @Override
        public void onSuccess(String path) {
            // The upload returns one string of comma-separated paths; for example, a.jpg,b.jpg
            // becomes a two-item list.
            String[] paths=path.split("\\,");
            List<String> list= Arrays.asList(paths);
            repairPresenter.doRepair(customer_code,title,content,list,house_code);
        }

        @Override
        public void onFailure(String msg) {
            MyUtil.sendMyMessages(handler,FAILURE,msg);
        }
    });

    private IRepairPresenter repairPresenter=new RepairPresenter(new IRepairView() {
        @Override
        public void Success(List<Repairs> list) {
            handler.sendEmptyMessage(SUCCESS);
        }

        @Override
        public void Fail(String errorMsg) {
            MyUtil.sendMyMessages(handler,FAILURE,errorMsg);
        }
    });

    /**
     * Bound to the UI thread, since the activity builds it there; every message first closes the
     * loading dialog.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            cancelLoadingDialog();
            switch (msg.what){
                case FAILURE:
                    ToastUtil.show(msg.obj.toString());
                    break;
                case SUCCESS:
                    ToastUtil.show("您的报修信息已提交成功,请等待物业处理");
                    ed_repair_title.setText(null);
                    ed_repair_text.setText(null);
                    files.clear();
                    // Resetting to the single placeholder restores the empty-grid state from init.
                    mList.clear();
                    mList.add(new MyPicture(2,DEFAULT));
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
