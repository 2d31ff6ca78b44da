package com.dalriren.app.model;

import static org.junit.Assert.assertEquals;

import com.dalriren.app.AppTest;
import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.Notice;
import com.dalriren.app.model.impl.NoticeModel;
import com.dalriren.app.util.ACache;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;


import org.json.JSONObject;
import org.junit.Test;

public class NoticeModelTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void getNoticeListsTheCustomersCurrentNoticesAndCachesThem() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new NoticeModel().getNotice("C001", into(result));

        List<Notice> notices = (List<Notice>) await(result);
        assertEquals(2, notices.size());
        assertEquals("停水通知", notices.get(0).getTitle());
        assertEquals("电梯年检", notices.get(1).getTitle());
        List<Notice> cached = (List<Notice>) ACache.get(MyApplication.getContext()).getAsObject("announcementsList");
        assertEquals("电梯年检", cached.get(1).getTitle());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getOldNoticeListsOnlyEndedNotices() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new NoticeModel().getOldNotice("C001", into(result));

        List<Notice> notices = (List<Notice>) await(result);
        assertEquals(1, notices.size());
        assertEquals("国庆安全提示", notices.get(0).getTitle());
    }

    @Test
    public void aRequestSignedWithAWrongTokenIsRefused() throws Exception {
        MyApplication.getApp().updateData("login_status_4", "forged-token");
        Map<String, String> map = new HashMap<>();
        map.put("uid", "");
        map.put("sign", MyUtil.getSignAsMD5("/api/property/v1/view/getAnnouncements"));
        map.put("customer_code", "C001");
        AtomicReference<String> reply = new AtomicReference<>();
        OkHttpUtil.getUtil().doPost(map, "http://203.0.113.10:8080/api/property/v1/view/getAnnouncements", body(reply));

        JSONObject json = new JSONObject(await(reply));
        assertEquals(1, json.getInt("code"));
        assertEquals("签名错误,请重新登录", json.getString("message"));
    }
}
