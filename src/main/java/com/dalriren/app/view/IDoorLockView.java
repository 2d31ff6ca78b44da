/*
 * View callbacks for door-lock data. onLogin delivers a client id and an access token. Each list
 * callback delivers fingerprints, keyboard passwords, lock records, IC cards or keys, always
 * paired with an OperaType value. onError carries a message string.
 */
package com.dalriren.app.view;

import com.dalriren.app.doorlock.FingerPrint;
import com.dalriren.app.doorlock.ICCard;
import com.dalriren.app.doorlock.KeyboardPwd;
import com.dalriren.app.doorlock.LockRecord;
import com.dalriren.app.doorlock.OperaType;
import com.dalriren.app.entity.Key;

import java.util.List;

public interface IDoorLockView extends IView{
    void onError(String error);

    void onLogin(String clientId, String accessToken);

    void onFingerPrint(List<FingerPrint> fingerPrints, OperaType operaType);

    void onKeyboardPwd(List<KeyboardPwd> keyboardPwd, OperaType operaType);

    void onLockRecord(List<LockRecord> lockRecord, OperaType operaType);

    void onICCard(List<ICCard> icCard, OperaType operaType);

    void onLockKey(List<Key> keys, OperaType operaType);
}
