/*
 * Sets HouseholdCleaningActivity's recycler view field from a layout, searching the window's decor
 * view when only the activity is given. unbind clears the field and throws if it is called a
 * second time.
 */
package com.dalriren.app.housekeeping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalriren.app.R;

public class HouseholdCleaningActivity_ViewBinding implements Unbinder {
	private HouseholdCleaningActivity target;

	@UiThread
	public HouseholdCleaningActivity_ViewBinding(HouseholdCleaningActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HouseholdCleaningActivity_ViewBinding(HouseholdCleaningActivity target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a RecyclerView.
		target.mRecyclerCleaningMenu = Utils.findRequiredViewAsType(source, R.id.recycler_cleaning_menu, "field 'mRecyclerCleaningMenu'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HouseholdCleaningActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerCleaningMenu = null;
	}
}
