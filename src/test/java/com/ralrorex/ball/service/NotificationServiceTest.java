/*
 * Checks reminders on socket channel 10001 under Robolectric. setUp clears the static profile,
 * user set and socket, then launches MainActivity. It waits until the profile is loaded, the
 * server sees 10001 online and the socket has a warn listener, because only then does a reminder
 * become a notification. tap waits for a notification with a given title and checks that its
 * content intent targets NotificationService. It then runs that service and returns the activity
 * intent the service started. The second test acts as user 10002 on 10001's post, then logs back
 * in as 10001 to read the message lists through newest.
 */
package com.ralrorex.ball.service;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.BallMessageActivity;
import com.ralrorex.ball.module.dynamic.DynamicDetailActivity;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.module.message.fragment.CommentMsgFragment;
import com.ralrorex.ball.module.message.fragment.SystemMsgFragment;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.protocol.c10001msg.C10001;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * Reminders on channel 10001: the main screen notifies, and a tap opens the screen the reminder is about;
 * another user's comment and like reach the author's 评论我的 and 收到的赞.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private StubServer server;
    /**
     * Kept so that tearDown can destroy the main screen it launched.
     */
    private ActivityController<MainActivity> main;
    /**
     * Robolectric's shadow of this service lists every notification posted during the test.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        // These statics are cleared so that the await below waits for values this MainActivity
        // produces, not ones left by an earlier test.
        UserCache.userInfo = null;
        MainPresenter.mUserSet = null;
        WsManagerRoomAndChat.getInstance().ws = null;
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // the login is refreshed (which clears old notifications), the profile loaded, the socket logged in
        await(() -> UserCache.userInfo != null && server.socket.isOnline(10001)
                && WsManagerRoomAndChat.getInstance().ws.onWarnListener != null);
    }

    @After
    public void tearDown() throws Exception {
        // The main screen is destroyed before its socket is closed and the server stopped.
        main.pause().stop().destroy();
        AppTest.closeSocket();
        UserCache.userId = 0;
        UserCache.userInfo = null;
        server.stop();
    }

    /** Waits for the notification titled `title` and taps it: the service it starts opens a screen. */
    private Intent tap(String title) throws InterruptedException {
        await(() -> {
            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            // Only the first listed notification is compared with the title.
            return !shown.isEmpty() && title.equals(shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        });
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // getSavedIntent returns the Intent wrapped inside the notification's PendingIntent.
        Intent service = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // Creates the service and delivers one start command with flags 0 and startId 1, as the
        // system would on a tap.
        NotificationService started = Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1).get();
        // getNextStartedActivity returns the intent the service passed to startActivity.
        return shadowOf(started).getNextStartedActivity();
    }

    @Test
    public void aChatReminderOpensThatChatAndANoticeOpensTheMessageCentre() throws Exception {
        server.socket.remind(10001, 2, C10001.C100012s2c.newBuilder().setTargetId(10002).setNickName("老李说球")
                .setThumbIconURL("https://images.example/avatar/10002.png").setMessage("在吗").build());
        // The chat reminder's title is the sender's nickname.
        Intent chat = tap("老李说球");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat partner travels as a serializable bean under ChatActivity.KEY_DATA_BEAN.
        MessageListBean.DataBean.ChatListBean bean = (MessageListBean.DataBean.ChatListBean) chat.getSerializableExtra(ChatActivity.KEY_DATA_BEAN);
        assertEquals(10002, bean.getTargetId());

        server.socket.remind(10001, 1, C10001.C100011s2c.newBuilder().setTitle("社区公约更新").setContent("请文明发言").build());
        Intent notice = tap("社区公约更新");
        // A type-1 notice opens the message centre rather than a chat.
        assertEquals(BallMessageActivity.class.getName(), notice.getComponent().getClassName());

        // the message centre it opens lists the system notices, newest first
        ActivityController<BallMessageActivity> centre = Robolectric.buildActivity(BallMessageActivity.class, notice).setup();
        // If several SystemMsgFragments are attached, the loop keeps the last one.
        SystemMsgFragment system = null;
        for (Fragment fragment : centre.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SystemMsgFragment) {
                system = (SystemMsgFragment) fragment;
            }
        }
        RecyclerView rows = system.getView().findViewById(R.id.rv_data);
        // Waits until the list holds two notices, the seeded one plus the one just reminded.
        await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        // Lays the list out so that findViewByPosition(0) has a view to return.
        rows.layout(0, 0, 1080, 2000);
        TextView first = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_title);
        assertEquals("社区公约更新", first.getText().toString());
        centre.pause().stop().destroy();
    }

    @Test
    public void anotherUsersCommentAndLikeOnMyPostRemindMeAndFillMyLists() throws Exception {
        AppTest.resetTaps();
        AppTest.login(server, 10002); // 老李说球 acts on 10001's post 103; the socket stays 10001's
        Intent post = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("DYNAMIC", 103);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, post).setup().get();
        // A non-empty name means the post has loaded before the comment is sent.
        await(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        ((EditText) detail.findViewById(R.id.et_send_content)).setText("曼城必胜");
        detail.findViewById(R.id.tv_send).performClick();
        // The comment reaches 10001's socket as a reminder titled with the commenter's name.
        tap("老李说球评论了你的动态");
        // Advances the main looper's clock by one second before the like, running any tasks
        // delayed until then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.tv_like).performClick();
        // The like's notification intent is kept and reused to open the message centre.
        Intent centre = tap("老李说球赞了你的动态");

        // Switches back to the post's author so the centre loads 10001's own lists.
        AppTest.login(server, 10001);
        BallMessageActivity messages = Robolectric.buildActivity(BallMessageActivity.class, centre).setup().get();
        ((ViewPager) messages.findViewById(R.id.vp)).setCurrentItem(3);
        assertEquals("曼城必胜", newest(messages, 1, 3)); // under the seed's two
        // The like list holds two rows, with the new like first.
        assertEquals("点赞了我的动态", newest(messages, 2, 2));
    }

    /** The newest row's text in 评论我的 (type 1) or 收到的赞 (type 2), once the list holds rows. */
    private static String newest(BallMessageActivity messages, int type, int rows) throws InterruptedException {
        RecyclerView list = null;
        for (Fragment fragment : messages.getSupportFragmentManager().getFragments()) {
            // Matches on the fragment's "type" argument; if several match, the last one found
            // wins.
            if (fragment instanceof CommentMsgFragment && fragment.getArguments().getInt("type") == type) {
                list = fragment.getView().findViewById(R.id.rv_data);
            }
        }
        // The lambda below needs an effectively final variable, and list is reassigned inside the
        // loop.
        RecyclerView shown = list;
        await(() -> shown.getAdapter().getItemCount() == rows);
        shown.measure(0, 0);
        // Without a layout, findViewByPosition(0) would find no row to read.
        shown.layout(0, 0, 1080, 2000);
        // Position 0 is the newest row.
        return ((TextView) shown.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_comment)).getText().toString();
    }
}
