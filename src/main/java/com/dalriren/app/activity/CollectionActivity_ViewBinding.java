/*
 * Connects CollectionActivity's two tabs, mall and shop. Each tab's label is stored on the
 * activity and sends its clicks to onViewClick, and the matching icons are stored as well. Black
 * and the app color are loaded as the unselected and selected colors. unbind clears these fields
 * and listeners and may run only once.
 */
package com.dalriren.app.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View viewMall;

  private View viewShop;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // The tapped label is passed to onViewClick, so the activity can tell mall from shop by the
    // view's id.
    view = Utils.findRequiredView(source, R.id.tv_collection_mall, "field 'tv_mall' and method 'onViewClick'");
    target.tv_mall = Utils.castView(view, R.id.tv_collection_mall, "field 'tv_mall'", TextView.class);
    viewMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_shop, "field 'tv_shop' and method 'onViewClick'");
    target.tv_shop = Utils.castView(view, R.id.tv_collection_shop, "field 'tv_shop'", TextView.class);
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The iv_mall and iv_shop icons get no click handlers; only the labels respond to taps.
    target.iv_mall = Utils.findRequiredViewAsType(source, R.id.iv_mall, "field 'iv_mall'", ImageView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);

    Context context = source.getContext();
    // normal is black and select is the R.color.Color resource, both resolved to ints once at bind
    // time.
    target.normal = ContextCompat.getColor(context, R.color.black);
    target.select = ContextCompat.getColor(context, R.color.Color);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.tv_mall = null;
    target.tv_shop = null;
    target.iv_mall = null;
    target.iv_shop = null;

    viewMall.setOnClickListener(null);
    viewMall = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
  }
}
