/*
 * Shows a title-less dialog that back presses and outside taps do not dismiss. Its two buttons
 * call the cancel and login methods of the listener given to setClickListener. The buttons do not
 * close the dialog themselves, and they read the listener with no null check, so it must be set
 * before either is tapped.
 */
package com.dalriren.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dalriren.app.R;

/**
 * 注册成功对话框：取消 / 立即登录
 */
public class RegisterDialog extends Dialog {
    /**
     * Null until setClickListener is called; read only when a button is tapped.
     */
    private ClickListenerInterface clickListener;

    public interface ClickListenerInterface {
        void doCancel();

        void doLogin();
    }

    public RegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_register);
        setCancelable(false);
        findViewById(R.id.dialog_register_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.doCancel();
            }
        });
        findViewById(R.id.dialog_register_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.doLogin();
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }
}
