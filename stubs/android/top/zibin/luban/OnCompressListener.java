package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban 1.1.x (top.zibin, served by no registry): told, on the main thread, when a compression job
 * starts, of each compressed file, and of a failure.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
