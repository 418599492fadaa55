/*
 * Tests the per-friend settings screen opened from the header of the chat with 10002, with 10001
 * cold-started online. openSettings opens the chat, waits for the user profile, taps the header
 * switch, builds UserInfoSetActivity from the captured intent and waits until the stranger layout
 * has hidden the remark row. The test then toggles pin and do-not-disturb, waits for the screen's
 * private flags to turn 1, and opens a second chat and settings screen to see both toggles
 * restored from the server. tearDown destroys every recorded controller before closing the socket,
 * resetting UserCache and stopping the server.
 */
package com.ralrorex.ball.module.message;

import static com.ralrorex.ball.AppTest.tap;
import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.mine.UserInfoSetActivity;
import com.ralrorex.ball.network.bean.MessageListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The per-friend chat settings opened from the chat header: pin and do-not-disturb are kept. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTest.resetTaps();
        server = StubServer.start();
        AppTest.coldStartOnline(server, 10001);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        AppTest.closeSocket();
        UserCache.userId = 0;
        UserCache.userInfo = null;
        server.stop();
    }

    /** The chat with 10002, then its header's settings screen once it has loaded the server's settings. */
    private UserInfoSetActivity openSettings() throws InterruptedException {
        MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
        bean.setTargetId(10002);
        bean.setAlias("老李说球");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra(ChatActivity.KEY_DATA_BEAN, bean);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        controllers.add(chat);
        // The header tap is made only once the cache holds 10001 and its profile.
        await(() -> UserCache.userId == 10001 && UserCache.userInfo != null);
        tap(chat.get().findViewById(R.id.ib_switch));
        Intent next = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(UserInfoSetActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records the started intent without launching it, so the settings screen is
        // built from that intent.
        ActivityController<UserInfoSetActivity> settings = Robolectric.buildActivity(UserInfoSetActivity.class, next).setup();
        controllers.add(settings);
        // the stranger details have come back (their layout hides the remark and blacklist rows), and with them the request for the chat settings
        await(() -> settings.get().findViewById(R.id.rl_remark).getVisibility() == View.GONE);
        return settings.get();
    }

    @Test
    public void pinningAndDoNotDisturbAreKeptOnTheServerAndShownOnReopening() throws Exception {
        UserInfoSetActivity settings = openSettings();
        View top = settings.findViewById(R.id.iv_message_top);
        View quiet = settings.findViewById(R.id.iv_message_no_disturbing);
        // Both toggles start off, and the blacklist row is hidden for a stranger.
        assertTrue(!top.isSelected() && !quiet.isSelected());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_black).getVisibility());

        tap(top);
        // the do-not-disturb tap sends the pin as the server last answered it
        await(() -> (int) ReflectionHelpers.getField(settings, "mFlagTop") == 1);
        tap(quiet);
        await(() -> (int) ReflectionHelpers.getField(settings, "mNotDisturb") == 1);

        // A second chat and settings screen open on top of the first ones, and both stay in
        // controllers until tearDown.
        UserInfoSetActivity again = openSettings();
        // as the server keeps them: pinned and quiet
        await(() -> again.findViewById(R.id.iv_message_top).isSelected() && again.findViewById(R.id.iv_message_no_disturbing).isSelected());
    }
}
