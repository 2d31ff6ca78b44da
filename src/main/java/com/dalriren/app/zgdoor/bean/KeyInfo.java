/*
 * Holds one door key as parsed from the client's common-keys string. The activity reads the gate
 * and project names for labels, is_expired to grey out tiles, and guid to open the door.
 */
package com.dalriren.app.zgdoor.bean;

public class KeyInfo {

    public String ug_expired;
    /**
     * The activity treats only 1 as expired; any other value shows the key as usable.
     */
    public int is_expired;
    /**
     * The activity sets this to false on each tap; nothing in these files reads it.
     */
    public boolean isOpen;
    public String uid;
    public String project_name;
    public String gate_name;
    /**
     * Passed to the client's openDoor call when the key's tile is tapped.
     */
    public String guid;

    public String getUg_expired() {
        return ug_expired;
    }

    public void setUg_expired(String ug_expired) {
        this.ug_expired = ug_expired;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getGate_name() {
        return gate_name;
    }

    public void setGate_name(String gate_name) {
        this.gate_name = gate_name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

}
