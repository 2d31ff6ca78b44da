/*
 * Drives the account screens end to end under Robolectric against the server that AppTest starts
 * fresh for each test: registration by SMS code, login and the session data it stores, login
 * errors, password reset by SMS, and leaving the reset screen while its request runs. Each test
 * types into real views and clicks, then waits on toasts, dialogs or finishing screens, and
 * finally checks both the screen state and the member records the server holds.
 */
package com.dalriren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalriren.app.activity.ForgetActivity;
import com.dalriren.app.activity.LoginActivity;
import com.dalriren.app.activity.RegisterActivity;
import com.dalriren.app.util.MyUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {
    /**
     * The same phone that AppTest.member seeds, so the registering tests and the login tests use
     * one account.
     */
    private static final String PHONE = "13912345678";

    /**
     * Shared start of both registration tests: waits for the spinner to load its three entries
     * from the server before choosing the second, then requests an SMS code and waits for the
     * success toast, so the server holds a code for PHONE when this returns.
     */
    private Activity register() throws Exception {
        Activity register = start(RegisterActivity.class, null);
        Spinner properties = register.findViewById(R.id.spinner_app_code);
        waitFor(() -> properties.getCount() == 3);
        properties.setSelection(1);
        type(register, R.id.register_user, PHONE);
        click(register, R.id.register_send);
        waitForToast("发送成功,注意查收短信...");
        return register;
    }

    @Test
    public void registerWithTheSmsCodeAndGoOnToLogin() throws Exception {
        Activity register = register();
        // The code is read back from the server, which is how the test learns what the SMS would
        // carry.
        type(register, R.id.register_cede, server.smsCode(PHONE));
        type(register, R.id.register_pwd, "abc123");
        type(register, R.id.re_register_pwd, "abc123");
        click(register, R.id.button_register);

        // A successful registration opens a dialog rather than finishing; its login button
        // finishes the screen and returns the phone as the ACCOUNT extra.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_register_login).performClick();
        assertTrue(register.isFinishing());
        assertEquals(PHONE, shadowOf(register).getResultIntent().getStringExtra("ACCOUNT"));
        // The server must hold the password as MD5 of the plain text, computed by the app's own
        // helper, and the customer code C001.
        JsonObject stored = storedMember(PHONE);
        assertEquals("C001", stored.get("customer_code").getAsString());
        assertEquals(MyUtil.encryptionAsMD5("abc123"), stored.get("password").getAsString());
    }

    @Test
    public void registerChecksTheCodeLengthAndThatThePasswordsMatch() throws Exception {
        Activity register = register();
        // A three-character code is refused on the screen, before any register request is sent.
        type(register, R.id.register_cede, "123");
        click(register, R.id.button_register);
        waitForToast("请输入验证码");

        type(register, R.id.register_cede, server.smsCode(PHONE));
        type(register, R.id.register_pwd, "abc123");
        type(register, R.id.re_register_pwd, "abc124");
        click(register, R.id.button_register);
        waitForToast("输入的密码不一致");
        // A mismatch clears only the confirmation field, and no member record is created.
        assertEquals("", ((EditText) register.findViewById(R.id.re_register_pwd)).getText().toString());
        assertNull(storedMember(PHONE));
    }

    @Test
    public void aLoginStoresTheSessionAndTheLoginOnlyTabsThenOpen() throws Exception {
        // A member whose user_type is empty and who has no houses.
        member("");
        ActivityController<MainActivity> controller = controller(MainActivity.class, null);
        MainActivity main = controller.get();
        click(main, R.id.linear3);
        Activity login = next(main);
        // The main screen is paused and stopped while login is on top, then restarted below, as
        // Android does when the user comes back to it.
        controller.pause().stop();
        type(login, R.id.login_username, PHONE);
        type(login, R.id.login_password, "abc123");
        click(login, R.id.button_login);

        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(true, MyApplication.getApp().getData("login_status_1"));
        // The seeded numeric uid 7 is stored as the string "7".
        assertEquals("7", MyApplication.getApp().getData("login_status_5"));
        assertEquals("小王", MyApplication.getApp().getMember().getNick_name());
        controller.restart().start().resume();
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.linear3);
        // Once logged in, the same tab click starts no screen and selects the tab instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(ContextCompat.getColor(main, R.color.select), ((TextView) main.findViewById(R.id.tv_menu_3)).getCurrentTextColor());
        waitFor(() -> texts(main.findViewById(R.id.recyclerView_device)).contains("您暂未添加过智能家居设备")); // the tab's reply is in
    }

    @Test
    public void loginAsksForBothFieldsAndShowsTheServersMessage() throws Exception {
        member("");
        Activity login = start(LoginActivity.class, null);
        // Empty fields give a toast without a request.
        click(login, R.id.button_login);
        waitForToast("请输入账号或密码");

        type(login, R.id.login_username, PHONE);
        type(login, R.id.login_password, "abc999");
        click(login, R.id.button_login);
        waitForToast("账号或密码错误");
        // After a rejected login the button is enabled again and the status flag stays false.
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
        assertEquals(false, MyApplication.getApp().getData("login_status_1"));
    }

    @Test
    public void aForgottenPasswordIsResetBySmsAndTheNewOneLogsIn() throws Exception {
        member("");
        Activity forget = start(ForgetActivity.class, null);
        type(forget, R.id.forget_user, PHONE);
        click(forget, R.id.forget_send);
        waitForToast("发送成功,注意查收短信...");
        type(forget, R.id.forget_pwd, "new456");
        type(forget, R.id.forget_cede, server.smsCode(PHONE));
        click(forget, R.id.button_forget);
        waitForToast("恭喜您,密码重置成功!!!");
        assertTrue(forget.isFinishing());
        // The new password is accepted through the login screen, and login_status_4 must then be
        // non-empty.
        logInAs(PHONE, "new456");
        assertNotEquals("", MyApplication.getApp().getData("login_status_4"));
    }

    @Test
    public void leavingTheResetScreenBeforeTheSmsIsSentIsNoCrash() throws Exception {
        // Built directly rather than through controller(), so stopServer does not destroy it a
        // second time.
        ActivityController<ForgetActivity> forget = Robolectric.buildActivity(ForgetActivity.class).setup();
        type(forget.get(), R.id.forget_user, PHONE);
        forget.get().findViewById(R.id.forget_send).performClick();
        // The screen is destroyed while the SMS request is in flight; the toast must still appear
        // and nothing may crash when the reply lands.
        forget.pause().stop().destroy();
        waitForToast("发送成功,注意查收短信...");
    }
}
