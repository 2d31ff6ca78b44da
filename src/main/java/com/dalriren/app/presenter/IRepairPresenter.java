/*
 * Declares repair submission with a string list, confirmation, deletion and listing.
 */
package com.dalriren.app.presenter;

import java.util.List;

public interface IRepairPresenter {
    void doRepair(String custom_code, String title, String content, List<String> list, String house_code);

    void doSure(String repairCode);

    void delete(String code);

    void getRepair();
}
