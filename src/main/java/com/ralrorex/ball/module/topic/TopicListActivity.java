/*
 * Lists the topics and acts on a tap in one of two ways, chosen by the "choose" extra. Started for
 * a result with choose true, a tap returns the topic's id and name to the caller and closes.
 * Started plainly, a tap opens TopicDetailActivity for that topic. The list is requested once, in
 * initData, and the presenter's reply replaces the adapter's rows.
 */
package com.ralrorex.ball.module.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.voice.contract.TopicListContract;
import com.ralrorex.ball.module.voice.presenter.TopicListPresenter;
import com.ralrorex.ball.network.bean.TopicListBean;
import com.ralrorex.ball.network.bean.TopicListWithPageBean;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * All topics. Opened to choose (the publish screen), a tap returns "topicId" and "topicName";
 * otherwise it opens the topic.
 */
public class TopicListActivity extends BaseActivity implements TopicListContract.View {
    private static final String KEY_CHOOSE = "choose";
    private final List<TopicListBean.DataBean> mTopics = new ArrayList<>();
    private TopicListPresenter mPresenter;
    private QuickListAdapter<TopicListBean.DataBean> mAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TopicListActivity.class));
    }

    /**
     * The caller gets the pick in onActivityResult under requestCode; with choose false a tap
     * opens the detail screen instead and no result is set.
     */
    public static void start(Activity activity, boolean choose, int requestCode) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        intent.putExtra(KEY_CHOOSE, choose);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_topic_list;
    }

    @Override
    public void initToolBar() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("话题");
    }

    @Override
    public void initPresenter() {
        mPresenter = new TopicListPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once and captured by the click listener; a missing extra means browse mode.
        final boolean choose = getIntent().getBooleanExtra(KEY_CHOOSE, false);
        RecyclerView list = findViewById(R.id.rv_data);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuickListAdapter<TopicListBean.DataBean>(this, mTopics) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_square_topic_list;
            }

            @Override
            public void doInitCustomerViews(VH holder) {
            }

            @Override
            public void bind(VH holder, List<TopicListBean.DataBean> datas, int position) {
                TopicListBean.DataBean topic = datas.get(position);
                ImageLoad.loadImage(activity, topic.getUrl(), (ImageView) holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_topic_name, "# " + topic.getTopicName());
            }
        };
        mAdapter.setOnItemClickListener((view, position, mo) -> {
            // The position indexes mTopics, the list handed to the adapter at construction.
            TopicListBean.DataBean topic = mTopics.get(position);
            if (choose) {
                Intent data = new Intent();
                // The result extras are topicId and topicName. The id keeps the type getTopicId
                // returns, whereas the detail screen below receives it as text through
                // String.valueOf.
                data.putExtra("topicId", topic.getTopicId());
                data.putExtra("topicName", topic.getTopicName());
                setResult(RESULT_OK, data);
                finish();
            } else {
                TopicDetailActivity.start(mActivity, String.valueOf(topic.getTopicId()), topic.getTopicName());
            }
        });
        list.setAdapter(mAdapter);
        // One request at creation, with the arguments 1 and 50; nothing in this screen asks for
        // more later.
        mPresenter.topicListWithPage(SharedPreferenceUtil.getString("login_token"), 1, 50);
    }

    @Override
    public void topicListWithPageSuccess(TopicListWithPageBean bean) {
        if (bean != null) {
            // A null reply leaves the list unchanged; otherwise the reply's list field replaces
            // the rows.
            mAdapter.setDatas(bean.list);
        }
    }

    @Override
    public void topicListWithPageFail(String msg) {
        showToast(msg);
    }
}
