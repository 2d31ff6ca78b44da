/*
 * Connects a housekeeping goods screen's layout views to the activity's fields and routes their
 * taps to the activity's handler methods. The constructor looks up each view by ID in a root view,
 * casts it to the declared type and assigns it to the target. For the seven clickable views it
 * attaches a debounced listener and keeps its own reference to the view. unbind() later clears the
 * target's view fields and removes those listeners, and it may be called only once per binding.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Its life runs from construction, after the layout is in place, until a single unbind() call.
 */
public class HousekeepingGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is the signal that a second unbind() should fail.
   */
  private HousekeepingGoodsActivity target;

  /**
   * Each field like this holds a clicked view so unbind() can remove its listener, including the
   * five views that have no matching field on the activity.
   */
  private View view2131296735;

  private View view2131297273;

  private View view2131296799;

  private View view2131296751;

  private View view2131296738;

  private View view2131296334;

  private View view2131296794;

  @UiThread
  public HousekeepingGoodsActivity_ViewBinding(HousekeepingGoodsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousekeepingGoodsActivity_ViewBinding(final HousekeepingGoodsActivity target,
      View source) {
    // Kept so unbind() can reach the same activity later without the caller passing it in.
    this.target = target;

    View view;
    // A required lookup throws if the ID is missing from the source view or the view is not of the
    // given type, and the quoted description names the field in that error.
    target.mBannerHousekeepingGoods = Utils.findRequiredViewAsType(source, R.id.banner_housekeeping_goods, "field 'mBannerHousekeepingGoods'", Banner.class);
    target.mRecyclerPhotoDetail = Utils.findRequiredViewAsType(source, R.id.recycler_photo_detail, "field 'mRecyclerPhotoDetail'", RecyclerView.class);
    target.mScrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'mScrollMain'", ScrollView.class);
    target.mRecyclerStandard = Utils.findRequiredViewAsType(source, R.id.recycler_standard, "field 'mRecyclerStandard'", RecyclerView.class);
    // Finding and casting are separate steps here because the same view is both stored in a field
    // and given a click listener, so the untyped view is still needed after the cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Saved before the listener is attached so unbind() can detach it later.
    view2131296735 = view;
    // The debouncing listener drops a rapid repeat tap, so one burst of taps calls the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along because the back icon and the free activity text share
        // onClick and must be told apart by the view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_activity, "field 'mTvFreeActivity' and method 'onClick'");
    target.mTvFreeActivity = Utils.castView(view, R.id.tv_free_activity, "field 'mTvFreeActivity'", TextView.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mTvSales1 = Utils.findRequiredViewAsType(source, R.id.tv_sales1, "field 'mTvSales1'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvOperationTime = Utils.findRequiredViewAsType(source, R.id.tv_operation_time, "field 'mTvOperationTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDisMoney = Utils.findRequiredViewAsType(source, R.id.tv_disMoney, "field 'mTvDisMoney'", TextView.class);
    target.mTvCommentsMumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_mumber, "field 'mTvCommentsMumber'", TextView.class);
    target.mTvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'mTvNoComment'", TextView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.mLayoutCheckAllComment = Utils.findRequiredViewAsType(source, R.id.layout_check_all_comment, "field 'mLayoutCheckAllComment'", LinearLayout.class);
    target.mTvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'mTvCommentUsername'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mCivHead'", CircleImageView.class);
    target.mTvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
    target.mTvPurchaseLimi = Utils.findRequiredViewAsType(source, R.id.tv_purchase_limitation, "field 'mTvPurchaseLimi'", TextView.class);
    target.mTvServiceTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_time_title, "field 'mTvServiceTimeTitle'", TextView.class);
    target.mTvInventoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_inventory_title, "field 'mTvInventoryTitle'", TextView.class);
    // Only a handler is bound for this view, with no activity field, so the local reference is the
    // only way unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.layout_choose_time, "method 'chooseTime'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'showMemu'");
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMemu();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_connected_way, "method 'showConnected'");
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConnected();
      }
    });
    // The order button calls order() with no argument, unlike the shared onClick handler above.
    view = Utils.findRequiredView(source, R.id.bt_goods_order, "method 'order'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_all_comment, "method 'goAllComment'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllComment();
      }
    });
  }

  /**
   * Must run on the UI thread and before the view tree is reused, so the activity no longer holds
   * stale views once it is finished.
   */
  @Override
  @CallSuper
  public void unbind() {
    HousekeepingGoodsActivity target = this.target;
    // Reading the target into a local first lets a second call fail fast here, before it reaches
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call throws even if one of the steps below
    // fails.
    this.target = null;

    // All 24 view fields bound in the constructor are nulled, and a handler that reads them after
    // this point gets null.
    target.mBannerHousekeepingGoods = null;
    target.mRecyclerPhotoDetail = null;
    target.mScrollMain = null;
    target.mRecyclerStandard = null;
    target.mIvBack = null;
    target.mTvFreeActivity = null;
    target.mTvServiceTime = null;
    target.mTvSales = null;
    target.mTvSales1 = null;
    target.mTvServiceName = null;
    target.mTvOperationTime = null;
    target.mTvMoney = null;
    target.mTvDisMoney = null;
    target.mTvCommentsMumber = null;
    target.mTvNoComment = null;
    target.mLayoutComment = null;
    target.mLayoutCheckAllComment = null;
    target.mTvCommentUsername = null;
    target.mTvCommentContent = null;
    target.mCivHead = null;
    target.mTvInventory = null;
    target.mTvPurchaseLimi = null;
    target.mTvServiceTimeTitle = null;
    target.mTvInventoryTitle = null;

    // Each of the seven listened views has its listener removed and then its reference dropped, so
    // no tap can reach the activity after unbinding.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
