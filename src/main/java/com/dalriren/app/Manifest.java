package com.dalriren.app;

public final class Manifest {
  /**
   * Permission name constants; most embed the package name com.dalriren.app, so renaming the package
   * changes them.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.dalriren.app.permission.C2D_MESSAGE";
    public static final String MESSAGE="com.dalriren.app.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.dalriren.app.permission.MIPUSH_RECEIVE";
    public static final String TOPPUSH_RECEIVE="com.dalriren.app.permission.TOPPUSH_RECEIVE";
    public static final String app="getui.permission.GetuiService.com.dalriren.app";
  }
}
