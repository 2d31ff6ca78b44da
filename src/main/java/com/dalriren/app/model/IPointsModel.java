/*
 * Points calls that report through AsyncCallback; getIntegral takes an int uid, while the rest
 * pass codes and values as Strings.
 */
package com.dalriren.app.model;

public interface IPointsModel extends IModel {
    /**
     * Three String arguments in a fixed order. A swap still compiles.
     */
    void signIn(String integralCode, String integral, String signIn_day, final AsyncCallback callback);

    /**
     * Eight String fields in a fixed order, so a swap still compiles.
     */
    void update(String integralCode, String integral, String type, String describeType, String integralDescribe, String estateCode, String timeType, String time, final AsyncCallback callback);

    void getIntegral(int uid, final AsyncCallback callback);

    void getIntegralRecord(String integralCode, final AsyncCallback callback);

    void getIntegralExchanges(final AsyncCallback callback);
}
