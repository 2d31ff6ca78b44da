package com.ttlock.bl.sdk.api;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.entity.LockData;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

/**
 * Stand-in for the TTLock v2 SDK's Bluetooth API (a vendor SDK with native Bluetooth code that no registry serves).
 * It plays one smart lock in range of the phone over a fake Bluetooth link: a scan finds it, it connects, is
 * initialised while in setting mode, unlocks for the keys it holds, reports its battery, adds and deletes IC cards and
 * fingerprints, deletes and resets passcodes and hands over its operation log. Every answer reaches the app through
 * the TTLockCallback given at construction, on the main thread, and each operation ends with a disconnect.
 */
public class TTLockAPI {
    /** The lock in range of each phone (one per application, so that each run starts with a new lock). */
    private static final Map<Context, Lock> LOCKS = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Lock lock;
    private final TTLockCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean scanning;

    public TTLockAPI(Context context, TTLockCallback callback) {
        this.lock = inRange(context);
        this.callback = callback;
    }

    /** The lock in range of this phone. */
    public static synchronized Lock inRange(Context context) {
        Context app = context.getApplicationContext();
        Lock lock = LOCKS.get(app);
        if (lock == null) {
            lock = new Lock();
            LOCKS.put(app, lock);
        }
        return lock;
    }

    public void startBleService(Context context) {
    }

    public void stopBleService(Context context) {
        stopBTDeviceScan();
    }

