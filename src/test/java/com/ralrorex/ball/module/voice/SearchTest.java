/*
 * Exercises post and user search against a StubServer, with user 10001 logged in. The first test
 * enters a word, presses the search icon and waits for results, then follows the first user found.
 * It passes only once both the server's store and the button's selected state show the follow. The
 * second test searches a word with no matches and expects the empty view. The third opens the
 * user-only search with the word passed as an extra.
 */
package com.ralrorex.ball.module.voice;

import com.ralrorex.ball.AppTest;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.fragment.adapter.SearchUserVerticalAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Searching posts and users against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        AppTest.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        // UserCache.userId is static, so it is reset to 0 before the next test runs.
        UserCache.userId = 0;
        server.stop();
    }

    @Test
    public void searchShowsMatchingPostsAndUsers() throws Exception {
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("球");
        // The click starts the search request, and its results reach both lists asynchronously.
        search.findViewById(R.id.iv_search).performClick();
        RecyclerView posts = search.findViewById(R.id.rv_news_search);
        RecyclerView users = search.findViewById(R.id.rv_user_search);
        // The test waits for the first post, then expects exactly two posts and two users from the
        // seed data.
        AppTest.await(() -> posts.getAdapter().getItemCount() > 0);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals(2, users.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_user).getVisibility());

        // following the first user found
        users.measure(0, 0);
        // Lays the list out at 1080 by 1000 after an unspecified measure, so that row views exist
        // for getChildAt(0).
        users.layout(0, 0, 1080, 1000);
        View follow = users.getChildAt(0).findViewById(R.id.tv_follow);
        follow.performClick();
        // The adapter holds userId as a String, so it is parsed to a long for the store lookup.
        long userId = Long.parseLong(((SearchUserVerticalAdapter) users.getAdapter()).getData().get(0).userId);
        // Passes only when both sides agree: the server records 10001 following that user, and the
        // row's button shows as selected.
        AppTest.await(() -> server.store.follows(10001, userId) && users.getChildAt(0).findViewById(R.id.tv_follow).isSelected());
    }

    @Test
    public void wordWithoutMatchesShowsEmptyView() throws Exception {
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("网球");
        search.findViewById(R.id.iv_search).performClick();
        // No results for this word, so the empty layout becomes visible.
        AppTest.await(() -> search.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        // The user section stays hidden when no users match.
        assertEquals(View.GONE, search.findViewById(R.id.ll_user).getVisibility());
    }

    @Test
    public void userSearchListsEveryMatchingUser() throws Exception {
        // The search word is passed as the "args" extra instead of being typed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchUsersActivity.class).putExtra("args", "球");
        SearchUsersActivity users = Robolectric.buildActivity(SearchUsersActivity.class, intent).setup().get();
        RecyclerView list = users.findViewById(R.id.rv_user_search);
        AppTest.await(() -> list.getAdapter().getItemCount() > 0);
        // Both users matching the word are listed.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
