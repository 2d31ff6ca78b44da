/*
 * Checks for an app update and downloads the APK to a given file. Each outcome reaches the view as
 * a true or false flag, and for the check it comes with the model's result text. Download progress
 * reaches the view only at whole 10 percent steps.
 */
package com.dalriren.app.presenter.impl;

import com.dalriren.app.model.IModel;
import com.dalriren.app.model.IVersionModel;
import com.dalriren.app.model.impl.VersionModel;
import com.dalriren.app.presenter.IVersionPresenter;
import com.dalriren.app.view.IVersionView;

import java.io.File;

public class VersionPresenter implements IVersionPresenter {

    private IVersionView view;
    private IVersionModel model;
    //1MB==1048576B
    private double size = 1048576d;// 1MB

    public VersionPresenter(IVersionView view) {
        this.view = view;
        model = new VersionModel();
    }

    @Override
    public void checkVersion() {
        model.checkVersion(new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object success) {
                view.onUpdate(true, success.toString());
            }

            @Override
            public void onError(Object error) {
                view.onUpdate(false, error.toString());
            }
        });
    }

    @Override
    public void downloadApk(final String downloadUrl, final File destination) {
        model.downloadApk(downloadUrl, destination, new IModel.DownloadCallback() {

            @Override
            public void onSuccess() {
                view.onDownload(true);
            }

            @Override
            public void onProgress(long contentLength, long sumLength) {
                // only report progress at whole 10% steps
                double v = (double) sumLength * 1.0 / (double) contentLength * 100;
                // Rounds the percentage to two decimals. For example, 5242880 of 52428800 bytes
                // gives 10.0 and is reported, while 5300000 gives 10.11 and is not.
                double v1 = Math.round(v * 100) / 100.0;
                // Steps that a chunk skips over are never reported, and 0 and 100 both pass. A
                // zero contentLength gives NaN or infinity, so nothing is reported.
                if (v1 % 10 == 0) {
                    view.onProgress(contentLength, sumLength);
                }
            }

            @Override
            public void onFailure() {
                view.onDownload(false);
            }
        });

    }
}
