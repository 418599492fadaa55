package com.ralrorex.ball.module.voice;

import com.ralrorex.ball.AppTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Searching posts and users against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        HttpUtil.init(RuntimeEnvironment.getApplication(), () -> { });
        AppTest.login(server, 10001);
    }

    @After
    public void tearDown() throws Exception {
        UserCache.userId = 0;
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchShowsMatchingPostsAndUsers() throws Exception {
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("球");
        search.findViewById(R.id.iv_search).performClick();
        RecyclerView posts = search.findViewById(R.id.rv_news_search);
        RecyclerView users = search.findViewById(R.id.rv_user_search);
        waitFor(() -> posts.getAdapter().getItemCount() > 0);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals(2, users.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_user).getVisibility());
    }

    @Test
    public void wordWithoutMatchesShowsEmptyView() throws Exception {
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("网球");
        search.findViewById(R.id.iv_search).performClick();
        waitFor(() -> search.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_user).getVisibility());
    }

    @Test
    public void userSearchListsEveryMatchingUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchUsersActivity.class).putExtra("args", "球");
        SearchUsersActivity users = Robolectric.buildActivity(SearchUsersActivity.class, intent).setup().get();
        RecyclerView list = users.findViewById(R.id.rv_user_search);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
