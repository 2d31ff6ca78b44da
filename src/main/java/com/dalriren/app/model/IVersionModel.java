/*
 * checkVersion uses AsyncCallback, while downloadApk takes a File and a DownloadCallback.
 */
package com.dalriren.app.model;

import java.io.File;

public interface IVersionModel extends IModel {
    void checkVersion(final AsyncCallback callback);

    void downloadApk(String url, File file, DownloadCallback callback);
}
