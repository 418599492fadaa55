/*
 * Hosts the discovery tab in a bare AppCompatActivity and follows its two ways to experts. The
 * all-experts link leads to ExpertListActivity and its search; a hot expert's row leads to
 * ExperDetailActivity, where the expert is followed and a chat is opened. Each screen is built by
 * hand from the intent the previous one started, and its controller is kept so tearDown can
 * destroy it before the stub server stops.
 */
package com.ralrorex.ball.module.discovery;

import com.ralrorex.ball.AppTest;
import static com.ralrorex.ball.AppTest.await;
import static com.ralrorex.ball.module.discovery.CaijDetailActivityTest.firstRow;
import static com.ralrorex.ball.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.network.bean.MessageListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The experts reached from the discovery tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ExpertsTest {

    private StubServer server;
    /** Screens that listen on the event bus, let go at the end. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AppTest.login(server, 10001);
        AppTest.resetTaps();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        server.stop();
    }

    private HomediscoveryFragment discovery() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Recorded right after setup, so tearDown destroys every host this test created, even when
        // a later step fails.
        screens.add(controller);
        AppCompatActivity host = controller.get();
        HomediscoveryFragment tab = HomediscoveryFragment.newInstance();
        // commitNow attaches the tab synchronously, so getView and its lists are ready when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static List<String> names(BaseQuickAdapter<CaijBean, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (CaijBean bean : adapter.getData()) {
            // Collects expertsInfo.nickName in adapter order, so the comparisons below also check
            // the order.
            names.add(bean.expertsInfo.nickName);
        }
        return names;
    }

    @Test
    public void allExpertsLinkListsTheServersExpertsAndSearchNarrowsThem() throws Exception {
        HomediscoveryFragment tab = discovery();
        tap(tab.getView().findViewById(R.id.ll_all_man));
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        ExpertListActivity list = Robolectric.buildActivity(ExpertListActivity.class, open).setup().get();
        await(() -> list.mAdapter.getData().size() == 4);
        assertEquals(Arrays.asList("老李说球", "足彩阿峰", "篮坛老周", "冷门猎手"), names(list.mAdapter));

        list.etSearch.setText("老");
        tap(list.iv_search);
        // Only names containing 老 remain: 老李说球 and 篮坛老周 contain it, 足彩阿峰 and 冷门猎手 do not, so four
        // become two.
        await(() -> list.mAdapter.getData().size() == 2);
        assertEquals(Arrays.asList("老李说球", "篮坛老周"), names(list.mAdapter));

        // an empty search brings the whole list back
        list.etSearch.setText("");
        tap(list.iv_search);
        await(() -> list.mAdapter.getData().size() == 4);
    }

    @Test
    public void hotExpertOpensTheRecordAndHistoryAndIsFollowedAndChattedWith() throws Exception {
        HomediscoveryFragment tab = discovery();
        // The hot experts list fills asynchronously, and firstRow would find nothing if it were
        // tapped before rows arrive.
        await(() -> tab.mExpersAdapter.getData().size() > 0);
        tap(firstRow(tab.ry_man));
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        ActivityController<ExperDetailActivity> controller = Robolectric.buildActivity(ExperDetailActivity.class, open).setup();
        screens.add(controller);
        ExperDetailActivity detail = controller.get();
        // Both the expert info and the expert's predictions must be in before the header and the
        // list are checked.
        await(() -> detail.getPresenter().exprtInfo != null && detail.mAdapter.getData().size() > 0);
        assertEquals("老李说球", detail.tv_name.getText().toString());
        assertEquals("近10中7", detail.tv_cai_zhong.getText().toString());
        assertEquals("3连红", detail.tv_lian_hong.getText().toString());
        // all settled ones: 13 red of 33
        assertEquals("39%", detail.tv_zhong.getText().toString());
        assertEquals(Arrays.asList("英超专家", "让球"), ((BaseQuickAdapter<?, ?>) detail.ry_label.getAdapter()).getData());
        List<String> ids = new ArrayList<>();
        for (CaijBean bean : detail.mAdapter.getData()) {
            ids.add(bean.dataId);
        }
        // Only the first four ids are compared, so the list may hold more items.
        assertEquals(Arrays.asList("1001", "1003", "1006", "1101"), ids.subList(0, 4));

        assertEquals(0, detail.getPresenter().exprtInfo.isFollow);
        tap(detail.iv_comment_right); // follow
        // The wait needs both the server's store entry and isFollow 1 in the presenter, so a
        // follow that only changes locally fails.
        await(() -> server.store.follows(10001, 10002) && detail.getPresenter().exprtInfo.isFollow == 1);

        tap(detail.iv_comment_right2);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives its partner as a serialized ChatListBean under KEY_DATA_BEAN,
        // carrying the expert's id 10002 and the expert's name as alias.
        MessageListBean.DataBean.ChatListBean with =
                (MessageListBean.DataBean.ChatListBean) chat.getSerializableExtra(ChatActivity.KEY_DATA_BEAN);
        assertEquals(10002, with.getTargetId());
        assertEquals("老李说球", with.getAlias());
    }
}
