/*
 * Connects CommitCommentActivity's fields and click methods to views in a layout. The constructor
 * given only the activity searches its window's decor view. The other constructor searches a given
 * root, fills the six single-view fields and the star list, and routes clicks on the action bar's
 * more button to commit and clicks on each star to changeStar. unbind reverses this by clearing
 * the fields and listeners, and it may run only once.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class CommitCommentActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; null means the bindings are already gone.
	 */
	private CommitCommentActivity target;

	/**
	 * Views that got click listeners are kept so unbind can detach those listeners.
	 */
	private View commitView;
	private View starView1;
	private View starView2;
	private View starView3;
	private View starView4;
	private View starView5;

	@UiThread
	public CommitCommentActivity_ViewBinding(CommitCommentActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommitCommentActivity_ViewBinding(final CommitCommentActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type; the
		// quoted text names the field in that error.
		target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
		target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
		target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.custom_actionbar_title1, "field 'title'", TextView.class);
		target.mLayoutStar = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'mLayoutStar'", LinearLayout.class);
		target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.custom_actionbar_more, "method 'commit'");
		commitView = view;
		// DebouncingOnClickListener ignores clicks that follow too quickly after one it has passed
		// on, so a fast double tap does not submit twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.commit();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_star1, "method 'changeStar'");
		starView1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// The clicked view is passed on so changeStar can read its id to set the score.
				target.changeStar(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_star2, "method 'changeStar'");
		starView2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.changeStar(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_star3, "method 'changeStar'");
		starView3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.changeStar(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_star4, "method 'changeStar'");
		starView4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.changeStar(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_star5, "method 'changeStar'");
		starView5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.changeStar(clickedView);
			}
		});
		// The same five star views also form mIvStarList, in star order, for initStar to index.
		target.mIvStarList = Utils.listOf(
			Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStarList'", ImageView.class),
			Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStarList'", ImageView.class),
			Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStarList'", ImageView.class),
			Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'mIvStarList'", ImageView.class),
			Utils.findRequiredViewAsType(source, R.id.iv_star5, "field 'mIvStarList'", ImageView.class));
	}

	@Override
	@CallSuper
	public void unbind() {
		CommitCommentActivity target = this.target;
		// A second call fails rather than clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvGoodsPic = null;
		target.mTvGoodsName = null;
		target.mEtComment = null;
		target.title = null;
		target.mLayoutStar = null;
		target.mRecyclerPic = null;
		target.mIvStarList = null;

		// Listeners are removed so the views no longer reach the activity.
		commitView.setOnClickListener(null);
		commitView = null;
		starView1.setOnClickListener(null);
		starView1 = null;
		starView2.setOnClickListener(null);
		starView2 = null;
		starView3.setOnClickListener(null);
		starView3 = null;
		starView4.setOnClickListener(null);
		starView4 = null;
		starView5.setOnClickListener(null);
		starView5 = null;
	}
}
