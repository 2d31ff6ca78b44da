/*
 * Connects PointsGoodsActivity's annotated view fields and its click method to the views of its
 * layout, and later releases them. The constructor looks up each required view by id in the source
 * view, assigns the seven fields and hooks both click targets to onExchange through debouncing
 * listeners. It keeps those two views so that unbind can detach their listeners. unbind clears the
 * target, the fields and the listeners, and it can succeed only once.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;
import com.youth.banner.Banner;

public class PointsGoodsActivity_ViewBinding implements Unbinder {
  private PointsGoodsActivity target;

  /**
   * Kept only so that unbind can remove the listener set on the exchange button.
   */
  private View view2131296337;

  /**
   * Kept only so that unbind can remove the listener set on the spec row.
   */
  private View view2131296804;

  @UiThread
  public PointsGoodsActivity_ViewBinding(PointsGoodsActivity target) {
    // Without an explicit source view, every lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsGoodsActivity_ViewBinding(final PointsGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised if the id is missing or the view has the
    // wrong type.
    target.banner_points_goods = Utils.findRequiredViewAsType(source, R.id.banner_points_goods, "field 'banner_points_goods'", Banner.class);
    target.mRecyclerPhotoDetail = Utils.findRequiredViewAsType(source, R.id.recycler_photo_detail, "field 'mRecyclerPhotoDetail'", RecyclerView.class);
    target.tv_points_goods_integral = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_integral, "field 'tv_points_goods_integral'", TextView.class);
    target.tv_points_goods_brand = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_brand, "field 'tv_points_goods_brand'", TextView.class);
    target.tv_points_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_name, "field 'tv_points_goods_name'", TextView.class);
    target.tv_points_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_num, "field 'tv_points_goods_num'", TextView.class);
    target.tv_points_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_points_goods_price, "field 'tv_points_goods_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_points_goods_exchange, "method 'onExchange'");
    view2131296337 = view;
    // Debouncing keeps a burst of rapid taps from calling onExchange more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_format_choose, "method 'onExchange'");
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsGoodsActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_points_goods = null;
    target.mRecyclerPhotoDetail = null;
    target.tv_points_goods_integral = null;
    target.tv_points_goods_brand = null;
    target.tv_points_goods_name = null;
    target.tv_points_goods_num = null;
    target.tv_points_goods_price = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
  }
}
