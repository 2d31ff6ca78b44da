package com.fenlanor.mclient.client.beans;

import java.util.List;

/**
 * A page of the user's rooms.
 */
public class AllRooms {
    public List<RoomInfo> data;

    public List<RoomInfo> getData() {
        return data;
    }
}
