/*
 * File calls: upload sends a List of File objects with a path, and both calls report through an
 * OkHttp Callback.
 */
package com.dalriren.app.model;

import java.io.File;
import java.util.List;

import okhttp3.Callback;

public interface IFileModel extends IModel {
    void upload(String filePath, List<File> files, Callback callback);

    /**
     * Takes only the file's path.
     */
    void delete(String path, Callback callback);
}
