/*
 * Version callbacks: onUpdate reports an old-version flag plus an address, onProgress reports
 * total and current counts, and onDownload reports the outcome.
 */
package com.dalriren.app.view;

public interface IVersionView extends IView{
    void onUpdate(boolean isOldVersion,String address);
    void onProgress(long total, long current);
    void onDownload(boolean isSuccess);
}
