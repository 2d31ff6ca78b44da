package com.dalriren.app.model;

import static org.junit.Assert.assertEquals;

import com.dalriren.app.AppTest;
import com.dalriren.app.MyURL;
import com.dalriren.app.model.impl.FileModel;
import com.dalriren.app.util.OkHttpUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;

public class FileModelTest extends AppTest {

    @Test
    public void uploadedFilesComeBackInOrderAndDownload() throws Exception {
        File first = File.createTempFile("first", ".jpg");
        File second = File.createTempFile("second", ".jpg");
        Files.write(first.toPath(), "first picture".getBytes("UTF-8"));
        Files.write(second.toPath(), "second picture".getBytes("UTF-8"));
        AtomicReference<String> reply = new AtomicReference<>();
        new FileModel().upload("/repair", Arrays.asList(first, second), body(reply));

        JSONObject json = new JSONObject(await(reply));
        assertEquals(0, json.getInt("code"));
        String[] paths = json.getString("filePath").split(",");
        assertEquals(2, paths.length);
        Request download = new Request.Builder().url(MyURL.SHOW_PHOTO + paths[1]).build();
        assertEquals("second picture", OkHttpUtil.getUtil().getClient().newCall(download).execute().body().string());
    }
}
