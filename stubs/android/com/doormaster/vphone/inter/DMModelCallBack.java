package com.doormaster.vphone.inter;

import com.doormaster.vphone.exception.DMException;

/** Stand-in for the DoorMaster door-phone SDK's callbacks (see DMVPhoneModel). Called members only. */
public class DMModelCallBack {
    /** Result of a door-phone request: e is null on success. */
    public interface DMCallback {
        void setResult(int result, DMException e);
    }
}
