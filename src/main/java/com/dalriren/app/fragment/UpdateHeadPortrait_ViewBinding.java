/*
 * Binds UpdateHeadPortrait's views when ButterKnife.bind is called from onCreateView. It assigns
 * the head_portrait ImageView to the fragment's portrait field and sets debounced click listeners
 * on camera and album that call doCamera and doAlbum. unbind, called from onDestroyView, clears
 * the field and detaches both listeners.
 */
package com.dalriren.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class UpdateHeadPortrait_ViewBinding implements Unbinder {
  private UpdateHeadPortrait target;

  private View view2131296404;

  private View view2131296302;

  @UiThread
  public UpdateHeadPortrait_ViewBinding(final UpdateHeadPortrait target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an ImageView; the quoted text names the field in that
    // error.
    target.portrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'portrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.camera, "method 'doCamera'");
    // The views are kept only so that unbind can remove their listeners.
    view2131296404 = view;
    // DebouncingOnClickListener drops a rapid second click, so a double tap does not start two
    // permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "method 'doAlbum'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doAlbum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateHeadPortrait target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so that any later unbind hits the check above.
    this.target = null;

    target.portrait = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
