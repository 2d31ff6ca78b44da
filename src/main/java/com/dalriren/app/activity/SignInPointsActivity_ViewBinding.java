/*
 * Wires the points sign-in screen to its layout, and unbind undoes that wiring. The constructor
 * looks up each required view by id under a source root, stores it in the activity's fields and
 * attaches click handlers. With the one-argument constructor, that root is the window's decor
 * view, so the activity's content must already be set. Five clickable views are also kept in this
 * object's own fields, because unbind needs them to detach their listeners after the activity's
 * fields are cleared. unbind may run only once; a second call throws.
 */
package com.dalriren.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignInPointsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as released.
   */
  private SignInPointsActivity target;

  /**
   * Held only so unbind can remove its listener, since the activity keeps no field for the record
   * view.
   */
  private View viewPointsRecord;

  private View viewPointsSignIn;

  /**
   * The three exchange views likewise have no activity field, so these references are the only way
   * unbind can reach them.
   */
  private View viewPointsExchange1;

  private View viewPointsExchange2;

  private View viewPointsExchange3;

  @UiThread
  public SignInPointsActivity_ViewBinding(SignInPointsActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window, including whatever
    // setContentView placed there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInPointsActivity_ViewBinding(final SignInPointsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing under source or the view is not of the named
    // class, and the quoted text names the field in that error.
    target.points_head_portrait = Utils.findRequiredViewAsType(source, R.id.points_head_portrait, "field 'points_head_portrait'", CircleImageView.class);
    target.points_user_name = Utils.findRequiredViewAsType(source, R.id.points_user_name, "field 'points_user_name'", TextView.class);
    target.gv_pointsgoods = Utils.findRequiredViewAsType(source, R.id.gridView_PointsGoods, "field 'gv_pointsgoods'", GridView.class);
    target.sign_in_points_main = Utils.findRequiredViewAsType(source, R.id.sign_in_points_main, "field 'sign_in_points_main'", ScrollView.class);
    target.points_num = Utils.findRequiredViewAsType(source, R.id.points_num, "field 'points_num'", TextView.class);
    // points_record carries the click that opens the points history.
    view = Utils.findRequiredView(source, R.id.points_record, "method 'showPointsRecord'");
    viewPointsRecord = view;
    // The debouncing listener guards against a quick double tap running showPointsRecord twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPointsRecord();
      }
    });
    target.points_exchange_num1 = Utils.findRequiredViewAsType(source, R.id.points_exchange_num1, "field 'points_exchange_num1'", TextView.class);
    target.points_exchange_num2 = Utils.findRequiredViewAsType(source, R.id.points_exchange_num2, "field 'points_exchange_num2'", TextView.class);
    target.points_exchange_num3 = Utils.findRequiredViewAsType(source, R.id.points_exchange_num3, "field 'points_exchange_num3'", TextView.class);
    target.points_exchange_title1 = Utils.findRequiredViewAsType(source, R.id.points_exchange_title1, "field 'points_exchange_title1'", TextView.class);
    target.points_exchange_title2 = Utils.findRequiredViewAsType(source, R.id.points_exchange_title2, "field 'points_exchange_title2'", TextView.class);
    target.points_exchange_title3 = Utils.findRequiredViewAsType(source, R.id.points_exchange_title3, "field 'points_exchange_title3'", TextView.class);
    // points_sign_in is both a field and a click target. A bound click calls signIn() with no
    // view argument.
    view = Utils.findRequiredView(source, R.id.points_sign_in, "field 'points_sign_in' and method 'signIn'");
    // castView throws if the view found for this id is not a Button; the same object then receives
    // the click listener.
    target.points_sign_in = Utils.castView(view, R.id.points_sign_in, "field 'points_sign_in'", Button.class);
    viewPointsSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    // Each day text and image has its own field rather than an array, so adding a day slot means
    // adding a lookup here and a matching null in unbind.
    target.signDayText1 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_text1, "field 'signDayText1'", TextView.class);
    target.signDayText2 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_text2, "field 'signDayText2'", TextView.class);
    target.signDayText3 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_text3, "field 'signDayText3'", TextView.class);
    target.signDayText4 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_text4, "field 'signDayText4'", TextView.class);
    target.signDayText5 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_text5, "field 'signDayText5'", TextView.class);
    target.signDayText6 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_text6, "field 'signDayText6'", TextView.class);
    target.signDayText7 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_text7, "field 'signDayText7'", TextView.class);
    target.signDayImage1 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_img1, "field 'signDayImage1'", ImageView.class);
    target.signDayImage2 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_img2, "field 'signDayImage2'", ImageView.class);
    target.signDayImage3 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_img3, "field 'signDayImage3'", ImageView.class);
    target.signDayImage4 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_img4, "field 'signDayImage4'", ImageView.class);
    target.signDayImage5 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_img5, "field 'signDayImage5'", ImageView.class);
    target.signDayImage6 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_img6, "field 'signDayImage6'", ImageView.class);
    target.signDayImage7 = Utils.findRequiredViewAsType(source, R.id.points_sign_day_img7, "field 'signDayImage7'", ImageView.class);
    // All three exchange views call the same pointsExchange and pass the clicked view, so the
    // handler has to tell them apart from that argument.
    view = Utils.findRequiredView(source, R.id.points_exchange1, "method 'pointsExchange'");
    viewPointsExchange1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointsExchange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.points_exchange2, "method 'pointsExchange'");
    viewPointsExchange2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointsExchange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.points_exchange3, "method 'pointsExchange'");
    viewPointsExchange3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointsExchange(p0);
      }
    });
  }

  /**
   * Reads target into a local and clears the field before anything else, so a second call reaches
   * the null check and throws instead of repeating the teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignInPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree; the activity must not
    // use these fields after unbind.
    target.points_head_portrait = null;
    target.points_user_name = null;
    target.gv_pointsgoods = null;
    target.sign_in_points_main = null;
    target.points_num = null;
    target.points_exchange_num1 = null;
    target.points_exchange_num2 = null;
    target.points_exchange_num3 = null;
    target.points_exchange_title1 = null;
    target.points_exchange_title2 = null;
    target.points_exchange_title3 = null;
    target.points_sign_in = null;
    target.signDayText1 = null;
    target.signDayText2 = null;
    target.signDayText3 = null;
    target.signDayText4 = null;
    target.signDayText5 = null;
    target.signDayText6 = null;
    target.signDayText7 = null;
    target.signDayImage1 = null;
    target.signDayImage2 = null;
    target.signDayImage3 = null;
    target.signDayImage4 = null;
    target.signDayImage5 = null;
    target.signDayImage6 = null;
    target.signDayImage7 = null;

    // The anonymous listeners capture target, so removing them stops the views from referencing
    // the activity; each held view is then nulled as well.
    viewPointsRecord.setOnClickListener(null);
    viewPointsRecord = null;
    viewPointsSignIn.setOnClickListener(null);
    viewPointsSignIn = null;
    viewPointsExchange1.setOnClickListener(null);
    viewPointsExchange1 = null;
    viewPointsExchange2.setOnClickListener(null);
    viewPointsExchange2 = null;
    viewPointsExchange3.setOnClickListener(null);
    viewPointsExchange3 = null;
  }
}
