package com.ralrorex.ball.module.discovery;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.module.discovery.CaijDetailActivityTest.firstRow;
import static com.ralrorex.ball.module.discovery.CaijDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Publishing a prediction and finding it in "my predictions", against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CaijiPublicContentActivityTest {

    private static final String RACES = "[{\"matchId\":\"1003\",\"matchInfo\":{\"id\":\"1003\",\"ballType\":1,"
            + "\"competitionName\":\"英超\",\"homeTeamName\":\"阿森纳\",\"awayTeamName\":\"曼城\",\"matchTime\":1797858000},"
            + "\"matchInfo2\":{\"type\":1,\"point\":\"-1\",\"isOffer\":0,\"p1\":{\"name\":\"主胜\",\"value\":\"1.95\",\"status\":1},"
            + "\"p2\":{\"name\":\"平\",\"value\":\"3.40\"},\"p3\":{\"name\":\"客胜\",\"value\":\"3.60\"}}}]";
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

    @Test
    public void publishedPredictionAppearsInMyPredictions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaijiPublicContentActivity.class).putExtra("ballType", 1);
        CaijiPublicContentActivity form = Robolectric.buildActivity(CaijiPublicContentActivity.class, intent).setup().get();
        tap(form.findViewById(R.id.ll_race_recommend));
        Intent races = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(races, Activity.RESULT_OK, new Intent().putExtra("reportStr", RACES));
        form.tv_pub_title.setText("阿森纳受让稳胆");
        form.tv_intro.setText("主场强势");
        form.tv_pay_content.setText("阿森纳受让一球不败");
        form.tv_public_status.setTag(1);
        tap(form.tv_comment_right);
        await(form::isFinishing);

        MyCaijiListActivity mine = Robolectric.buildActivity(MyCaijiListActivity.class).setup().get();
        await(() -> mine.mAdapter.getData().size() == 1);
        assertEquals("阿森纳受让稳胆", mine.mAdapter.getData().get(0).dataTitle);

        RecyclerView rows = mine.findViewById(R.id.ry_data);
        tap(firstRow(rows));
        Intent detail = shadowOf(mine).getNextStartedActivity();
        CaijDetailCgActivity cg = Robolectric.buildActivity(CaijDetailCgActivity.class, detail).setup().get();
        await(() -> cg.getPresenter().mCaijBean != null);
        assertEquals("阿森纳受让稳胆", cg.tv_data_title.getText().toString());
        assertEquals("阿森纳", cg.getPresenter().mCaijBean.reportInfos.get(0).matchInfo.homeTeamName);
    }
}
