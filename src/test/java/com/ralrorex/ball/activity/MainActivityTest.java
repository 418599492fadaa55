/*
 * Drives the app's start screens under Robolectric against a StubServer, one per test, whose
 * seeded data and routes a test can change before the screens ask. Activities go through start,
 * which records their controllers for tearDown to take down. setUp reopens the tap guards and
 * resets MainPresenter's static user settings and audit flag, which would otherwise carry over
 * from the last test. Screens that answer asynchronously are checked with AppTest.await, which
 * runs the main looper until a condition holds.
 */
package com.ralrorex.ball.activity;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ActiveDialog;
import com.ralrorex.ball.dialog.ConfirmAgreeDialog;
import com.ralrorex.ball.dialog.VersionDialog;
import com.ralrorex.ball.module.discovery.CaijDetailActivity;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.module.mine.MemberActivity;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.race.RaceDetailActivity;
import com.ralrorex.ball.module.discovery.HomediscoveryFragment;
import com.ralrorex.ball.module.home.HomeFragment;
import com.ralrorex.ball.module.mine.MineFragment;
import com.ralrorex.ball.module.race.HomeRaceFragment;
import com.ralrorex.ball.module.splash.SplashActivity;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/** The start: splash and agreement, the bottom tabs, the update check, jumpData and links, the day's popup. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    /**
     * Every activity a test started; tearDown takes each down so none of them, or the sockets they
     * hold, outlive the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.resetTaps();
        MainPresenter.mUserSet = null;
        // Static fields keep their values across tests in one run. Resetting isAudit to 0 matters
        // because sameVersionShowsNoUpdateDialog waits for it to become 1.
        MainPresenter.isAudit = 0;
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            // Each controller is paused, stopped and destroyed in that order, as Android ends an
            // activity.
            controller.pause().stop().destroy();
        }
        // Done after the activities are gone; closeSocket also forgets the client, so the next
        // test's MainActivity connects anew.
        AppTest.closeSocket();
        // UserCache is static, and AppTest.login sets userId, so it is cleared for the next test.
        UserCache.userId = 0;
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup creates, starts and resumes the activity. The idle that follows runs its first
        // queued posts before the caller looks at it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The splash's jump (500 ms later) to MainActivity, which is then started from its intent. */
    private MainActivity followSplash(SplashActivity splash) {
        // Runs the test clock just past the splash's delay, so its next intent exists and the
        // splash has finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return start(MainActivity.class, next);
    }

    /**
     * Returns the one visible fragment in the tab container, or null if none is visible. The
     * assertion fails if two tabs show at once.
     */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_contain && fragment.isVisible()) {
                assertNull("one tab at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /**
     * Searches every dialog shown in the test, not only the latest, since other start dialogs can
     * come after the update dialog.
     */
    private static boolean versionDialogShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VersionDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstStartAgreesAndLandsOnHomeTab() {
        SplashActivity splash = start(SplashActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmAgreeDialog && dialog.isShowing());
        ((ConfirmAgreeDialog) dialog).ok.performClick();
        // Accepting stores agree_xieyi; jumpDataWithIndexOneOpensTheRaceTab sets the same flag by
        // hand to skip the dialog.
        assertTrue(SharedPreferenceUtil.getBoolean("agree_xieyi"));

        MainActivity main = followSplash(splash);
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.item_home).isSelected());
    }

    @Test
    public void decliningTheAgreementFinishesTheSplash() {
        SplashActivity splash = start(SplashActivity.class, null);
        ((ConfirmAgreeDialog) ShadowDialog.getLatestDialog()).cancel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        // No next activity, so declining ends the start instead of jumping to MainActivity, and
        // the flag stays unset.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SharedPreferenceUtil.getBoolean("agree_xieyi"));
    }

    @Test
    public void eachBottomItemShowsItsTab() {
        MainActivity main = start(MainActivity.class, null);
        // Items and expected tabs pair up by index. Home comes last, so the loop also checks
        // returning to it from another tab.
        int[] items = {R.id.item_race, R.id.item_mine, R.id.item_discovery, R.id.item_home};
        Class<?>[] tabs = {HomeRaceFragment.class, MineFragment.class, HomediscoveryFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            idle();
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shownTab(main)));
            assertTrue(main.findViewById(items[i]).isSelected());
        }
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialogWhichDownloadsTheApk() throws Exception {
        // A seeded version above the app's own makes the check report an update;
        // sameVersionShowsNoUpdateDialog seeds 1.0.0 and gets none.
        server.store.seed.getAsJsonObject("version").addProperty("version", "1.0.1");
        MainActivity main = start(MainActivity.class, null);
        await(MainActivityTest::versionDialogShown);
        Dialog update = null;
        // Keeps the last VersionDialog in the shown list; the await above proved there is at least
        // one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            update = dialog instanceof VersionDialog ? dialog : update;
        }
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // another download comes first: the test's system numbers them from 0, which the screen takes for none
        downloads.enqueue(new DownloadManager.Request(Uri.parse("https://other.example/file")));
        // tap moves the clock and reopens the tap guards first, so the click is not swallowed as a
        // fast repeat.
        AppTest.tap(update.findViewById(R.id.tv_version_ok));
        // Two requests: the other download enqueued above and the APK, so the APK's id is not 0.
        assertEquals(2, shadowOf(downloads).getRequestCount());
        // The id the screen stored must be the request for the seeded downloadUrl, not the other
        // download.
        long id = ReflectionHelpers.getField(main, "mDownloadId");
        assertEquals(server.store.seed.getAsJsonObject("version").get("downloadUrl").getAsString(),
                shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());

        // the download is gone from the system's list: one failure toast, the screen closes and stops asking
        idle();
        // Clears earlier toasts, so the count below sees only what the missing download causes.
        ShadowToast.reset();
        downloads.remove(id);
        // One second of test clock lets the screen's repeated download check find its id gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.isFinishing());
        // Exactly one toast, which shows that the screen stops checking after the first miss.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        server.store.seed.getAsJsonObject("version").addProperty("version", "1.0.0");
        // the audit flag comes with the same answer: it tells that the check has been answered
        server.store.seed.getAsJsonObject("version").addProperty("isAudit", 1);
        start(MainActivity.class, null);
        // isAudit leaves the 0 set in setUp only once the version answer has been handled, so the
        // dialog check below is not made too early.
        await(() -> MainPresenter.isAudit == 1);
        assertFalse(versionDialogShown());
    }

    @Test
    public void jumpDataWithIndexOneOpensTheRaceTab() {
        // Skips the agreement dialog so the splash goes straight to its jump with the extra.
        SharedPreferenceUtil.saveBoolean("agree_xieyi", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("jumpData", "ball://page/host/main?parameters={\"index\":1}");
        MainActivity main = followSplash(start(SplashActivity.class, intent));
        assertTrue(shownTab(main) instanceof HomeRaceFragment);
        // Index 1 in jumpData selects the race tab, which mCurrentIndex records as race_fragment.
        assertEquals("race_fragment", main.mCurrentIndex);
    }

    /**
     * First showing ActiveDialog among all dialogs shown in the test, or null.
     */
    private static ActiveDialog shownActiveDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ActiveDialog && dialog.isShowing()) {
                return (ActiveDialog) dialog;
            }
        }
        return null;
    }

    private static void pressBack(MainActivity main) {
        // Sends only the key-down; the idle then lets the screen's toast or finish take effect.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void launchPopupShowsTheOpenActivityAndSecondBackExits() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Waits for an open socket first, so the end can check that exiting closes this same
        // client.
        await(() -> WsManagerRoomAndChat.getInstance().ws != null && WsManagerRoomAndChat.getInstance().ws.isOpen());
        WebSocketClient socket = WsManagerRoomAndChat.getInstance().ws;
        await(() -> shownActiveDialog() != null);
        ActiveDialog popup = shownActiveDialog();
        popup.findViewById(R.id.iv_active_image).performClick(); // the open campaign only, so the popup closes
        // The image starts a screen whose url extra is the campaign's page.
        assertEquals("https://images.example/active/1.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        assertFalse(popup.isShowing());

        pressBack(main);
        // The first back only shows the exit hint, and the screen stays open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
        await(socket::isClosed); // the app's socket is closed, not only forgotten
    }

    @Test
    public void theDaysPopupAnsweredUnderTheTeenagerDialogShowsOnTheNextStart() throws Exception {
        // Logged in as 10001, so the popups request is made for a user.
        AppTest.login(server, 10001);
        JsonArray open = new JsonArray();
        // The route answers with the first seeded popup only, as the one open campaign.
        open.add(server.store.seed.getAsJsonArray("popups").get(0));
        AtomicBoolean teenShown = new AtomicBoolean();
        AtomicBoolean answered = new AtomicBoolean();
        // the popups' answer waits until the teenager dialog shows
        server.route("/activityApi/activity/popups", req -> {
            // Holds the answer for up to 100 x 50 ms, 5 s, until the main-thread check below sees
            // the teenager dialog, so the popups arrive while it covers the screen.
            for (int i = 0; i < 100 && !teenShown.get(); i++) {
                Thread.sleep(50);
            }
            answered.set(true);
            return open;
        });
        MainActivity main = start(MainActivity.class, null);
        await(() -> {
            // Reads the dialog on the main thread each round and hands the result to the server
            // thread through teenShown; the await ends once the server has answered.
            teenShown.set(main.mTeenagerDialog != null && main.mTeenagerDialog.isShowing());
            return answered.get();
        });
        // Ten short rounds let the answer's handling reach the main looper before the checks that
        // nothing showed.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
        assertNull(shownActiveDialog());
        // No warn date is stored, so the day is not marked as seen and the popup is still due.
        assertNull(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_ACTIVE_WARN_TIME));

        // A second start on the same day shows the popup, and only then is today's date stored.
        start(MainActivity.class, null);
        await(() -> shownActiveDialog() != null);
        assertEquals(MainPresenter.today(), SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_ACTIVE_WARN_TIME));
    }

    @Test
    public void eachScreenThatReadsALinkOpensFromIt() throws Exception {
        AppTest.login(server, 10001);
        // Each link is paired with the activity whose intent filter must take it when it is opened
        // from a browser.
        String[][] links = {
                {"ballworld://page/host/main?parameters={\"index\":1}", MainActivity.class.getName()},
                {"ballworld://page/race/detail?parameters={\"matchId\":1001,\"ballType\":1}", RaceDetailActivity.class.getName()},
                {"ballworld://page/caiji/detail?parameters={\"dataId\":\"1\"}", CaijDetailActivity.class.getName()},
                {"ballworld://page/user/info?parameters={\"userId\":10002}", UserInfoActivity.class.getName()},
                {"ballworld://page/chat?parameters={\"targetId\":10002}", ChatActivity.class.getName()},
                {"ballworld://page/member?payCode=1", MemberActivity.class.getName()}};
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        for (String[] link : links) {
            // BROWSABLE is added as a browser adds it, so only filters that accept that category
            // match.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo found = packages.resolveActivity(view, 0);
            // The link is the failure message, so a miss names which link did not resolve.
            assertEquals(link[0], link[1], found == null ? null : found.activityInfo.name);
        }
        // the match link names the match it shows
        RaceDetailActivity race = start(RaceDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(links[1][0])));
        // The title comes from the server's data for match 1001, which shows the link's parameters
        // JSON was read.
        await(() -> "中超 第12轮".equals(((TextView) race.findViewById(R.id.tv_race_title)).getText().toString()));
        // the profile link names the user it shows
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(links[3][0])));
        // The name comes from the server's data for user 10002, taken from the link's parameters.
        await(() -> "老李说球".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));
        // a link that starts MainActivity picks its tab; it is single-task, so a link also reaches the open one
        MainActivity created = start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(links[0][0])));
        assertTrue(shownTab(created) instanceof HomeRaceFragment);
        // Built without a link, then handed one through newIntent, the way Android delivers a link
        // to a running single-task activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(main);
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(links[0][0])));
        idle();
        assertTrue(shownTab(main.get()) instanceof HomeRaceFragment);
    }
}
