package com.fenlanor.mclient.client.beans;

/**
 * The last call-up from a door panel, as stored for the app: the panel's SIP name, picture URL, door guid, the
 * callee's SIP name, community and panel name.
 */
public class CallUpInfo {
    public String sip;
    public String url;
    public String guid;
    public String mySip;
    public String comm;
    public String name;

    public CallUpInfo() {
    }

    public CallUpInfo(String sip, String url, String guid, String mySip, String comm, String name) {
        this.sip = sip;
        this.url = url;
        this.guid = guid;
        this.mySip = mySip;
        this.comm = comm;
        this.name = name;
    }
}
