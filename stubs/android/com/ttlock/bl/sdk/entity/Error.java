package com.ttlock.bl.sdk.entity;

/**
 * Stand-in for the TTLock v2 SDK's result of a lock operation (a vendor SDK that no registry serves): SUCCESS, or
 * why the lock refused.
 */
public enum Error {
    SUCCESS,
    /** the lock holds other keys than the ones sent (wrong admin password, lock key or AES key) */
    LOCK_KEY_INVALID,
    /** an electronic key used outside its validity period */
    KEY_OUT_OF_DATE,
    /** the lock is already initialised: only a lock in setting mode can be added */
    LOCK_NOT_IN_SETTING_MODE,
    /** the IC card, fingerprint or passcode to delete is not on the lock */
    NOT_FOUND
}
