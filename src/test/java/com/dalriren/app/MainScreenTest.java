package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dalriren.app.activity.LoginActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {

    @Test
    public void theWelcomeScreenOpensTheMainScreenWithItsFiveTabs() throws Exception {
        Activity welcome = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity);
        assertTrue(welcome.isFinishing());
        assertEquals(Arrays.asList("首页", "商城", "家居", "服务", "我的"), texts((View) main.findViewById(R.id.linear1).getParent()));
        assertEquals(ContextCompat.getColor(main, R.color.select), ((TextView) main.findViewById(R.id.tv_menu_1)).getCurrentTextColor());
    }

    @Test
    public void aLoginOnlyTabOpensTheLoginScreenWhileLoggedOut() throws Exception {
        Activity main = start(MainActivity.class, null);
        click(main, R.id.linear5);

        assertTrue(next(main) instanceof LoginActivity);
        assertEquals(ContextCompat.getColor(main, R.color.normal), ((TextView) main.findViewById(R.id.tv_menu_5)).getCurrentTextColor());
    }

    @Test
    public void theUpdateCheckIsSilentWhenTheAppIsCurrent() throws Exception {
        start(MainActivity.class, null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("version", "2.0");
        version.addProperty("url", "http://203.0.113.10:8080/file/download?filePath=/apk/app-2.0.apk");
        server.table("app_versions").add(version);
        Activity main = start(MainActivity.class, null);

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检查到有最新版本,是否下载并更新最新版本？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // downloaded, then MainActivity's own install checks ask for the install grant
        waitForToast("更新版本需要开启该功能");
        File apk = new File(main.getExternalCacheDir(), "cs.apk");
        assertEquals("stand-in package of version 2.0 (not an installable apk)", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
