/*
 * Connects FaceRecordActivity's view fields to the views with matching ids and later releases
 * them. The one-argument constructor searches the activity window's decor view, so setContentView
 * must already have run; the two-argument form searches any given root. Each lookup goes through
 * Utils.findRequiredViewAsType with the field name as description, so a missing id or a view of
 * another type fails at bind time rather than later in use. unbind clears every field and the
 * stored target.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class FaceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private FaceRecordActivity target;

  @UiThread
  public FaceRecordActivity_ViewBinding(FaceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecordActivity_ViewBinding(FaceRecordActivity target, View source) {
    this.target = target;

    // All seventeen fields annotated in the activity are set here, including ll_record6 and row 6,
    // which the activity reads only when its fee branch runs.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_record_type = Utils.findRequiredViewAsType(source, R.id.tv_face_record_type, "field 'tv_record_type'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.tv_title4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tv_title4'", TextView.class);
    target.tv_title5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tv_title5'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    target.tv_content4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tv_content4'", TextView.class);
    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    target.ll_record4 = Utils.findRequiredViewAsType(source, R.id.ll_record4, "field 'll_record4'", LinearLayout.class);
    target.ll_record5 = Utils.findRequiredViewAsType(source, R.id.ll_record5, "field 'll_record5'", LinearLayout.class);
    target.ll_record6 = Utils.findRequiredViewAsType(source, R.id.ll_record6, "field 'll_record6'", LinearLayout.class);
    target.tv_content6 = Utils.findRequiredViewAsType(source, R.id.tv_content6, "field 'tv_content6'", TextView.class);
    target.tv_title6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tv_title6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceRecordActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any code touching these
    // fields after unbind gets null.
    target.ll_root = null;
    target.tv_record_type = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.tv_title4 = null;
    target.tv_title5 = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_content3 = null;
    target.tv_content4 = null;
    target.iv_card = null;
    target.ll_record4 = null;
    target.ll_record5 = null;
    target.ll_record6 = null;
    target.tv_content6 = null;
    target.tv_title6 = null;
  }
}
