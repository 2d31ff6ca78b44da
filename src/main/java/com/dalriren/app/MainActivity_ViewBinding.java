/*
 * Wires MainActivity's bottom menu. It looks up the view pager, five clickable menu cells, the
 * five menu labels and icons, and two menu colors, and stores them on the activity's fields. All
 * five cells send clicks to the same onViewClick, which gets the tapped view so it can tell them
 * apart. unbind clears the activity's fields and the cell listeners, and it may run only once.
 */
package com.dalriren.app;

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

import com.dalriren.app.ui.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each cell view is kept so that unbind can remove its click listener.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if viewPager_main is missing or is not a MyViewPager, so a
    // layout mismatch fails at bind time rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_main, "field 'mViewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.linear1, "method 'onViewClick'");
    view1 = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap triggers onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear2, "method 'onViewClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3, "method 'onViewClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear4, "method 'onViewClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear5, "method 'onViewClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Labels are listed in menu order 1 to 5, so index 0 of tvList is the first cell's label.
    // ivList below uses the same order, which lets the activity style a cell through one shared
    // index.
    target.tvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_menu_1, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_menu_2, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_menu_3, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_menu_4, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_menu_5, "field 'tvList'", TextView.class));
    target.ivList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_menu_1, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_menu_2, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_menu_3, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_menu_4, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_menu_5, "field 'ivList'", ImageView.class));

    // The unselected and selected colors are resolved once from the view's context and handed to
    // the activity as plain ints.
    Context context = source.getContext();
    target.normal = ContextCompat.getColor(context, R.color.normal);
    target.select = ContextCompat.getColor(context, R.color.select);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check; clearing it also
    // drops this object's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvList = null;
    target.ivList = null;

    // Each listener refers to the activity, so removing it stops the cell views from keeping the
    // activity reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
