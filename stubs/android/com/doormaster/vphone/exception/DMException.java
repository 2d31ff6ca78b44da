package com.doormaster.vphone.exception;

/** Stand-in for the DoorMaster door-phone SDK's error (see DMVPhoneModel). */
public class DMException extends Exception {
    public DMException(String message) {
        super(message);
    }
}
