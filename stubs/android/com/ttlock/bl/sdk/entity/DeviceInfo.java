package com.ttlock.bl.sdk.entity;

/** Stand-in for the TTLock v2 SDK's lock information type (a vendor SDK that no registry serves); no member is called. */
public class DeviceInfo {
}
