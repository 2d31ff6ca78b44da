package com.intelligoo.sdk;

import android.os.Bundle;

/** Stand-in for the Intelligoo Bluetooth door SDK's callbacks (see LibDevModel). Called members only. */
public class LibInterface {
    /** Result of a door operation: 0 = done. */
    public interface ManagerCallback {
        void setResult(int result, Bundle bundle);
    }
}
