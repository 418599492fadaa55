/*
 * Runs the login and registration screens in Robolectric against a StubServer, with no stored
 * login at the start of each test. The server's LoginApi helpers read back what the server issued,
 * such as the SMS code for a phone or a gateway token, so the test can type the value the server
 * expects. Success is judged by loggedIn, which needs both the static UserCache.userId and the
 * user_id preference to match, and by UserCache.userInfo. Every activity opened through open is
 * recorded and driven down to destroy in tearDown before the server stops.
 */
package com.ralrorex.ball.module.login;

import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.AppTest;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseApplication;
import com.ralrorex.ball.base.Constant;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.web.AgreementActivity;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import stubserver.LoginApi;
import stubserver.StubServer;

/** Logging in and registering from the login screens against the backend replacement, and the agreement their link opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked avatar is decoded by ImageDecoder
public class LoginTest {

    private StubServer server;
    /**
     * Controllers of every screen opened through open, walked down their lifecycle in tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Clears any stored login so each test starts logged out.
        BaseApplication.clearLogin();
        AppTest.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            // Pauses, stops and destroys each opened screen in lifecycle order, so none keeps
            // running into the next test.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Builds and sets up the screen, records its controller for tearDown, and returns the
     * activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Intent nextStarted() {
        // Takes the next recorded start from the application's shadow; each call consumes one
        // intent, so a second call returns the one after.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Phone and the SMS code the server issued, then 登录, in PhoneLoginActivity. */
    private void codeLogin(Intent screen, String phone) throws InterruptedException {
        PhoneLoginActivity activity = open(PhoneLoginActivity.class, screen);
        type(activity, R.id.et_phone, phone);
        activity.findViewById(R.id.tv_send_code).performClick();
        // A stored code for the phone shows that the send request reached the server; that same
        // code is then typed. Callers await the result of the login click themselves.
        await(() -> LoginApi.smsCode(server.store, phone) != null);
        type(activity, R.id.et_code, LoginApi.smsCode(server.store, phone));
        activity.findViewById(R.id.tv_login).performClick();
    }

    private boolean loggedIn(int userId) {
        // Both the in-memory id and the stored preference must match; for 10001 the preference
        // must be the string "10001".
        return UserCache.userId == userId && String.valueOf(userId).equals(SharedPreferenceUtil.getString("user_id"));
    }

    @Test
    public void phoneCodeLoginStoresTheLoginAndLaterRequestsCarryIt() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_login_phone));
        Intent phoneScreen = nextStarted();
        assertEquals(PhoneLoginActivity.class.getName(), phoneScreen.getComponent().getClassName());

        // the app's socket, connected while logged out, logs in with the new login (10000/1)
        WsManagerRoomAndChat.getInstance().ws = null;
        WsManagerRoomAndChat.getInstance().init();
        codeLogin(phoneScreen, "13800000001");
        await(() -> loggedIn(10001));
        await(() -> server.socket.isOnline(10001));
        // Closes the socket it opened so the connection does not outlive the test.
        WsManagerRoomAndChat.getInstance().ws.closeBlocking();

        assertEquals("绿茵小王", UserCache.userInfo.getNickName());
        assertEquals(SharedPreferenceUtil.getString("login_token"), UserCache.mToken);
        // the account's own data comes back only for the stored token
        BaseHttpResponse bindList = HttpUtil.getResponse("/userApi/account/bindList", "{}", BaseHttpResponse.class);
        assertTrue(bindList.data.contains("13800000001"));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStoresNothing() throws Exception {
        PhoneLoginActivity activity = open(PhoneLoginActivity.class, new Intent());
        type(activity, R.id.et_phone, "13800000001");
        activity.findViewById(R.id.tv_send_code).performClick();
        await(() -> LoginApi.smsCode(server.store, "13800000001") != null);
        // Picks a code that differs from the issued one: 000000, or 111111 if 000000 was issued.
        type(activity, R.id.et_code, "000000".equals(LoginApi.smsCode(server.store, "13800000001")) ? "111111" : "000000");
        activity.findViewById(R.id.tv_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(TextUtils.isEmpty(SharedPreferenceUtil.getString("login_token")));
        assertTrue(TextUtils.isEmpty(SharedPreferenceUtil.getString("user_id")));
        assertEquals(0, UserCache.userId);
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreen() throws Exception {
        PhoneLoginActivity activity = open(PhoneLoginActivity.class, new Intent());
        // With no phone typed, both buttons refuse with a toast, two toasts in total.
        activity.findViewById(R.id.tv_send_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(activity.findViewById(R.id.tv_login).isEnabled());
        // No code was issued for the empty phone.
        assertNull(LoginApi.smsCode(server.store, ""));
    }

    @Test
    public void passwordLogin() throws Exception {
        PhoneLoginActivity activity = open(PhoneLoginActivity.class, new Intent());
        // tv_switch moves the screen to password entry before phone and password are typed.
        activity.findViewById(R.id.tv_switch).performClick();
        type(activity, R.id.et_phone, "13800000002");
        type(activity, R.id.et_pwd, "123456");
        activity.findViewById(R.id.tv_login).performClick();
        await(() -> loggedIn(10002));
    }

    @Test
    public void newPhoneRegistersAfterItsFirstLogin() throws Exception {
        codeLogin(new Intent(), "13900000009");
        // A new phone's login starts another screen; the test waits until one is queued before
        // taking it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent register = nextStarted();
        assertEquals(RegisterInfoActivity.class.getName(), register.getComponent().getClassName());

        // the picker stand-in hands back the newest image of the Pictures folder
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(Paths.get("src/main/res/drawable-xxhdpi/default_avater_gray.png"), new File(pictures, "me.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        RegisterInfoActivity activity = open(RegisterInfoActivity.class, register);
        activity.findViewById(R.id.iv_avatar).performClick();
        // mIconUrl is read by reflection; once it is set, the avatar step has finished.
        await(() -> ReflectionHelpers.getField(activity, "mIconUrl") != null);
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_avatar)).getDrawable());
        type(activity, R.id.et_nickname, "新球迷");
        // Choosing rb_woman shows up as sex 2 in the stored profile.
        activity.findViewById(R.id.rb_woman).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        await(() -> UserCache.userInfo != null);

        assertEquals("新球迷", UserCache.userInfo.getNickName());
        assertEquals(2, UserCache.userInfo.getSex());
        assertTrue(UserCache.userInfo.getThumbIconUrl().endsWith("/files/1.jpg"));
        assertEquals(String.valueOf(UserCache.userId), SharedPreferenceUtil.getString("user_id"));
    }

    @Test
    public void weChatLoginThroughTheEntryActivityRegistersAndLogsIn() throws Exception {
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A/1:user/release-keys");
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login.findViewById(R.id.tv_login_wx));
        Intent weChat = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), weChat.getComponent().getClassName());
        open(WXEntryActivity.class, weChat);
        await(() -> UserCache.userInfo != null);

        assertTrue(UserCache.userInfo.getNickName().startsWith("微信用户"));
        // The last-login type is 2 after this login and 3 after the QQ login below.
        assertEquals(2, SharedPreferenceUtil.getInt("key_last_login_type"));
        assertEquals(String.valueOf(UserCache.userId), SharedPreferenceUtil.getString("user_id"));
    }

    @Test
    public void qqLoginThroughTheStandInRegistersAndLogsIn() throws Exception {
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A/1:user/release-keys");
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login.findViewById(R.id.tv_login_qq));
        await(() -> UserCache.userInfo != null);

        assertTrue(UserCache.userInfo.getNickName().startsWith("QQ用户"));
        assertEquals(3, SharedPreferenceUtil.getInt("key_last_login_type"));
        assertEquals(String.valueOf(UserCache.userId), SharedPreferenceUtil.getString("user_id"));
    }

    @Test
    public void weChatLoginOnADeviceWithAPhoneAccountBindsThatPhone() throws Exception {
        // Logs in by phone first, then clears the login and the recorded starts, so the device is
        // logged out but still knows the phone, which the bind screen then shows.
        codeLogin(new Intent(), "13800000003");
        await(() -> loggedIn(10003));
        BaseApplication.clearLogin();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        LoginActivity login = open(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login.findViewById(R.id.tv_login_wx));
        open(WXEntryActivity.class, nextStarted());
        ShadowActivity shadowLogin = shadowOf(login);
        // The login screen starts the bind screen for a result, so its own shadow is polled rather
        // than the application's.
        await(() -> shadowLogin.peekNextStartedActivityForResult() != null);
        Intent bindScreen = shadowLogin.getNextStartedActivityForResult().intent;

        BindPhoneActivity bind = open(BindPhoneActivity.class, bindScreen);
        assertEquals("13800000003", ((EditText) bind.findViewById(R.id.et_phone)).getText().toString());
        bind.findViewById(R.id.tv_send_code).performClick();
        // Confirms the dialog that comes before the code is sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> LoginApi.smsCode(server.store, "13800000003") != null);
        type(bind, R.id.et_code, LoginApi.smsCode(server.store, "13800000003"));
        bind.findViewById(R.id.tv_bind).performClick();
        await(bind::isFinishing);

        // Hands the bind screen's result back to the login screen, which then completes the login.
        shadowLogin.receiveResult(bindScreen, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        await(() -> loggedIn(10003));
    }

    @Test
    public void oneClickLoginWithTheGatewaysToken() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // sdkInit runs before the token call; the token comes from the server's gateway helper for
        // the phone.
        login.sdkInit(Constant.secretId);
        login.getResultWithToken(LoginApi.gatewayToken(server.store, "13800000002"));
        await(() -> loggedIn(10002));
        assertNotNull(UserCache.userInfo);
    }

    @Test
    public void eachAgreementLinkOpensItsOwnText() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Parallel arrays: the link at index i must open an agreement titled titles[i].
        int[] links = {R.id.tv_user_agreement, R.id.tv_privacy};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            tap(login.findViewById(links[i]));
            Intent next = nextStarted();
            assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
            AgreementActivity agreement = open(AgreementActivity.class, next);
            assertEquals(titles[i], ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        }
    }
}
