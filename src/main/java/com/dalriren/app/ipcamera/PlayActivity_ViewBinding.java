/*
 * Binds PlayActivity to its layout: it finds the top and bottom menus, the GL surface, the seek
 * bar and the IR, mobile, mirror, brightness and contrast buttons by id and stores them in the
 * activity's fields, and routes clicks on fourteen views to the activity's methods. Brightness and
 * contrast both call reviseLight, and receiver and microphone both call openTalk, each passing the
 * clicked view as the only difference between the two calls. Every clicked view is kept in a field
 * of its own so unbind can detach its listener after nulling the activity's fields.
 */
package com.dalriren.app.ipcamera;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first, so a second unbind throws.
   */
  private PlayActivity target;

  /**
   * One field per view with a click listener, kept only so unbind can remove those listeners;
   * there are fourteen, matching the setOnClickListener calls below.
   */
  private View irSwitchView;
  private View mobileHView;
  private View mobileVView;
  private View mirrorHView;
  private View mirrorVView;
  private View lightView;
  private View contrastView;
  private View stopView;
  private View receiverView;
  private View microphoneView;
  private View resetResolutionView;
  private View resolutionView;
  private View takePictureView;
  private View configNetworkView;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    target.mTopMenu = Utils.findRequiredViewAsType(source, R.id.linear_top_menu_play, "field 'mTopMenu'", LinearLayout.class);
    View view;
    // Views with both a field and a click handler are found, cast to the field's type and kept for
    // unbind; the description string appears only in the error raised when the id is missing or
    // the view is of another type.
    view = Utils.findRequiredView(source, R.id.btn_ir_switch, "field 'btn_ir_switch' and method 'switchIR'");
    target.btn_ir_switch = Utils.castView(view, R.id.btn_ir_switch, "field 'btn_ir_switch'", ToggleButton.class);
    irSwitchView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIR();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mobile_h, "field 'btn_mobile_h' and method 'horizontalMobile'");
    target.btn_mobile_h = Utils.castView(view, R.id.btn_mobile_h, "field 'btn_mobile_h'", ImageButton.class);
    mobileHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.horizontalMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mobile_v, "field 'btn_mobile_v' and method 'verticalMobile'");
    target.btn_mobile_v = Utils.castView(view, R.id.btn_mobile_v, "field 'btn_mobile_v'", ImageButton.class);
    mobileVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verticalMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mirror_h, "field 'btn_mirror_h' and method 'horizontalMirror'");
    target.btn_mirror_h = Utils.castView(view, R.id.btn_mirror_h, "field 'btn_mirror_h'", ImageButton.class);
    mirrorHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.horizontalMirror();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mirror_v, "field 'btn_mirror_v' and method 'verticalMirror'");
    target.btn_mirror_v = Utils.castView(view, R.id.btn_mirror_v, "field 'btn_mirror_v'", ImageButton.class);
    mirrorVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verticalMirror();
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mGLSView = Utils.findRequiredViewAsType(source, R.id.glsView_camera, "field 'mGLSView'", GLSurfaceView.class);
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.linear_bottom_menu_play, "field 'mBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_brightness, "field 'btn_light' and method 'reviseLight'");
    target.btn_light = Utils.castView(view, R.id.btn_brightness, "field 'btn_light'", ImageButton.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviseLight(p0);
      }
    });
    // The contrast button calls the same reviseLight as brightness, with its own view as p0.
    view = Utils.findRequiredView(source, R.id.btn_contrast, "field 'btn_contrast' and method 'reviseLight'");
    target.btn_contrast = Utils.castView(view, R.id.btn_contrast, "field 'btn_contrast'", ImageButton.class);
    contrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviseLight(p0);
      }
    });
    // The seek bar is only stored; no listener is set on it here.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_light, "field 'mSeekBar'", SeekBar.class);
    // From here on, views get only a click handler; the activity has no field for them, so only
    // the reference kept here lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.btn_stop, "method 'stopPlay'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receiver, "method 'openTalk'");
    receiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTalk(p0);
      }
    });
    // The microphone shares openTalk with the receiver button, passing its own view.
    view = Utils.findRequiredView(source, R.id.btn_microphone, "method 'openTalk'");
    microphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTalk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_resolution, "method 'resetLight'");
    resetResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resolution, "method 'reviseResolution'");
    resolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviseResolution();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_picture, "method 'takePicture'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_config_network, "method 'configNetwork'");
    configNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configNetwork();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // Fails fast on a second call instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the fields bound into the activity; the views kept in this binding are handled
    // below.
    target.mTopMenu = null;
    target.btn_ir_switch = null;
    target.btn_mobile_h = null;
    target.btn_mobile_v = null;
    target.btn_mirror_h = null;
    target.btn_mirror_v = null;
    target.mGLSView = null;
    target.mBottomMenu = null;
    target.btn_light = null;
    target.btn_contrast = null;
    target.mSeekBar = null;

    // Detaching each listener drops the reference from the view to its anonymous listener, which
    // holds the activity through the captured target.
    irSwitchView.setOnClickListener(null);
    irSwitchView = null;
    mobileHView.setOnClickListener(null);
    mobileHView = null;
    mobileVView.setOnClickListener(null);
    mobileVView = null;
    mirrorHView.setOnClickListener(null);
    mirrorHView = null;
    mirrorVView.setOnClickListener(null);
    mirrorVView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    contrastView.setOnClickListener(null);
    contrastView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    receiverView.setOnClickListener(null);
    receiverView = null;
    microphoneView.setOnClickListener(null);
    microphoneView = null;
    resetResolutionView.setOnClickListener(null);
    resetResolutionView = null;
    resolutionView.setOnClickListener(null);
    resolutionView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    configNetworkView.setOnClickListener(null);
    configNetworkView = null;
  }
}
