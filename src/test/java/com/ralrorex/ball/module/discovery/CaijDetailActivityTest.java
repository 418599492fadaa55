/*
 * Drives the prediction detail screen against a stub server that is started fresh for each test,
 * with user 10001 logged in. open builds the screen for a dataId and waits until the presenter
 * holds both the article and its payment info. pay taps the pay button, answers the confirmation
 * dialog and returns its question. Tests compare what the screen shows with what the server's
 * store records, deliver results between separately built activities by hand, and reach the page's
 * script bridge through Robolectric's WebView shadow.
 */
package com.ralrorex.ball.module.discovery;

import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrorex.ball.AppTest;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.Constant;
import com.ralrorex.ball.dialog.BrowserShareDialog;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.module.discovery.adapter.CaijiMatchInfoAdapter;
import com.ralrorex.ball.module.mine.QuanListActivity;
import com.ralrorex.ball.module.race.RaceDetailActivity;
import com.module.tools.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

import stubserver.StubServer;

/** The prediction detail against the backend replacement: locked content, paying, coupons, following. */
@RunWith(RobolectricTestRunner.class)
public class CaijDetailActivityTest {

    /**
     * Recreated in setUp and stopped in tearDown, so balances, tickets and follows that one test
     * writes into the store never reach the next test.
     */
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

    /**
     * The fast-tap guard keeps its last tap across tests, while the test clock starts again; and
     * ButterKnife's guard stays shut when a test ends before it opens again.
     */

    /** The first row of a list, once the list has been laid out. */
    static View firstRow(RecyclerView rows) {
        // Half a second of main-looper time lets posted layout passes bind rows. On a list not yet
        // scrolled, getChildAt(0) is adapter position 0, and it is null when nothing was laid out;
        // other test classes in this package import this helper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return rows.getChildAt(0);
    }

