/*
 * Shows a number-entry dialog whose confirm action comes from the caller and whose cancel button
 * cancels the dialog. The caller must call setOnClickListener before the dialog is first shown,
 * because onCreate copies the stored listener onto the confirm button once. input_edt exists only
 * after onCreate, so showKeyboard and reads of the field need a dialog that has been shown.
 */
package com.dalriren.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalriren.app.R;

/**
 * 输入数量对话框：数字输入框 input_edt，确定按钮由调用方设置监听
 */
public class InputNumDialog extends Dialog {
    /**
     * Public so the caller's confirm listener can read the entered text; null until onCreate.
     */
    public EditText input_edt;
    private View.OnClickListener listener;

    public InputNumDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_num);
        input_edt = findViewById(R.id.input_num_edt);
        // Reads listener once: one set after this point never reaches the button, and a null one
        // leaves the button with no action.
        findViewById(R.id.input_num_sure).setOnClickListener(listener);
        findViewById(R.id.input_num_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /** 确定按钮的监听 */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /** 弹出软键盘（可在任意线程调用） */
    public void showKeyboard() {
        // post queues the work on the view's UI thread, which also lets the call come from another
        // thread.
        input_edt.post(new Runnable() {
            @Override
            public void run() {
                input_edt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input_edt, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
