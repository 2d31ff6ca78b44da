package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, served by no registry): the layout handed to an
 * OnRefreshListener. The app only uses it as a parameter type, so it has no members.
 */
public interface RefreshLayout {
}
