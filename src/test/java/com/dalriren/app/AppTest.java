package com.dalriren.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalriren.app.model.IModel;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Base of the tests: a fresh stand-in backend per test, the app pointed at it through app.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() {
        // ButterKnife's click debouncer is re-enabled by a main-looper post
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the reference is set (replies arrive on OkHttp's threads). */
    protected static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply within 10 s", ref.get());
        return ref.get();
    }

    /** An AsyncCallback that stores what it is given: success as is, an error as "error: ...". */
    protected static IModel.AsyncCallback into(final AtomicReference<Object> ref) {
        return new IModel.AsyncCallback() {
            @Override
            public void onSuccess(Object result) {
                ref.set(result);
            }

            @Override
            public void onError(Object error) {
                ref.set("error: " + error);
            }
        };
    }

    /** An OkHttp Callback that stores the reply body (or "failure: ..."). */
    protected static Callback body(final AtomicReference<String> ref) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ref.set("failure: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ref.set(response.body().string());
            }
        };
    }
}
