/*
 * Declares uploading a list of files under a path and deleting one file by name.
 */
package com.dalriren.app.presenter;

import java.io.File;
import java.util.List;

public interface IFilePresenter {
    void upload(String filePath, List<File> files);

    void delete(String filename);
}
