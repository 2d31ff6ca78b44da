package com.dalriren.app;

public class MyConfig {
    //客服电话
    public static final String OUR_PHONE = "4000000000";
}
