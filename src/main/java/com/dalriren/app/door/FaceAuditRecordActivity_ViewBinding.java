/*
 * Binds a FaceAuditRecordActivity to its views. The records RecyclerView, the rechoose button and
 * the root RelativeLayout are looked up by id and stored in the activity's fields. The button gets
 * a debounced listener that calls reChoose. unbind clears the three fields and the listener, and
 * throws if the binding was already cleared.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class FaceAuditRecordActivity_ViewBinding implements Unbinder {
  private FaceAuditRecordActivity target;

  private View btFaceAuditRecordView;

  @UiThread
  public FaceAuditRecordActivity_ViewBinding(FaceAuditRecordActivity target) {
    // Searches from the decor view, so setContentView must run first, as it does in the activity's
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceAuditRecordActivity_ViewBinding(final FaceAuditRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recy_face_audit_record = Utils.findRequiredViewAsType(source, R.id.recy_face_audit_record, "field 'recy_face_audit_record'", RecyclerView.class);
    // One lookup serves both the field and the click method; if the view is missing, the lookup
    // fails with this description.
    view = Utils.findRequiredView(source, R.id.bt_face_audit_record, "field 'face_audit_record' and method 'reChoose'");
    target.face_audit_record = Utils.castView(view, R.id.bt_face_audit_record, "field 'face_audit_record'", Button.class);
    btFaceAuditRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reChoose();
      }
    });
    target.relayout_face_audit_record = Utils.findRequiredViewAsType(source, R.id.relayout_face_audit_record, "field 'relayout_face_audit_record'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceAuditRecordActivity target = this.target;
    // target is set to null first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_face_audit_record = null;
    target.face_audit_record = null;
    target.relayout_face_audit_record = null;

    btFaceAuditRecordView.setOnClickListener(null);
    btFaceAuditRecordView = null;
  }
}
