package com.fenlanor.mclient.client.beans;

/**
 * The user's SIP account for door-panel calls, as the login gives it.
 */
public class SipInfo {
    public String ip;
    public int port;
    public String password;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getPassword() {
        return password;
    }
}
