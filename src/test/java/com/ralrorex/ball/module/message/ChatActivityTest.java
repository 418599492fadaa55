/*
 * Robolectric tests of the one-to-one chat screen and the message centre, run against a StubServer
 * with user 10001 cold-started online in the app and user 10002 driven through Peer, a raw
 * WebSocket client. setUp logs the peer in on channel 10000 and then enters its chat with 10001 on
 * channel 10002, waiting after each step for the server or the peer to confirm, so every test
 * starts with both ends ready. Screens are opened through helpers that record their
 * ActivityControllers, so tearDown can destroy whatever is still open before it closes the peer,
 * the app socket and the server. Assertions read the chat adapter's data, laid-out rows, the
 * peer's received messages and its count of send receipts.
 */
package com.ralrorex.ball.module.message;

import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.AppTest;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.module.message.adapter.ChatAdapter;
import com.ralrorex.ball.module.mine.UserInfoSetActivity;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.protocol.c10000msg.C10000;
import com.ralrorex.ball.protocol.c10002msg.C10002;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * One-to-one chat: the app's user 10001 talks with 10002, who is a plain socket
 * client speaking the same frames as the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private StubServer server;
    private Peer peer;
    /**
     * Every controller a test builds; close removes one early and tearDown destroys the rest, so
     * no activity is destroyed twice.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** User 10002 on a socket of their own: logs in, opens the chat with 10001, keeps what arrives. */
    static class Peer extends WebSocketClient {
        /**
         * Messages pushed to the peer on channel 10002 child 2; a copy-on-write list because the
         * socket thread adds to it while await polls it from the test thread.
         */
        final List<C10002.C100022s2c> incoming = new CopyOnWriteArrayList<>();
        /**
         * Volatile because the socket thread writes this and the next field while the test thread
         * reads them inside await.
         */
        volatile boolean entered;
        /**
         * Counts child-1 replies to the peer's own sends; tests wait for it to reach the number of
         * say calls before opening the chat, so the history already holds those messages.
         */
        volatile int receipts;

        Peer(String url) throws Exception {
            super(new URI(url));
        }

        /**
         * Builds the outgoing frame as a 4-byte channel, a 2-byte child, the longs 10002 and 1,
         * then the body, which is 22 header bytes in all (a 10-byte body gives a 32-byte buffer);
         * flip sets the limit to what was written, so send transmits the whole frame.
         */
        void send(int channel, int child, byte[] body) {
            ByteBuffer frame = ByteBuffer.allocate(22 + body.length);
            frame.putInt(channel).putShort((short) child).putLong(10002).putLong(1).put(body).flip();
            send(frame);
        }

        /**
         * Sends a type-0 text to 10001 on channel 10002 child 1; the nanoTime suffix varies the
         * message id from call to call.
         */
        void say(String text) {
            send(10002, 1, C10002.C100021c2s.newBuilder().setTargetId(10001).setMessageType(0)
                    .setMessageId("peer-" + System.nanoTime()).setMessageText(text).build().toByteArray());
        }

        @Override
        public void onMessage(ByteBuffer frame) {
            // Frames arriving here carry only the channel and child ahead of the body, a 6-byte
            // header, unlike the 22 bytes the peer sends; everything after it is the body.
            int channel = frame.getInt();
            short child = frame.getShort();
            byte[] body = new byte[frame.remaining()];
            frame.get(body);
            try {
                if (channel == 10002 && child == 0) {
                    // entered becomes true only when the enter reply reports result 0, which setUp
                    // waits for.
                    entered = C10002.C100020s2c.parseFrom(body).getResult() == 0;
                } else if (channel == 10002 && child == 1) {
                    receipts++;
                } else if (channel == 10002 && child == 2) {
                    incoming.add(C10002.C100022s2c.parseFrom(body));
                }
            } catch (Exception e) {
                // onMessage cannot throw a checked exception, so a parse failure is rethrown
                // unchecked instead of being swallowed.
                throw new IllegalStateException(e);
            }
        }

        /**
         * The remaining callbacks do nothing; the peer only reacts to binary frames.
         */
        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTest.resetTaps();
        server = StubServer.start();
        // The app side logs in as 10001 and goes online before the peer connects.
        AppTest.coldStartOnline(server, 10001);

        peer = new Peer(server.wsUrl);
        // connectBlocking returns only after the handshake, so the login frame below is not sent
        // on an unopened socket.
        peer.connectBlocking();
        // Logs the peer in with a token the server's store issues for 10002; the enter request
        // below goes out only once the server lists 10002 as online.
        peer.send(10000, 1, C10000.C100001c2s.newBuilder().setToken(server.store.login(10002)).build().toByteArray());
        await(() -> server.socket.isOnline(10002));
        peer.send(10002, 0, C10002.C100020c2s.newBuilder().setTargetId(10001).build().toByteArray());
        await(() -> peer.entered);
    }

    @After
    public void tearDown() throws Exception {
        // Activities are destroyed before the sockets close and the server stops; the UserCache
        // statics are reset because they outlive a single test.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        peer.closeBlocking();
        AppTest.closeSocket();
        UserCache.userId = 0;
        UserCache.userInfo = null;
        server.stop();
    }

    /** Opens the chat with 10002 once the history holds `history` messages, and waits until they show. */
    private ChatActivity openChat(int history) throws InterruptedException {
        // The conversation item the app passes to the chat: target 10002 with the alias the chat
        // shows as its title.
        MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
        bean.setTargetId(10002);
        bean.setAlias("老李说球");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra(ChatActivity.KEY_DATA_BEAN, bean);
        // setup runs the activity through create, start and resume.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        controllers.add(controller);
        ChatActivity chat = controller.get();
        // entered (the enter result names both users), then the first history page is shown
        await(() -> UserCache.userId == 10001 && adapter(chat).mSocketUserInfoOther != null && shown(chat).size() == history);
        return chat;
    }

    private static ChatAdapter adapter(ChatActivity chat) {
        // The chat's RecyclerView adapter; datas is the list it displays, read directly instead of
        // through rows.
        return (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_message)).getAdapter();
    }

    private static List<GetChatRecordBean.DataBean.ListBean> shown(ChatActivity chat) {
        return adapter(chat).datas;
    }

    /**
     * Exact match on message text; false when nothing is shown.
     */
    private static boolean shows(ChatActivity chat, String text) {
        for (GetChatRecordBean.DataBean.ListBean item : shown(chat)) {
            if (text.equals(item.getMessageText())) {
                return true;
            }
        }
        return false;
    }

    /** The chat's row at pos, laid out. */
    private static View row(ChatActivity chat, int pos) {
        RecyclerView list = chat.findViewById(R.id.rv_message);
        // Without a real layout pass no view holders exist; measuring and laying out at 1080 by
        // 4000 creates them for the visible positions, so findViewHolderForAdapterPosition returns
        // a holder, while a position outside that area would give null and a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Destroys one chat and drops its controller so tearDown skips it; returning right after
     * remove keeps the for-each from going on over a modified list. An unknown activity is left
     * alone.
     */
    private void close(ChatActivity chat) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == chat) {
                controller.pause().stop().destroy();
                controllers.remove(controller);
                return;
            }
        }
    }

    @Test
    public void textGoesBothWaysAndTheHistoryShowsItAfterReopening() throws Exception {
        // The peer writes first and the test waits for its receipt, so the history holds exactly
        // one message and openChat(1) can wait for it.
        peer.say("在吗");
        await(() -> peer.receipts == 1);
        ChatActivity chat = openChat(1);
        assertEquals("老李说球", chat.<android.widget.TextView>findViewById(R.id.tv_title).getText().toString());

        ((EditText) chat.findViewById(R.id.et_content)).setText("今晚看球吗");
        // Tapping the send icon puts the bubble in the adapter at once, so it is asserted without
        // waiting; the peer's copy arrives later and must name 10001 as sender.
        tap(chat.findViewById(R.id.iv_plane));
        assertTrue(shows(chat, "今晚看球吗"));
        await(() -> !peer.incoming.isEmpty());
        assertEquals("今晚看球吗", peer.incoming.get(0).getMessageText());
        assertEquals(10001, peer.incoming.get(0).getUserId());

        peer.say("看，八点见");
        await(() -> shows(chat, "看，八点见"));
        // Rows 0 to 2 are the peer's first text, the app's sent text and the peer's reply.
        for (int i = 0; i < 3; i++) {
            assertFalse(row(chat, i).findViewById(R.id.iv_unread).isShown()); // no red dot on a bubble, sent or received
        }

        close(chat);
        // Reopening reloads the history from the server, now three messages.
        ChatActivity again = openChat(3);
        // oldest first
        assertEquals("在吗", shown(again).get(0).getMessageText());
        assertEquals("今晚看球吗", shown(again).get(1).getMessageText());
        assertEquals("看，八点见", shown(again).get(2).getMessageText());
    }

    /** Opens the chat after one message from the peer and sends a voice clip of 3 s. */
    private ChatActivity sendVoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and recording permissions are granted up front so the hold-to-talk press can
        // record.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // the recorded clip plays for 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        peer.say("发段语音");
        await(() -> peer.receipts == 1);
        ChatActivity chat = openChat(1);

        // Switches the input to voice mode, where tv_voice_send is the hold-to-talk view.
        tap(chat.findViewById(R.id.iv_voice));
        View hold = chat.findViewById(R.id.tv_voice_send);
        long down = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // a press shorter than a second is refused as too short
        Thread.sleep(1100);
        // Down and up share one down time and the up's event time is 1100 ms later, matching the
        // real time slept in between; both land at (10,10) inside the view.
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        return chat;
    }

    @Test
    public void aVoiceClipReachesTheOtherUserAsAVoiceMessage() throws Exception {
        ChatActivity chat = sendVoice();
        await(() -> !peer.incoming.isEmpty());
        C10002.C100022s2c voice = peer.incoming.get(0);
        // Type 3 is the voice message; its duration 3 is the 3000 ms reported by the media info
        // provider, counted in seconds.
        assertEquals(3, voice.getMessageType());
        assertEquals(3, voice.getVoiceInfo().getDuration());
        // The clip's URL lies under the server's /files/, so the clip was uploaded before the
        // message went out.
        assertTrue(voice.getVoiceInfo().getVoiceURL().startsWith(server.baseUrl + "/files/"));
        assertEquals(3, shown(chat).get(shown(chat).size() - 1).getMessageType());
        // the voice bubble shows the clip's length in place of a text, and none of the other types' panels
        View row = row(chat, shown(chat).size() - 1);
        // The length is written as the seconds followed by two apostrophes, 3 here.
        assertEquals("3''", ((TextView) row.findViewById(R.id.tv_voice_time)).getText().toString());
        assertTrue(row.findViewById(R.id.tv_voice_time).isShown());
        assertFalse(row.findViewById(R.id.tv_content).isShown());
        for (int panel : new int[]{R.id.rl_img, R.id.rl_emoji, R.id.ll_official, R.id.ll_room, R.id.ll_order, R.id.ll_gift, R.id.rl_tip_message}) {
            assertFalse(row.findViewById(panel).isShown());
        }
        // a tap plays the clip, and going back out of the chat stops it
        tap(row.findViewById(R.id.ll_voice));
        // The adapter's player is kept in a local so its state can still be checked after the
        // activity is destroyed.
        MediaPlayer clip = adapter(chat).mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(clip).getState());
        tap(chat.findViewById(R.id.iv_back));
        close(chat);
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(clip).getState());
    }

    @Test
    public void aVoiceClipWhoseUploadFailsIsToldAsNotSent() throws Exception {
        // Every upload answers 500, so the clip never gets a URL; the test expects the network
        // toast and nothing at the peer, checked as soon as the toast appears.
        server.route("/manageApi/files/uploadFile", req -> {
            throw new StubServer.Fail(500, "上传失败");
        });
        sendVoice();
        await(() -> ShadowToast.showedToast("网络异常,稍后重试"));
        assertTrue(peer.incoming.isEmpty());
    }

    @Test
    public void clearingTheHistoryInTheChatSettingsEmptiesItOnTheServerAndOnScreen() throws Exception {
        peer.say("第一条");
        peer.say("第二条");
        await(() -> peer.receipts == 2);
        ChatActivity chat = openChat(2);

        // The header switch records an intent for UserInfoSetActivity; Robolectric does not launch
        // it, so the test builds it from that intent.
        tap(chat.findViewById(R.id.ib_switch));
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserInfoSetActivity.class.getName(), settings.getComponent().getClassName());
        ActivityController<UserInfoSetActivity> controller = Robolectric.buildActivity(UserInfoSetActivity.class, settings).setup();
        controllers.add(controller);
        // Idles the main looper so work posted while the settings screen starts runs before the
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap(controller.get().findViewById(R.id.rl_clear_chat));
        // The clear row opens a confirm dialog; only its ok button triggers the clearing.
        ConfirmNoTitleDialog confirm = (ConfirmNoTitleDialog) ShadowDialog.getLatestDialog();
        tap(confirm.ok);

        // The chat, still open behind the settings, empties its own list once the clearing is
        // done.
        await(() -> shown(chat).isEmpty());
        close(chat);
        // reopened: of the server's history only what came after the clearing is left
        peer.say("第三条");
        await(() -> peer.receipts == 3);
        ChatActivity again = openChat(1);
        assertEquals("第三条", shown(again).get(0).getMessageText());
    }

    @Test
    public void theMessageCentreListsTheConversationWithItsUnreadCountAndOpensIt() throws Exception {
        // One message from the peer, never read by 10001, so the conversation row shows an unread
        // count of 1.
        peer.say("周末约球");
        await(() -> peer.receipts == 1);
        MessageFragment list = openMessageCentre();
        // The fragment fills mMessageListBean from the server's conversation list; one entry, the
        // chat with 10002.
        await(() -> list.mMessageListBean.size() == 1);
        RecyclerView rows = list.getView().findViewById(R.id.rv_message);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("老李说球", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("周末约球", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());

        // Tapping the row starts ChatActivity with the bean for 10002 under KEY_DATA_BEAN.
        tap(row);
        Intent chat = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10002, ((MessageListBean.DataBean.ChatListBean) chat.getSerializableExtra(ChatActivity.KEY_DATA_BEAN)).getTargetId());
    }

    /** The message centre (as the mine tab or a notification opens it) and its conversation list. */
    private MessageFragment openMessageCentre() {
        // The cache is set directly before the activity starts: user 10001 with an empty profile
        // bean.
        UserCache.userId = 10001;
        UserCache.userInfo = new UserBaseInfoBean();
        ActivityController<BallMessageActivity> controller = Robolectric.buildActivity(BallMessageActivity.class).setup();
        controllers.add(controller);
        // Looks for the MessageFragment among the activity's fragments and fails the test if none
        // is attached.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return (MessageFragment) fragment;
            }
        }
        throw new AssertionError("no conversation list");
    }

    @Test
    public void searchingTheChatListFindsFriendsAndGroupsAndOpensTheChat() throws Exception {
        MessageFragment list = openMessageCentre();
        tap(list.getView().findViewById(R.id.rl_search_label));
        // The search popup's content view holds the query field, its button and the results list.
        View search = list.popWindow.getContentView();
        ((EditText) search.findViewById(R.id.et_search)).setText("老李");
        search.findViewById(R.id.iv_search).performClick();
        // a title row, then the one friend whose name matches
        await(() -> list.searchFriendAdapter.datas.size() == 2);
        assertEquals("老李说球", list.searchFriendAdapter.datas.get(1).getNickName());
        // No group matches the first query.
        assertTrue(list.mChatGroupUserListAdapter.datas.isEmpty());

        RecyclerView friends = search.findViewById(R.id.rv_message_search);
        friends.measure(0, 0);
        friends.layout(0, 0, 1080, 2000);
        // Position 1 is the friend row, since position 0 is the title row.
        tap(friends.getLayoutManager().findViewByPosition(1));
        Intent chat = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10002, ((MessageListBean.DataBean.ChatListBean) chat.getSerializableExtra(ChatActivity.KEY_DATA_BEAN)).getTargetId());

        ((EditText) search.findViewById(R.id.et_search)).setText("广场");
        search.findViewById(R.id.iv_search).performClick();
        // The second query matches one group, shown under its own title row, and no friends.
        await(() -> list.mChatGroupUserListAdapter.datas.size() == 2 && list.searchFriendAdapter.datas.isEmpty());
        assertEquals("热门广场", list.mChatGroupUserListAdapter.datas.get(1).groupName);
    }
}
