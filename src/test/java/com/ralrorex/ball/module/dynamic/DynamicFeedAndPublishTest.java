/*
 * Exercises the home feed, detail, reply and publish screens in Robolectric against a StubServer,
 * logged in as user 10001 in every test. Most tests host a DynamicFragment through showColumn,
 * which waits for the first rows. They then read the beans straight from the adapter through rows,
 * and the laid-out item views through row. A like, hide, delete, follow, collect, publish or
 * comment is checked on screen and then again by opening a fresh screen or querying server.store.
 * That second check shows the action reached the server and not only the local list. tearDown
 * zeroes the static UserCache.userId before stopping the server.
 */
package com.ralrorex.ball.module.dynamic;

import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.ralrorex.ball.AppTest;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.mine.FollowFansActivity;
import com.ralrorex.ball.module.topic.TopicDetailActivity;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.DynamicPublishWriteBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The home feed, its row actions, post and article detail, replies and publishing (with a topic and a picture) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedAndPublishTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Logs in as 10001 before any screen opens, since deleting one's own post, the follow
        // column and publishing all act for this user.
        AppTest.login(server, 10001);
        AppTest.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        // UserCache.userId is static and outlives the test, so it is zeroed to leave the next test
        // logged out unless it logs in itself.
        UserCache.userId = 0;
        server.stop();
    }

    /**
     * Hosts a new DynamicFragment in its own bare activity on each call, so a second call fetches
     * the column anew. It returns only once the adapter has at least one item, so an empty column
     * waits until await gives up.
     */
    private DynamicFragment showColumn(int type, int topicId) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DynamicFragment fragment = DynamicFragment.newInstance(type, topicId);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.mRvSquare.getAdapter() != null && fragment.mRvSquare.getAdapter().getItemCount() > 0);
        return fragment;
    }

    private static List<DynamicBean> rows(DynamicFragment fragment) {
        // Reads the adapter's datas field directly; the cast fails if the fragment uses another
        // adapter type.
        return ((com.module.uiframe.adapter.QuickListAdapter<DynamicBean>) fragment.mRvSquare.getAdapter()).datas;
    }

    @Test
    public void circleColumnShowsServersPostsAndLikeCountsOnServerAndScreen() throws Exception {
        DynamicFragment fragment = showColumn(3, 0);
        List<DynamicBean> shown = rows(fragment);
        assertEquals(4, shown.size()); // the circle holds the posts, not the headline article
        assertEquals(105, shown.get(0).getId());

        RecyclerView list = fragment.mRvSquare;
        // Measures and lays out the list at 1080×4000 so view holders exist for the first rows;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The count is taken before the tap, so the check after it expects exactly one more, e.g.
        // 3 before means 4 after.
        int before = shown.get(0).getPraiseNum();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like).performClick();
        // rows is read again on each poll because the like completes asynchronously.
        await(() -> rows(fragment).get(0).getIsPraise() == 1);
        assertEquals(before + 1, rows(fragment).get(0).getPraiseNum());

        // A second fragment loads the column from the server again, so the like and its count must
        // have been stored there.
        DynamicFragment again = showColumn(3, 0);
        assertEquals(1, rows(again).get(0).getIsPraise());
        assertEquals(before + 1, rows(again).get(0).getPraiseNum());
    }

    @Test
    public void headlineColumnPutsBannerAndHotMatchesBeforeAllPosts() throws Exception {
        List<DynamicBean> shown = rows(showColumn(6, 0));
        // Row 0 is the banner row with two entries and row 1 is the hot-matches row holding both
        // race lists; the posts follow them.
        assertEquals(2, shown.get(0).getBannerList().size());
        assertTrue(shown.get(1).getRaceBeanListFootBall() != null && shown.get(1).getRaceBeanListBasketBall() != null);
        assertEquals(5 + 2, shown.size()); // every post, the headline article too

        // A non-zero topicId narrows the same column to one post here.
        List<DynamicBean> basketball = rows(showColumn(6, 9)); // a column chosen in the column editor
        assertEquals(1, basketball.size());
        assertEquals(105, basketball.get(0).getId());
    }

    @Test
    public void followColumnShowsOnlyFollowedAuthors() throws Exception {
        // Makes 10001 follow 10002 in the store before the column loads.
        server.store.follow(10001, 10002, true);
        DynamicFragment fragment = showColumn(1, 0);
        // Every row must be by 10002; the size check after the loop makes sure it did not pass on
        // an empty list.
        for (DynamicBean bean : rows(fragment)) {
            assertEquals(10002, bean.getUserId());
        }
        assertEquals(1, rows(fragment).size());
    }

    @Test
    public void publishingWithTextPictureAndStartTopicPutsPostOnTopOfFeed() throws Exception {
        // Starting from a topic's detail screen hands the publish screen the topic id and name
        // through the intent.
        Intent topicIntent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topicId", "1").putExtra("topicName", "英超争冠");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, topicIntent).setup().get();
        topic.findViewById(R.id.tv_publish).performClick(); // 参与话题
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(DynamicPublishActivity.class.getName(), intent.getComponent().getClassName());
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, intent).setup().get();
        assertEquals("英超争冠", ((TextView) publish.findViewById(R.id.tv_topic)).getText().toString());

        // two pictures from the album: the picker stand-in hands back the Pictures folder's newest
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created before copying because Files.copy fails if it is absent;
        // REPLACE_EXISTING lets the copy succeed if a file of that name is already there.
        pictures.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            Files.copy(Paths.get("src/main/res/drawable-xxhdpi/default_avater_gray.png"),
                    new File(pictures, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Grants storage, audio and camera permissions up front so no permission request comes
        // before the album path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        RecyclerView grid = publish.findViewById(R.id.rv_picture);
        grid.measure(0, 0);
        // Lays out the grid so child 0 exists; before any picture is added, it is the add tile.
        grid.layout(0, 0, 1080, 400);
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv_button_icon).isShown()); // the add tile shows its icon
        // Tapping the add tile opens a dialog, and the album entry is found by its text in the
        // latest dialog's view tree.
        grid.getChildAt(0).performClick();
        View album = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        album.performClick();
        await(() -> grid.getAdapter().getItemCount() == 3); // two pictures and the add tile
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末英超谁能赢？");
        publish.findViewById(R.id.tv_publish).performClick();
        // The publish screen finishes itself after sending, so waiting for that makes sure the
        // post exists before the feed is read.
        await(publish::isFinishing);

        DynamicFragment fragment = showColumn(3, 0);
        // The newest post is first in this column, so row 0 is the one just published; its topic
        // comes from the topic intent and its two resources from the two copied pictures.
        DynamicBean top = rows(fragment).get(0);
        assertEquals("周末英超谁能赢？", top.getContent());
        assertEquals("1", top.getTopicId());
        assertEquals("英超争冠", top.getTopicName());
        assertEquals(2, top.getResourceList().size());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals text, or null if there is none. Callers click the result directly, so a
     * missing entry throws.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPostThatMentionsAFriendShowsTheMentionInTheFeed() throws Exception {
        // Sets up a follow first; the friends screen opened below must show at least one row
        // before one is tapped.
        server.store.follow(10001, 10002, true);
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("一起看球");
        publish.findViewById(R.id.iv_icon_1).performClick(); // @ a friend
        // The @ icon starts a screen for a result. That intent is built into FollowFansActivity,
        // and its result intent is handed back with receiveResult, because the shadows only record
        // the start.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        FollowFansActivity friends = Robolectric.buildActivity(FollowFansActivity.class, pick).setup().get();
        RecyclerView list = friends.findViewById(R.id.rv_data);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        tap(list.getChildAt(0));
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        // The expected mention is built from the nickName extra the friends screen returned.
        String mention = "@" + shadowOf(friends).getResultIntent().getStringExtra("nickName");
        assertTrue(((EditText) publish.findViewById(R.id.et_content)).getText().toString().endsWith(mention));
        tap(publish.findViewById(R.id.tv_publish));
        await(publish::isFinishing);

        DynamicFragment fragment = showColumn(3, 0);
        fragment.mRvSquare.measure(0, 0);
        fragment.mRvSquare.layout(0, 0, 1080, 4000);
        // Child 0 of the laid-out list is the newest row, the post just sent.
        TextView content = fragment.mRvSquare.getChildAt(0).findViewById(R.id.tv_content_text);
        assertTrue(content.getText().toString().endsWith(mention));
    }

    @Test
    public void emptyPostIsRefusedUntilSomethingIsWritten() throws Exception {
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        View send = publish.findViewById(R.id.tv_publish);
        assertFalse(send.isSelected()); // the publish view's selected state is its enabled flag
        tap(send);
        // A refused publish leaves the activity open.
        assertFalse(publish.isFinishing());
        ((EditText) publish.findViewById(R.id.et_content)).setText("好");
        // Any text, even one character, turns the publish view selected.
        assertTrue(send.isSelected());
    }

    @Test
    public void voicePostShowsNoPictureAndVideoPostShowsItsThumbnail() throws Exception {
        for (int type : new int[]{1, 2}) { // a voice clip, then a video (the newer, on top)
            DynamicPublishWriteBean.Resource resource = new DynamicPublishWriteBean.Resource();
            resource.setResourceType(type);
            resource.setUrl("/files/news.png");
            resource.setThumbUrl("/files/news.png");
            DynamicPublishWriteBean post = new DynamicPublishWriteBean();
            post.setResourceList(Collections.singletonList(resource));
            // Creates the posts directly through HttpUtil as the logged-in user, without the
            // publish screen; both use the same file path for url and thumbnail.
            HttpUtil.doPost("https://api.example/bw/postApi/post/createPost", JsonUtil.getJson(post), BaseHttpResponse.class);
        }
        DynamicFragment fragment = showColumn(3, 0);
        // Row 0 is the video post, created last; its image container holds one child, the
        // thumbnail.
        assertEquals(1, ((ViewGroup) row(fragment.mRvSquare, 0).findViewById(R.id.dynamic_more_image)).getChildCount());
        assertEquals(1, rows(fragment).get(1).getResourceList().get(0).getResourceType()); // the voice post
        // The voice post at row 1 shows no image child even though its resource has a url.
        assertEquals(0, ((ViewGroup) row(fragment.mRvSquare, 1).findViewById(R.id.dynamic_more_image)).getChildCount());
    }

    /** The row at pos, laid out; a tap on it counts as a new tap for the fast-tap guard. */
    private static View row(RecyclerView list, int pos) {
        // Each call moves the clock on by one second, so clicks on rows obtained one after another
        // are a second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Returns null, and callers then throw, if pos falls outside the first 4000 pixels of
        // layout.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Picks an entry of the bottom menu that is showing. */
    private static void pick(String entry) {
        // Idling the main looper runs work the click posted before the caller checks anything.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DynamicDetailActivity openDetail(int postId) throws InterruptedException {
        // The post id travels as an int in the DYNAMIC extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("DYNAMIC", postId);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        // The author name is filled in once the post has loaded, so non-empty text marks a loaded
        // detail.
        await(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void hidingDeletingAndFollowingFromTheFeedReachTheServer() throws Exception {
        DynamicFragment fragment = showColumn(3, 0); // 105 (10003), 103 (own), 102 (10002), 101
        RecyclerView list = fragment.mRvSquare;
        // Hides post 105 through the more menu; the list drops to three rows and 103 moves up.
        row(list, 0).findViewById(R.id.iv_more).performClick();
        pick("屏蔽此动态");
        await(() -> rows(fragment).size() == 3);
        assertEquals(103, rows(fragment).get(0).getId());

        row(list, 0).findViewById(R.id.iv_more).performClick(); // the user's own post: delete
        pick("删除");
        await(() -> rows(fragment).size() == 2);
        assertEquals(102, rows(fragment).get(0).getId());

        // Follows the author of 102, now the top row.
        row(list, 0).findViewById(R.id.iv_attention).performClick();
        await(() -> rows(fragment).get(0).getIsFollow() == 1);
        assertTrue(server.store.follows(10001, 10002));

        // A fresh load still lacks the hidden and deleted posts and shows 102 as followed, so all
        // three actions reached the server.
        List<DynamicBean> again = rows(showColumn(3, 0));
        assertEquals(2, again.size());
        assertEquals(102, again.get(0).getId());
        assertEquals(1, again.get(0).getIsFollow());
    }

    @Test
    public void theLikesTabOfADetailShowsWhenEachLikeWasGiven() throws Exception {
        DynamicDetailActivity detail = openDetail(102); // liked by 篮球阿敏 in the seed
        // The user's like joins the seeded one, so the likes tab must list two.
        tap(detail.findViewById(R.id.tv_like));
        await(() -> detail.findViewById(R.id.tv_like).isSelected());
        tap(detail.findViewById(R.id.tv_like_number));
        RecyclerView likes = detail.findViewById(R.id.rv_forward);
        await(() -> likes.getAdapter().getItemCount() == 2);
        // The seeded like shows its full time, while the like just given shows the justNow string.
        assertEquals("2024-05-06 08:00", ((TextView) row(likes, 0).findViewById(R.id.tv_forward_time)).getText().toString());
        assertEquals(detail.getString(R.string.justNow), ((TextView) row(likes, 1).findViewById(R.id.tv_forward_time)).getText().toString());
    }

    @Test
    public void collectingAndFollowingTheAuthorInDetailStayAfterReopening() throws Exception {
        DynamicDetailActivity detail = openDetail(105);
        View collect = detail.findViewById(R.id.iv_detail_collect);
        View follow = detail.findViewById(R.id.iv_attention);
        tap(collect);
        await(collect::isSelected);
        tap(follow);
        await(follow::isSelected);
        assertTrue(collect.isSelected());
        assertTrue(follow.isSelected());

        // A second detail screen reads both states back from the server.
        DynamicDetailActivity again = openDetail(105);
        assertTrue(again.findViewById(R.id.iv_detail_collect).isSelected());
        assertTrue(again.findViewById(R.id.iv_attention).isSelected());
    }

    @Test
    public void newsRowOpensTheArticleWhichSharesItsLinkToQq() throws Exception {
        DynamicFragment fragment = showColumn(6, 0); // banner, hot matches, 105, then the article 104
        assertEquals(104, rows(fragment).get(3).getId());
        // Tapping the news row starts ArticlelDetailActivity, which is built from the recorded
        // intent.
        row(fragment.mRvSquare, 3).findViewById(R.id.rl_new_item).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ArticlelDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticlelDetailActivity article = Robolectric.buildActivity(ArticlelDetailActivity.class, intent).setup().get();
        TextView title = article.findViewById(R.id.tv_detail_title);
        await(() -> title.getText().length() > 0);
        assertEquals("欧冠半决赛前瞻：皇马主场优势明显", title.getText().toString());

        // Registers an activity that accepts ACTION_SEND with text/plain, so the share button has
        // a target to resolve.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, send);
        tap(article.findViewById(R.id.ll_qq));
        Intent shared = shadowOf(article).getNextStartedActivity();
        // The share intent is addressed to that package and carries the article's share link as
        // its text and the title as its subject.
        assertEquals("com.tencent.mobileqq", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://api.example/share/article/104"));
        assertEquals("欧冠半决赛前瞻：皇马主场优势明显", shared.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void replyingInTheRepliesOfACommentShowsTheReply() throws Exception {
        DynamicDetailActivity detail = openDetail(103);
        EditText input = detail.findViewById(R.id.et_send_content);
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        input.setText("曼城必胜");
        tap(detail.findViewById(R.id.tv_send));
        await(() -> comments.getAdapter().getItemCount() == 1);
        assertTrue(((TextView) row(comments, 0).findViewById(R.id.tv_comment_content_text)).getText().toString().contains("曼城必胜"));
        // Tapping the comment count sets the next send as a reply to that comment rather than as a
        // new comment.
        row(comments, 0).findViewById(R.id.tv_comment_number).performClick(); // reply to the comment
        input.setText("同意");
        tap(detail.findViewById(R.id.tv_send));
        // rl_reply becomes visible once the comment has a reply.
        await(() -> row(comments, 0).findViewById(R.id.rl_reply).getVisibility() == View.VISIBLE);
        row(comments, 0).performClick(); // a comment with replies opens them
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReplyDetailActivity.class.getName(), intent.getComponent().getClassName());

        ReplyDetailActivity replies = Robolectric.buildActivity(ReplyDetailActivity.class, intent).setup().get();
        RecyclerView list = replies.findViewById(R.id.rv_reply);
        // The screen opens with the one reply already sent.
        await(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) replies.findViewById(R.id.et_send_content)).setText("再顶一下");
        replies.findViewById(R.id.tv_send).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("再顶一下", ((TextView) row(list, 1).findViewById(R.id.tv_comment_content_text)).getText().toString());
        // The title counts the replies: two after the second one.
        assertEquals("2条回复", ((TextView) replies.findViewById(R.id.tv_title)).getText().toString());
    }
}