    public boolean isBLEEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void requestBleEnable(Activity activity) {
        if (!isBLEEnabled(activity)) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        }
    }

    public void startBTDeviceScan() {
        scanning = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (scanning) {
                    callback.onFoundDevice(lock.advertise());
                }
            }
        });
    }

    public void stopBTDeviceScan() {
        scanning = false;
    }

    public void connect(ExtendedBluetoothDevice device) {
        connect(device.getAddress());
    }

    public void connect(String address) {
        final ExtendedBluetoothDevice device = lock.advertise();
        if (lock.mac.equals(address)) {
            answer(new Runnable() {
                @Override
                public void run() {
                    callback.onDeviceConnected(device);
                }
            });
        } else {
            disconnect(device);
        }
    }

    public void lockInitialize(final ExtendedBluetoothDevice device) {
        final LockData data = lock.initialise();
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onLockInitialize(device, data, data == null ? Error.LOCK_NOT_IN_SETTING_MODE : Error.SUCCESS);
            }
        });
        disconnect(device);
    }

    public void unlockByAdministrator(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                      String lockKey, int lockFlagPos, long unlockDate, String aesKeyStr, long timezoneRawOffset) {
        final Error error = lock.admin(adminPwd, lockKey, aesKeyStr) ? lock.unlock() : Error.LOCK_KEY_INVALID;
        answerUnlock(device, error);
    }

    public void unlockByUser(final ExtendedBluetoothDevice device, int uid, String lockVersion, long startDate, long endDate,
                             String lockKey, int lockFlagPos, String aesKeyStr, long timezoneRawOffset) {
        long now = System.currentTimeMillis();
        Error error;
        if (!lock.user(lockKey, aesKeyStr)) {
            error = Error.LOCK_KEY_INVALID;
        } else if (startDate != 0 && (now < startDate || now > endDate)) {
            error = Error.KEY_OUT_OF_DATE;
        } else {
            error = lock.unlock();
        }
        answerUnlock(device, error);
    }

    private void answerUnlock(final ExtendedBluetoothDevice device, final Error error) {
        final int battery = lock.battery;
        final long time = System.currentTimeMillis();
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onUnlock(device, battery, lock.log.size(), time, error);
            }
        });
        disconnect(device);
    }

    public void getElectricQuantity(final ExtendedBluetoothDevice device, String lockVersion, String aesKeyStr) {
        final boolean ok = lock.user(lock.lockKey, aesKeyStr);
        final int battery = lock.battery;
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onGetElectricQuantity(device, battery, ok ? Error.SUCCESS : Error.LOCK_KEY_INVALID);
            }
        });
        disconnect(device);
    }

    public void resetKeyboardPassword(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                      String lockKey, int lockFlagPos, String aesKeyStr) {
        final boolean ok = lock.admin(adminPwd, lockKey, aesKeyStr);
        if (ok) {
            lock.newPasscodeTable();
        }
        final String pwdInfo = lock.pwdInfo;
        final long timestamp = lock.timestamp;
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onResetKeyboardPassword(device, pwdInfo, timestamp, ok ? Error.SUCCESS : Error.LOCK_KEY_INVALID);
            }
        });
        disconnect(device);
    }

    public void deleteOneKeyboardPassword(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                          String lockKey, int lockFlagPos, final int keyboardPwdType, final String keyboardPwd,
                                          String aesKeyStr) {
        final Error error = !lock.admin(adminPwd, lockKey, aesKeyStr) ? Error.LOCK_KEY_INVALID
                : lock.deletedPasscodes.add(keyboardPwd) ? Error.SUCCESS : Error.NOT_FOUND;
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeleteOneKeyboardPassword(device, keyboardPwdType, keyboardPwd, error);
            }
        });
        disconnect(device);
    }

    /** The lock waits for a card (status 1), reads the card held to it and stores it (status 2). */
    public void addICCard(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd, String lockKey,
                          int lockFlagPos, String aesKeyStr) {
        final boolean ok = lock.admin(adminPwd, lockKey, aesKeyStr);
        final int battery = lock.battery;
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onAddICCard(device, 1, battery, 0, ok ? Error.SUCCESS : Error.LOCK_KEY_INVALID);
            }
        });
        if (ok) {
            final long card = 1000000000L + RANDOM.nextInt(1000000000);
            lock.cards.add(card);
            answer(new Runnable() {
                @Override
                public void run() {
                    callback.onAddICCard(device, 2, battery, card, Error.SUCCESS);
                }
            });
        }
        disconnect(device);
    }

    public void deleteICCard(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd, String lockKey,
                             int lockFlagPos, final long cardNumber, String aesKeyStr) {
        final Error error = !lock.admin(adminPwd, lockKey, aesKeyStr) ? Error.LOCK_KEY_INVALID
                : lock.cards.remove(cardNumber) ? Error.SUCCESS : Error.NOT_FOUND;
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeleteICCard(device, 1, cardNumber, error);
            }
        });
        disconnect(device);
    }

    /** The lock asks for the finger (status 1), then stores the print under a new number (status 2). */
    public void addFingerPrint(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                               String lockKey, int lockFlagPos, String aesKeyStr) {
        final boolean ok = lock.admin(adminPwd, lockKey, aesKeyStr);
        final int battery = lock.battery;
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onAddFingerPrint(device, 1, battery, 0, ok ? Error.SUCCESS : Error.LOCK_KEY_INVALID);
            }
        });
        if (ok) {
            final long number = lock.nextFingerprint++;
            lock.fingerprints.add(number);
            answer(new Runnable() {
                @Override
                public void run() {
                    callback.onAddFingerPrint(device, 2, battery, number, Error.SUCCESS);
                }
            });
        }
        disconnect(device);
    }

    public void deleteFingerPrint(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPwd,
                                  String lockKey, int lockFlagPos, final long fingerPrintNumber, String aesKeyStr) {
        final Error error = !lock.admin(adminPwd, lockKey, aesKeyStr) ? Error.LOCK_KEY_INVALID
                : lock.fingerprints.remove(fingerPrintNumber) ? Error.SUCCESS : Error.NOT_FOUND;
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeleteFingerPrint(device, 1, fingerPrintNumber, error);
            }
        });
        disconnect(device);
    }

    /** The records the lock holds as a JSON array (logType NEW: only those not handed over before). */
    public void getOperateLog(final ExtendedBluetoothDevice device, String lockVersion, String aesKeyStr,
                              long timezoneRawOffset, int logType) {
        final boolean ok = lock.user(lock.lockKey, aesKeyStr);
        JSONArray records = new JSONArray();
        if (ok) {
            int from = logType == com.ttlock.bl.sdk.entity.OperateLogType.NEW ? lock.handedOver : 0;
            for (JSONObject record : lock.log.subList(from, lock.log.size())) {
                records.put(record);
            }
            lock.handedOver = lock.log.size();
        }
        final String log = records.toString();
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onGetOperateLog(device, log, ok ? Error.SUCCESS : Error.LOCK_KEY_INVALID);
            }
        });
        disconnect(device);
    }

    private void disconnect(final ExtendedBluetoothDevice device) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeviceDisconnected(device);
            }
        });
    }

    private void answer(Runnable runnable) {
        main.post(runnable);
    }

    /** The lock itself: its keys once initialised, what it stores and its operation log. */
    public static class Lock {
        private final String name = "S202_" + hex(2);
        private final String mac = "52:4C:" + hex(1) + ":" + hex(1) + ":" + hex(1) + ":" + hex(1);
        /** battery in percent; each unlock uses a little */
        public int battery = 100;
        private boolean settingMode = true;
        private String adminPwd, lockKey, aesKeyStr, pwdInfo;
        private long timestamp;
        private long nextFingerprint = 1 + RANDOM.nextInt(1000);
        private final Set<String> deletedPasscodes = new HashSet<>();
        private final Set<Long> cards = new HashSet<>();
        private final Set<Long> fingerprints = new HashSet<>();
        private final List<JSONObject> log = new ArrayList<>();
        private int handedOver;

        ExtendedBluetoothDevice advertise() {
            return new ExtendedBluetoothDevice(name, mac, settingMode);
        }

        /** Makes the lock's keys and leaves setting mode; null when it already has an owner. */
        LockData initialise() {
            if (!settingMode) {
                return null;
            }
            settingMode = false;
            adminPwd = digits(10);
            lockKey = hex(16);
            aesKeyStr = hex(16);
            newPasscodeTable();
            LockData data = new LockData();
            data.lockName = name;
            data.lockMac = mac;
            data.adminPwd = adminPwd;
            data.lockKey = lockKey;
            data.aesKeyStr = aesKeyStr;
            data.protocolType = 5;
            data.protocolVersion = 3;
            data.scene = 2;
            data.groupId = 1;
            data.orgId = 1;
            data.keyboardPwdVersion = 4;
            data.timezoneRawOffset = TimeZone.getDefault().getRawOffset();
            data.electricQuantity = battery;
            data.pwdInfo = pwdInfo;
            data.timestamp = timestamp;
            return data;
        }

        void newPasscodeTable() {
            pwdInfo = hex(32);
            timestamp = System.currentTimeMillis();
            deletedPasscodes.clear();
        }

        boolean admin(String adminPwd, String lockKey, String aesKeyStr) {
            return !settingMode && this.adminPwd.equals(adminPwd) && user(lockKey, aesKeyStr);
        }

        boolean user(String lockKey, String aesKeyStr) {
            return !settingMode && this.lockKey.equals(lockKey) && this.aesKeyStr.equals(aesKeyStr);
        }

        Error unlock() {
            battery = Math.max(0, battery - 1);
            try {
                log.add(new JSONObject().put("recordType", 1).put("success", 1)
                        .put("lockDate", System.currentTimeMillis()).put("keyboardPwd", ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return Error.SUCCESS;
        }

        private static String hex(int bytes) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes; i++) {
                sb.append(String.format("%02X", RANDOM.nextInt(256)));
            }
            return sb.toString();
        }

        private static String digits(int n) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < n; i++) {
                sb.append(RANDOM.nextInt(10));
            }
            return sb.toString();
        }
    }
}
