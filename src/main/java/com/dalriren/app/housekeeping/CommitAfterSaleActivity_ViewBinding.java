/*
 * Connects CommitAfterSaleActivity's annotated fields and click handlers to views found under a
 * source view. The constructor looks up each required view by id, assigns it to the target, and
 * attaches debouncing click listeners that call onCause and commit. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommitAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so the null check there detects a second call.
   */
  private CommitAfterSaleActivity target;

  /**
   * Both clickable views are kept so unbind can remove the listeners attached to them.
   */
  private View layoutOnCauseView;
  private View btnSaveAppCodeView;

  @UiThread
  public CommitAfterSaleActivity_ViewBinding(CommitAfterSaleActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitAfterSaleActivity_ViewBinding(final CommitAfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvSpecsName = Utils.findRequiredViewAsType(source, R.id.tv_specs_name, "field 'mTvSpecsName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", RoundedImageView.class);
    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'mTvCause'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_on_cause, "method 'onCause'");
    layoutOnCauseView = view;
    // A debouncing listener ignores a second click that arrives before it re-enables, so a fast
    // double tap on submit calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCause();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_app_code, "method 'commit'");
    btnSaveAppCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitAfterSaleActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvGoodsName = null;
    target.mTvSpecsName = null;
    target.mTvNum = null;
    target.mIvPic = null;
    target.mTvCause = null;
    target.mEtRemark = null;

    // Detaching the listeners drops the views' references to the activity.
    layoutOnCauseView.setOnClickListener(null);
    layoutOnCauseView = null;
    btnSaveAppCodeView.setOnClickListener(null);
    btnSaveAppCodeView = null;
  }
}
