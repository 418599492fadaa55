/*
 * Drives the match detail screen under Robolectric against a StubServer. setUp starts the server,
 * logs user 10001 in and opens the room-and-chat socket, then waits until the server sees that
 * user online, so the screen's subscription has a live connection. open launches the screen for
 * one match id, and text reads a label by view id. One test checks the header and then pushes a
 * score update over the socket. The other switches to the third page and checks the recent-record
 * counts. tearDown closes the socket before stopping the server.
 */
package com.ralrorex.ball.module.race;

import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralrorex.ball.AppTest;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.Integral;
import com.ralrorex.ball.protocol.c30000msg.C30000;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The match detail screen against the backend replacement and its WebSocket (channel 30000). */
@RunWith(RobolectricTestRunner.class)
public class RaceDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        // the socket the main screen opens; the detail screen subscribes on it
        WsManagerRoomAndChat.getInstance().ws = null;
        // Because ws was cleared just above, init has no earlier connection to reuse.
        WsManagerRoomAndChat.getInstance().init();
        // Polls until the stub server registers user 10001, so pushes sent later in a test have a
        // connection to arrive on.
        await(() -> server.socket.isOnline(10001));
    }

    @After
    public void tearDown() throws Exception {
        // The socket manager is a singleton, so its connection is closed here rather than carried
        // into the next test.
        AppTest.closeSocket();
        server.stop();
    }

    private static String text(RaceDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The match id travels as a String extra with ballType 1, and setup() runs the activity
     * through create, start and resume.
     */
    private static ActivityController<RaceDetailActivity> open(String matchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RaceDetailActivity.class)
                .putExtra("matchId", matchId).putExtra("ballType", 1);
        return Robolectric.buildActivity(RaceDetailActivity.class, intent).setup();
    }

    @Test
    public void showsScoreAndTeamsAndAPushedScoreUpdateChangesIt() throws Exception {
        ActivityController<RaceDetailActivity> controller = open("1002");
        RaceDetailActivity screen = controller.get();
        // The score arrives asynchronously from the stub server, so the test polls for the seeded
        // "1 - 0" before checking the other labels.
        await(() -> "1 - 0".equals(text(screen, R.id.tv_result)));
        assertEquals("山东泰山", text(screen, R.id.tv_zhu));
        assertEquals("成都蓉城", text(screen, R.id.tv_ke));
        assertEquals("中超 第12轮", text(screen, R.id.tv_race_title));

        // a goal for the home side, pushed to the match's subscribers until the subscription is in
        C30000.C300001s2c goal = C30000.C300001s2c.newBuilder().setMatchId(1002).setStatusId(2)
                .setTeeTime(System.currentTimeMillis() / 1000 - 40 * 60).setHomeScore(2).setAwayScore(0).build();
        // teeTime is in seconds: currentTimeMillis / 1000 minus 40 * 60 puts kickoff 2400 seconds
        // ago, with status 2.
        await(() -> {
            server.socket.pushMatch(1, 1002, goal);
            return "2 - 0".equals(text(screen, R.id.tv_result));
        });
        // Runs the activity through its remaining lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void footballDataTabCountsTheFinishedMatches() throws Exception {
        ActivityController<RaceDetailActivity> controller = open("1001");
        RaceDetailActivity screen = controller.get();
        // Index 2 is the third page, and false switches without the paging animation.
        screen.vp.setCurrentItem(2, false);
        // 北京国安 beat 山东泰山 and drew with 上海海港, which then won at 成都蓉城
        await(() -> screen.mRaceRecentlyFragment.tv_zhu_rate != null && screen.mRaceRecentlyFragment.mRaceRankFenAdapterZhu.getItemCount() == 4
                && "1胜1平0负 胜率50%".contentEquals(screen.mRaceRecentlyFragment.tv_zhu_rate.getText()));
        assertEquals("1胜1平0负 胜率50%", screen.mRaceRecentlyFragment.tv_ke_rate.getText().toString());
        // Index 1 is the adapter's second row, which holds the totals.
        Integral total = screen.mRaceRecentlyFragment.mRaceRankFenAdapterZhu.getData().get(1);
        // Two finished matches with one win, one draw and no loss give 1 / 2 = 50.0 as the rate.
        assertEquals("2 1 1 0 50.0", total.total + " " + total.won + " " + total.draw + " " + total.loss + " " + total.winRate);
        controller.pause().stop().destroy();
    }
}
