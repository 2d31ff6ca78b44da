package com.dalriren.app.doorlock;

/**
 *  门锁数据操作类型
 */
public enum OperaType {
    GET_DATA,//获取
    ADD_DATA,//添加
    DEL_DATA,//删除
    RESET_DATA//清空
}
