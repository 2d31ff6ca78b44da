/*
 * Callbacks with an int tag and untyped result on success; unlike most of these views, failure
 * also passes an Object rather than a string.
 */
package com.dalriren.app.view;

public interface IFaceRecordView extends IView{
    void onSuccess(int t, Object object);
    void onFailure(Object object);
}
