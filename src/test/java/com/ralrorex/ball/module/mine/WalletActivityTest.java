/*
 * Runs the wallet screen and the screens it leads to (real-name certification, card binding and
 * the WeChat sign-in entry) against a StubServer, starting user 10001 with 120 beans and 35
 * diamonds. The first test covers the exchange popup and a server refusal; the second walks a
 * withdrawal from the missing real name, through binding a card and WeChat, to two withdrawals
 * that lower the bean balance. reopenWithdrawList is the shared step: it clears the bean text,
 * pauses and resumes the wallet so it reloads, waits until the text is back and OkHttp has no
 * calls left, then taps the button and returns the showing dialog that holds the amount list.
 */
package com.ralrorex.ball.module.mine;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.network.HttpUtil;
import com.ralrorex.ball.R;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.module.authcard.AuthExchangeActivity;
import com.ralrorex.ball.module.authcard.BindCardActivity;
import com.ralrorex.ball.module.mine.fragment.WalletExchangeFragment;
import com.ralrorex.ball.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Dispatcher;

import stubserver.StubServer;

/** The wallet against the backend replacement: balances, exchange, withdrawal and the bank card. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        AppTest.resetTaps();
        // the seed gives nobody a balance
        server.store.wallet(10001).addProperty("bean", 120);
        server.store.wallet(10001).addProperty("diamond", 35);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void walletShowsTheBalancesAndRefusesAnExchangeBeyondThem() throws Exception {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView beans = activity.findViewById(R.id.tv_left_bin);
        TextView diamonds = activity.findViewById(R.id.tv_left_le_zuan);
        WalletExchangeFragment fragment = (WalletExchangeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The wait also covers the fragment presenter's joinGuildId, so the exchange is not tapped
        // before that value has loaded.
        await(() -> "120".contentEquals(beans.getText()) && fragment.getPresenter().joinGuildId == 1);
        assertEquals("35", diamonds.getText().toString());

        tap(activity.findViewById(R.id.tv_excharge_dou));
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText num = popup.findViewById(R.id.ed_num);
        // 121 is one more than the 120 beans shown, so the popup refuses it with a toast.
        num.setText("121");
        tap(popup.findViewById(R.id.tv_crash));
        assertEquals(activity.getString(R.string.wallet_enter_diamond_number_fail), ShadowToast.getTextOfLatestToast());

        num.setText("20");
        tap(popup.findViewById(R.id.tv_crash));
        ((ConfirmNoTitleDialog) ShadowDialog.getLatestDialog()).ok.performClick();
        // 120 beans less the 20 exchanged leaves 100.
        await(() -> "100".contentEquals(beans.getText()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The server's user record shows 20 for diamond after the exchange.
        assertEquals(20, server.store.user(10001).get("diamond").getAsInt());

        // The server refuses what the balance does not cover, whatever the screen last showed.
        activity.convertCurrency(36, 2);
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange leaves the diamond text at 35 and the stored value at 20.
        assertEquals("35", diamonds.getText().toString());
        assertEquals(20, server.store.user(10001).get("diamond").getAsInt());
    }

    @Test
    public void withdrawingNeedsTheRealNameThenACardOrWeChatAndTakesTheBeans() throws Exception {
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        TextView beans = wallet.get().findViewById(R.id.tv_left_bin);
        WalletExchangeFragment fragment = (WalletExchangeFragment) wallet.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        await(() -> "120".contentEquals(beans.getText()) && fragment.getPresenter().joinGuildId == 1);
        // The wallet is fully loaded before this call, so the refusal comes from the missing
        // real-name check.
        wallet.get().withdraw(10, 1, 3);
        await(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
        tap(wallet.get().findViewById(R.id.tv_recharge_dou));
        Intent auth = Shadows.shadowOf(wallet.get()).getNextStartedActivity();
        // Before certification the button opens the certification screen instead of a popup.
        assertEquals(AuthExchangeActivity.class.getName(), auth.getComponent().getClassName());

        // A 4 by 4 PNG is written to the public Pictures directory so an image file exists before
        // the upload is tapped.
        File card = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "card.png");
        card.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AuthExchangeActivity certify = Robolectric.buildActivity(AuthExchangeActivity.class, auth).setup().get();
        TextView upload = certify.findViewById(R.id.tv_upload);
        tap(upload); // the face side, then the back
        // The button text changes to the back-side prompt once the face side is uploaded, which is
        // the signal to tap again.
        await(() -> "上传身份证国徽面".contentEquals(upload.getText()));
        tap(upload);
        await(certify::isFinishing);

        // now 充值 opens the withdraw list; with nothing bound nothing is ticked, so 提现 asks for a
        // way to be paid and sends nothing (no request's progress dialog shows over the list)
        Dialog popup = reopenWithdrawList(wallet, beans);
        tap(popup.findViewById(R.id.tv_crash));
        assertEquals("请选择收款方式", ShadowToast.getTextOfLatestToast());
        // assertSame shows that no other dialog, such as a request's progress dialog, opened over
        // the list.
        assertSame(popup, ShadowDialog.getLatestDialog());
        // an unbound card opens its binding
        tap(popup.findViewById(R.id.ll_card_bind));
        Intent bind = Shadows.shadowOf(wallet.get()).getNextStartedActivity();
        assertEquals(BindCardActivity.class.getName(), bind.getComponent().getClassName());
        BindCardActivity binding = Robolectric.buildActivity(BindCardActivity.class, bind).setup().get();
        Spinner banks = binding.findViewById(R.id.sp_bank);
        // The bank list loads from the server with three entries before one is chosen.
        await(() -> banks.getCount() == 3);
        banks.setSelection(2);
        ((EditText) binding.findViewById(R.id.ed_true_name)).setText("王小明");
        ((EditText) binding.findViewById(R.id.ed_cert_id)).setText("110101199001011234");
        EditText cardNo = binding.findViewById(R.id.ed_bank_no);
        // The short number "6222" is refused with a toast, and the screen stays open.
        cardNo.setText("6222");
        tap(binding.findViewById(R.id.tv_commit));
        await(() -> "银行卡号错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.isFinishing());
        cardNo.setText("6222020200112233445");
        tap(binding.findViewById(R.id.tv_commit));
        // The binding screen finishes only once a full card number is accepted.
        await(binding::isFinishing);
        // The old popup is dismissed, so the reopened one shows the card as bound.
        popup.dismiss();

        // the bound card is picked, and the smallest amount (10 yuan, 100 beans) withdrawn
        popup = reopenWithdrawList(wallet, beans);
        tap(popup.findViewById(R.id.ll_card_bind));
        RecyclerView amounts = popup.findViewById(R.id.rv);
        await(() -> amounts.getAdapter().getItemCount() == 3);
        tap(popup.findViewById(R.id.tv_crash));
        // 120 beans less 100 for the smallest amount leaves 20.
        await(() -> "20".contentEquals(beans.getText()));

        // 微信 is first bound (its sign-in stand-in answers) and the popup redrawn, then picked: its
        // list starts at 1 yuan (10 beans)
        popup = reopenWithdrawList(wallet, beans);
        TextView need = popup.findViewById(R.id.tv_need_bin);
        // The text is cleared so the wait below only passes once the popup has been redrawn.
        need.setText("");
        tap(popup.findViewById(R.id.ll_wx_bind));
        // The WeChat entry activity is built from the intent the tap started, and it answers the
        // sign-in.
        Robolectric.buildActivity(WXEntryActivity.class, Shadows.shadowOf(wallet.get()).getNextStartedActivity()).setup();
        View unbound = popup.findViewById(R.id.tv_bind);
        // The bind marker is gone and the card's amount of 100 shows again, which means the popup
        // redrew after the binding.
        await(() -> unbound.getVisibility() == View.GONE && "100".contentEquals(need.getText()));
        tap(popup.findViewById(R.id.ll_wx_bind));
        await(() -> "10".contentEquals(need.getText()));
        tap(popup.findViewById(R.id.tv_crash));
        // 20 beans less the 10 for one yuan leaves 10.
        await(() -> "10".contentEquals(beans.getText()));
    }

    /** Refreshes the wallet, then taps 充值 and waits for the withdraw list's amounts. */
    private static Dialog reopenWithdrawList(ActivityController<WalletActivity> wallet, TextView beans) throws InterruptedException {
        // With the text cleared, the wait below sees only a balance from the reload started here.
        beans.setText("");
        wallet.pause().resume();
        // every reload answered: a late answer would close the popup opened below
        Dispatcher calls = HttpUtil.getDefaultOkHttp(null).dispatcher();
        // Both conditions are needed: the balance can show before the other reloads have answered.
        await(() -> beans.length() > 0 && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Posted answers run before the tap, so none of them arrives after the popup has opened.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(wallet.get().findViewById(R.id.tv_recharge_dou));
        // The user is certified by now, so the tap is expected to open a popup and start no
        // activity.
        assertNull(Shadows.shadowOf(wallet.get()).getNextStartedActivity());
        // the withdraw list, not a progress dialog that shows or hides meanwhile
        Dialog[] popup = new Dialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Each pass keeps the last showing dialog that holds the amount list, so a
                // progress dialog is never returned.
                popup[0] = dialog.isShowing() && dialog.findViewById(R.id.rv) != null ? dialog : popup[0];
            }
            return popup[0] != null && ((RecyclerView) popup[0].findViewById(R.id.rv)).getAdapter().getItemCount() > 0;
        });
        return popup[0];
    }
}
