/*
 * Composes and submits a forum post with optional pictures. mList holds the picked pictures
 * followed by one placeholder item built with DEFAULT, which the grid shows last; tapping an item
 * asks for storage permission and opens the gallery. On submit, the pictures are compressed and
 * the compressed files are uploaded together. The returned paths are then sent with the text
 * through ForumPresenter, and a post without pictures goes straight to insert. Each outcome
 * reaches the handler, which closes the loading dialog and, on success, resets the form and sets
 * RESULT_OK for ForumActivity.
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
import com.dalriren.app.entity.Member;
import com.dalriren.app.entity.MyPicture;
import com.dalriren.app.presenter.IFilePresenter;
import com.dalriren.app.presenter.IForumPresenter;
import com.dalriren.app.presenter.impl.FilePresenter;
import com.dalriren.app.presenter.impl.ForumPresenter;
import com.dalriren.app.util.FileUtil;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IFileView;
import com.dalriren.app.view.IForumView;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class ForumInsertActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.ed_forum_content)
    EditText ed_content;
    @BindView(R.id.recyclerView_forum_insert)
    RecyclerView rv_photo;
    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;
    /**
     * Path of the placeholder item; picked pictures are created with type 1 and their file path
     * instead.
     */
    private static final String DEFAULT = "A";
    /**
     * content is saved by onViewClick and read later by the upload callback, so it is set before
     * compression starts.
     */
    private String content, uid, code;
    private Intent album;
    private List<MyPicture> mList;
    /**
     * Compressed output files, cleared before each submission so the size counts only the current
     * round.
     */
    private List<File> files;
    private PhotoAdapter mAdapter;

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // The placeholder counts toward the size, so size 6 means five pictures and one more
            // pick is allowed, giving at most six.
            if (mList.size() <= 6) {
                if (album == null) {
                    album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(album, 14);
            } else {
                ToastUtil.showShort("暂时只能添加6张");
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            ToastUtil.showShort("需要访问文件权限");
        }
    };
    private OnCompressListener compressListener = new OnCompressListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            files.add(file);
            // Upload starts once every picture has a compressed file: with three pictures mList
            // has size 4, so the third success triggers it. This depends on mList staying
            // unchanged while compression runs.
            if (files.size() == (mList.size() - 1)) {
                filePresenter.upload("/forum", files);
            }
        }

        @Override
        public void onError(Throwable e) {
            cancelLoadingDialog();
            ToastUtil.showShort("图片上传失败");
        }
    };
    private IFilePresenter filePresenter = new FilePresenter(new IFileView() {
        @Override
        public void onSuccess(String path) {
            // path holds comma-separated entries; for example "a.jpg,b.jpg" becomes two list
            // items.
            String[] paths = path.split("\\,");
            List<String> list = Arrays.asList(paths);
            forumPresenter.insert(content, code, uid, list);
        }

        @Override
        public void onFailure(String msg) {
            MyUtil.sendMyMessages(handler, FAILURE, msg);
        }
    });
    private IForumPresenter forumPresenter = new ForumPresenter(new IForumView() {
        @Override
        public void doSuccess(Object success, int type) {
            if (type == 4) {
                handler.sendEmptyMessage(SUCCESS);
            }
        }

        @Override
        public void doFail(String errorMsg) {
            MyUtil.sendMyMessages(handler, FAILURE, errorMsg);
        }
    });

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message ends a submission, so the loading dialog opened in onViewClick is
            // closed before either branch.
            cancelLoadingDialog();
            switch (msg.what) {
                case FAILURE:
                    ToastUtil.show(msg.obj.toString());
                    break;
                case SUCCESS:
                    ToastUtil.showShort("发布成功");
                    // RESULT_OK is what ForumActivity checks to reload its first page.
                    setResult(RESULT_OK);

                    ed_content.setText("");
                    files.clear();
                    mList.clear();
                    // Restores the placeholder so the grid again shows only the add item.
                    mList.add(new MyPicture(2, DEFAULT));
                    mAdapter.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_add);
        initActionBar(this, "发帖", "发布");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Member member = MyApplication.getApp().getMember();
        uid = String.valueOf(member.getUid());
        code = member.getCustomer_code();
        files = new ArrayList<>();

        mList = new ArrayList<>();
        rv_photo.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mList.add(new MyPicture(2, DEFAULT));
        mAdapter = new PhotoAdapter(this, R.layout.rv_add_repair, mList);
        mAdapter.bindToRecyclerView(rv_photo);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's remove changes mList itself, since mList is the adapter's data list.
        mAdapter.remove(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any item tap, on a picture or on the placeholder, asks for storage permission; the
        // gallery opens in permissionListener.onSucceed.
        requestPermission(this, permissionListener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 14) {
            String path = FileUtil.getPathByUri(this, data.getData());
            mList.add(new MyPicture(1, path));
            // Keeps the placeholder last: [add] plus a new picture is [add, pic], swapped to [pic,
            // add], and the insertion is reported at index 0.
            Collections.swap(mList, mList.size() - 1, mList.size() - 2);//交换数据
            mAdapter.notifyItemInserted(mList.size() - 2);
        }
    }

    @OnClick(R.id.custom_actionbar_more)
    public void onViewClick(View view) {
        content = ed_content.getText().toString().trim();
        if (TextUtils.isEmpty(content) || content.equals("")) {
            ToastUtil.show("内容不能为空");
            return;
        }
        if (mList.size() > 1) {
            List<String> list = new ArrayList<>();
            // Index i - 1 runs from 0 to size - 2, leaving out the trailing placeholder; with size
            // 4 the paths at 0, 1 and 2 are collected.
            for (int i = 1; i < mList.size(); i++) {
                list.add(mList.get(i - 1).getPath());
            }
            files.clear();
            doLuBan(this, list, compressListener);
        } else {
            forumPresenter.insert(content, code, uid, null);
        }
        // The dialog appears after the request starts; the handler or compressListener.onError
        // closes it.
        showLoadingDialog("正在提交......");
    }

}
