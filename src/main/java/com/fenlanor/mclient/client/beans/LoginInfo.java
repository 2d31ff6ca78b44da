/*
 * Holds the login reply's JSON in public fields with getters: the session token plus nested user,
 * MQTT broker and SIP sections. A section or field missing from the reply stays null, or 0 for the
 * port.
 */
package com.fenlanor.mclient.client.beans;

/**
 * The cloud's reply to a phone login: the user, the session token, the MQTT broker account and the SIP account.
 */
public class LoginInfo {
    public User user;
    public String token;
    public Mqtt mqtt;
    public SipInfo sip;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public Mqtt getMqtt() {
        return mqtt;
    }

    public SipInfo getSip() {
        return sip;
    }

    /**
     * User section: id, phone and names, all kept as text.
     */
    public static class User {
        public String uid;
        public String user_phone;
        public String user_realname;
        public String user_nickname;

        public String getUid() {
            return uid;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getUser_realname() {
            return user_realname;
        }

        public String getUser_nickname() {
            return user_nickname;
        }
    }

    public static class Mqtt {
        public String ip;
        /**
         * An int, so a reply without a port leaves 0 rather than null.
         */
        public int port;
        public String username;
        public String password;

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
