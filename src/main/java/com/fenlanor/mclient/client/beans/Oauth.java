package com.fenlanor.mclient.client.beans;

/**
 * The cloud's OAuth token for the app: the token, when it ends (epoch seconds) and the API host it is good for.
 */
public class Oauth {
    public String access_token;
    public long expires;
    public String host;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires() {
        return expires;
    }

    public String getHost() {
        return host;
    }
}
