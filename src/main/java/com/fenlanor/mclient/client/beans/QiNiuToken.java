package com.fenlanor.mclient.client.beans;

/**
 * An upload token for the file store, with the file name (key) the upload must use.
 */
public class QiNiuToken {
    public String fileName;
    public String token;

    public String getFileName() {
        return fileName;
    }

    public String getToken() {
        return token;
    }
}
