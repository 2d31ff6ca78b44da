/*
 * Lists user comments for one service item. onCreate registers the preview library's image loader
 * and requests comments for the "detailsCode" extra while a loading dialog shows. The presenter's
 * result arrives in handler as message 0 (a list) or -1 (an error text). initMenu binds each
 * comment row with a masked nickname, an avatar, a date and spec line, an optional photo grid and
 * an optional follow-up comment with its own photo grid. Tapping a photo opens a zoomable preview
 * of every photo in that grid, starting at the tapped one.
 */
package com.dalriren.app.housekeeping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.R;
import com.dalriren.app.housekeeping.bean.CommentsInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.ui.ImageLookActivity;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.ImageLoader;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品评论页
 */
public class HousekeepingCommentsActivity extends BaseActivity {

    @BindView(R.id.recycler_comment)
    RecyclerView mRecyclerComment;

    /**
     * Only GET_COMMENTS results are relayed, as message 0; any failure text becomes message -1.
     */
    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                case HousekeepingPresenter.GET_COMMENTS:
                    MyUtil.sendMyMessages(handler, 0, object);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            MyUtil.sendMyMessages(handler, -1, message);
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    cancelLoadingDialog();
                    ToastUtil.show((String) msg.obj);
                    break;
                case 0:
                    // The cast holds only if the presenter returns a List of CommentsInfo for
                    // GET_COMMENTS.
                    initMenu((List<CommentsInfo>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housekeeping_comments);
        ButterKnife.bind(this);
        initActionBar(this, "用户评论");
        // Must run before any preview starts, since GPreviewBuilder loads the enlarged images
        // through the loader registered here.
        ZoomMediaLoader.getInstance().init(new ImageLoader());

        Intent intent = getIntent();
        presenter.getComments(intent.getStringExtra("detailsCode"));
        showLoadingDialog();
    }

