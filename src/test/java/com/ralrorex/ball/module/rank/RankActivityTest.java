package com.ralrorex.ball.module.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.module.rank.fragment.RankListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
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

    @Test
    public void firstTabShowsExpertsInTheServersOrder() throws Exception {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        RankListFragment first = (RankListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.rv_item);
        for (int i = 0; i < 100 && list.getChildCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // 近10场: most red results first, then the better rate
        assertEquals(Arrays.asList("老李说球", "篮坛老周", "足彩阿峰", "冷门猎手"), names);
    }
}
