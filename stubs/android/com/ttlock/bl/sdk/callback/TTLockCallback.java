/*
 * Declares the callbacks through which each lock answer reaches the app, one method per operation,
 * most reporting the device and an Error that is SUCCESS or why the lock refused; only the
 * signatures are given here, so nothing in them shows how the SDK's own callback is called.
 */
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.DeviceInfo;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.entity.LockData;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

/**
 * Stand-in for the TTLock v2 SDK's callback (a vendor Bluetooth-lock SDK that no registry serves): every answer of the
 * lock reaches the app through these methods, exactly the ones the app's six implementations override.
 */
public interface TTLockCallback {
    void onFoundDevice(ExtendedBluetoothDevice device);
    void onDeviceConnected(ExtendedBluetoothDevice device);
    void onDeviceDisconnected(ExtendedBluetoothDevice device);
    void onGetLockVersion(ExtendedBluetoothDevice device, int lockVersion, int protocolVersion, int scene, int groupId, int orgId, Error error);
    void onLockInitialize(ExtendedBluetoothDevice device, LockData lockData, Error error);
    void onResetEKey(ExtendedBluetoothDevice device, int lockFlagPos, Error error);
    void onSetLockName(ExtendedBluetoothDevice device, String lockName, Error error);
    void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String password, Error error);
    void onSetDeletePassword(ExtendedBluetoothDevice device, String password, Error error);
    void onUnlock(ExtendedBluetoothDevice device, int battery, int uniqueId, long lockTime, Error error);
    void onSetLockTime(ExtendedBluetoothDevice device, Error error);
    void onGetLockTime(ExtendedBluetoothDevice device, long timestamp, Error error);
    void onResetKeyboardPassword(ExtendedBluetoothDevice device, String password, long timestamp, Error error);
    void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int maxNumberOfKeyboardPassword, Error error);
    void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int lockFlagPos, Error error);
    void onResetLock(ExtendedBluetoothDevice device, Error error);
    void onAddKeyboardPassword(ExtendedBluetoothDevice device, int type, String eKeyPassword, long startDate, long endDate, Error error);
    void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int type, String oldEKeyPassword, String newEKeyPassword, Error error);
    void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int type, String eKeyPassword, Error error);
    void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error);
    void onGetOperateLog(ExtendedBluetoothDevice device, String log, Error error);
    void onSearchDeviceFeature(ExtendedBluetoothDevice device, int deviceFeatureValue, int result, Error error);
    void onAddICCard(ExtendedBluetoothDevice device, int status, int battery, long cardNumber, Error error);
    void onModifyICCardPeriod(ExtendedBluetoothDevice device, int type, long cardNumber, long startDate, long endDate, Error error);
    void onDeleteICCard(ExtendedBluetoothDevice device, int type, long cardNumber, Error error);
    void onClearICCard(ExtendedBluetoothDevice device, int result, Error error);
    void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int lockFlagPos, Error error);
    void onSetWristbandKeyToDev(Error error);
    void onSetWristbandKeyRssi(Error error);
    void onAddFingerPrint(ExtendedBluetoothDevice device, int status, int battery, long fingerPrintNumber, Error error);
    void onAddFingerPrint(ExtendedBluetoothDevice device, int type, int fingerPrintNum, long startDate, int frameNum, Error error);
    void onFingerPrintCollection(ExtendedBluetoothDevice device, int type, Error error);
    void onFingerPrintCollection(ExtendedBluetoothDevice device, int type, int num, int commandIndex, Error error);
    void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device, int type, long fingerPrintNum, long startDate, long endDate, Error error);
    void onDeleteFingerPrint(ExtendedBluetoothDevice device, int type, long fingerPrintNum, Error error);
    void onClearFingerPrint(ExtendedBluetoothDevice device, int result, Error error);
    void onSearchAutoLockTime(ExtendedBluetoothDevice device, int currentTime, int minLockSecond, int maxLockSecond, int defLockSecond, Error error);
    void onModifyAutoLockTime(ExtendedBluetoothDevice device, int lockSecond, int lockFlagPos, Error error);
    void onReadDeviceInfo(ExtendedBluetoothDevice device, DeviceInfo deviceInfo, Error error);
    void onEnterDFUMode(ExtendedBluetoothDevice device, Error error);
    void onGetLockSwitchState(ExtendedBluetoothDevice device, int lockSwitchState, int lockFlagPos, Error error);
    void onLock(ExtendedBluetoothDevice device, int battery, int specialValue, int lockFlagPos, long lockTime, Error error);
    void onScreenPasscodeOperate(ExtendedBluetoothDevice device, int type, int lockFlagPos, Error error);
    void onRecoveryData(ExtendedBluetoothDevice device, int dataType, Error error);
    void onSearchICCard(ExtendedBluetoothDevice device, int cardType, String cardNumber, Error error);
    void onSearchFingerPrint(ExtendedBluetoothDevice device, int fingerPrintType, String fingerPrintNumber, Error error);
    void onSearchPasscode(ExtendedBluetoothDevice device, String passcodeNumber, Error error);
    void onSearchPasscodeParam(ExtendedBluetoothDevice device, int number, String type, long lastModifyDate, Error error);
    void onOperateRemoteUnlockSwitch(ExtendedBluetoothDevice device, int searchOrOperate, int type, int battery, int lockFlag, Error error);
    void onGetElectricQuantity(ExtendedBluetoothDevice device, int electricQuantity, Error error);
    void onOperateAudioSwitch(ExtendedBluetoothDevice device, int searchOrOperate, int type, int lockFlagPos, Error error);
    void onOperateRemoteControl(ExtendedBluetoothDevice device, int searchOrOperate, int type, int lockFlagPos, Error error);
    void onOperateDoorSensorLocking(ExtendedBluetoothDevice device, int searchOrOperate, int type, int lockFlagPos, Error error);
    void onGetDoorSensorState(ExtendedBluetoothDevice device, int eventType, int lockFlagPos, Error error);
    void onSetNBServer(ExtendedBluetoothDevice device, int result, Error error);
    void onGetAdminKeyboardPassword(ExtendedBluetoothDevice device, int lockFlagPos, String adminPassword, Error error);
    void onQueryPassageMode(ExtendedBluetoothDevice device, int configurationType, String jsonPassageModeConfig, Error error);
    void onAddOrModifyPassageMode(ExtendedBluetoothDevice device, int configurationType, Error error);
    void onDeletePassageMode(ExtendedBluetoothDevice device, int configurationType, Error error);
    void onClearPassageMode(ExtendedBluetoothDevice device, int configurationType, Error error);
}
