/*
 * Shows one topic, whose id and name come in through start's extras, and the posts filed under it.
 * Every onResume calls reload, which asks the presenter for the topic description and for the post
 * list. The presenter answers through the contract's success and fail callbacks, which fill the
 * header, replace the adapter's rows or toast the error. Deletes, hides and blocks refresh by
 * calling reload again, while likes are patched in place.
 */
package com.ralrorex.ball.module.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.module.dynamic.DynamicPublishActivity;
import com.ralrorex.ball.module.dynamic.adapter.SquareAdapter;
import com.ralrorex.ball.module.voice.contract.TopicDetailContract;
import com.ralrorex.ball.module.voice.presenter.TopicDetailPresenter;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.SquareBean;
import com.ralrorex.ball.network.bean.TopicDetailBean;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One topic: its description and its posts; "参与话题" publishes a post in it.
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.View {
    private static final String KEY_TOPIC_ID = "topicId";
    private static final String KEY_TOPIC_NAME = "topicName";
    private final List<DynamicBean> mPosts = new ArrayList<>();
    private TopicDetailPresenter mPresenter;
    private SquareAdapter mAdapter;
    private String mTopicId;
    private String mTopicName;

    public static void start(Activity activity, String topicId, String topicName) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TOPIC_NAME, topicName);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initToolBar() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initPresenter() {
        mPresenter = new TopicDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopicId = getIntent().getStringExtra(KEY_TOPIC_ID);
        mTopicName = getIntent().getStringExtra(KEY_TOPIC_NAME);
        ((TextView) findViewById(R.id.tv_title)).setText("#" + mTopicName);
        RecyclerView list = findViewById(R.id.rv_data);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SquareAdapter(this, 3, mPosts);
        list.setAdapter(mAdapter);
        // The publish button passes this topic's id and name so the new post is filed under it.
        findViewById(R.id.tv_publish).setOnClickListener(v -> {
            // notLogin opens the login screen itself
            if (!UserManage.getInstance().notLogin()) {
                DynamicPublishActivity.start(mActivity, mTopicId, mTopicName);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the publish
        // screen.
        reload();
    }

    private void reload() {
        // Both requests share the stored login token; the post query also passes the current user
        // id and this topic's id.
        String token = SharedPreferenceUtil.getString("login_token");
        mPresenter.topicDetail(token, mTopicId);
        mPresenter.square(token, String.valueOf(UserCache.userId), 1, 20, 4, "", mTopicId);
    }

    @Override
    public void topicDetailSuccess(TopicDetailBean bean) {
        // A null reply leaves the description as it was.
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_desc)).setText(bean.getDescription());
        }
    }

    @Override
    public void topicDetailFail(String msg) {
        showToast(msg);
    }

    @Override
    public void squareSuccess(SquareBean bean) {
        if (bean != null) {
            // A null reply keeps the rows already shown.
            mAdapter.setDatas(bean.getList());
        }
    }

    @Override
    public void squareSuccessOne(DynamicBean bean) {
        // A single post is inserted at the top of the list backing the adapter, so it shows first
        // without a reload.
        mPosts.add(0, bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void squareFail(String msg) {
        showToast(msg);
    }

    @Override
    public void likeOperatorSuccess(int position) {
        // Flips the like locally instead of reloading. With isPraise 1 and praiseNum 5 the row
        // becomes 0 and 4; with isPraise 0 and praiseNum 5 it becomes 1 and 6. The count is
        // changed before the flag because the flag decides the direction.
        DynamicBean bean = mPosts.get(position);
        bean.setPraiseNum(bean.getPraiseNum() + (bean.getIsPraise() == 1 ? -1 : 1));
        bean.setIsPraise(bean.getIsPraise() == 1 ? 0 : 1);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void likeOperatorFail(String msg) {
        showToast(msg);
    }

    @Override
    public void deleteDynamicSuccess() {
        // After a delete the whole list is requested again rather than removing the row here.
        reload();
    }

    @Override
    public void deleteDynamicFail(String msg) {
        showToast(msg);
    }

    @Override
    public void hideOrBlockSuccess() {
        reload();
    }

    @Override
    public void hideOrBlockFail(String msg) {
        showToast(msg);
    }

    @Override
    public void blockOrShieldSuccess() {
        reload();
    }

    @Override
    public void blockOrShieldFail(String msg) {
        showToast(msg);
    }
}
