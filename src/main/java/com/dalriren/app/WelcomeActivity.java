/*
 * Shows a full-screen splash for three seconds, then opens MainActivity and closes itself. The
 * timer is started in onCreate and cancelled in onDestroy.
 */
package com.dalriren.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

public class WelcomeActivity extends Activity {

    private Activity mActivity;
    /**
     * Fires onFinish after 3000 ms; the 1000 ms ticks do nothing.
     */
    private CountDownTimer timer=new CountDownTimer(3000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // mActivity is set in onCreate before the timer starts, so it is already filled in
            // here.
            startActivity(new Intent(mActivity,MainActivity.class));
            timer.cancel();
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        mActivity=this;
        timer.start();
    }
    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from opening MainActivity once this screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
