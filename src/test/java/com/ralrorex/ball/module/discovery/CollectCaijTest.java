/*
 * Reaches favourites and history from the mine tab, hosted in a bare AppCompatActivity. One
 * article is favourited and a second only opened, then each entry's list screen is built from the
 * intent it started and its dataIds are collected. The favourites route on the stub server is
 * wrapped with a delay, so a history screen that also requested favourites would show them after
 * the wait in shownFrom.
 */
package com.ralrorex.ball.module.discovery;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.module.mine.CollectCaijActivity;
import com.ralrorex.ball.module.mine.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Favourites and browse history, from the mine tab's entries, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CollectCaijTest {

    private StubServer server;
    /**
     * Kept so tearDown can destroy the host; it stays null if the test fails before building it.
     */
    private ActivityController<AppCompatActivity> mine;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        AppTest.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        if (mine != null) {
            mine.destroy();
        }
        server.stop();
    }

    private static CaijDetailActivity read(String dataId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaijDetailActivity.class).putExtra("dataId", dataId);
        CaijDetailActivity activity = Robolectric.buildActivity(CaijDetailActivity.class, intent).setup().get();
        // Waits for mCaijBean only; unlike the detail tests, the payment info is not waited for
        // here.
        await(() -> activity.getPresenter().mCaijBean != null);
        return activity;
    }

    /** The articles shown after tapping one of the mine tab's entries, once both replies are in. */
    private List<String> shownFrom(int entry) throws InterruptedException {
        tap(host.findViewById(entry));
        Intent open = shadowOf(host).getNextStartedActivity();
        CollectCaijActivity screen = Robolectric.buildActivity(CollectCaijActivity.class, open).setup().get();
        RecyclerView rows = screen.findViewById(R.id.ry_data);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        await(() -> adapter.getData().size() > 0);
        // let every reply land (over half a second of real time)
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 100 ms looper time plus 60 ms of real sleep give about 600 ms of real
            // time, well past the 200 ms delay on the favourites route, so a late reply has landed
            // before the ids are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(60);
        }
        List<String> ids = new ArrayList<>();
        for (Object bean : adapter.getData()) {
            ids.add(((CaijBean) bean).dataId);
        }
        return ids;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void favouritedArticleShowsInFavouritesAndOpenedOnesInHistory() throws Exception {
        CaijDetailActivity favourite = read("1001");
        // iv_comment_right is the favourite button, and success is observed through the toast.
        tap(favourite.iv_comment_right);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        read("1002");

        // the favourites' reply comes late, so a history screen that also asks for them would end up showing them
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StubServer.Handler favourites = ((Map<String, StubServer.Handler>) routes.get(server)).get("/cjApi/cjpg/favorite/list");
        server.route("/cjApi/cjpg/favorite/list", req -> {
            Thread.sleep(200);
            return favourites.handle(req);
        });

        mine = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = mine.get();
        // commitNow attaches MineFragment synchronously, so its entries exist for the taps that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // Only 1001 was favourited; 1002 was merely opened, so favourites list one id.
        assertEquals(Arrays.asList("1001"), shownFrom(R.id.tv_mine_collect));
        // newest first
        assertEquals(Arrays.asList("1002", "1001"), shownFrom(R.id.tv_mine_history));
    }
}
