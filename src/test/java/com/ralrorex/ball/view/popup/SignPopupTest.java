/*
 * Checks the daily check-in popup against a StubServer with 10001 logged in. The popup is shown on
 * a bare Activity and fetched through ShadowDialog. The test waits until the adapter has loaded
 * the signed days, which start empty, then finds today's cell by its yyyyMMdd date. The first tap
 * must set the streak to one day and record today's day of month. A second tap must bring the
 * server's refusal toast and leave the streak unchanged.
 */
package com.ralrorex.ball.view.popup;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.util.TimeUtils;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.user.SignDate;
import com.ralrorex.ball.module.dynamic.adapter.SignAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The daily check-in: today's cell checks in once; the server refuses a second one that day. */
@RunWith(RobolectricTestRunner.class)
public class SignPopupTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void checkingInAddsTheDayOnceADay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SignPopup(activity).showPopupWindow();
        // The popup is shown as a dialog, so the latest dialog is this popup.
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView streak = popup.findViewById(R.id.tv_lian_day);
        RecyclerView days = popup.findViewById(R.id.ry_data);
        SignAdapter adapter = (SignAdapter) days.getAdapter();
        // dayListSigned stays null until the server's answer arrives.
        await(() -> adapter.dayListSigned != null);
        assertEquals(Collections.emptyList(), adapter.dayListSigned);

        List<SignDate> cells = adapter.getData();
        int today = 0;
        // If no cell carries today's date, get throws IndexOutOfBoundsException and the test
        // fails.
        while (!cells.get(today).date.equals(TimeUtils.getCurDataTime("yyyyMMdd"))) {
            today++;
        }
        // Runs main-looper tasks due within 500 ms before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(days.findViewHolderForAdapterPosition(today).itemView);
        await(() -> "已连续签到 1 天".contentEquals(streak.getText()));
        // The signed list stores days of the month, so a check-in on the 15th gives [15].
        assertEquals(Collections.singletonList(LocalDate.now().getDayOfMonth()), adapter.dayListSigned);

        // Tapping today again sends a second check-in request for the same day.
        tap(days.findViewHolderForAdapterPosition(today).itemView);
        await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused check-in leaves the streak at one day.
        assertEquals("已连续签到 1 天", streak.getText().toString());
    }
}
