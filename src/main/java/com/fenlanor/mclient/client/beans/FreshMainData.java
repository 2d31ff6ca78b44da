package com.fenlanor.mclient.client.beans;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * The main page's data: the common keys, whether a face is registered (1), the default room and the ids of
 * every access-control device the user may open.
 */
public class FreshMainData {
    public JSONArray normal;
    public int set_face;
    public RoomInfo room;
    public List<String> all;

    public JSONArray getNormal() {
        return normal;
    }

    public int getSet_face() {
        return set_face;
    }

    public RoomInfo getRoom() {
        return room;
    }

    public List<String> getAll() {
        return all;
    }
}
