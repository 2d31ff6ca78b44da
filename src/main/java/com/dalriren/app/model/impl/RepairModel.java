/*
 * Submits, lists, deletes and confirms property repair requests through signed posts, passing the
 * raw OkHttp Callback back for the presenter to parse. Every request carries the logged-in uid, a
 * per-endpoint sign and a timestamp from HousekeepingModel.signMap.
 */
package com.dalriren.app.model.impl;

import com.dalriren.app.MyURL;
import com.dalriren.app.model.IRepairModel;
import com.dalriren.app.util.OkHttpUtil;

import java.util.List;
import java.util.Map;

import okhttp3.Callback;

/**
 * 物业报修：提交、记录、确认处理、删除。回复交给 RepairPresenter 解析
 */
public class RepairModel implements IRepairModel {

    @Override
    public void getRepair(Callback callback) {
        OkHttpUtil.getUtil().doPost(HousekeepingModel.signMap(MyURL.SIGN_GET_REPAIR), MyURL.GET_REPAIR, callback);
    }

    /**
     * RepairPresenter 依次传入 customer_code、标题、内容、图片路径（可为 null）、house_code
     */
    @Override
    public void doRepair(String customer_code, String title, String content, List<String> pictures,
                         String house_code, Callback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_DO_REPAIR);
        map.put("customer_code", customer_code);
        map.put("house_code", house_code);
        map.put("title", title);
        // The content argument is sent under the key context.
        map.put("context", content);
        // A null list sends no picture keys.
        if (pictures != null) {
            for (int i = 0; i < pictures.size(); i++) {
                // Pictures are numbered from 1: a list of two paths sends pic1 and pic2. There is
                // no upper limit on the count.
                map.put("pic" + (i + 1), pictures.get(i));
            }
        }
        OkHttpUtil.getUtil().doPost(map, MyURL.DO_REPAIR, callback);
    }

    @Override
    public void delete(String code, Callback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_DELETE_REPAIR);
        map.put("code", code);
        OkHttpUtil.getUtil().doPost(map, MyURL.DELETE_REPAIR, callback);
    }

    /** 业主确认物业已处理：状态改为 02 */
    @Override
    public void doSure(String code, Callback callback) {
        Map<String, String> map = HousekeepingModel.signMap(MyURL.SIGN_UPDATE_REPAIR);
        map.put("code", code);
        map.put("processing_status", "02");
        OkHttpUtil.getUtil().doPost(map, MyURL.UPDATE_REPAIR, callback);
    }
}
