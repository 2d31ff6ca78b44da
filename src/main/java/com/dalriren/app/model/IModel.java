/*
 * Base interface whose nested AsyncCallback and DownloadCallback are used by the model interfaces
 * that extend it.
 */
package com.dalriren.app.model;

public interface IModel {
    interface AsyncCallback {
        void onSuccess(Object result);

        void onError(Object error);
    }

    interface DownloadCallback {
        void onSuccess();

        void onFailure();

        void onProgress(long total, long progress);
    }
}
