/*
 * Drives the discovery screen inside a bare Robolectric activity against a new StubServer for each
 * test. The test adds HomediscoveryFragment and waits until its child list fragment with ballType
 * 1 has rows. It then checks the banner and avatar images, the order of the article ids, and the
 * kick-off prefix of the first row's report line. Finally it taps that row and replays the started
 * intent into CaijDetailActivity, which must show the article. Every asynchronous result is waited
 * for through AppTest.await on a condition rather than read at once.
 */
package com.ralrorex.ball.module.discovery;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.module.discovery.CaijDetailActivityTest.firstRow;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.CaijBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** The discovery tab's football list against the backend replacement, and opening an article from it. */
@RunWith(RobolectricTestRunner.class)
public class HomediscoveryFragmentTest {

    /**
     * A new server is started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StubServer server;
    /**
     * Assigned inside the test before football() is first called; football() dereferences it.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Returns the list fragment whose arguments hold ballType 1 among the host's fragments, or
     * null while the discovery fragment has not added it yet; any HomediscoveryListFragment found
     * is expected to carry arguments.
     */
    private HomediscoveryListFragment football() {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomediscoveryListFragment && f.getArguments().getInt("ballType") == 1) {
                return (HomediscoveryListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void footballListShowsTheServersArticlesAndOpensOne() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomediscoveryFragment discovery = HomediscoveryFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the waits below
        // start.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discovery).commitNow();
        // The && short-circuit keeps the adapter from being read while football() still returns
        // null.
        await(() -> football() != null && football().mAdapter.getData().size() > 0);
        // the banner and the hot experts' avatars show the pictures the server serves
        ImageView banner = (ImageView) ((ViewGroup) discovery.banner.getChildAt(0)).getChildAt(0);
        ImageView avatar = firstRow(discovery.ry_man).findViewById(R.id.iv_icon);
        await(() -> banner.getDrawable() != null && avatar.getDrawable() != null);
        // Collects each loaded bean's dataId in adapter order, so the whole order is compared as
        // one list; only the first eight are checked.
        List<String> ids = new ArrayList<>();
        for (CaijBean bean : football().mAdapter.getData()) {
            ids.add(bean.dataId);
        }
        // the pinned article first, then the newest; basketball articles are on the other tab
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1101"), ids.subList(0, 8));
        // a row names its match's day and kick-off before the match
        long kickOff = football().mAdapter.getData().get(0).reportInfos.get(0).matchInfo.matchTime;
        String report = ((TextView) firstRow(football().ry_data).findViewById(R.id.tv_report)).getText().toString();
        assertTrue(report, report.startsWith(new SimpleDateFormat("MM-dd HH:mm ").format(new Date(kickOff * 1000))));

        // The tap only records a start request; the intent is taken from the host's shadow and
        // built into a real CaijDetailActivity.
        tap(firstRow(football().ry_data));
        Intent open = shadowOf(host).getNextStartedActivity();
        CaijDetailActivity detail = Robolectric.buildActivity(CaijDetailActivity.class, open).setup().get();
        // The title and name are checked only after the presenter's bean has arrived, since it is
        // filled asynchronously.
        await(() -> detail.getPresenter().mCaijBean != null);
        assertEquals("曼城客场稳了？英超焦点战深度分析", detail.tv_data_title.getText().toString());
        assertEquals("老李说球", detail.tv_name.getText().toString());
    }
}
