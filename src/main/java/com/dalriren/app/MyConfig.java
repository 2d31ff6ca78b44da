/*
 * Constants used across the app: the customer-service phone number and the WeChat app id that
 * BaseActivity passes when sharing.
 */
package com.dalriren.app;

public class MyConfig {
    //客服电话
    public static final String OUR_PHONE = "4000000000";
    //微信开放平台 AppID（分享），与支付页传入的占位相同
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
