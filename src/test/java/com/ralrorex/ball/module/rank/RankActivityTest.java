package com.ralrorex.ball.module.rank;

import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.module.rank.fragment.RankListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The expert ranking against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The rows (name and hit rate) of the tab of a rank type, once its list has come. */
    private static List<String> rows(RankActivity activity, int type) throws InterruptedException {
        activity.vp.setCurrentItem(type - 1, false);
        RankListFragment tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankListFragment && f.getArguments().getInt("type") == type) {
                tab = (RankListFragment) f;
            }
        }
        RecyclerView list = tab.getView().findViewById(R.id.rv_item);
        View empty = tab.getView().findViewById(R.id.empty);
        await(() -> list.getChildCount() > 0 || empty.getVisibility() == View.VISIBLE);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_rate)).getText());
        }
        return rows;
    }

    @Test
    public void eachTabRanksTheExpertsOverItsOwnSpan() throws Exception {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        // most red results first, then the better rate: 7 of the last 10 against 6 of 10
        List<String> last10 = rows(activity, 1);
        assertEquals(Arrays.asList("老李说球 70%", "足彩阿峰 60%", "篮坛老周 100%", "冷门猎手 0%"), last10);
        // over the last 30 the older reds of 足彩阿峰 count: 12 of 16 against 10 of 30
        List<String> last30 = rows(activity, 2);
        assertEquals(Arrays.asList("足彩阿峰 75%", "老李说球 33%", "篮坛老周 100%", "冷门猎手 0%"), last30);
        List<String> month = rows(activity, 3);
        List<String> all = rows(activity, 4);
        // all settled ones: 13 of 33 against 12 of 16
        assertEquals(Arrays.asList("老李说球 39%", "足彩阿峰 75%", "篮坛老周 100%", "冷门猎手 0%"), all);
        // this month holds only the recent ones, all red for 老李说球 (and none on the first days of a month)
        assertTrue(month.isEmpty() || month.get(0).equals("老李说球 100%"));
        assertFalse(month.equals(last10) || month.equals(last30) || month.equals(all));
    }
}
