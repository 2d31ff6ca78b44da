/*
 * Both callbacks take an untyped Object, so callers must cast whatever they receive on success or
 * on failure.
 */
package com.dalriren.app.view;

public interface IMineView extends IView {
    void onSuccess(Object object);
    void onFailure(Object object);
}
