package com.ralrorex.ball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.ChatManager;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.utils.StringUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/** What the screen tests share: a stored login, a bounded wait, and fresh tap guards. */
public final class AppTest {

    private AppTest() {
    }

    /** Stores the login the way LoginActivity does after a login on the server. */
    public static void login(StubServer server, int userId) {
        SharedPreferenceUtil.saveString("user_id", String.valueOf(userId));
        SharedPreferenceUtil.saveString("login_token", server.store.login(userId));
        UserCache.userId = userId;
        ChatRoomManager.loginEd = false; // LoginActivity lets the socket log in again
    }

    /**
     * The stored login as after a cold start (the screens load the user's own profile first), with
     * the app's socket connected afresh and the user online.
     */
    public static void coldStartOnline(StubServer server, int userId) throws InterruptedException {
        login(server, userId);
        UserCache.userId = 0;
        UserCache.userInfo = null;
        WsManagerRoomAndChat.getInstance().ws = null;
        ChatManager.getInstance().mTargetUserId = null;
        ChatManager.getInstance().isInChat = false;
        WsManagerRoomAndChat.getInstance().init();
        await(() -> server.socket.isOnline(userId));
    }

    /** Closes the app's socket and forgets it, so the next MainActivity connects afresh. */
    public static void closeSocket() throws InterruptedException {
        if (WsManagerRoomAndChat.getInstance().ws != null) {
            WsManagerRoomAndChat.getInstance().ws.closeBlocking();
            WsManagerRoomAndChat.getInstance().ws = null;
        }
    }

    /** Runs the main looper until done holds, for 25 s of the test clock at most, then asserts it. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A user's tap: past the screens' half-second fast-tap guard and ButterKnife's, then the looper runs. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        resetTaps();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's fast-tap guard and ButterKnife's click guard are static: they keep the last test's
     * tap while the test clock starts again, so each test opens them.
     */
    public static void resetTaps() {
        try {
            Field last = StringUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
