/*
 * Declares points lookups, sign-in and update. getIntegral takes an int uid, while the other calls
 * key on an integralCode string.
 */
package com.dalriren.app.presenter;

public interface IPointsPresenter {
    void getIntegral(int uid);

    void getIntegralExchanges();

    void getIntegralRecord(String integralCode);

    void signIn(String integralCode, String integral, String signIn_day);

    void update(String integralCode, String integral, String type, String describeType, String integralDescribe, String estateCode, String timeType, String time);
}
