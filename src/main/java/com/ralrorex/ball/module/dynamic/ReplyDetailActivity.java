/*
 * Shows one comment at the top of the screen and a paged list of its replies below it, and lets
 * the user like the comment or any reply, post a new reply, and delete their own replies. start
 * passes the comment in as a Serializable extra, and initData fills the header from it before it
 * requests the first page. List, like and reply-post requests go through ReplyDetailPresenter,
 * whose results come back through the contract callbacks, while deleting a reply posts straight
 * through HttpUtil. Pull-to-refresh, load-more, the presenter callbacks and the adapter all share
 * mPageNum, mAllPage and mReplayListBean. initData registers with EventBus so refreshLogined can
 * reload after a login, and onDestroy unregisters it.
 */
package com.ralrorex.ball.module.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.voice.contract.ReplyDetailContract;
import com.ralrorex.ball.module.voice.presenter.ReplyDetailPresenter;
import com.ralrorex.ball.network.bean.CommentListBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.network.bean.ReplyListBean;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyDetailActivity extends BaseActivity implements ReplyDetailContract.View {

    private static final String KEY_POST_ID = "POST_ID";
    private static final String KEY_COMMENT_DATA = "COMMENT_DATA";
    private static final String KEY_DYNAMIC_ID = "DYNAMIC_ID";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_reply)
    RecyclerView mRvReply;
    @BindView(R.id.et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.iv_comment_user_portrait)
    ImageView ivCommentUserPortrait;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.iv_comment_sex)
    ImageView ivCommentSex;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_like)
    TextView tvCommentLike;
    @BindView(R.id.tv_comment_content_text)
    TextView tvCommentContentText;
    @BindView(R.id.view_label)
    View viewLabel;
    @BindView(R.id.rl_title_label)
    RelativeLayout rlTitleLabel;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Login token; read in initData and read again in refreshLogined, so requests after a login
     * carry the new value.
     */
    private String mToken;
    private String mUserId;
    /**
     * Page currently requested, starting at 1. Refresh and a new reply reset it to 1, load-more
     * raises it, and a failed load steps it back.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Holds the id of the comment shown in the header, taken from listBean.getId(). It is sent as
     * the comment id for list requests, replies and reply likes.
     */
    private String mDynamicId;
    /**
     * User id of the comment's author, sent as the target user when posting a reply.
     */
    private String mDynamicUserId;

    /**
     * Reply rows in display order. Page 1 replaces the contents and later pages are appended, and
     * the adapter reads this list directly.
     */
    private List<ReplyListBean.DataBean.ListBean> mReplayListBean = new ArrayList<>();
    /**
     * Total page count reported by the last successful list response, checked by load-more to
     * decide whether another page exists.
     */
    private int mAllPage;
    private ReplyAdapter mReplyAdapter;
    private ReplyDetailPresenter mPresenter;
    private CommentListBean.DataBean.ListBean listBean;
    private MaterialHeader mMaterialHeader;
    private String mPostId;

    /**
     * The comment must be Serializable because it travels as an Intent extra, and initData reads
     * it back with getSerializable.
     */
    public static void start(Activity activity, CommentListBean.DataBean.ListBean listBean) {
        Intent intent = new Intent(activity, ReplyDetailActivity.class);
        intent.putExtra(KEY_COMMENT_DATA, listBean);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF),1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReplyDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mToken = SharedPreferenceUtil.getString("login_token");
        mUserId = SharedPreferenceUtil.getString("user_id");

        if (getIntent() != null && getIntent().getExtras() != null) {
            listBean = (CommentListBean.DataBean.ListBean) getIntent().getExtras().getSerializable(KEY_COMMENT_DATA);
            if (listBean != null) {
                mDynamicUserId = listBean.getUserId() + "";
                mDynamicId = listBean.getId() + "";
                mPostId = listBean.getPostId() + "";
            }
        }

        if (listBean == null) {
            ToastUtil.show(getString(R.string.no_date));
            return;
        }
        setViewData(listBean);

        //请求回复列表数据
        showLoading();
        // The first page is requested before the adapter exists, so replyListSuccess guards
        // against a null adapter. The adapter created below then reads whatever has already been
        // added to the list.
        mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        //监听
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) return;
            mPageNum = 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);


        });

        // Example: with mAllPage 3 and mPageNum 3 there is nothing more to fetch, so the load-more
        // spinner stops without a request. With mPageNum 2, page 3 is requested.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) return;
            if (mAllPage <= mPageNum) {
                mRefreshLayout.finishLoadMore(200);
                return;
            }
            mPageNum += 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);

        });

        //回复列表数据适配器
        mReplyAdapter = new ReplyAdapter();
        mRvReply.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvReply.setAdapter(mReplyAdapter);

    }

    /**
     * Fills the header from the passed comment. A non-empty remark is shown in place of the
     * nickname, sex 1 selects the male icon and any other value the female icon, and the like view
     * is selected when isPraise is 1.
     */
    private void setViewData(CommentListBean.DataBean.ListBean listBean) {
        ImageLoad.loadImageCircle(mActivity, listBean.getThumbIconUrl(), ivCommentUserPortrait);
        tvCommentName.setText(TextUtils.isEmpty(listBean.getRemark()) ? listBean.getNickName() : listBean.getRemark());
        if (listBean.getSex() == 1) {
            ivCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            ivCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        tvCommentContentText.setText(listBean.getContent());
        tvCommentTime.setText(listBean.getCreateTime());
        if (listBean.getIsPraise() == 1) {
            tvCommentLike.setSelected(true);
        } else {
            tvCommentLike.setSelected(false);
        }
        tvCommentLike.setText(listBean.getPraiseNum() + "");
    }

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_comment_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_comment_like:
                // notLogin is checked first so that no like is sent for a logged-out user.
                if (UserManage.getInstance().notLogin()) {
                    return;
                }
                if (mPresenter == null || listBean == null) return;
                LikeWriteBean likeWriteBean = new LikeWriteBean();
                likeWriteBean.setPostId(String.valueOf(listBean.getPostId()));
                // giveOrCancel is the opposite of the current state: 1 gives a like and 0 cancels
                // one. Type 1 marks a like on the comment itself, while rows in the list use type
                // 2.
                likeWriteBean.setGiveOrCancel(listBean.getIsPraise() == 1 ? 0 : 1);
                likeWriteBean.setToUserId(listBean.getUserId());
                likeWriteBean.setCommentId(listBean.getId());
                likeWriteBean.setUserId(String.valueOf(UserCache.userId));
                likeWriteBean.setType(1);
                mPresenter.likeOperator(mToken, likeWriteBean);
                // The local state is flipped right after the request goes out, without waiting for
                // its result. Example: isPraise 0 and praiseNum 5 becomes isPraise 1, the view
                // shows 6, and 6 is stored. From isPraise 1 and 5 it becomes 0 and 4.
                listBean.setIsPraise(listBean.getIsPraise() == 1 ? 0 : 1);
                tvCommentLike.setText((listBean.getIsPraise() == 1 ? listBean.getPraiseNum() + 1 : listBean.getPraiseNum() - 1) + "");
                listBean.setPraiseNum(listBean.getIsPraise() == 1 ? listBean.getPraiseNum() + 1 : listBean.getPraiseNum() - 1);
                if (listBean.getIsPraise() == 1) {
                    tvCommentLike.setSelected(true);
                } else {
                    tvCommentLike.setSelected(false);
                }
                break;
            case R.id.tv_send:
                KeyboardUtil.hideSoftInput(mActivity);
                // The text is trimmed, so input made only of spaces counts as empty and triggers
                // the prompt instead of a request.
                String content = mEtSendContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请先输入评论内容");
                    return;
                }
                if (mPresenter != null) {
                    ReplyCommendWriteBean bean = new ReplyCommendWriteBean();
                    bean.setCommentId(mDynamicId);
                    bean.setContent(content);
                    bean.setPostId(mPostId);
                    bean.setToUserId(mDynamicUserId);
                    bean.setUserId(mUserId);
                    showLoading();
                    // The loading shown here is not hidden on success; replyCommendSuccess reloads
                    // page 1, and replyListSuccess then hides it.
                    mPresenter.replyCommend(mToken, bean);
                }
                break;

        }
    }

    @Override
    public void replyListSuccess(ReplyListBean replyListBean) {
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        if (replyListBean != null && replyListBean.getData() != null) {
            mTvTitle.setText(replyListBean.getData().getTotal() + "条回复");
            mAllPage = replyListBean.getData().getPages();
            // Page 1 clears the list so that a refresh or a newly posted reply replaces the rows
            // instead of adding them after the old ones.
            if (mPageNum == 1) {
                mReplayListBean.clear();
            }
            mReplayListBean.addAll(replyListBean.getData().getList());
        }
        if (mReplyAdapter != null && mReplayListBean != null) {
            mReplyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void replyListFail(String msg) {
        showToast(msg);
        hideLoading();
        // A failed load-more goes back to the last page that loaded, so the next pull asks for the
        // same page again. Example: if page 3 fails, mPageNum returns to 2.
        if (mPageNum > 1) {
            mPageNum -= 1;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void likeOperatorSuccess() {

    }

    @Override
    public void likeOperatorFail(String msg) {
        showToast(msg);
    }

    @Override
    public void replyCommendSuccess() {
        mEtSendContent.setText("");
        if (mPresenter != null) {
            mPageNum = 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        }
    }

    @Override
    public void replyCommendFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    /**
     * 评论回复列表适配器
     */
    class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

        @NonNull
        @Override
        public ReplyAdapter.ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReplyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReplyAdapter.ReplyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (mReplayListBean.get(position).getSex() == 1) {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvCommentName.setText(TextUtils.isEmpty(mReplayListBean.get(position).getRemark()) ? mReplayListBean.get(position).getNickName() : mReplayListBean.get(position).getRemark());
            StringUtils.setNickNameStyle(holder.mTvCommentName, mReplayListBean.get(position).getVip());
            holder.mTvCommentContentText.setText(mReplayListBean.get(position).getContent());
            holder.mTvCommentTime.setText(mReplayListBean.get(position).getCreateTime());
            ImageLoad.loadImageCircle(mActivity, mReplayListBean.get(position).getThumbIconUrl(), holder.mIvCommentUserPortrait);
            if (mReplayListBean.get(position).getIsPraise() == 1) {
                holder.mTvCommentLike.setSelected(true);
            } else {
                holder.mTvCommentLike.setSelected(false);
            }
            holder.tv_comment_number.setVisibility(View.INVISIBLE);
            holder.mTvCommentLike.setText(mReplayListBean.get(position).getPraiseNum() + "");
            holder.mRlReply.setVisibility(View.GONE);

            holder.mTvCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fast-click guard and the login check both run before any like request is
                    // built.
                    if (StringUtils.isNotFastClick()) {
                        if (UserManage.getInstance().notLogin()) {
                            return;
                        }
                        if (mPresenter != null) {
                            LikeWriteBean likeWriteBean = new LikeWriteBean();
                            // A reply like sends the reply id with type 2, together with the
                            // parent comment id. That id is parsed back into an int from
                            // mDynamicId, which was built from an int id.
                            likeWriteBean.setReplyId(mReplayListBean.get(position).getId());
                            likeWriteBean.setGiveOrCancel(mReplayListBean.get(position).getIsPraise() == 1 ? 0 : 1);
                            likeWriteBean.setToUserId(mReplayListBean.get(position).getUserId());
                            likeWriteBean.setCommentId(Integer.parseInt(mDynamicId));
                            likeWriteBean.setUserId(mUserId);
                            likeWriteBean.setPostId(mPostId);
                            likeWriteBean.setType(2);
                            mPresenter.likeOperator(mToken, likeWriteBean);
                            // The stored state takes the value just sent, so isPraise changes
                            // right away, before the server answers.
                            mReplayListBean.get(position).setIsPraise(likeWriteBean.getGiveOrCancel());
                            // The count change follows the view's selected state: a selected view
                            // loses one like and becomes unselected, and an unselected view gains
                            // one and becomes selected.
                            if (holder.mTvCommentLike.isSelected()) {
                                int pNum = mReplayListBean.get(position).getPraiseNum() - 1;
                                mReplayListBean.get(position).setPraiseNum(pNum);
                                holder.mTvCommentLike.setText(pNum + "");
                                holder.mTvCommentLike.setSelected(false);
                            } else {
                                int pNum = mReplayListBean.get(position).getPraiseNum() + 1;
                                mReplayListBean.get(position).setPraiseNum(pNum);
                                holder.mTvCommentLike.setText(pNum + "");
                                holder.mTvCommentLike.setSelected(true);
                            }
                        }
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the current user's own replies open the delete popup. Returning false
                    // leaves the long press unconsumed.
                    if (mReplayListBean.get(position).getUserId() == UserCache.userId) {
                        showDeletePop(position);
                    }
                    return false;
                }
            });

            holder.mIvCommentUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens that reply author's profile.
                    UserInfoActivity.start(mActivity, String.valueOf(mReplayListBean.get(position).getUserId()));
                }
            });

        }

        @Override
        public int getItemCount() {
            return mReplayListBean == null ? 0 : mReplayListBean.size();
        }

        /**
         * Views are bound in the constructor, so each field is set before onBindViewHolder uses
         * it.
         */
        class ReplyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_comment_user_portrait)
            ImageView mIvCommentUserPortrait;
            @BindView(R.id.tv_comment_name)
            TextView mTvCommentName;
            @BindView(R.id.iv_comment_sex)
            ImageView mIvCommentSex;
            @BindView(R.id.tv_comment_time)
            TextView mTvCommentTime;
            @BindView(R.id.tv_comment_like)
            TextView mTvCommentLike;
            @BindView(R.id.tv_comment_content_text)
            TextView mTvCommentContentText;
            @BindView(R.id.tv_comment_reply_name)
            TextView mTvCommentReplyName;
            @BindView(R.id.tv_comment_reply_content)
            TextView mTvCommentReplyContent;
            @BindView(R.id.tv_comment_reply_number)
            TextView mTvCommentReplyNumber;
            @BindView(R.id.tv_comment_number)
            TextView tv_comment_number;
            @BindView(R.id.rl_reply)
            RelativeLayout mRlReply;

            public ReplyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_reply_detail;
    }

    /**
     * 弹出删除选项
     */
    private void showDeletePop(int pos) {
        // Bottom list with two plain choices. The listener switches on the chosen text, and only
        // the first entry calls delComment for the row index given here.
        new XPopup.Builder(mActivity)
                .asBottomList(null, new String[]{"删除", "取消"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, final String text) {
                                switch (text) {
                                    case "删除":
                                        delComment(pos);
                                        break;
                                    case "取消":
                                        break;
                                }
                            }
                        })
                .show();
    }

    private void delComment(int position) {
        // Type 2 in the body marks the deleted item as a reply, matching the type used for reply
        // likes.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);
        jsonObject.addProperty("id", mReplayListBean.get(position).getId());
        jsonObject.addProperty("type", 2);
        HttpUtil.doPost("https://api.example/bw/postApi/post/deleteCommentAndReply", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String msg) {
                // The callback result is handed to the UI thread so that the list and the adapter
                // notifications change on the main thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mReplayListBean.remove(position);
                        mReplyAdapter.notifyItemRemoved(position);
                        // Rows after the removed one are rebound so that their listeners pick up
                        // their new indexes. Example: with 5 rows, deleting index 1 leaves 4, and
                        // rows 1 to 3 are rebound.
                        mReplyAdapter.notifyItemRangeChanged(position, mReplayListBean.size() - position);
                        // When the last loaded row is deleted, page 1 is fetched again so that any
                        // remaining replies on the server fill the list.
                        if (mReplayListBean.size() == 0 && mPresenter != null) {
                            mPageNum = 1;
                            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                        }
                    }
                });

            }

            @Override
            public void onFailure(final String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the user id again on every resume, so a login made on another screen is used by
        // later requests.
        mUserId = SharedPreferenceUtil.getString("user_id");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event) {
        try {
            mToken = SharedPreferenceUtil.getString("login_token");
            mUserId = SharedPreferenceUtil.getString("user_id");
            mPageNum = 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
