/*
 * Tests of the mine tab and the screens reached from it, each against a fresh StubServer with the
 * app socket closed, MainPresenter.mUserSet cleared and the agree_xieyi flag saved as true. Most
 * tests log in through AppTest.login; one goes through the login and phone login screens instead.
 * Navigation uses start, which builds an activity, idles the main looper and records the
 * controller for tearDown, and follow, which takes the intent the last tap recorded, checks its
 * target class and starts it. Assertions compare screen text with the store's user and settings
 * records, and check shared preferences, UserCache and the server's online list after logging out.
 */
package com.ralrorex.ball.module.mine;

import static com.ralrorex.ball.AppTest.tap;
import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.AppTest;
import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.login.LoginActivity;
import com.ralrorex.ball.module.login.PhoneLoginActivity;
import com.ralrorex.ball.module.teenager.TeenagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.LoginApi;
import stubserver.StubServer;

/** The mine tab, profile edit, settings, teenager mode, privacy, log out and profiles. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Kept as long to match the store's lookups; AppTest.login takes an int, hence the casts.
     */
    private static final long ME = 10001;
    private static final long OTHER = 10002;

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTest.resetTaps();
        server = StubServer.start();
        AppTest.closeSocket();
        // mUserSet is static; the teenager test waits for it to become non-null, so a value left
        // from an earlier test would pass that wait too early.
        MainPresenter.mUserSet = null;
        SharedPreferenceUtil.saveBoolean("agree_xieyi", true);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        AppTest.closeSocket();
        UserCache.userId = 0;
        server.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Idles the main looper so work posted during start-up has run before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the screen the last tap started, which must be of the given type. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A tap that started nothing fails here with a clear assertion instead of a
        // NullPointerException on getComponent.
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private MainActivity mineTab() throws InterruptedException {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.item_mine));
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the nickname from the store's record, so assertions follow whatever the store holds.
     */
    private String nickName(long userId) {
        return server.store.user(userId).get("nickName").getAsString();
    }

    @Test
    public void mineTabShowsTheUsersNicknameAndLoggedOutSendsToLogin() throws Exception {
        AppTest.login(server, (int) ME);
        MainActivity main = mineTab();
        await(() -> nickName(ME).equals(text(main, R.id.tv_nick_name)));

        // With the saved id and the cache cleared, the user header sends to LoginActivity instead
        // of the profile edit.
        SharedPreferenceUtil.saveString("user_id", "");
        UserCache.userId = 0;
        tap(main.findViewById(R.id.ll_mine_user));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingTheNicknameChangesItOnTheServerAndTheMineTab() throws Exception {
        AppTest.login(server, (int) ME);
        MainActivity main = mineTab();
        await(() -> nickName(ME).equals(text(main, R.id.tv_nick_name)));
        tap(main.findViewById(R.id.ll_mine_user));
        UserEditActivity edit = follow(main, UserEditActivity.class);
        await(() -> nickName(ME).equals(text(edit, R.id.tv_nickname)));
        assertEquals(View.GONE, edit.findViewById(R.id.ll_export).getVisibility()); // no expert fields for a user

        tap(edit.findViewById(R.id.rl_nickname));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.info)).setText("新昵称");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // Both the store and the mine tab, still open behind the edit screen, take the new name.
        await(() -> "新昵称".equals(nickName(ME)) && "新昵称".equals(text(main, R.id.tv_nick_name)));
    }

    @Test
    public void anExpertSeesTheExpertFieldsInTheProfileEdit() throws Exception {
        AppTest.login(server, (int) OTHER); // 老李说球 is an expert
        MainActivity main = mineTab();
        await(() -> nickName(OTHER).equals(text(main, R.id.tv_nick_name)));
        tap(main.findViewById(R.id.ll_mine_user));
        UserEditActivity edit = follow(main, UserEditActivity.class);
        await(() -> nickName(OTHER).equals(text(edit, R.id.tv_nickname)));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_export).getVisibility());
    }

    @Test
    public void anEmptyNicknameIsRefusedAndTheOldOneStays() throws Exception {
        AppTest.login(server, (int) ME);
        String old = nickName(ME);
        // A null intent is enough here; the screen loads the logged-in user itself.
        UserEditActivity edit = start(UserEditActivity.class, null);
        await(() -> old.equals(text(edit, R.id.tv_nickname)));

        tap(edit.findViewById(R.id.rl_nickname));
        // Ok with the field left empty is refused with a toast, and the store keeps the old name.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        await(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(old, nickName(ME));
    }

    @Test
    public void teenagerModeOpenedWithAPasswordHidesDiscoveryAndClosesOnlyWithThatPassword() throws Exception {
        AppTest.login(server, (int) ME);
        MainActivity main = mineTab();
        // The tab's user settings must have loaded before the discovery item's visibility is read.
        await(() -> MainPresenter.mUserSet != null);
        View discovery = main.findViewById(R.id.rl_item_discovery);
        assertEquals(View.VISIBLE, discovery.getVisibility());
        tap(main.findViewById(R.id.tv_mine_set));
        SetActivity set = follow(main, SetActivity.class);

        tap(set.findViewById(R.id.rl_teenager_set));
        TeenagersActivity open = follow(set, TeenagersActivity.class);
        // The submit button is enabled only after the screen has loaded; the password is typed
        // after that.
        await(() -> open.findViewById(R.id.tv_teenager_submit).isEnabled());
        ((EditText) open.findViewById(R.id.et_teenager_pwd)).setText("1234");
        tap(open.findViewById(R.id.tv_teenager_submit));
        await(open::isFinishing);
        // After opening with 1234 the store has teensModel 1, and the main activity, still open,
        // hides discovery.
        assertEquals(1, server.store.settings(ME).get("teensModel").getAsInt());
        assertEquals(View.GONE, discovery.getVisibility());

        tap(set.findViewById(R.id.rl_teenager_set));
        TeenagersActivity close = follow(set, TeenagersActivity.class);
        await(() -> close.findViewById(R.id.tv_teenager_submit).isEnabled());
        ((EditText) close.findViewById(R.id.et_teenager_pwd)).setText("9999");
        tap(close.findViewById(R.id.tv_teenager_submit));
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(close.isFinishing());
        assertEquals(1, server.store.settings(ME).get("teensModel").getAsInt());
        assertEquals(View.GONE, discovery.getVisibility());

        ((EditText) close.findViewById(R.id.et_teenager_pwd)).setText("1234");
        tap(close.findViewById(R.id.tv_teenager_submit));
        await(close::isFinishing);
        assertEquals(0, server.store.settings(ME).get("teensModel").getAsInt());
        assertEquals(View.VISIBLE, discovery.getVisibility());
    }

    @Test
    public void notifySettingsLoadFromTheServerAndAToggleIsKept() throws Exception {
        AppTest.login(server, (int) ME);
        UserNotifySetActivity first = start(UserNotifySetActivity.class, null);
        View chat = first.findViewById(R.id.iv_chat_notice);
        // Chat notices start on as loaded from the server; a tap turns them off both in the store
        // and on the toggle.
        await(chat::isSelected);
        tap(chat);
        await(() -> server.store.settings(ME).get("chatNotice").getAsInt() == 0 && !chat.isSelected());

        // A fresh screen reads the kept value back from the server.
        UserNotifySetActivity again = start(UserNotifySetActivity.class, null);
        View system = again.findViewById(R.id.iv_system_notice);
        await(system::isSelected);
        assertFalse(again.findViewById(R.id.iv_chat_notice).isSelected());
    }

    @Test
    public void logOutFromTheSettingsClearsTheLogin() throws Exception {
        AppTest.login(server, (int) ME);
        MainActivity main = mineTab();
        await(() -> nickName(ME).equals(text(main, R.id.tv_nick_name)));
        tap(main.findViewById(R.id.tv_mine_set));
        SetActivity set = follow(main, SetActivity.class);
        await(() -> server.socket.isOnline(ME));
        // The unread dot is made visible first so the test can see log out hide it.
        main.showUnreadNum(1); // as the unread count of a message shows it
        assertTrue(main.findViewById(R.id.iv_unread_mine).isShown());
        AtomicBoolean asked = new AtomicBoolean();
        // Replaces the profile route so any later profile request is recorded.
        server.route("/userApi/user/info/main", req -> {
            asked.set(true);
            return null;
        });
        tap(set.findViewById(R.id.rl_login_out));

        // The settings screen finishes at once; the socket, preferences, cache, tab text and
        // unread dot are then checked for the logged-out state.
        assertTrue(set.isFinishing());
        await(() -> !server.socket.isOnline(ME));
        assertEquals("", SharedPreferenceUtil.getString("user_id"));
        assertEquals("", SharedPreferenceUtil.getString("login_token"));
        assertEquals(0, UserCache.userId);
        assertEquals(main.getString(R.string.mine_not_login), text(main, R.id.tv_nick_name));
        assertFalse(main.findViewById(R.id.iv_unread_mine).isShown());
        // the tab asks for nobody's profile, so no 用户不存在 follows
        Thread.sleep(300);
        assertFalse(asked.get());
    }

    @Test
    public void theMineTabShowsTheUserRightAfterLoggingIn() throws Exception {
        // No login: the tab starts with the not-logged-in text.
        MainActivity main = mineTab();
        assertEquals(main.getString(R.string.mine_not_login), text(main, R.id.tv_nick_name));
        tap(main.findViewById(R.id.ll_mine_user));
        LoginActivity login = follow(main, LoginActivity.class);
        tap(login.findViewById(R.id.tv_login_phone));
        PhoneLoginActivity phone = follow(login, PhoneLoginActivity.class);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000001");
        tap(phone.findViewById(R.id.tv_send_code));
        // Waits until the store holds the SMS code for the number, then types it as the user
        // would.
        await(() -> LoginApi.smsCode(server.store, "13800000001") != null);
        ((EditText) phone.findViewById(R.id.et_code)).setText(LoginApi.smsCode(server.store, "13800000001"));
        tap(phone.findViewById(R.id.tv_login));
        await(() -> nickName(ME).equals(text(main, R.id.tv_nick_name)));
    }

    @Test
    public void aReplyThatTheLoginIsNoLongerValidLogsOutTheTabAndTheSocket() throws Exception {
        AppTest.login(server, (int) ME);
        MainActivity main = mineTab();
        await(() -> nickName(ME).equals(text(main, R.id.tv_nick_name)));
        await(() -> server.socket.isOnline(ME));
        server.store.removeUser(ME); // the account is gone elsewhere: its token answers 1010
        // Switching tabs away and back makes the mine tab ask for the profile again, which now
        // meets the removed account.
        tap(main.findViewById(R.id.item_home));
        tap(main.findViewById(R.id.item_mine));
        await(() -> main.getString(R.string.mine_not_login).equals(text(main, R.id.tv_nick_name)));
        await(() -> !server.socket.isOnline(ME));
        assertEquals("", SharedPreferenceUtil.getString("login_token"));
    }

    @Test
    public void anotherUsersProfileShowsTheirPostsAndFollowingThemShowsInMyList() throws Exception {
        AppTest.login(server, (int) ME);
        // The profile takes the user id as a string extra.
        Intent intent = new Intent().putExtra(UserInfoActivity.KEY_USER_ID, String.valueOf(OTHER));
        UserInfoActivity profile = start(UserInfoActivity.class, intent);
        await(() -> nickName(OTHER).equals(text(profile, R.id.tv_name)));
        RecyclerView posts = profile.findViewById(R.id.rv_square);
        await(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        posts.measure(0, 0);
        // Laid out 480 wide so the first post row and its follow button exist.
        posts.layout(0, 0, 480, 4000);
        tap(posts.getChildAt(0).findViewById(R.id.iv_attention));
        await(() -> server.store.follows(ME, OTHER));

        // The follow list opens with an empty intent; the await searches every RecyclerView in its
        // window for a row named after 10002.
        FollowFansActivity following = start(FollowFansActivity.class, new Intent());
        await(() -> {
            for (RecyclerView list : lists(following.getWindow().getDecorView(), new ArrayList<>())) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                    if (name != null && nickName(OTHER).equals(name.getText().toString())) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /**
     * Depth-first walk that lays out each RecyclerView it meets so its rows exist and adds it to
     * found, which is also returned; it does not descend into a RecyclerView's own children.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            view.measure(0, 0);
            view.layout(0, 0, 480, 4000);
            found.add((RecyclerView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                lists(group.getChildAt(i), found);
            }
        }
        return found;
    }
}
