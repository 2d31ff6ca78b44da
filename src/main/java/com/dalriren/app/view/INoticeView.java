/*
 * Success passes an int tag with untyped results; onFailure takes no argument, so no error detail
 * reaches the view.
 */
package com.dalriren.app.view;

public interface INoticeView extends  IView{
    void onSuccess(int t ,Object results);
    void onFailure();
}
