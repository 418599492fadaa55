/*
 * One test of buying a membership combo as user 10001, whose public profile from the server's
 * store is parsed into UserCache.userInfo before the screen opens. It waits for three combos, taps
 * the first to get a pay popup with amount 30 and three pay types, and pays; the expected toast
 * follows, and vip stays 0 in the store, in the cache and on screen. It then delivers a payCode=1
 * link through newIntent to the open single-task screen and expects the cancel toast.
 */
package com.ralrorex.ball.module.mine;

import static com.ralrorex.ball.AppTest.tap;
import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Buying a membership combo: the order goes to the cashier stand-in, which leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        // The cache holds the same user record the store serves, so screen and store start in
        // agreement.
        UserCache.userInfo = new Gson().fromJson(server.store.publicUser(10001), UserBaseInfoBean.class);
    }

    @After
    public void tearDown() throws Exception {
        UserCache.userInfo = null;
        server.stop();
    }

    @Test
    public void buyingAComboLeavesTheOrderUnpaidAndTheUserNonVip() throws Exception {
        ActivityController<MemberActivity> controller = Robolectric.buildActivity(MemberActivity.class).setup();
        MemberActivity activity = controller.get();
        RecyclerView combos = activity.findViewById(R.id.ry_combo);
        // The adapter is set only after the combo list loads; three combos are expected.
        await(() -> combos.getAdapter() != null && ((BaseQuickAdapter<?, ?>) combos.getAdapter()).getItemCount() == 3);
        TextView state = activity.findViewById(R.id.tv_open_desc);
        assertEquals("未开通会员", state.getText().toString());

        // Runs main-looper work due within the next 500 ms of simulated time before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(combos.getChildAt(0));
        // The latest dialog is the pay popup the combo tap opened.
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("30", ((TextView) popup.findViewById(R.id.tv_money)).getText().toString());
        RecyclerView payTypes = popup.findViewById(R.id.rv_recharge_type);
        await(() -> payTypes.getAdapter() != null && payTypes.getAdapter().getItemCount() == 3);

        tap(popup.findViewById(R.id.tv_pay));
        await(() -> "收银台不可用，未支付".equals(ShadowToast.getTextOfLatestToast()));
        // Not paying is checked in three places: the store's user record, the cached profile and
        // the screen text.
        assertEquals(0, server.store.user(10001).get("vip").getAsInt());
        assertEquals(0, UserCache.userInfo.getVip());
        assertEquals("未开通会员", state.getText().toString());

        // The cashier's return link reaches this open screen, which is single-task, and tells the
        // outcome: 1 is a cancelled payment.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("ballworld://page/member?payCode=1"));
        // The launch mode is read from the activity that resolves the link; newIntent then hands
        // the link to this instance instead of a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().resolveActivity(back, 0).activityInfo.launchMode);
        controller.newIntent(back);
        assertEquals(activity.getString(R.string.vip_pay_cancel), ShadowToast.getTextOfLatestToast());
    }
}
