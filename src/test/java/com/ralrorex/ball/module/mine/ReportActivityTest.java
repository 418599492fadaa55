/*
 * Drives the report screen against a StubServer started per test and logged in as user 10001. The
 * test waits for the reason list to load, checks that committing with no reason picked shows a
 * toast and keeps the screen open, then picks a reason and expects the screen to finish with a
 * success toast. tearDown clears the static user id and stops the server so the next test starts
 * logged out.
 */
package com.ralrorex.ball.module.mine;

import static com.ralrorex.ball.AppTest.await;
import com.ralrorex.ball.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Reporting a post: the reasons come from the server, a reason is required, the report is sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        AppTest.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        // UserCache.userId is static, so it is reset by hand or the next test would begin with
        // this login.
        UserCache.userId = 0;
        server.stop();
    }

    @Test
    public void reportNeedsAReasonThenIsSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("id", "103").putExtra("type", "REPORT_POST");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rv_report_reason);
        // The reasons arrive from the server after the screen is set up, so the count is only
        // checked once the adapter has rows.
        await(() -> reasons.getAdapter().getItemCount() > 0);
        assertEquals(4, reasons.getAdapter().getItemCount());

        report.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // A commit with nothing picked must leave the screen open.
        assertFalse(report.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next tap in

        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 2000);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        report.findViewById(R.id.tv_commit).performClick();
        // The screen finishes only after the report request is answered, so the success toast is
        // read after that.
        await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
