package com.ttlock.bl.sdk.entity;

/** Stand-in for the TTLock v2 SDK's operation-log kinds (a vendor SDK that no registry serves). */
public class OperateLogType {
    /** only the records the lock has not handed over yet */
    public static final int NEW = 1;
}