    /**
     * Sets a vertical list with one adapter over all received comments; each row is filled in
     * convert below as it is bound.
     */
    private void initMenu(final List<CommentsInfo> commentsInfos) {
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerComment.setAdapter(new CommonAdapter<CommentsInfo>(this, R.layout.recycler_item_housekeeping_comments, commentsInfos) {
            @Override
            protected void convert(ViewHolder holder, CommentsInfo commentsInfo, final int p) {
                holder.setText(R.id.tv_comment_content, commentsInfo.getContent());
                // Keeps only the first and last characters, e.g. "Alice" shows as "A***e"; a
                // one-character name shows that character twice.
                String name = commentsInfo.getNick_name().charAt(0) +
                        "***" + commentsInfo.getNick_name().charAt(commentsInfo.getNick_name().length() - 1);
                holder.setText(R.id.tv_name, name);//姓名
                CircleImageView mImageView = holder.getView(R.id.iv_head_portrait);
                // The avatar is loaded as a bitmap from the download endpoint with the stored path
                // appended; if loading fails, the default login photo is shown.
                String imageUrl = "https://203.0.113.10:8080/file/download?filePath=" + commentsInfo.getHead_portrait();
                RequestOptions options = new RequestOptions().error(R.mipmap.login_photo_default);
                Glide.with(HousekeepingCommentsActivity.this).asBitmap().load(imageUrl).apply(options).into(mImageView);//头像

                // Only the first ten characters of the creation time are shown, followed by the
                // spec name.
                holder.setText(R.id.tv_goods_detail, commentsInfo.getCreate_time().substring(0,10) + " 规格：" + commentsInfo.getSpec_name());//评论时间加商品规格
                // Photos are stored as one comma-separated string, and an empty string means there
                // are none. E.g. "a.jpg,b.jpg" gives two cells in a four-column grid.
                if (!commentsInfo.getPic().equals("")) {
                    String[] imags = commentsInfo.getPic().split(",");
                    // Arrays.asList gives a fixed-size list backed by the split array; the click
                    // handler below reads it by index.
                    final List<String> picPath = Arrays.asList(imags);
                    RecyclerView mRecyclerView = holder.getView(R.id.recycler_comments_pic);
                    //照片点击放大第三方框架
                    mRecyclerView.setLayoutManager(new GridLayoutManager(HousekeepingCommentsActivity.this, 4));
                    mRecyclerView.setAdapter(new CommonAdapter<String>(HousekeepingCommentsActivity.this, R.layout.recycler_item_commit_comment, picPath) {
                        @Override
                        protected void convert(ViewHolder holder, String s, final int position) {
                            ImageView imageView = holder.getView(R.id.iv_add_pic);
                            ImageView imageCancel = holder.getView(R.id.iv_cancel_pic);
                            // The cell's cancel icon is hidden so that only the photo shows.
                            imageCancel.setVisibility(View.GONE);
                            new GlideImageLoader(2).displayImage(HousekeepingCommentsActivity.this, s, imageView);//照片加载
                            // The thumbnail loads the path as stored, while the preview prefixes
                            // each path with the download address to form an absolute URL.
                            holder.setOnClickListener(R.id.iv_add_pic, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ArrayList<ThumbViewInfo> imgUrls = new ArrayList<>();
                                    imgUrls.clear();
                                    for (int i = 0; i < picPath.size(); i++)
                                    {
                                        // Every preview item gets an empty bounds rectangle, so
                                        // the preview receives no thumbnail position.
                                        Rect bound = new Rect(0, 0, 0, 0);
                                        ThumbViewInfo info = new ThumbViewInfo("https://203.0.113.10:8080/file/download?filePath=" + picPath.get(i));//绝对地址
                                        info.setBounds(bound);
                                        imgUrls.add(info);
                                    }
                                    // The preview holds every photo of this grid and opens at the
                                    // tapped position, with a numeric page indicator and single
                                    // fling enabled.
                                    GPreviewBuilder.from(HousekeepingCommentsActivity.this).to(ImageLookActivity.class).setData(imgUrls).setCurrentIndex(position).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
                                }
                            });
                        }
                    });
                } else {
                    // Rows are recycled, so a row reused from a comment with photos would keep the
                    // old grid unless its adapter is cleared here.
                    holder.<RecyclerView>getView(R.id.recycler_comments_pic).setAdapter(null);
                }
                // An empty follow-up text hides the whole follow-up block. Otherwise the block is
                // shown with its text and, when present, its own comma-separated photo grid, built
                // the same way as above.
                if (!commentsInfo.getAdditional_device().equals("")) {
                    holder.getView(R.id.layout_chase_comments).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_chase_comments_content, commentsInfo.getAdditional_device());//评论内容
                    if (!commentsInfo.getAdditional_devicePic().equals("")) {
                        String[] imags = commentsInfo.getAdditional_devicePic().split(",");
                        final List<String> picPath = Arrays.asList(imags);
                        // A second grid inside the same row, with the same four columns and the
                        // same cell layout.
                        RecyclerView mRecyclerView = holder.getView(R.id.recycler_chase_comments_pic);
                        mRecyclerView.setLayoutManager(new GridLayoutManager(HousekeepingCommentsActivity.this, 4));
                        mRecyclerView.setAdapter(new CommonAdapter<String>(HousekeepingCommentsActivity.this, R.layout.recycler_item_commit_comment, picPath) {//评论图片的recycleview
                            @Override
                            protected void convert(ViewHolder holder, String s, final int position) {
                                ImageView imageView = holder.getView(R.id.iv_add_pic);
                                ImageView imageCancel = holder.getView(R.id.iv_cancel_pic);
                                imageCancel.setVisibility(View.GONE);
                                new GlideImageLoader(2).displayImage(HousekeepingCommentsActivity.this, s, imageView);//照片加载
                                holder.setOnClickListener(R.id.iv_add_pic, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ArrayList<ThumbViewInfo> imgUrls = new ArrayList<>();
                                        imgUrls.clear();
                                        for (int i = 0; i < picPath.size(); i++)
                                        {
                                            Rect bound = new Rect(0, 0, 0, 0);
                                            ThumbViewInfo info = new ThumbViewInfo("https://203.0.113.10:8080/file/download?filePath=" + picPath.get(i));//绝对地址
                                            info.setBounds(bound);
                                            imgUrls.add(info);
                                        }
                                        GPreviewBuilder.from(HousekeepingCommentsActivity.this).to(ImageLookActivity.class).setData(imgUrls).setCurrentIndex(position).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
                                    }
                                });
                            }
                        });
                    } else {
                        // Cleared for the same recycling reason as the main photo grid.
                        holder.<RecyclerView>getView(R.id.recycler_chase_comments_pic).setAdapter(null);
                    }
                } else {
                    // Hidden explicitly, because a recycled row may still show the block from an
                    // earlier comment.
                    holder.getView(R.id.layout_chase_comments).setVisibility(View.GONE);
                }

            }
        });
        // Closed after binding.
        cancelLoadingDialog();
    }


}
