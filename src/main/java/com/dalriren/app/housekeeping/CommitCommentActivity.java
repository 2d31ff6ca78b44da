/*
 * Lets a user write a review or a follow-up review for one housekeeping order, with up to six
 * photos and, for a first review, a star score. The order arrives as JSON in the intent, and its
 * status picks the mode: "06" is a first review with stars and "07" is a follow-up without them.
 * On submit with no photos the comment goes straight to the housekeeping presenter. With photos
 * the compressed files are uploaded first, and the returned path comes back through the handler,
 * which then posts the comment. The handler also shows errors and closes the screen once the
 * comment is saved.
 */
package com.dalriren.app.housekeeping;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.housekeeping.bean.OrderInfo;
import com.dalriren.app.presenter.IFilePresenter;
import com.dalriren.app.presenter.IHousekeepingPresenter;
import com.dalriren.app.presenter.impl.FilePresenter;
import com.dalriren.app.presenter.impl.HousekeepingPresenter;
import com.dalriren.app.util.FileUtil;
import com.dalriren.app.util.GlideImageLoader;
import com.dalriren.app.util.JSONParser;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.ToastUtil;
import com.dalriren.app.view.IFileView;
import com.dalriren.app.view.IHousekeepingView;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class CommitCommentActivity extends BaseActivity {

	@BindView(R.id.et_comment)
	EditText mEtComment;
	@BindView(R.id.recycler_pic)
	RecyclerView mRecyclerPic;
	@BindView(R.id.iv_goods_pic)
	ImageView mIvGoodsPic;
	@BindView(R.id.tv_goods_name)
	TextView mTvGoodsName;
	@BindViews({R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5})
	List<ImageView> mIvStarList;
	@BindView(R.id.layout_star)
	LinearLayout mLayoutStar;
	@BindView(R.id.custom_actionbar_title1)
	TextView title;

	private OrderInfo orderInfo; // 订单信息
	/**
	 * Current score as a string, "0" until a star is tapped; commit refuses a first review while
	 * it stays "0", and a follow-up sends "" instead.
	 */
	private String star = "0";
	/**
	 * Compressed photo files, newest first, in the same order as the photo entries of list, so one
	 * position removes the matching pair in both.
	 */
	private List<File> fList = new ArrayList<>();
	/**
	 * Grid entries: picked photo URIs newest first, followed always by one last entry for the
	 * add-photo cell, added in onCreate.
	 */
	private List<Uri> list = new ArrayList<>();
	/**
	 * MediaStore row made before the chooser opens; it is the camera output and is deleted if the
	 * album was used or the pick was cancelled.
	 */
	private Uri mUri;
	/**
	 * Read once when the activity is built; its uid names the upload folder.
	 */
	private Member member = MyApplication.getApp().getMember();

	private PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
			// 权限获取成功直接执行选取照片操作
			choosePhoto();
		}

		@Override
		public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
			// 权限获取失败给出提示
			ToastUtil.showShort("该功能需要相机与文件访问权限");
		}
	};

	private OnCompressListener listener = new OnCompressListener() {
		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(File file) {
			List<File> fList1 = new ArrayList<>();
			fList1.add(file);
			for (int i = 0; i < fList.size(); i++) {
				fList1.add(fList.get(i));
			}
			fList = fList1;
		}

		@Override
		public void onError(Throwable e) {
			ToastUtil.showShort("图片上传失败...");
		}
	};

	private IFilePresenter filePresenter = new FilePresenter(new IFileView() {
		@Override
		public void onSuccess(String path) {
			// Code 1 carries the uploaded path to handler, which then posts the comment with it.
			MyUtil.sendMyMessages(handler, 1, path);
		}

		@Override
		public void onFailure(String msg) {
			ToastUtil.show(msg);
		}
	});

	private IHousekeepingPresenter presenter = new HousekeepingPresenter(new IHousekeepingView() {
		@Override
		public void onSuccess(int type, Object object) {
			switch (type) {
				case HousekeepingPresenter.INSERT_COMMENTS:
					MyUtil.sendMyMessages(handler, 0, null);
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


	/**
	 * Message codes: -1 shows the error text, 0 means the comment was saved, and 1 means photos
	 * were uploaded and obj is their path.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case -1:
					ToastUtil.show((String) msg.obj);
					break;
				case 0:
					cancelLoadingDialog();
					if (orderInfo.getStatus().equals("06")) {
						ToastUtil.show("评价成功");
					} else if (orderInfo.getStatus().equals("07")) {
						ToastUtil.show("追评成功");
					}
					finish();
					break;
				case 1:
					if (orderInfo.getStatus().equals("06")) {
						String comment = mEtComment.getText().toString();
						// A first review with empty text is still posted, with a default text in
						// its place.
						if (comment.equals("")) comment = "该用户未填写评论";
						presenter.insertComments(orderInfo.getCode(), orderInfo.getDetails_code(), String.valueOf(orderInfo.getMember_uid()), "01", comment, (String) msg.obj, star, orderInfo.getSpec_name(), orderInfo.getDetails_name());
					} else if (orderInfo.getStatus().equals("07")) {
						// A follow-up posts type "02" and an empty star score; commit has already
						// checked that its text is not empty.
						presenter.insertComments(orderInfo.getCode(), orderInfo.getDetails_code(), String.valueOf(orderInfo.getMember_uid()), "02", mEtComment.getText().toString(), (String) msg.obj, "", orderInfo.getSpec_name(), orderInfo.getDetails_name());
					}
					break;
				default:
					break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_comment);
		initActionBar(CommitCommentActivity.this, "发表评价", "发表");
		ButterKnife.bind(this);
		// orderInfo must be set before initView and the handler read its status.
		orderInfo = JSONParser.toObj(getIntent().getStringExtra("orderInfo"), OrderInfo.class);
		
		// 添加“照片”的标志
		list.add(Uri.parse("tel:10086"));

		initView();
		initRecycler();
	}

	private void initView() {
		new GlideImageLoader(2).displayImage(this, orderInfo.getDetails_pic(), mIvGoodsPic);
		mTvGoodsName.setText("\u6a59\u6952 " + orderInfo.getDetails_name() + " " + orderInfo.getSpec_name());

		// Any other status keeps the layout's title and stars, and commit sends nothing for it.
		if (orderInfo.getStatus().equals("06")) {
			title.setText("发表评价");
		} else if (orderInfo.getStatus().equals("07")) {
			title.setText("发表追评");
			// A follow-up carries no score, so the star row is hidden.
			mLayoutStar.setVisibility(View.GONE);
		}
	}

	private void initStar() {
		// Fills stars up to the score: with star "3", indices 0 to 2 get icon_comment_3 and
		// indices 3 and 4 get icon_comment_4.
		int starNumber = Integer.valueOf(star);
		for (int i = 0; i < 5; i++) {
			if (i <= starNumber - 1) {
				mIvStarList.get(i).setImageResource(R.mipmap.icon_comment_3);
			} else {
				mIvStarList.get(i).setImageResource(R.mipmap.icon_comment_4);
			}
		}
	}

	@OnClick(R.id.custom_actionbar_more)
	public void commit() {
		// A first review needs a score; a follow-up needs non-empty text in both branches below.
		if (orderInfo.getStatus().equals("06") && star.equals("0")) {
			ToastUtil.show("请为我们打分！");
		} else {
			// No photos: post the comment directly with an empty photo path.
			if (fList.size() == 0) {
				String text = mEtComment.getText().toString();
				if(orderInfo.getStatus().equals("06")){
					if (text.equals("")) text = "该用户未填写评论";
					presenter.insertComments(orderInfo.getCode(), orderInfo.getDetails_code(), String.valueOf(orderInfo.getMember_uid()), "01", text, "", star, orderInfo.getSpec_name(), orderInfo.getDetails_name());
				}else if(orderInfo.getStatus().equals("07")){
					if(text.equals("")){
						ToastUtil.show("请填写评论");
					}else {
						presenter.insertComments(orderInfo.getCode(), orderInfo.getDetails_code(), String.valueOf(orderInfo.getMember_uid()), "02", text, "", "", orderInfo.getSpec_name(), orderInfo.getDetails_name());
					}
				}
			} else {
				// With photos the comment is posted only after upload, from handler code 1;
				// reviews and follow-ups go to different folders.
				if (orderInfo.getStatus().equals("06")) {
					filePresenter.upload("/housewifery/comments/android/" + member.getUid(), fList);
				} else if (orderInfo.getStatus().equals("07")) {
					if(mEtComment.getText().toString().equals("")){
						ToastUtil.show("请填写评论");
					}else {
						filePresenter.upload("/housewifery/chaseComments/android/" + member.getUid(), fList);
					}
				}
			}
		}
	}

	@OnClick({R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5})
	public void changeStar(View view) {
		switch (view.getId()) {
			case R.id.iv_star1:
				star = "1";
				break;
			case R.id.iv_star2:
				star = "2";
				break;
			case R.id.iv_star3:
				star = "3";
				break;
			case R.id.iv_star4:
				star = "4";
				break;
			case R.id.iv_star5:
				star = "5";
				break;
		}
		// Redraws the stars after each tap so the row matches star.
		initStar();
	}

	private void initRecycler() {
		mRecyclerPic.setLayoutManager(new GridLayoutManager(this, 4));
		// The adapter holds the list object it is given, so each time list is replaced or changed,
		// initRecycler builds a new adapter.
		CommonAdapter<Uri> adapter = new CommonAdapter<Uri>(this, R.layout.recycler_item_commit_comment, list) {
			@Override
			protected void convert(ViewHolder holder, final Uri uri, final int position) {
				final ImageView addPicView = holder.getView(R.id.iv_add_pic);
				ImageView cancelPicView = holder.getView(R.id.iv_cancel_pic);
				// The last position is always the add-photo cell, and its URI is never loaded.
				if (position == list.size() - 1) {
					// “添加照片标志”位置
					cancelPicView.setVisibility(View.GONE);
					// Seven entries means six photos plus the add cell, so the add button is
					// hidden and no more can be picked.
					if (list.size() == 7) {
						addPicView.setVisibility(View.GONE);
					}
					addPicView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Picking starts only through the permission listener, which calls
							// choosePhoto once camera and storage access are granted.
							requestPermission(CommitCommentActivity.this, permissionListener, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
						}
					});
				} else {
					Glide.with(CommitCommentActivity.this).asBitmap().load(uri).into(addPicView);
					cancelPicView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// position indexes both lists alike since both are newest first;
							// removing from both and then rebuilding the grid keeps them paired.
							list.remove(position);
							fList.remove(position);
							initRecycler();
						}
					});
				}
			}
		};
		mRecyclerPic.setAdapter(adapter);
	}

	private void choosePhoto() {
		//相册Intent
		Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

		//相机Intent
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ContentValues values = new ContentValues();
		// An empty MediaStore row gives the camera a URI to write the photo into, since the camera
		// result may carry no data.
		mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);

		//创建选择器
		Intent chooser = Intent.createChooser(albumIntent, null);

		//往选择器添加相机Intent
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
		// Request code 0 is the only one onActivityResult handles.
		startActivityForResult(chooser, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK) {
					Uri uri;
					// A camera shot returns no data or no data URI, so the pre-made mUri holds the
					// photo; an album pick returns its own URI.
					if (data == null) {
						uri = mUri;
					} else if (data.getData() == null) {
						uri = mUri;
					} else {
						uri = data.getData();
					}
					// When the album was used, the unused camera row is removed.
					if (mUri != null && !mUri.equals(uri)) {
						getContentResolver().delete(mUri, null, null);
					}

					// The new photo goes first, then the existing photos (all but the old last
					// cell), then the same last entry for the add-photo cell.
					List<Uri> list1 = new ArrayList<>();
					list1.add(uri);
					for (int i = 0; i < list.size() - 1; i++) {
						list1.add(list.get(i));
					}
					list1.add(list.get(list.size() - 1));
					// list now points to a new object, so the grid adapter built on the old one is
					// rebuilt below.
					list = list1;

					// Compresses the picked file; the listener prepends the result to fList.
					doLuBan(this, FileUtil.getPathByUri(this, uri), listener);

					// 需要重新加载界面
					initRecycler();
				} else if (mUri != null) {
					// On cancel the unused camera row is deleted.
					getContentResolver().delete(mUri, null, null);
				}
				break;
			default:
				break;
		}
	}
}
