package com.fenlanor.mclient.client.beans;

/**
 * One of the user's rooms: its uid, do-not-disturb state, community name, call-forwarding phone, the user's
 * identity there ("1" owner) and whether it is the default room ("Y").
 */
public class RoomInfo {
    public String uid;
    public String ur_dnd;
    public String project_name;
    public String ur_transfer_phone;
    public String ur_identity;
    public String ur_default_room;

    public String getUid() {
        return uid;
    }

    public String getUr_dnd() {
        return ur_dnd;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getUr_transfer_phone() {
        return ur_transfer_phone;
    }

    public String getUr_identity() {
        return ur_identity;
    }

    public String getUr_default_room() {
        return ur_default_room;
    }
}
