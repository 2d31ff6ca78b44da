package com.dalriren.app.entity;

/**
 *  今日特价
 */
public class TodaySpecial {
}
