/*
 * Property callbacks: doSuccess takes an int type followed by untyped results, and doFail takes an
 * error message string.
 */
package com.dalriren.app.view;

public interface IPropertyView extends IView {
    void doSuccess(int type , Object results);
    void doFail(String error);
}
