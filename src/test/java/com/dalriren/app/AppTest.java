package com.dalriren.app;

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
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Base of the tests: a fresh stand-in backend per test, the app pointed at it through app.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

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
     * Stores member 7 (phone 13912345678, password abc123) of property C001, of the given user_type ("01" owner,
     * "" not verified), living in the given seeded houses.
     */
    protected void member(String userType, String... houseCodes) {
        seed("members", "{uid: 7, account: '13912345678', phone: '13912345678', password: '" + MyUtil.encryptionAsMD5("abc123")
                + "', customer_code: C001, customer_name: 绿城物业, nick_name: 小王, head_portrait: '', signature: '', user_type: '" + userType + "'}");
        for (String house : houseCodes) {
            seed("house_links", "{member_uid: '7', house_code: '" + house + "', user_type: '" + userType + "'}");
        }
    }

    /** Logs in through the login screen as that member 7. */
    protected void logIn(String userType, String... houseCodes) throws Exception {
        member(userType, houseCodes);
        logInAs("13912345678", "abc123");
    }

    /** Logs in through the login screen with this phone and password. */
    protected void logInAs(String phone, String password) throws Exception {
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.button_login);
        waitFor(login::isFinishing);
    }

    /** Adds a record, written as lenient JSON, to a table of the stand-in. */
    protected void seed(String table, String json) {
        server.table(table).add(JsonParser.parseString(json));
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
        return controller(type, intent).get();
    }

    /** The screen set up, to be destroyed after the test. */
    protected <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** Starts the screen that this one asks for (once it has), as Android would. */
    protected Activity next(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits until the screen shows these texts. */
    protected static void see(Activity screen, String... wanted) throws InterruptedException {
        waitFor(() -> texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(wanted)));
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

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view with this id in the latest popup window, once that window has it. */
    protected static View popup(int id) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().getContentView().findViewById(id) != null);
        return app.getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Confirms the app's dialog that shows. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_base_dialog_sure).performClick();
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
