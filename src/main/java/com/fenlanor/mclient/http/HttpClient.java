package com.fenlanor.mclient.http;

import com.dalriren.app.util.OkHttpUtil;
import com.fenlanor.mclient.account.StateCallback;
import com.fenlanor.mclient.util.SpStore;

import java.io.IOException;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The door client's HTTP calls, over the app's OkHttpClient (so the app.server setting applies too). A path
 * without a host goes to the API host that the OAuth reply named. Calls run one at a time in the order made,
 * each reply handled before the next call goes, so a call made right after the login already carries the
 * session: every request takes the OAuth token (access_token header) and the session (Authorization) as they
 * are when it is sent. Parameters: the query of a GET/DELETE, the form of a POST/PUT.
 */
public class HttpClient {
    private static HttpClient instance;
    private final OkHttpClient client;
    private volatile String authorization = "";
    private volatile String accessToken = "";

    private HttpClient() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(1);
        client = OkHttpUtil.getUtil().getClient().newBuilder()
                .dispatcher(dispatcher)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request().newBuilder()
                                .header("access_token", accessToken)
                                .header("Authorization", authorization).build());
                    }
                })
                .build();
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization == null ? "" : authorization;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public void get(String tag, String url, Map<String, String> params, StateCallback callback) {
        send(tag, "GET", url, params, callback);
    }

    public void delete(String tag, String url, Map<String, String> params, StateCallback callback) {
        send(tag, "DELETE", url, params, callback);
    }

    public void post(String tag, String url, Map<String, String> params, StateCallback callback) {
        send(tag, "POST", url, params, callback);
    }

    public void put(String tag, String url, Map<String, String> params, StateCallback callback) {
        send(tag, "PUT", url, params, callback);
    }

    private void send(String tag, String method, String url, Map<String, String> params, StateCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url.startsWith("/") ? SpStore.get("base_url", "") + url : url);
        if (httpUrl == null) {
            callback.onFailure(null, new IOException("no API host for " + url + ": init first"));
            return;
        }
        RequestBody body = null;
        if (method.equals("POST") || method.equals("PUT")) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            body = form.build();
        } else if (params != null) {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            httpUrl = query.build();
        }
        client.newCall(new Request.Builder().url(httpUrl).method(method, body).tag(tag).build()).enqueue(callback);
    }
}
