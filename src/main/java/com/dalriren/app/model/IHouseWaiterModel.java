/*
 * Single call that takes no input and reports through IModel.AsyncCallback.
 */
package com.dalriren.app.model;

public interface IHouseWaiterModel extends IModel {
    void getHouseWaiter(final AsyncCallback callback);
}
