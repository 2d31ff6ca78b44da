/*
 * Binds AuthActivity's views and click methods by id, and later releases them. The constructor
 * looks up each required view, which throws if it is missing, assigns the target fields and wraps
 * the click methods in DebouncingOnClickListener. The three clicked views are kept in private
 * fields so that unbind can detach their listeners. unbind works once; a second call throws.
 */
package com.dalriren.app.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class AuthActivity_ViewBinding implements Unbinder {

    private AuthActivity target;

    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target) {
        // Searches for views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        this.target = target;

        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_auth_name, "field 'ed_name'", EditText.class);
        target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_auth_number, "field 'ed_number'", EditText.class);

        // One lookup serves both the field and the click method; the description string appears in
        // the error if the view is missing.
        View view = Utils.findRequiredView(source, R.id.iv_auth_pic, "field 'iv_pic' and method 'onTakePic'");
        target.iv_pic = Utils.castView(view, R.id.iv_auth_pic, "field 'iv_pic'", ImageView.class);
        view2131296734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakePic();
            }
        });

        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_auth_hint, "field 'tv_hint'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_auth_retry, "field 'btn_retry' and method 'reTry'");
        target.btn_retry = Utils.castView(view, R.id.btn_auth_retry, "field 'btn_retry'", Button.class);
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reTry();
            }
        });

        // The submit button is not a field of the target, so it is only kept here for unbind.
        view = Utils.findRequiredView(source, R.id.btn_auth_submit, "method 'onSubmit'");
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Takes a local copy before clearing this.target, which marks the binding as cleared.
        AuthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ed_name = null;
        target.ed_number = null;
        target.iv_pic = null;
        target.tv_hint = null;
        target.btn_retry = null;

        // Removes the listeners, which hold a reference to the target, before dropping the views.
        view2131296734.setOnClickListener(null);
        view2131296734 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
        view2131296347.setOnClickListener(null);
        view2131296347 = null;
    }

    private View view2131296734;
    private View view2131296346;
    private View view2131296347;
}
