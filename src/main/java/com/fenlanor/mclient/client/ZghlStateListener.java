package com.fenlanor.mclient.client;

/**
 * Result of one call of the door client: a success with its code (200) and message or data, or an error with
 * the cloud's code and message (negative codes are the client's own).
 */
public interface ZghlStateListener {
    void onSuccess(int code, String msg);

    void onError(int code, String msg);
}
