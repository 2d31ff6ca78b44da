/*
 * Application-wide holder. On creation it stores itself and its context in static fields, fills a
 * string-keyed login-status map with logged-out defaults, and routes Glide's image loading through
 * the app's shared OkHttp client. Other screens store and read the current member, the house list
 * and the equipment list here. The static getters return null until onCreate has run.
 */
package com.dalriren.app;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.dalriren.app.entity.Equipment;
import com.dalriren.app.entity.Houses;
import com.dalriren.app.entity.Member;
import com.dalriren.app.util.OkHttpUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {
    private static MyApplication app;
    private static Context context;

    /**
     * 登录状态：login_status_1 是否登录(Boolean)，_2 app_code，_3 账号，_4 token，_5 uid
     */
    private final Map<String, Object> data = new HashMap<>();
    private Member member;
    private List<Houses> houses = new ArrayList<>();
    private List<Equipment> equipment = new ArrayList<>();

    //智能门锁
    public String token = "";
    public int openid;
    public int equipment_id;
    public String auth_equipment = "";
    public String TYPE = "";

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();
        // The defaults mean logged out: key 1 is false and keys 2 to 5 are empty strings, so
        // getData returns a value for each of these five keys after startup.
        data.put("login_status_1", false);
        data.put("login_status_2", "");
        data.put("login_status_3", "");
        data.put("login_status_4", "");
        data.put("login_status_5", "");
        // 图片加载与网络请求共用一个 OkHttpClient
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(OkHttpUtil.getUtil().getClient()));
    }

    public static MyApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns null for any key that was neither preset nor set through updateData; callers cast
     * the result to the type that was stored.
     */
    public Object getData(String key) {
        return data.get(key);
    }

    public void updateData(String key, Object value) {
        // Replaces any existing value. Values are untyped, so the login flag has to stay a Boolean
        // for readers that cast it.
        data.put(key, value);
    }

    /**
     * 未登录时为 null
     */
    public Member getMember() {
        return member;
    }

    /**
     * 返回副本：调用方会就地删减列表
     */
    public List<Houses> getHouses() {
        // Only the list is copied; the Houses objects inside are the same instances.
        return new ArrayList<>(houses);
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setHouses(List<Houses> houses) {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // here.
        this.houses = houses;
    }

    public List<Equipment> getEquipment() {
        // Returns the stored list itself, not a copy as getHouses does.
        return equipment;
    }

    public void setEquipment(List<Equipment> equipment) {
        this.equipment = equipment;
    }
}
