/*
 * Checks VersionModel's update check: each case seeds one server version into app_versions, runs
 * checkVersion into a result holder and waits for the outcome, which is an up-to-date error unless
 * the server version is higher.
 */
package com.dalriren.app.model;

import static org.junit.Assert.assertEquals;

import com.dalriren.app.AppTest;
import com.dalriren.app.model.impl.VersionModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class VersionModelTest extends AppTest {

    private Object check(String serverVersion) throws Exception {
        seed("app_versions", "{version: '" + serverVersion + "', url: 'http://203.0.113.10:8080/file/download?filePath=/apk/app-" + serverVersion + ".apk'}");
        AtomicReference<Object> result = new AtomicReference<>();
        new VersionModel().checkVersion(into(result));
        return await(result);
    }

    @Test
    public void versionsAreComparedPartByPartAsNumbers() throws Exception {
        // the app is 1.0
        assertEquals("error: 当前版本已经是最新版", check("1.0.0"));
        // 0.10 shares no lead with 1.0: its first part, 0, is below 1.
        assertEquals("error: 当前版本已经是最新版", check("0.10"));
        // Equal on 1 and 0, newer only by its third part, so the download url is returned.
        assertEquals("http://203.0.113.10:8080/file/download?filePath=/apk/app-1.0.1.apk", check("1.0.1"));
    }
}
