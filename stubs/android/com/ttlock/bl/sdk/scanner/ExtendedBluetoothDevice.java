package com.ttlock.bl.sdk.scanner;

/**
 * Stand-in for the TTLock v2 SDK's scan result (a vendor Bluetooth-lock SDK that no registry serves): a lock seen in
 * range, with its name, its address and whether it was in setting mode (not yet initialised) when it was seen.
 */
public class ExtendedBluetoothDevice {
    private final String name;
    private final String address;
    private final boolean settingMode;

    public ExtendedBluetoothDevice(String name, String address, boolean settingMode) {
        this.name = name;
        this.address = address;
        this.settingMode = settingMode;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSettingMode() {
        return settingMode;
    }

    /** One lock is one device, however often the scanner reports it. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ExtendedBluetoothDevice && address.equals(((ExtendedBluetoothDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }
}
