/*
 * Shows the activity_large_view layout and nothing more; it keeps no state and binds no views or
 * listeners.
 */
package com.dalriren.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalriren.app.R;

public class LargeViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_view);

    }
}
