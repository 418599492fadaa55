/*
 * Shows one group chat: the first page of its messages and its current headline, with an input box
 * for sending text to grab the headline. initData reads the chat passed in the intent, wires up
 * the list and the grab button, and then asks ChatGroupPresenter for the records and the headline.
 * The presenter answers through getChatRecordSuccess, getChatRecordFail and refreshHeadLine.
 */
package com.ralrorex.ball.module.message;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.model.bean.message.HeadLine;
import com.ralrorex.ball.module.message.adapter.ChatGroupAdapter;
import com.ralrorex.ball.module.message.contract.ChatGroupContract;
import com.ralrorex.ball.module.message.presenter.ChatGroupPresenter;
import com.ralrorex.ball.network.bean.GetChatRecordBean;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group chat (the hot square): its history, newest at the bottom, and its headline, which the
 * user can grab with a text of their own.
 */
public class ChatGroupActivity extends BaseActivity implements ChatGroupContract.View {

    /**
     * Page size for the single history request in initData, which always asks for page 1.
     */
    private static final int PAGE_SIZE = 30;
    private ChatGroupPresenter mPresenter;
    private ChatGroupAdapter mAdapter;
    /**
     * Backing list given to the adapter when it is created; getChatRecordSuccess passes its data
     * through setDatas instead of filling this list.
     */
    private final List<GetChatRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    private String mChatId;
    private TextView mTvHeadline;
    private EditText mEtContent;

    @Override
    public int setContentLayout() {
        return R.layout.activity_chat_group;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChatGroupPresenter(this, 2);
    }

    @Override
    public void initToolBar() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MessageListBean.DataBean.ChatListBean bean = (MessageListBean.DataBean.ChatListBean) getIntent().getSerializableExtra("data_bean");
        // Without the chat bean there is no target id, so the screen closes; the return stops the
        // rest of the setup from running after finish.
        if (bean == null) {
            showToast(getString(R.string.no_date));
            finish();
            return;
        }
        // The target id becomes the chat id sent with the history request.
        mChatId = String.valueOf(bean.getTargetId());
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getAlias());
        mTvHeadline = findViewById(R.id.tv_headline);
        mEtContent = findViewById(R.id.et_content);
        RecyclerView rvMessage = findViewById(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatGroupAdapter(this, mBeanList);
        rvMessage.setAdapter(mAdapter);
        // Blank or whitespace-only text is ignored. Otherwise the text is sent, the box is cleared
        // and the headline is requested again right after sendNotice returns.
        findViewById(R.id.tv_grab).setOnClickListener(v -> {
            String text = mEtContent.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                mPresenter.sendNotice(text);
                mEtContent.setText("");
                mPresenter.getHeadLine();
            }
        });
        // Uses the token and the user id saved at login under the keys that RegisterInfoActivity
        // and LoginPwdSetPresenter write.
        mPresenter.getChatRecord(SharedPreferenceUtil.getString("login_token"), SharedPreferenceUtil.getString("user_id"), mChatId, 1, PAGE_SIZE);
        mPresenter.getHeadLine();
    }

    @Override
    public void getChatRecordSuccess(GetChatRecordBean getChatRecordBean) {
        // The page is copied before it is reversed so the response bean's own list keeps its
        // order; for example, a page [c, b, a] becomes [a, b, c], with a at the top.
        List<GetChatRecordBean.DataBean.ListBean> list = new ArrayList<>(getChatRecordBean.getData().getList());
        // pages come newest first; the screen shows the newest at the bottom
        Collections.reverse(list);
        mAdapter.setDatas(list);
    }

    @Override
    public void getChatRecordFail(String msg) {
        showToast(msg);
    }

    @Override
    public void refreshHeadLine(HeadLine headLine) {
        // A null headline or empty headline text hides the bar. Otherwise the bar shows the
        // nickname and the text joined by a full-width colon, for example Ann：Go.
        boolean has = headLine != null && !TextUtils.isEmpty(headLine.headline);
        mTvHeadline.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            mTvHeadline.setText(headLine.nickName + "：" + headLine.headline);
        }
    }

    /**
     * The shape of a picture (its alpha) painted in one colour, e.g. a voice-wave frame tinted.
     */
    public static Bitmap getAlphaBitmap(Bitmap source, int color) {
        // The alpha-only copy from extractAlpha is drawn with the paint, so each pixel takes the
        // paint colour while keeping its own transparency. The result is a new ARGB_8888 bitmap of
        // the same size, and the source bitmap is left unchanged.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        new Canvas(out).drawBitmap(source.extractAlpha(), 0, 0, paint);
        return out;
    }
}
