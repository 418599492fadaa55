/*
 * Exercises the settings, privacy, blacklist, shield and permission screens against a StubServer
 * logged in as user 10001. Screens are reached the way a user reaches them: open taps a view,
 * reads the intent that the tap started and builds that activity through start, which records its
 * controller. tearDown pauses, stops and destroys every recorded controller in the order they were
 * started, then clears the static user id and stops the server. The list helper lays out a
 * RecyclerView before rows are read, because unlaid lists have no child views.
 */
package com.ralrorex.ball.module.mine;

import static com.ralrorex.ball.AppTest.tap;
import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.module.voice.AddressBookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Settings (clearing the cache), the blacklist and the shielded users and the permission list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;
    /**
     * Filled by start; tearDown walks it so that every activity a test opened is destroyed, and
     * the permission test takes its last entry to reach the screen it opened most recently.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTest.resetTaps();
        server = StubServer.start();
        AppTest.login(server, 10001);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        UserCache.userId = 0;
        server.stop();
    }

    /**
     * setup runs the activity through create, start and resume; the main looper is then idled so
     * that work posted during startup runs before the test reads views.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Taps the view and starts the screen that the tap started, which must be of the given type. */
    private <T extends Activity> T open(Activity from, int id, Class<T> type) {
        tap(from.findViewById(id));
        // getNextStartedActivity removes the intent it returns, so a second open from the same
        // screen sees only the intent from its own tap.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        // Fails the test if the tap started some other screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        // A height of 4000 lays out more rows than these lists hold, so getChildAt(i) here matches
        // the row at adapter position i.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // 3000 bytes is 3000 / 1024 ≈ 2.93 KB, the text the size label is expected to show.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        SetActivity set = start(SetActivity.class, null);
        TextView size = set.findViewById(R.id.tv_cache);
        await(() -> "2.93KB".equals(size.getText().toString()));

        tap(set.findViewById(R.id.rl_clear_cache));
        // The clear runs only after the confirm dialog's ok button is tapped.
        tap(((ConfirmNoTitleDialog) ShadowDialog.getLatestDialog()).ok);
        // No wait comes before these checks, so the test expects the file to be deleted and the
        // size to read "0K" by the time the tap returns.
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void theBlacklistFromPrivacySettingsListsBlockedUsersAndUnblockingOneKeepsIt() throws Exception {
        for (int blocked : new int[]{10002, 10003}) {
            // Both users are blocked straight through HttpUtil before any screen opens, and a code
            // of 0 is taken as success.
            BaseHttpResponse reply = HttpUtil.doPost(HttpUtil.PULLBLACK, "{\"userId\":10001,\"toUserId\":" + blocked + "}", BaseHttpResponse.class);
            assertEquals(0, reply.code);
        }
        PrivacySetActivity privacy = open(start(SetActivity.class, null), R.id.rl_privacy_set, PrivacySetActivity.class);
        AddressBookActivity black = open(privacy, R.id.rl_black, AddressBookActivity.class);
        await(() -> list(black, R.id.rv_data).getChildCount() == 2);
        RecyclerView rows = list(black, R.id.rv_data);
        // The two blocked users are expected in this order, the order of the server's answer.
        assertEquals("老李说球", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("篮球阿敏", text(rows.getChildAt(1), R.id.tv_name));

        tap(rows.getChildAt(0).findViewById(R.id.tv_unblock));
        // The adapter count is checked rather than the child count, since the row is removed
        // through the adapter.
        await(() -> list(black, R.id.rv_data).getAdapter().getItemCount() == 1);

        // Opening the blacklist again from the same privacy screen loads the list anew, which
        // shows that the unblock reached the server and was not only removed from the screen.
        AddressBookActivity again = open(privacy, R.id.rl_black, AddressBookActivity.class);
        await(() -> list(again, R.id.rv_data).getChildCount() == 1);
        assertEquals("篮球阿敏", text(list(again, R.id.rv_data).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void shieldingAllPostsOfAUserListsThemAmongTheShieldedButNotInTheBlacklist() throws Exception {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent().putExtra(UserInfoActivity.KEY_USER_ID, "10002"));
        await(() -> list(profile, R.id.rv_square).getChildCount() > 0);
        // The more button of the profile's first post opens a dialog of actions.
        tap(list(profile, R.id.rv_square).getChildAt(0).findViewById(R.id.iv_more));
        ArrayList<View> entry = new ArrayList<>();
        // The entry is found by its text in the dialog's decor view, because the test holds no
        // reference to the view itself.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(entry, "屏蔽TA的全部动态", View.FIND_VIEWS_WITH_TEXT);
        tap(entry.get(0));
        // Once every post of the user is shielded, the profile's post list is expected to empty.
        await(() -> list(profile, R.id.rv_square).getAdapter().getItemCount() == 0);

        PrivacySetActivity privacy = open(start(SetActivity.class, null), R.id.rl_privacy_set, PrivacySetActivity.class);
        AddressBookActivity shielded = open(privacy, R.id.rl_shield, AddressBookActivity.class);
        await(() -> list(shielded, R.id.rv_data).getChildCount() == 1);
        assertEquals("老李说球", text(list(shielded, R.id.rv_data).getChildAt(0), R.id.tv_name));
        AddressBookActivity black = open(privacy, R.id.rl_black, AddressBookActivity.class);
        // An empty blacklist is recognised by the empty view being visible, since a list that has
        // not loaded also has no children.
        await(() -> black.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(black, R.id.rv_data).getChildCount());
    }

    @Test
    public void thePermissionListShowsEachStateAndAskingForOneThatIsOffGrantsIt() throws Exception {
        PrivacySetActivity privacy = open(start(SetActivity.class, null), R.id.rl_privacy_set, PrivacySetActivity.class);
        PrivacyPowerActivity power = open(privacy, R.id.rl_jurisdiction, PrivacyPowerActivity.class);
        RecyclerView rows = list(power, R.id.ry_data);
        // The permission list holds six rows, and the camera row sits at position 2.
        assertEquals(6, rows.getAdapter().getItemCount());
        View camera = rows.getChildAt(2);
        assertEquals("允许球世界使用相机功能", text(camera, R.id.tv_name));
        // The camera permission starts out not granted, so its row reads "已关闭".
        assertEquals("已关闭", text(camera, R.id.tv_state));

        tap(camera.findViewById(R.id.tv_state));
        assertEquals(Manifest.permission.CAMERA, shadowOf(power).getLastRequestedPermission().requestedPermissions[0]);
        // The screen asks for the camera permission with request code 100, the code the result
        // below is delivered with.
        assertEquals(100, shadowOf(power).getLastRequestedPermission().requestCode);
        // The permission is granted on the application before the result is delivered, so any
        // later check of the permission agrees with the granted result.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        power.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again so the row is read after the redraw.
        assertEquals("已开启", text(list(power, R.id.ry_data).getChildAt(2), R.id.tv_state));
    }

    @Test
    public void aPermissionRefusedForGoodSendsTheNextTapToTheSystemSettings() throws Exception {
        PrivacySetActivity privacy = open(start(SetActivity.class, null), R.id.rl_privacy_set, PrivacySetActivity.class);
        PrivacyPowerActivity power = open(privacy, R.id.rl_jurisdiction, PrivacyPowerActivity.class);
        tap(list(power, R.id.ry_data).getChildAt(2).findViewById(R.id.tv_state));
        // refused with "don't ask again": no rationale, and the screen comes back from the prompt
        power.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // The last recorded controller belongs to the permission screen; pausing and resuming it
        // acts out the return from the system prompt.
        controllers.get(controllers.size() - 1).pause().resume();

        tap(list(power, R.id.ry_data).getChildAt(2).findViewById(R.id.tv_state));
        // After the denial, a second tap is expected to open the app's system settings page rather
        // than ask again.
        Intent settings = shadowOf(power).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }
}
