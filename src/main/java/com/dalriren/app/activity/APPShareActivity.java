/*
 * Shows a QR code built from a share address that carries the signed-in member's phone number.
 * Tapping share passes that same bitmap to bottowwindow from BaseActivity. The bitmap is made once
 * in onCreate and kept in qrcode_bitmap for the share action.
 */
package com.dalriren.app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.app.BaseActivity;
import com.dalriren.app.MyApplication;
import com.dalriren.app.R;
import com.dalriren.app.entity.Member;
import com.dalriren.app.util.QRCodeUtil;

/**
 * APP 分享
 */

public class APPShareActivity extends BaseActivity {


    @BindView(R.id.image_qr_code)
    ImageView iv_qrcode;

    private Member member;
    private Bitmap qrcode_bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_share);
        initActionBar(this, "APP分享");
        ButterKnife.bind(this);

        member = MyApplication.getApp().getMember();
        String content = "https://admin.vendor.example/api/AppShare?phone=" + member.getPhone();
        qrcode_bitmap = QRCodeUtil.createQRCodeBitmap(content, 300, 300,
                "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE,
                null, 0.2F, null);

        iv_qrcode.setImageBitmap(qrcode_bitmap);
    }

    /**
     * 分享
     */
    @OnClick(R.id.share)
    public void onShareClick() {
        // This freshly inflated view is not added to the screen; it is only handed to bottowwindow
        // together with 2 and the bitmap made in onCreate.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_app_share, null);
        bottowwindow(view, 2, qrcode_bitmap, null);
    }


}
