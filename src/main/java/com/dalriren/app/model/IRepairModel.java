package com.dalriren.app.model;

import java.util.List;

import okhttp3.Callback;

public interface IRepairModel extends IModel {
    void getRepair(Callback callback);

    /**
     * desc1 and desc are separate String fields, and uuid is a list of Strings.
     */
    void doRepair(String repairId,String desc1,String tel,List<String> uuid,String desc,Callback callback);

    void delete(String repairId, Callback callback);

    void doSure(String repairId, Callback callback);
}
