/*
 * Callbacks delivering a list of HouseWaiter entities on success, or an error message string on
 * failure.
 */
package com.dalriren.app.view;

import com.dalriren.app.entity.HouseWaiter;

import java.util.List;

public interface IHouseWaiterView extends IView {
    void onSuccess(List<HouseWaiter> houseWaiters);
    void onFailure(String error);
}
