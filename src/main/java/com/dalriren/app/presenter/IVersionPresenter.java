/*
 * Declares checking for a new version and downloading a package URL into a file.
 */
package com.dalriren.app.presenter;

import java.io.File;

public interface IVersionPresenter {
    void checkVersion();

    void downloadApk(String downloadUrl, File destination);
}
