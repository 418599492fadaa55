/*
 * Exercises the race tab of MainActivity against a StubServer seeded with matches: the football
 * and basketball list pages, following a match, the competition filter, the goal popup from the
 * socket, and the basketball detail screen. Each test builds MainActivity, runs the looper clock
 * for 600 ms and taps the race tab; pages are then found among the fragment manager's fragments by
 * their "ID" argument. ids returns the match ids a page's adapter holds, or an empty set while the
 * page or its list is missing, so waits can poll it before anything has loaded. Socket pushes come
 * from server.socket and are repeated inside waits until the screen reacts.
 */
package com.ralrorex.ball.module.race;

import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.AppTest;
import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.TeamSvgListBean;
import com.ralrorex.ball.module.race.adapter.RaceListAdapter;
import com.ralrorex.ball.protocol.c30000msg.C30000;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer;

/** The race tab of the main screen against the backend replacement (seed-race.json). */
@RunWith(RobolectricTestRunner.class)
public class HomeRaceFragmentTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        AppTest.resetTaps();
        // The singleton's ws field is cleared before the main screen is built, so nothing is
        // reused from a socket a previous test left behind.
        WsManagerRoomAndChat.getInstance().ws = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(600);
        main.findViewById(R.id.item_race).performClick();
    }

    @After
    public void tearDown() throws Exception {
        // The main screen is torn down before the socket is closed and the server stopped.
        controller.pause().stop().destroy();
        AppTest.closeSocket();
        server.stop();
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward by the given time and runs every
        // task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The list page of the race tab with the given type (1 关注, 2 足球, 3 篮球). */
    private RaceListFragment page(int type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first list fragment whose "ID" argument equals type, or null while that
            // page does not exist yet.
            if (f instanceof RaceListFragment && f.getArguments().getInt("ID") == type) {
                return (RaceListFragment) f;
            }
        }
        return null;
    }

    private Set<String> ids(int type) {
        // A TreeSet is used so two sets compare by content whatever the adapter's order.
        Set<String> ids = new TreeSet<>();
        RaceListFragment page = page(type);
        if (page != null && page.mRvData != null) {
            for (RaceBean race : ((RaceListAdapter) page.mRvData.getAdapter()).getData()) {
                ids.add(race.id);
            }
        }
        return ids;
    }

    /** The position of a match in a list page. */
    private static int rowOf(RaceListAdapter adapter, String id) {
        int row = 0;
        // There is no bound check: an id that is absent ends in an IndexOutOfBoundsException from
        // getData().
        while (!id.equals(adapter.getData().get(row).id)) {
            row++;
        }
        return row;
    }

    private static Set<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    private static TextView findText(View root, int id, String text) {
        // Searches depth-first and returns the first TextView with both the id and the text, or
        // null.
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void footballTabShowsTodaysMatchesAndFollowingOneMovesItIntoFollowed() throws Exception {
        // The five seeded football matches are expected, and the followed page starts empty.
        await(() -> ids(2).size() == 5);
        assertEquals(set("1001", "1002", "1003", "1004", "1005"), ids(2));
        assertTrue(ids(1).isEmpty());

        RaceListFragment football = page(2);
        RaceListAdapter adapter = (RaceListAdapter) football.mRvData.getAdapter();
        int row = rowOf(adapter, "1001");
        football.mRvData.scrollToPosition(row);
        // Scrolling is followed by idling so that a view holder exists at that row.
        idle(600);
        RecyclerView.ViewHolder holder = football.mRvData.findViewHolderForAdapterPosition(row);
        // Tapping the result area of the row follows the match.
        holder.itemView.findViewById(R.id.tv_result).performClick();

        await(() -> ids(1).equals(set("1001")));
        // The adapter's own entry is marked as followed as well as moving into the followed page.
        assertEquals(1, adapter.getData().get(row).isFollow);
    }

    @Test
    public void liveFootballRowShowsTheMinuteOfItsGoal() throws Exception {
        await(() -> ids(2).size() == 5);
        RaceListFragment football = page(2);
        RaceListAdapter adapter = (RaceListAdapter) football.mRvData.getAdapter();
        int row = rowOf(adapter, "1002");
        football.mRvData.scrollToPosition(row);
        idle(600);
        RecyclerView goals = football.mRvData.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ry_important_zhu);
        // The first goal row of match 1002 shows the minute "23".
        assertEquals("23", ((TextView) goals.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void competitionChosenInTheFilterNarrowsTheList() throws Exception {
        await(() -> ids(2).size() == 5);
        idle(600);
        main.findViewById(R.id.iv_search_race).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The filter is opened for a result with request code 100.
        assertEquals(100, request.requestCode);

        ActivityController<RaceSearchSelectActivity> filter = Robolectric.buildActivity(RaceSearchSelectActivity.class, request.intent).setup();
        Activity select = filter.get();
        await(() -> findText(select.getWindow().getDecorView(), R.id.tv_name, "英超") != null);
        // nothing chosen, then 英超 alone
        select.findViewById(R.id.tv_select_cancel).performClick();
        idle(100);
        // Cancel clears every choice, so 英超 ends up as the only one chosen.
        findText(select.getWindow().getDecorView(), R.id.tv_name, "英超").performClick();
        idle(100);
        select.findViewById(R.id.tv_ok).performClick();
        assertTrue(select.isFinishing());

        // The filter's result is handed to the main screen by hand, as the result would be
        // delivered on return.
        shadowOf(main).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // With only 英超 chosen, the football page keeps matches 1003 and 1004.
        await(() -> ids(2).equals(set("1003", "1004")));
        filter.destroy();
    }

    @Test
    public void filterOpenedOnACompetitionsTabStartsWithThatCompetitionAloneChosen() throws Exception {
        // The wait also needs more than three pages, so that page index 3 exists.
        await(() -> ids(2).size() == 5 && main.mRaceFragment.vp_home_main.getAdapter().getCount() > 3);
        main.mRaceFragment.vp_home_main.setCurrentItem(3, false); // 中超
        idle(600);
        main.findViewById(R.id.iv_search_race).performClick();
        ActivityController<RaceSearchSelectActivity> filter = Robolectric.buildActivity(RaceSearchSelectActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        Activity select = filter.get();
        await(() -> findText(select.getWindow().getDecorView(), R.id.tv_name, "英超") != null);
        // Opened from that page, the filter starts with exactly one competition chosen.
        assertEquals("已选1个比赛", ((TextView) select.findViewById(R.id.tv_select_num)).getText().toString());
        filter.destroy();
    }

    @Test
    public void basketballLotteryPageOfTheFilterKeepsItsLotteryMatches() throws Exception {
        await(() -> ids(3).equals(set("2001", "2002", "2003")));
        // Page index 2 is the basketball list, the page the filter is opened from.
        main.mRaceFragment.vp_home_main.setCurrentItem(2, false);
        idle(600);
        main.findViewById(R.id.iv_search_race).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();

        ActivityController<RaceSearchSelectActivity> filter = Robolectric.buildActivity(RaceSearchSelectActivity.class, request.intent).setup();
        RaceSearchSelectActivity select = filter.get();
        // the third page, 竞彩, with the one competition it offers chosen
        select.vp.setCurrentItem(2, false);
        TextView count = select.findViewById(R.id.tv_select_num);
        // The count label is waited on because the page's competitions load after the page is
        // selected.
        await(() -> "已选1个比赛".contentEquals(count.getText()));
        select.findViewById(R.id.tv_ok).performClick();

        shadowOf(main).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Only match 2002 is kept from the three basketball matches.
        await(() -> ids(3).equals(set("2002")));
        filter.destroy();
    }

    @Test
    public void globalGoalEventOnTheRaceTabShowsThePopupThatOpensTheMatch() throws Exception {
        await(() -> page(2) != null);
        C30000.C300003s2c goal = C30000.C300003s2c.newBuilder().setMatchId(1002).setType(1).setPosition(1)
                .setHomeTeamName("山东泰山").setAwayTeamName("成都蓉城").setHomeScore(2).setAwayScore(0).setTime("67").build();
        // The push is sent again on each poll, so one sent before the client can take it does not
        // fail the test.
        await(() -> {
            server.socket.pushMatch(3, 1002, goal);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The goal popup is told apart from other dialogs by holding a score view.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_score) != null;
        });
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("山东泰山", ((TextView) popup.findViewById(R.id.tv_home)).getText().toString());
        assertEquals("2-0", ((TextView) popup.findViewById(R.id.tv_score)).getText().toString());

        AppTest.resetTaps(); // a tap without letting the clock run: the popup closes itself later
        popup.findViewById(R.id.ll_item).performClick();
        Intent opened = null;
        // Every started intent is drained and the last one kept, as the tap may start more than
        // one.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened = next;
        }
        assertNotNull(opened);
        assertEquals(RaceDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The match id is passed as the string "1002".
        assertEquals("1002", opened.getStringExtra("matchId"));
    }

    @Test
    public void basketballMatchOpensFromItsListWithFourTabsAndFollowsAPushedScore() throws Exception {
        await(() -> ids(3).contains("2002"));
        main.mRaceFragment.vp_home_main.setCurrentItem(2, false);
        idle(600);
        RaceListFragment basketball = page(3);
        int row = 0;
        // Finds the row of match 2002 the same way rowOf does, without a bound check.
        while (!"2002".equals(((RaceListAdapter) basketball.mRvData.getAdapter()).getData().get(row).id)) {
            row++;
        }
        basketball.mRvData.scrollToPosition(row);
        idle(600);
        basketball.mRvData.findViewHolderForAdapterPosition(row).itemView.performClick();
        ActivityController<RaceDetailActivity> detail = Robolectric.buildActivity(RaceDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RaceDetailActivity screen = detail.get();
        // every tab is laid out; an exception while drawing one (e.g. in an adapter) fails the test here
        for (int tab = 3; tab >= 0; tab--) {
            screen.vp.setCurrentItem(tab, false);
            idle(600);
        }
        assertEquals(4, screen.tab.getTabCount());
        // 情报 asks the basketball line-ups for the match, of which the server has none
        await(() -> ShadowToast.showedToast("暂无阵容"));
        TextView result = screen.findViewById(R.id.tv_result);
        // The detail screen's data arrives in several answers, so the score and both adapter sizes
        // are awaited together.
        await(() -> "72 - 70".contentEquals(result.getText()) && screen.mRaceRecentlyFragment.mRaceTeamSvgAdapter.getItemCount() == 8
                && screen.mRaceRecentlyFragment.mRaceBasketGaiAdapter.getItemCount() == 6);
        // The home column joins four values with line breaks.
        assertEquals("30\n27\n15\n79%", screen.mRaceIngBasketFragment.tv_home_score.getText().toString());
        assertEquals("半场52 - 52 ", screen.tv_result_half.getText().toString());
        // the survey and the averages follow the finished games: 凯尔特人 lost to 掘金 after beating 勇士
        StringBuilder survey = new StringBuilder();
        for (TeamSvgListBean line : screen.mRaceRecentlyFragment.mRaceBasketGaiAdapter.getData()) {
            // Each line is written as "title home/away; " so the whole survey can be checked in
            // one string.
            survey.append(line.title).append(" ").append(line.zhuValue).append("/").append(line.keValue).append("; ");
        }
        assertEquals("排名 凯尔特人3/掘金2; 胜率 50.0%/100.0%; 连续战绩 1连败/1连胜; 近10场战绩 1-1/1-0; 主场战绩 1-0/1-0; 客场战绩 0-1/0-0; ",
                survey.toString());
        TeamSvgListBean points = screen.mRaceRecentlyFragment.mRaceTeamSvgAdapter.getData().get(0);
        assertEquals("得分 114.0/112.0", points.title + " " + points.zhuValue + "/" + points.keValue);

        // The quarter scores sum to 25 + 27 + 23 + 0 = 75 and 22 + 30 + 18 + 0 = 70, giving the
        // "75 - 70" expected below.
        C30000.C300002s2c update = C30000.C300002s2c.newBuilder().setMatchId(2002).setStatusId(6).setRemainingTime(280)
                .addAllHomeScoreList(Arrays.asList(25, 27, 23, 0)).addAllAwayScoreList(Arrays.asList(22, 30, 18, 0)).build();
        await(() -> {
            server.socket.pushMatch(2, 2002, update);
            return "75 - 70".contentEquals(result.getText());
        });
        // The detail screen is torn down here, since tearDown only handles the main screen.
        detail.pause().stop().destroy();
    }
}
