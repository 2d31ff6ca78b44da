package com.dalriren.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalriren.app.activity.LoginActivity;
import com.dalriren.app.model.IModel;
import com.dalriren.app.util.MyUtil;
import com.dalriren.app.util.OkHttpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Base of the tests: a fresh stand-in backend per test, the app pointed at it through app.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() {
        // ButterKnife's click debouncer is re-enabled by a main-looper post
        shadowOf(Looper.getMainLooper()).idle();
        // destroyed, so that their EventBus subscriptions end
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Logs in through the login screen as member 7 (phone 13912345678, password abc123) of property C001,
     * of the given user_type ("01" owner, "" not verified), living in the given seeded houses.
     */
    protected void logIn(String userType, String... houseCodes) throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("uid", 7);
        m.addProperty("account", "13912345678");
        m.addProperty("phone", "13912345678");
        m.addProperty("password", MyUtil.encryptionAsMD5("abc123"));
        m.addProperty("customer_code", "C001");
        m.addProperty("customer_name", "绿城物业");
        m.addProperty("nick_name", "小王");
        m.addProperty("head_portrait", "");
        m.addProperty("signature", "");
        m.addProperty("user_type", userType);
        server.table("members").add(m);
        for (String house : houseCodes) {
            JsonObject link = new JsonObject();
            link.addProperty("member_uid", "7");
            link.addProperty("house_code", house);
            link.addProperty("user_type", userType);
            server.table("house_links").add(link);
        }
        logInAs("13912345678");
    }

    /** Logs in through the login screen with this phone and the password abc123. */
    protected void logInAs(String phone) throws Exception {
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, "abc123");
        click(login, R.id.button_login);
        waitFor(login::isFinishing);
    }

    /** The stored member with this phone, or null. */
    protected JsonObject storedMember(String phone) {
        for (JsonElement m : server.table("members")) {
            if (m.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the screen that this one asked for, as Android would. */
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The texts a screen shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    /** Runs the main looper until the reference is set (replies arrive on OkHttp's threads). */
    protected static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        waitFor(() -> ref.get() != null);
        return ref.get();
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not reached within 30 s", condition.getAsBoolean());
    }

    /**
     * True once no request of the app's client is in flight and the main looper has run what the replies posted
     * (a reply posts its work before its call counts as finished).
     */
    protected static boolean settled() {
        Dispatcher calls = OkHttpUtil.getUtil().getClient().dispatcher();
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /** The page that a web view last loaded, fetched as a web view fetches it (not through the app's client). */
    protected static String page(WebView view) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(shadowOf(view).getLastLoadedUrl()).build()).execute().body().string();
    }

    /** Waits for the toast with this text, as the user would. */
    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset(); // so that the same message shown again is waited for anew
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // ButterKnife's debouncer is re-enabled by a main-looper post
        shadowOf(Looper.getMainLooper()).idle();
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
}
