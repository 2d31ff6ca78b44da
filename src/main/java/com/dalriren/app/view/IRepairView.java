/*
 * Repair callbacks: Success receives a Repairs list, and Fail receives an error message string.
 */
package com.dalriren.app.view;

import com.dalriren.app.entity.Repairs;

import java.util.List;

public interface IRepairView extends IView {

    void Success(List<Repairs> repairs);

    void Fail(String error);
}
