package com.fenlanor.mclient.client.beans;

/**
 * A door panel's call-up, as carried in an MQTT message: the panel's SIP name, its picture URL, the door's guid,
 * the callee's SIP name, the community and the panel's name.
 */
public class MQFromPY {
    public String sip;
    public String url;
    public String guid;
    public String mySip;
    public String comm;
    public String name;

    public String getSip() {
        return sip;
    }

    public String getUrl() {
        return url;
    }

    public String getGuid() {
        return guid;
    }

    public String getMySip() {
        return mySip;
    }

    public String getComm() {
        return comm;
    }

    public String getName() {
        return name;
    }
}
