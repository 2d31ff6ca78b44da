/*
 * Shows the current member's comments in a pull-to-refresh list whose content depends on a comment
 * type picked from a drop-down popup under the action bar. The type comes from the "comment_type"
 * extra. showButton stores it, and initList reads it: for type 1 it asks the presenter for the
 * member's comments, and for any other type it shows an empty list. The presenter's callbacks pass
 * results to handler, which calls updateList on the thread that created it, so the list is rebuilt
 * there rather than inside the callback. updateList binds each comment row, including nested image
 * grids whose thumbnails open a full-screen preview.
 */
package com.dalriren.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.housekeeping.bean.CommentsInfo;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.ui.ImageLookActivity;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.ImageLoader;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IHousekeepingView;
import com.dalriren.app.zgdoor.ZGHLHeader;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallCommentActivity extends BaseActivity {

    @BindView(R.id.custom_actionbar_title)
    TextView mCustomActionbarTitle;
    @BindView(R.id.iv_dropdown)
    ImageView mDropDown;
    @BindView(R.id.layout_actionbar)
    FrameLayout mLayoutActionbar;
    @BindView(R.id.layout_layer)
    LinearLayout mLayoutLayer;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler_comment)
    RecyclerView mRecyclerComment;

    /**
     * Selected comment type: 0 or 1 from the popup, or whatever int the launching intent passed.
     * Only 1 makes initList send a request.
     */
    private int commentType;
    /**
     * A new popup is created by each showPopupWindow call that builds one. changeOrderType
     * dismisses it only while isDropDown is true.
     */
    private PopupWindow popupWindow;
    private Member member;
    /**
     * Backing list for the adapter. initList clears it in place, while a successful load replaces
     * the reference with the returned list.
     */
    private List<CommentsInfo> mList = new ArrayList<>();
    /**
     * True while the popup is open. changeOrderType flips it, and each popup item click resets it
     * to false along with the arrow rotation.
     */
    private boolean isDropDown = false;

    /**
     * 获取评论数据的Presenter
     */
    private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
        @Override
        public void onSuccess(int type, Object object) {
            switch (type) {
                // Only GET_COMMENTS_BYUSER is handled. It replaces mList with the returned list
                // instead of appending to it, so the adapter must be rebuilt.
                case HousekeepingPresenter.GET_COMMENTS_BYUSER:
                    // After swapping in the returned list, this asks handler to redraw through
                    // message 0. The loading dialog opened by initList is closed on success and on
                    // failure.
                    mList = (List<CommentsInfo>) object;
                    MyUtil.sendMyMessages(handler, 0, null);
                    cancelLoadingDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            // Failures forward the message text under -1, which the handler shows as a toast.
            MyUtil.sendMyMessages(handler, -1, message);
            cancelLoadingDialog();
        }
    });

    /**
     * 接收异步消息的Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Message 0 rebuilds the list from mList and -1 shows msg.obj as a String toast. Any other
        // code is ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateList();
                    break;
                case -1:
                    ToastUtil.show((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_comment);
        ButterKnife.bind(this);
        // The preview library needs an image loader before GPreviewBuilder is used from a
        // thumbnail tap.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        // This must run before initList, which branches on commentType. A missing extra means type
        // 0.
        showButton(getIntent().getIntExtra("comment_type", 0));
        // A pull re-runs initList and ends the refresh animation at once, without waiting for the
        // request to answer.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            initList();
            mRefresh.finishRefresh();
        });
        mRefresh.setRefreshHeader(new ZGHLHeader(this));
        mRefresh.setHeaderHeight(60);
        // The member is fetched before the first initList, which dereferences it for type 1 to get
        // the uid used as the request key.
        member = MyApplication.getApp().getMember();
        initList();
    }

    /**
     * 初始化列表数据
     */
    private void initList() {
        // Type 1 clears and redraws right away so stale rows vanish while the request runs, and
        // the loading dialog stays until a presenter callback closes it. Other types end with an
        // empty list and no request.
        if (commentType == 1) {
            showLoadingDialog();
            mList.clear();
            updateList();
            presenter.getCommentsByUser(member.getUid().toString());
        } else {
            mList.clear();
            updateList();
        }
    }

    /**
     * 更新评论列表
     */
    private void updateList() {
        // Both the layout manager and the adapter are recreated on every call, including the empty
        // redraws from initList.
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerComment.setAdapter(new CommonAdapter<CommentsInfo>(this, R.layout.recycler_item_housekeeping_comments, mList) {

            @Override
            protected void convert(ViewHolder holder, CommentsInfo commentsInfo, int position) {
                holder.setText(R.id.tv_comment_content, commentsInfo.getContent());

                // Masks the nickname down to its first and last characters. For example, "Alice"
                // gives "A***e", and a one-letter "A" gives "A***A".
                String name = commentsInfo.getNick_name().charAt(0) + "***" + commentsInfo.getNick_name().charAt(commentsInfo.getNick_name().length() - 1);
                holder.setText(R.id.tv_name, name);

                de.hdodenhof.circleimageview.CircleImageView civ = holder.getView(R.id.iv_head_portrait);
                // The avatar path is appended to the file-download URL prefix. A failed load shows
                // the default login photo instead.
                String url = "https://203.0.113.10:8080/file/download?filePath=" + commentsInfo.getHead_portrait();
                RequestOptions options = new RequestOptions().error(R.mipmap.login_photo_default);
                Glide.with(MallCommentActivity.this).asBitmap().load(url).apply(options).into(civ);

                // Shows the first ten characters of create_time, then the item name and the spec,
                // separated by two spaces.
                holder.setText(R.id.tv_goods_detail, commentsInfo.getCreate_time().substring(0, 10) + "  " + commentsInfo.getDetails_name() + "  规格：" + commentsInfo.getSpec_name());

                // Pic is a comma-separated list of file paths. An empty string means no images and
                // clears the inner grid.
                if (!commentsInfo.getPic().equals("")) {
                    // For example, "a.jpg,b.jpg" becomes two paths, laid out in a four-column
                    // grid.
                    String[] strings = commentsInfo.getPic().split(",");
                    List<String> picPath = Arrays.asList(strings);
                    RecyclerView pic = holder.getView(R.id.recycler_comments_pic);
                    pic.setLayoutManager(new GridLayoutManager(MallCommentActivity.this, 4));
                    pic.setAdapter(new CommonAdapter<String>(MallCommentActivity.this, R.layout.recycler_item_commit_comment, picPath) {

                        @Override
                        protected void convert(ViewHolder holder, String s, int position) {
                            ImageView imageView = holder.getView(R.id.iv_add_pic);
                            ImageView imageView1 = holder.getView(R.id.iv_cancel_pic);
                            // The item layout's cancel icon is hidden, leaving each cell as a
                            // thumbnail that only opens the preview.
                            imageView1.setVisibility(View.GONE);
                            GlideImageLoader glideImageLoader = new GlideImageLoader(2);
                            glideImageLoader.displayImage(MallCommentActivity.this, s, imageView);

                            holder.setOnClickListener(R.id.iv_add_pic, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Builds a preview entry for every path in this comment, each
                                    // prefixed with the download URL and given an empty Rect as
                                    // bounds. It then opens ImageLookActivity at the tapped cell's
                                    // position with a number indicator.
                                    ArrayList<ThumbViewInfo> imgUrls = new ArrayList<>();
                                    imgUrls.clear();
                                    for (int i = 0; i < picPath.size(); i++) {
                                        Rect bounds = new Rect();
                                        ThumbViewInfo item = new ThumbViewInfo("https://203.0.113.10:8080/file/download?filePath=" + picPath.get(i));
                                        item.setBounds(bounds);
                                        imgUrls.add(item);
                                    }
                                    GPreviewBuilder.from(MallCommentActivity.this).to(ImageLookActivity.class).setData(imgUrls).setCurrentIndex(position).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
                                }
                            });
                        }
                    });
                } else {
                    RecyclerView pic = holder.getView(R.id.recycler_comments_pic);
                    // Rows are recycled, so clearing the adapter stops another comment's images
                    // from showing in this row.
                    pic.setAdapter(null);
                }

                // The follow-up text controls the follow-up block. Non-empty text shows the block
                // with its own image grid, and empty text hides the whole block.
                if (!commentsInfo.getAdditional_device().equals("")) {
                    holder.getView(R.id.layout_chase_comments).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_chase_comments_content, commentsInfo.getAdditional_device());

                    if (!commentsInfo.getAdditional_devicePic().equals("")) {
                        String [] additionalStrings = commentsInfo.getAdditional_devicePic().split(",");
                        List<String> additionalPicPath = Arrays.asList(additionalStrings);
                        RecyclerView additionalPic = holder.getView(R.id.recycler_chase_comments_pic);
                        additionalPic.setLayoutManager(new GridLayoutManager(MallCommentActivity.this, 4));
                        additionalPic.setAdapter(new CommonAdapter<String>(MallCommentActivity.this, R.layout.recycler_item_commit_comment, additionalPicPath) {

                            @Override
                            protected void convert(ViewHolder holder, String s, int position) {
                                ImageView imageView = holder.getView(R.id.iv_add_pic);
                                ImageView imageView1 = holder.getView(R.id.iv_cancel_pic);
                                imageView1.setVisibility(View.GONE);
                                GlideImageLoader glideImageLoader = new GlideImageLoader(2);
                                glideImageLoader.displayImage(MallCommentActivity.this, s, imageView);

                                holder.setOnClickListener(R.id.iv_add_pic, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ArrayList<ThumbViewInfo> imgUrls = new ArrayList<>();
                                        imgUrls.clear();
                                        // Same preview as the main grid, but built over the
                                        // follow-up image paths.
                                        for (int i = 0; i < additionalPicPath.size(); i++) {
                                            Rect bounds = new Rect();
                                            ThumbViewInfo item = new ThumbViewInfo("https://203.0.113.10:8080/file/download?filePath=" + additionalPicPath.get(i));
                                            item.setBounds(bounds);
                                            imgUrls.add(item);
                                        }
                                        GPreviewBuilder.from(MallCommentActivity.this).to(ImageLookActivity.class).setData(imgUrls).setCurrentIndex(position).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
                                    }
                                });
                            }
                        });
                    } else {
                        // Clears images left by a recycled row when the follow-up has text but no
                        // pictures.
                        holder.<RecyclerView>getView(R.id.recycler_chase_comments_pic).setAdapter(null);
                    }
                } else {
                    holder.getView(R.id.layout_chase_comments).setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 改变页面显示内容
     *
     * @param type 评论类型
     */
    private void showButton(int type) {
        // Any type is stored, but only 0 and 1 change the title. The popup uses the same two
        // strings for its items.
        commentType = type;
        if (type == 0) {
            mCustomActionbarTitle.setText(getString(R.string.mall_comment_order1));
        } else if (type == 1) {
            mCustomActionbarTitle.setText(getString(R.string.mall_comment_order2));
        }
    }

    /**
     * 点击切换显示内容
     */
    @OnClick(R.id.layout_order_title)
    public void changeOrderType() {
        // The arrow turns to 90 degrees while the popup is open and back to 270 degrees when it
        // closes.
        if (isDropDown) {
            popupWindow.dismiss();
            mDropDown.setRotation(270f);
            isDropDown = false;
        } else {
            showPopupWindow();
            mDropDown.setRotation(90f);
            isDropDown = true;
        }
    }

    /**
     * 弹出Popupwindow，用于选中某项评论类型
     */
    private void showPopupWindow() {
        // A new popup is built only when none exists or the previous one is not showing, so a call
        // during display does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.popupwindow_order, null);
            TextView mMallOrder = layout.findViewById(R.id.tv_mall_order);
            TextView mHouseOrder = layout.findViewById(R.id.tv_house_order);
            mMallOrder.setText(getString(R.string.mall_comment_order1));
            mHouseOrder.setText(getString(R.string.mall_comment_order2));

            // Highlights the item for the current type. For any other type, both items keep their
            // layout defaults.
            if (commentType == 0) {
                mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                mMallOrder.setTextColor(getResources().getColor(R.color.Color));
                mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                mHouseOrder.setTextColor(getResources().getColor(R.color.gray));
            } else if (commentType == 1) {
                mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                mHouseOrder.setTextColor(getResources().getColor(R.color.Color));
                mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                mMallOrder.setTextColor(getResources().getColor(R.color.gray));
            }

            mMallOrder.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {
                    // Switching type goes through showButton and then initList, so the title,
                    // commentType and list change together. The popup is then closed and the
                    // toggle state reset, so the next tap on the title opens it again.
                    showButton(0);
                    mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                    mMallOrder.setTextColor(getResources().getColor(R.color.Color));
                    mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                    mHouseOrder.setTextColor(getResources().getColor(R.color.gray));
                    initList();
                    popupWindow.dismiss();
                    mDropDown.setRotation(270f);
                    isDropDown = false;
                }
            });

            mHouseOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same steps as the other item but for type 1, which also starts a request.
                    showButton(1);
                    mHouseOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_on));
                    mHouseOrder.setTextColor(getResources().getColor(R.color.Color));
                    mMallOrder.setBackground(getResources().getDrawable(R.drawable.bg_stroke_off));
                    mMallOrder.setTextColor(getResources().getColor(R.color.gray));
                    initList();
                    popupWindow.dismiss();
                    mDropDown.setRotation(270f);
                    isDropDown = false;
                }
            });

            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Anchored below the action bar. mLayoutLayer is dimmed to 0.7 alpha while the popup
            // shows, and the dismiss listener makes it fully transparent again.
            popupWindow.showAsDropDown(mLayoutActionbar);
            mLayoutLayer.setAlpha(0.7f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mLayoutLayer.setAlpha(0f);
                }
            });
        }
    }


    @OnClick(R.id.custom_actionbar_back)
    public void onBack() {
        finish();
    }
}
