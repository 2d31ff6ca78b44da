/*
 * Declares an empty class with no fields or methods.
 */
package com.dalriren.app.entity;

public class YiXian {
}