    private CaijDetailActivity open(String dataId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaijDetailActivity.class).putExtra("dataId", dataId);
        CaijDetailActivity activity = Robolectric.buildActivity(CaijDetailActivity.class, intent).setup().get();
        // Waits for both presenter fields, the article and its payment info, so no test reads the
        // screen while either reply is still outstanding.
        await(() -> activity.getPresenter().mCaijBean != null && activity.getPresenter().mCaijPayInfoBean != null);
        return activity;
    }

    /** Taps pay and confirms the question the dialog asks. */
    private String pay(CaijDetailActivity activity) throws InterruptedException {
        tap(activity.tv_pay);
        // Takes the most recent dialog as the confirmation, so this cast fails if another dialog
        // opened after the tap; the question is read before ok is clicked.
        ConfirmNoTitleDialog dialog = (ConfirmNoTitleDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
        dialog.ok.performClick();
        return question;
    }

    /**
     * Article 1001 costs 30: before any diamonds are put in the store, the payment is refused and
     * the content stays hidden. After 100 are added, a second payment unlocks it and leaves 100 −
     * 30 = 70.
     */
    @Test
    public void paidArticleUnlocksOnlyWithEnoughBalance() throws Exception {
        CaijDetailActivity activity = open("1001");
        assertEquals("曼城客场稳了？英超焦点战深度分析", activity.tv_data_title.getText().toString());
        assertEquals(View.GONE, activity.ll_content_nei.getVisibility());
        assertNull(activity.getPresenter().mCaijBean.dataContent);

        assertEquals("确认支付30世界币,购买该内容吗?", pay(activity));
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.ll_content_nei.getVisibility());

        server.store.user(10001).addProperty("diamond", 100);
        pay(activity);
        // The screen marks it paid at once and shows the content when the reloaded detail arrives.
        await(() -> "已支付".contentEquals(activity.tv_pay.getText()) && activity.getPresenter().mCaijBean.dataContent != null);
        assertEquals(View.VISIBLE, activity.ll_content_nei.getVisibility());
        assertEquals("<p>推荐：曼城让一球胜，信心五星。</p>", activity.getPresenter().mCaijBean.dataContent);
        assertEquals(70, server.store.user(10001).get("diamond").getAsInt());
    }

    /**
     * The row title must equal the kick-off weekday, the lottery number and the time the match
     * screen itself shows, so the test fails if the two screens disagree on the time.
     */
    @Test
    public void matchRowOpensItsMatchAtTheTimeAndWeekdayTheRowShows() throws Exception {
        CaijDetailActivity activity = open("1001");
        View row = firstRow(activity.ry_match_info);
        String title = ((TextView) row.findViewById(R.id.tv_race_title)).getText().toString();
        tap(row.findViewById(R.id.ll_match_info));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("1003", opened.getStringExtra("matchId"));
        TextView time = Robolectric.buildActivity(RaceDetailActivity.class, opened).setup().get().findViewById(R.id.tv_race_time);
        // The match screen fills its time asynchronously; waiting for non-empty text avoids
        // comparing against an empty string.
        await(() -> time.getText().length() > 0);
        // the lottery label names the weekday of the match's day, today's and one four days back
        assertEquals(weekday(activity) + "003 " + time.getText() + " 英超", title);
        CaijDetailActivity older = open("1003");
        String olderTitle = ((TextView) firstRow(older.ry_match_info).findViewById(R.id.tv_race_title)).getText().toString();
        // Article 1003's first row carries lottery number 006; substring(0, 5) takes the two
        // weekday characters, such as 周四, plus those three digits.
        assertEquals(weekday(older) + "006", olderTitle.substring(0, 5));
    }

    /** 周四 for a Thursday: the weekday of the prediction's first match. */
    private static String weekday(CaijDetailActivity activity) {
        // Reads matchTime of the first adapter item as epoch seconds and converts it in the JVM's
        // default zone.
        long kickOff = ((CaijiMatchInfoAdapter) activity.ry_match_info.getAdapter()).getData().get(0).matchInfo.matchTime;
        // getValue runs from 1 for Monday to 7 for Sunday, and % 7 turns Sunday into 0, the index
        // of 日: Thursday gives 4 and 周四, Sunday gives 7 % 7 = 0 and 周日.
        return "周" + "日一二三四五六".charAt(Instant.ofEpochSecond(kickOff).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue() % 7);
    }

    /**
     * A ticket placed in user 10001's store shows as one usable coupon. Choosing it in the coupon
     * list and paying marks that same ticket used and never creates a diamond balance, so the
     * coupon was spent in place of the balance.
     */
    @Test
    public void couponChosenInTheListPaysInsteadOfTheBalance() throws Exception {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketId", 7);
        ticket.addProperty("validTime", "2099-12-31 23:59:59");
        JsonArray tickets = new JsonArray();
        tickets.add(ticket);
        // Gson keeps the JsonObject by reference, so the server's later used flag can be read
        // straight from ticket.
        server.store.user(10001).add("tickets", tickets);
        CaijDetailActivity activity = open("1003");
        assertEquals("1张可用", activity.tv_quan.getText().toString());

        tap(activity.ll_quan);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        QuanListActivity list = Robolectric.buildActivity(QuanListActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.ry_data);
        await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        tap(firstRow(rows));
        assertTrue(list.isFinishing());
        // Separately built activities are not linked, so the list's result intent is handed to the
        // detail screen here, as onActivityResult would receive it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("免单券", activity.tv_quan.getText().toString());

        assertEquals("确认消耗1张卡券,购买该内容吗?", pay(activity));
        await(() -> "已支付".contentEquals(activity.tv_pay.getText()));
        assertTrue(ticket.get("used").getAsBoolean());
        assertFalse(server.store.user(10001).has("diamond"));
    }

    /**
     * Tapping follow selects the icon and records on the server that 10001 follows 10002. Article
     * 1003, opened afterwards, starts with the icon already selected.
     */
    @Test
    public void followingTheExpertIsKeptOnTheServer() throws Exception {
        CaijDetailActivity activity = open("1001");
        assertEquals("老李说球", activity.tv_name.getText().toString());
        assertFalse(activity.iv_attention.isSelected());

        tap(activity.iv_attention);
        await(() -> activity.iv_attention.isSelected());
        assertTrue(server.store.follows(10001, 10002));
        assertTrue(open("1003").iv_attention.isSelected());
    }

    @Test
    public void shareIconOffersTheArticlesOwnLink() throws Exception {
        CaijDetailActivity activity = open("1002");
        tap(activity.iv_comment_right2);
        Dialog shown = ShadowDialog.getLatestDialog();
        View copy = shown.findViewById(R.id.ll_share_copy);
        // getParent returns a ViewParent that need not be a View, so the walk climbs only while
        // the parent is a View and stops at the first BrowserShareDialog or at the top of the
        // hierarchy.
        Object panel = copy;
        while (panel instanceof View && !(panel instanceof BrowserShareDialog)) {
            panel = ((View) panel).getParent();
        }
        assertTrue(panel instanceof BrowserShareDialog);

        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy entry puts the share prefix plus the article's dataId on the clipboard and
        // dismisses the panel.
        assertEquals(Constant.shareCaiji + "1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(shown.isShowing());
    }

    /**
     * A real WebView calls JavascriptInterface methods on a thread of its own, so attemptShare
     * runs on a new thread. Any exception it throws there is caught by the handler and checked
     * after join.
     */
    @Test
    public void thePagesScriptSharesFromTheWebViewsThread() throws Exception {
        CaijDetailActivity activity = open("1002");
        WebView page = activity.mWebViewJian != null ? activity.mWebViewJian : activity.mWebView;
        CaijDetailActivity.JavaScriptCallback bridge = (CaijDetailActivity.JavaScriptCallback) shadowOf(page).getJavascriptInterface("AndroidJs");
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> bridge.attemptShare("1002", "看好主队", "https://images.example/share.png", "https://share.example/1002"));
        script.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        script.start();
        script.join();
        assertNull(thrown[0]);
        // Runs whatever attemptShare posted to the main looper, so the panel it shows exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // the panel shares the link the page passed
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The bridge answers according to the page most recently started in its WebViewClient: for
     * about:blank the user data ends with the stored login token, and for a page on another host
     * it is an empty string.
     */
    @Test
    public void theBridgeGivesTheUserDataToTheArticleButNotToAPageALinkOpens() throws Exception {
        CaijDetailActivity activity = open("1002");
        WebView page = activity.mWebViewJian != null ? activity.mWebViewJian : activity.mWebView;
        CaijDetailActivity.JavaScriptCallback bridge = (CaijDetailActivity.JavaScriptCallback) shadowOf(page).getJavascriptInterface("AndroidJs");
        shadowOf(page).getWebViewClient().onPageStarted(page, "about:blank", null);
        assertTrue(bridge.getUserData().endsWith("token=" + SharedPreferenceUtil.getString("login_token")));
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://elsewhere.example/", null);
        assertEquals("", bridge.getUserData());
    }
}
