package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview, served by no registry): told the chosen position of
 * each of the three levels when the user confirms. Called members only.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
