/*
 * Checks that the main screen offers an update when the server lists a newer version: the dialog
 * text, then a tap on its positive button, which downloads the file into the external cache.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        seed("app_versions", "{version: '2.0', url: 'http://203.0.113.10:8080/file/download?filePath=/apk/app-2.0.apk'}");
        Activity main = start(MainActivity.class, null);

        // The version check finishes asynchronously, so the dialog is awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检查到有最新版本,是否下载并更新最新版本？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // downloaded, then MainActivity's own install checks ask for the install grant
        waitForToast("更新版本需要开启该功能");
        // The download is written to cs.apk, and its bytes must equal what the server sends for
        // that version's url.
        File apk = new File(main.getExternalCacheDir(), "cs.apk");
        assertEquals("stand-in package of version 2.0 (not an installable apk)", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
