/*
 * Holds one lazily built OkHttpClient with 15 s connect and 30 s read timeouts, and sends form,
 * JSON and multipart posts through it asynchronously to the caller's Callback. An interceptor on
 * the client passes each request's URL through toServer, so setting the app.server property sends
 * all traffic to another scheme, host and port while paths and queries stay the same. Callbacks
 * run on OkHttp's worker threads, not the main thread.
 */
package com.dalriren.app.util;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求工具类：全局唯一的 OkHttpClient
 * 设置了系统属性 app.server（如 http://127.0.0.1:8080）时，所有请求改发到该地址，路径与参数不变
 */
public class OkHttpUtil {
    /**
     * Built on the first getUtil call; getUtil is synchronized, so only one instance is made.
     */
    private static OkHttpUtil util;
    private final OkHttpClient client;

    private OkHttpUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The property is read again for every request, so changing it takes
                        // effect without rebuilding the client.
                        return chain.proceed(request.newBuilder().url(toServer(request.url().toString())).build());
                    }
                })
                .build();
    }

    public static synchronized OkHttpUtil getUtil() {
        if (util == null) {
            util = new OkHttpUtil();
        }
        return util;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * 设置了 app.server 时，地址改为该地址的协议、主机与端口，路径与参数不变；否则（或地址无法解析时）原样返回
     */
    public static String toServer(String url) {
        // When the property is unset or not a valid http or https URL, parse yields null and the
        // URL is kept as given.
        HttpUrl server = HttpUrl.parse(System.getProperty("app.server", ""));
        HttpUrl target = server == null ? null : HttpUrl.parse(url);
        // Only scheme, host and port are replaced, with the port taken from the server URL,
        // including its scheme's default port when none is written.
        return target == null ? url : target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    /**
     * 表单提交，值为 null 的参数不发送
     */
    public void doPost(Map<String, String> params, String url, Callback callback) {
        // params must not be null; an empty map sends an empty form.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.add(e.getKey(), e.getValue());
            }
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }

    /**
     * JSON 提交
     */
    public void doPost(JSONObject json, String url, Callback callback) {
        // The JSON's toString is sent as UTF-8 with a JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    /**
     * 文件上传（multipart），每个文件一个 file 字段
     */
    public void upLoad(Map<String, String> params, List<File> files, String url, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        for (File file : files) {
            // Each file becomes its own part under the repeated name "file", with its own file
            // name and a generic binary type. The file is read when the request is written, so it
            // must still exist then.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}
