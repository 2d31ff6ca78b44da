/*
 * File callbacks: success passes back a single string, and failure passes an error string.
 */
package com.dalriren.app.view;

public interface IFileView extends IView {
    void onSuccess(String file);
    void onFailure(String error);
}
