/*
 * Publishes a prediction through the form, the race picker and its odds popup, then finds it in
 * the user's own prediction list and opens its detail. publish seeds the picker with one earlier
 * pick through the reportStr extra, and for football it switches that row to 竞彩 and picks league
 * and match again. It then checks the offered odds against an expected list, ticks options by
 * position and publishes. published reads back the first report of the saved prediction, so each
 * test can map the positions it ticked onto the stored odds rows.
 */
package com.ralrorex.ball.module.discovery;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.module.discovery.CaijDetailActivityTest.firstRow;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.MatchPInfo;
import com.ralrorex.ball.model.bean.main.ReportInfo;
import com.ralrorex.ball.module.race.adapter.RaceSelectListZhiItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Publishing a prediction with the odds the server offers, and finding it in "my predictions". */
@RunWith(RobolectricTestRunner.class)
public class CaijiPublicContentActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        AppTest.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** An entry of the list the latest dialog shows, once it shows. */
    private static View entry(String text) throws InterruptedException {
        // The latest dialog is searched again on each try until some view containing text appears,
        // and the first match is returned.
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Opens the race picker of a new prediction holding a match picked before (pick: the fields of
     * its row), asks for its 竞彩 odds, checks the options offered, ticks some and publishes. A
     * football row changed to 竞彩 takes its league and match again.
     */
    private void publish(int ballType, String pick, List<String> offered, boolean priceCancelled, int... options) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaijiPublicContentActivity.class).putExtra("ballType", ballType);
        CaijiPublicContentActivity form = Robolectric.buildActivity(CaijiPublicContentActivity.class, intent).setup().get();
        tap(form.findViewById(R.id.ll_race_recommend));
        // The form starts the picker; this extra makes the picker open with the match described by
        // pick, as if it had been chosen earlier.
        Intent races = shadowOf(form).getNextStartedActivity().putExtra("reportStr", "[{" + pick + "}]");
        CaijiPublicRecommendRaceActivity picker = Robolectric.buildActivity(CaijiPublicRecommendRaceActivity.class, races).setup().get();
        View row = firstRow(picker.ry_rmd);
        if (ballType == 1) {
            tap(row.findViewById(R.id.ll_type));
            tap(entry("竞彩"));
            tap(row.findViewById(R.id.ll_lian_race));
            tap(entry("中超"));
            tap(row.findViewById(R.id.ll_race));
            tap(entry("北京国安(主) VS 上海海港(客)"));
        }
        tap(row.findViewById(R.id.ll_zhi));
        // The wait holds until the latest dialog is the one holding the ry_data list, not merely
        // any dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ry_data) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView odds = popup.findViewById(R.id.ry_data);
        List<String> shown = new ArrayList<>();
        // Each option becomes "name value" in adapter order, so position 0 of the football list
        // reads "主胜 2.05".
        for (MatchPInfo option : ((RaceSelectListZhiItemAdapter) odds.getAdapter()).getData()) {
            shown.add(option.name + " " + option.value);
        }
        assertEquals(offered, shown);
        for (int option : options) {
            // options are adapter positions; findViewHolderForAdapterPosition returns null for a
            // row that was not laid out.
            tap(odds.findViewHolderForAdapterPosition(option).itemView);
        }
        tap(popup.findViewById(R.id.ok));
        tap(picker.findViewById(R.id.tv_comment_right));
        // The two activities are built separately, so the picker's result reaches the form only
        // through this hand delivery.
        shadowOf(form).receiveResult(races, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        form.tv_pub_title.setText("焦点赛推荐");
        form.tv_intro.setText("主场强势");
        form.tv_pay_content.setText("主队不败");
        // The title, intro, paid content and public status tag are set directly instead of through
        // their own inputs.
        form.tv_public_status.setTag(1);
        if (priceCancelled) {
            // 付费 picked, then its price popup cancelled: the prediction stays free
            tap(form.findViewById(R.id.ll_pay_status));
            tap(entry("付费"));
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        }
        tap(form.tv_comment_right);
        await(form::isFinishing);
    }

    /** The published prediction, opened from "my predictions". */
    private ReportInfo published() throws Exception {
        MyCaijiListActivity mine = Robolectric.buildActivity(MyCaijiListActivity.class).setup().get();
        await(() -> mine.mAdapter.getData().size() == 1);
        assertEquals("焦点赛推荐", mine.mAdapter.getData().get(0).dataTitle);
        tap(firstRow(mine.findViewById(R.id.ry_data)));
        CaijDetailCgActivity cg = Robolectric.buildActivity(CaijDetailCgActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        await(() -> cg.getPresenter().mCaijBean != null);
        assertEquals("焦点赛推荐", cg.tv_data_title.getText().toString());
        return cg.getPresenter().mCaijBean.reportInfos.get(0);
    }

    @Test
    public void footballPredictionTakesTheJingcaiOddsAndAppearsInMyPredictions() throws Exception {
        // 竞彩: win/draw/loss, then the handicap (-1) win/draw/loss; home win and the handicap draw ticked
        publish(1, "\"matchId\":\"1001\",\"matchInfo\":{\"id\":\"1001\",\"ballType\":1,\"competitionName\":\"中超\",\"homeTeamName\":\"北京国安\",\"awayTeamName\":\"上海海港\"}",
                Arrays.asList("主胜 2.05", "平局 3.25", "客胜 3.55", "主胜 3.80", "平局 3.45", "客胜 1.78"), false, 0, 4);
        // The six options form two rows of three. Positions 0 to 2 are p1 to p3 of matchInfo1 row
        // 0, and positions 3 to 5 are row 1 with point -1, so ticked position 0 lands on row 0's
        // p1 and position 4 on row 1's p2.
        ReportInfo race = published();
        assertEquals("北京国安", race.matchInfo.homeTeamName);
        assertEquals(1, race.matchType);
        // colorNum is the weekday followed by the lottery number, such as 周四001.
        assertTrue(race.colorNum.matches("周.001"));
        assertEquals(1, race.matchInfo1.get(0).p1.status);
        assertEquals("-1", race.matchInfo1.get(1).point);
        assertEquals(1, race.matchInfo1.get(1).p2.status);
    }

    @Test
    public void basketballPredictionTakesTheHandicapAndTotals() throws Exception {
        // The basketball row keeps its type. The true flag picks 付费 and then cancels its price
        // popup. Position 5, 小球 0.90, lands as p3 of the totals row matchInfo3, while matchInfo2
        // keeps the -3.5 handicap.
        publish(2, "\"matchId\":\"2005\",\"matchInfo\":{\"id\":\"2005\",\"ballType\":2,\"competitionName\":\"NBA\",\"homeTeamName\":\"掘金\",\"awayTeamName\":\"湖人\"}",
                Arrays.asList("主队 0.85", "让球 -3.5", "客队 0.95", "大球 0.90", "盘口 222.5", "小球 0.90"), true, 5);
        ReportInfo race = published();
        assertEquals(2, race.matchType);
        assertTrue(race.colorNum.matches("周.005"));
        assertEquals("-3.5", race.matchInfo2.point);
        assertEquals(1, race.matchInfo3.p3.status);
    }
}
