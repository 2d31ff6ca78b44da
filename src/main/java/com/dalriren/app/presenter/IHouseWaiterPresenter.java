/*
 * Declares one parameterless fetch of house waiter data.
 */
package com.dalriren.app.presenter;

public interface IHouseWaiterPresenter {
    void getHouseWaiter();
}
