package com.ralrorex.ball.socketmanager;

import static com.ralrorex.ball.AppTest.await;
import com.ralrorex.ball.AppTest;

import com.ralrorex.ball.event.LoginInvalidEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The app's WebSocket against the backend replacement: login, heartbeat, kicked out. */
@RunWith(RobolectricTestRunner.class)
public class WsManagerRoomAndChatTest {

    private StubServer server;
    private final List<LoginInvalidEvent> loginInvalid = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        // the manager is a process-wide singleton: start each test from a fresh connection
        WsManagerRoomAndChat.getInstance().ws = null;
        WsManagerRoomAndChat.getInstance().isRun = false;
        EventBus.getDefault().register(this);
        WsManagerRoomAndChat.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        AppTest.closeSocket();
        server.stop();
    }

    @Subscribe
    public void onLoginInvalid(LoginInvalidEvent event) {
        loginInvalid.add(event);
    }

    @Test
    public void logsInAndKeepsTheHeartbeatGoing() throws Exception {
        await(() -> server.socket.isOnline(10001));
        // the server's answer to the first heartbeat starts the keep-alive loop, which sends the next
        await(() -> server.socket.heartbeats.get() >= 2);
    }

    @Test
    public void kickedOutPostsLoginInvalidEvent() throws Exception {
        await(() -> server.socket.isOnline(10001));
        server.socket.kick(10001);
        await(() -> !loginInvalid.isEmpty());
    }
}
