package com.doormaster.vphone.inter;

/**
 * Stand-in for the DoorMaster door-phone SDK (a vendor SDK with native code, served by no registry): no
 * door-phone server is reached, so there is no session to end. Called members only.
 */
public class DMVPhoneModel {
    /** Ends the door-phone session: nothing to end here. */
    public static void exit() {
    }
}
