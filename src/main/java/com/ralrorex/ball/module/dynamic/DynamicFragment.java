/*
 * A paged feed of posts shown in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh,
 * load-more and several EventBus events ask DynamicPresenter for a page, and the presenter answers
 * through IViewDynamic callbacks such as refreshDynamic, addDynimic and finishLoading. pageNum and
 * canLoadMore are shared by all of these paths, so every full reload sets pageNum back to 1.
 * onActivityCreated copies type and topicId into the presenter before autoRefresh starts the first
 * request. Row clicks go through the adapter's listener to activities, popups or presenter calls,
 * and each success callback patches the adapter's rows by position.
 */
package com.ralrorex.ball.module.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.custom_view.XPopup;
import com.ralrorex.ball.event.DyLoadMoreEvent;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.event.UpdateDyMicEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.dynamic.BarrageBean;
import com.ralrorex.ball.module.dynamic.adapter.SquareAdapter;
import com.ralrorex.ball.module.dynamic.presenter.DynamicPresenter;
import com.ralrorex.ball.module.dynamic.view.IViewDynamic;
import com.ralrorex.ball.module.mine.ReportActivity;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.TopicListBean;
import com.ralrorex.ball.utils.ActivityUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of the presenter pair; the presenter reaches it through the IViewDynamic callbacks
 * below.
 */
public class DynamicFragment extends BaseNewFragment<DynamicPresenter> implements IViewDynamic {

    /**
     * Handed to the adapter at construction. The event handlers search this list and remove rows
     * from it by index.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();
    @BindView(R.id.rv_square)
    public RecyclerView mRvSquare;
    private SquareAdapter mSquareAdapter;
    /**
     * 1-based page index. Refresh paths set it to 1, and only loadMore raises it. finishLoading
     * reads it to decide which spinner to stop.
     */
    public int pageNum = 1;
    /**
     * Read from the arguments with a default of 1 and passed to the adapter and the presenter.
     * Event actions 3 and 4 only act when it is 3. With type 1 and no logged-in user, the empty
     * view shows the login prompt.
     */
    public int type;
    public int topicId;//从topic那里带参数过来
    /**
     * Kept up to date by the scroll listener so squareSuccessOne knows whether it may scroll to a
     * new top post.
     */
    public boolean inTop=false;
    /**
     * Blocks overlapping page requests. loadMore clears it before sending a request; addDynimic,
     * pull-to-refresh and the login event set it again.
     */
    boolean canLoadMore = true;

    @BindView(R.id.page_refreshLayout)
    public SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    public List<String> animationListPosTemp;
    MyLinearLayoutManager mMyLinearLayoutManager;
    /**
     * Holds the most recent image-preview popup shown from a row.
     */
    public BasePopupView imagePop;
    private List<TopicListBean.DataBean> mTopicListBean=new ArrayList<>();

    /**
     * The arguments go into a Bundle so they survive fragment recreation; doInitViews reads them
     * back by the same keys.
     */
    public static DynamicFragment newInstance(int type,int topicId) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("topicId", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Puts the same two keys into the bundle as the two-argument form.
     */
    public static DynamicFragment newInstance(int type, int topicId,long id) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("topicId", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void doSetPresenter() {
        // The presenter receives this fragment as its view and calls back into it.
        setPresenter(new DynamicPresenter(getActivity_(), this));
    }

    @Nullable
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_fragment, container, false);
        // Fills the @BindView fields from the inflated view. doInitViews depends on mRvSquare and
        // pageRefreshLayout being set here first.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Missing arguments fall back to type 1 and topicId 0.
        type = getArguments().getInt("type", 1);
        topicId = getArguments().getInt("topicId", 0);
        mMyLinearLayoutManager=new MyLinearLayoutManager(getContext());
        mSquareAdapter = new SquareAdapter(getActivity_(), type, mSquareList);
        mRvSquare.setLayoutManager(mMyLinearLayoutManager);
        mRvSquare.setAdapter(mSquareAdapter);
        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {

            @Override
            public void itemClick(int position, DynamicBean bean) {
                // isNotFastClick debounces repeated taps so one tap opens only one screen.
                if (StringUtils.isNotFastClick())
                    DynamicDetailActivity.start(getActivity(), bean);
            }

            @Override
            public void portraitClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick())
                    UserInfoActivity.start(getActivity(), String.valueOf(bean.getUserId()));
            }

            @Override
            public void msgClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick())
                    DynamicDetailActivity.start(getActivity(), bean);
            }

            @Override
            public void likeClick(int position, DynamicBean bean) {
                if (StringUtils.isNotFastClick()) {
                    LikeWriteBean likeBean = new LikeWriteBean();
                    likeBean.setPostId(String.valueOf(bean.getId()));
                    // Toggles against the current state. If the post is already praised (1), the
                    // request sends 0 to cancel; otherwise it sends 1.
                    likeBean.setGiveOrCancel(bean.getIsPraise() == 1 ? 0 : 1);//1点赞  0取消
                    likeBean.setToUserId(bean.getUserId());
                    likeBean.setUserId(String.valueOf(UserCache.userId));
                    likeBean.setType(0);//0帖子点赞
                    // The row position travels with the request so refreshPraise(pos) can update
                    // that same row once the call succeeds.
                    getPresenter().likeOperator(position, likeBean);
                }
            }

            @Override
            public void elseClick(int position, DynamicBean bean) {
                // Returns early on a rapid second tap or when no user is logged in.
                if (!StringUtils.isNotFastClick()) return;
                if (UserManage.getInstance().notLogin()) return;
                // Compares the author id and the current user id as strings. Other users' posts
                // get the report/hide/cancel menu, and the user's own posts get delete/cancel.
                // `which` is the index in the item array, so the cancel entry falls through and
                // does nothing.
                if (!String.valueOf(bean.getUserId()).equals(UserCache.userId + "")) {
                    new XPopup.Builder(getActivity())
                            .asBottomList("",
                                    new String[]{getString(R.string.report), getString(R.string.hide_post), getString(R.string.cancel)},
                                    (which, text) -> {
                                        if (which == 0) {//举报
                                            ReportActivity.start(getActivity(), String.valueOf(bean.getId()), "REPORT_POST");
                                        } else if (which == 1) {//屏蔽帖子
                                            // On success the presenter calls
                                            // hideOrBlockSuccess(position).
                                            getPresenter().hideOrBlock(position, UserCache.userId + "", String.valueOf(bean.getId()));
                                        }
                                    }).show();
                } else {
                    new XPopup.Builder(getActivity())
                            .asBottomList("",
                                    new String[]{getString(R.string.message_delete), getString(R.string.cancel)},
                                    (which, text) -> {
                                        if (which == 0) {//删除动态
                                            // On success the presenter calls
                                            // deleteDynamicSuccess(position).
                                            getPresenter().deleteDynamic(position, String.valueOf(bean.getUserId()), String.valueOf(bean.getId()));
                                        }
                                    }).show();
                }
            }

            @Override
            public void friendAddClick(int position, int friendId) {

                // showProgress runs before the request; addFriendSuccess(position) later marks the
                // row as followed.
                AddFriendWriteBean bean = new AddFriendWriteBean();
                bean.setFriendId(String.valueOf(friendId));
                bean.setUserId(UserCache.userId + "");
                bean.setHandle(0);
                showProgress();
                getPresenter().addFriend(bean, position);
            }

            @Override
            public void previewPic(BasePopupView imagePop, int position) {
                DynamicFragment.this.imagePop = imagePop;
                DynamicFragment.this.imagePop.show();
            }

            @Override
            public void hideOrBlock(int position, int id) {
                getPresenter().hideOrBlock(position, UserCache.userId + "", String.valueOf(id));
            }
        });
        mRvSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRvSquare.canScrollVertically(1);
                // canScrollVertically(-1) is false only when the list cannot scroll further up,
                // meaning the first row is at the top.
                if(!mRvSquare.canScrollVertically(-1)){//最顶部
                    inTop=true;
                }else {//不是最顶部
                    inTop=false;
                }
            }

        });
        mRvSquare.setHasFixedSize(true);
        mRvSquare.setFocusableInTouchMode(false);
        mRvSquare.setFocusable(false);
        // Resets paging: load-more is allowed again, page 1 is requested and the no-more-data flag
        // is cleared. finishRefresh(2000) ends the spinner after two seconds, even if
        // refreshDynamic has not already ended it after 200 ms.
        pageRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (getActivity_() == null) return;
            canLoadMore = true;
            pageNum = 1;
            pageRefreshLayout.setNoMoreData(false);
            getPresenter().getData(pageNum);
            pageRefreshLayout.finishRefresh(2000);
        });
        // While a page request is pending (canLoadMore false), the load-more spinner is closed at
        // once without asking again.
        pageRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (canLoadMore) {
                loadMore();
                pageRefreshLayout.finishLoadMore(2000);
            } else {
                pageRefreshLayout.finishLoadMore();
            }
        });
        pageRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        pageRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

    }

    /**
     * Requests the next page only while pageNum is below the presenter's mAllSquarePages. With
     * pageNum 2 and 3 pages, it requests page 3. On the next call 3 < 3 fails, so the footer is
     * marked as having no more data, and canLoadMore stays false until a refresh or login resets
     * it.
     */
    private void loadMore() {
        if (getActivity_() == null) return;
        if (!canLoadMore) return;
        canLoadMore = false;
        if (pageNum < getPresenter().mAllSquarePages) {
            pageNum++;
            getPresenter().getData(pageNum);
            Logger.e("loadMore===>" + pageNum);
        } else {
            pageRefreshLayout.finishLoadMore(10, true, true);
        }
    }

    @Override
    public void setBarrageData(BarrageBean bean) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check stops a second register when the view is recreated; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // These must be set before autoRefresh, because autoRefresh fires the refresh listener,
        // which calls getData right away.
        getPresenter().type = type;
        getPresenter().topicId=topicId;
        pageRefreshLayout.autoRefresh();
    }

    @Override
    public void refreshDynamic(List<DynamicBean> data) {
        // The try block catches any exception here, such as one from getString, and only prints
        // it.
        try {
            // Falls back to an empty list when the presenter has no topic list yet.
            mSquareAdapter.mTopicListBean= getPresenter().mTopicListBean==null?new ArrayList<>():getPresenter().mTopicListBean;
            mSquareAdapter.setDatas(data);
            empty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            // A type-1 feed with userId 0 (not logged in) shows the login prompt; any other empty
            // feed shows the no-data string.
            tvEmptyText.setText(type == 1 && UserCache.userId == 0 ? "请登录后,查看动态" : getString( R.string.no_data_dynamic));
            mRvSquare.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
            if (pageRefreshLayout != null) pageRefreshLayout.finishRefresh(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDynimic(List<DynamicBean> data) {
        // A page has arrived, so load-more may run again.
        canLoadMore = true;
        mSquareAdapter.addDatas(data);
        if (pageRefreshLayout != null) pageRefreshLayout.finishLoadMore(200);
    }

    @Override
    public void refreshPraise(int pos) {
        try {
            if (mSquareAdapter != null) {
                // Updates the row locally after the server call succeeds. A praised post with 10
                // praises becomes 9 with isPraise 0, and an unpraised post with 10 becomes 11 with
                // isPraise 1.
                int praiseOn = mSquareAdapter.datas.get(pos).getIsPraise();
                if (praiseOn == 1) mSquareAdapter.datas.get(pos).setPraiseNum(mSquareList.get(pos).getPraiseNum() - 1);
                else mSquareAdapter.datas.get(pos).setPraiseNum(mSquareList.get(pos).getPraiseNum() + 1);
                mSquareAdapter.datas.get(pos).setIsPraise(praiseOn == 1 ? 0 : 1);
                mSquareAdapter.notifyItemChanged(pos);
            }
            // Asks the hosting MainActivity's presenter to reload the unread message count.
            if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).getPresenter().getUnreadMineMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDynamicSuccess(int pos) {
        // notifyItemRangeChanged after the removal rebinds the rows that follow, so their stored
        // positions match the shortened list. An emptied feed reloads page 1.
        mSquareAdapter.datas.remove(pos);
        mSquareAdapter.notifyItemRemoved(pos);
        mSquareAdapter.notifyItemRangeChanged(pos, mSquareAdapter.datas.size()-pos);
        if (mSquareAdapter.datas.size() == 0) {
            pageNum = 1;
            getPresenter().getData(pageNum);
        }
    }

    @Override
    public void hideOrBlockSuccess(int pos) {
        // Same removal steps as deleteDynamicSuccess, applied to a post the user hid.
        mSquareAdapter.datas.remove(pos);
        mSquareAdapter.notifyItemRemoved(pos);
        mSquareAdapter.notifyItemRangeChanged(pos, mSquareList.size()-pos);
        if (mSquareList.size() == 0) {
            pageNum = 1;
            getPresenter().getData(1);
        }
    }

    @Override
    public void blockOrShieldSuccess() {
        // A block can affect many posts, so the whole feed reloads from page 1.
        pageNum = 1;
        getPresenter().getData(1);
    }

    @Override
    public void addFriendSuccess(int pos) {
        ToastUtil.show(getString(R.string.message_add_friend_success));
        // Marks the row as followed, then broadcasts action 5 so every feed, this one included,
        // updates all posts by the same user.
        mSquareAdapter.datas.get(pos).setIsFollow(1);
        mSquareAdapter.notifyItemChanged(pos);
        EventBus.getDefault().post(new UpdateDyMicEvent(mSquareAdapter.datas.get(pos),5));
    }

    @Override
    public void squareSuccessOne(DynamicBean bean) {
        // Inserts the post as the first row. The list only scrolls to it when the user is already
        // at the top, so reading further down is not interrupted.
        mSquareAdapter.datas.add(0, bean);
        mSquareAdapter.notifyItemInserted(0);
        mSquareAdapter.notifyItemRangeChanged(0, mSquareAdapter.datas.size()-0);
        if(inTop)mRvSquare.scrollToPosition(0);
    }

    @Override
    public void finishLoading() {
        // Stops whichever spinner matches the request: page 1 means a refresh, any later page
        // means load-more.
        if (pageNum == 1) pageRefreshLayout.finishRefresh();
        else pageRefreshLayout.finishLoadMore();
    }

    @Override
    public void showNetEmptyView() {
        mRvSquare.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(getContext(), R.drawable.default_empty_network, ivEmptyIcon);
        tvEmptyText.setText("网络出了小差,稍后再试!");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event) {
        try {
            canLoadMore = true;
            pageNum = 1;
            if (pageRefreshLayout != null) pageRefreshLayout.setNoMoreData(false);
            getPresenter().getData(pageNum);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DyLoadMoreEvent(DyLoadMoreEvent e) {
        if(e.type == type) {
            if(!ActivityUtil.isBackground(getActivity_()))loadMore();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent e) {
        DynamicBean mDynamicDetailBean = e.mDynamicDetailBean;
        int action=e.action;
        if(action==0){
            // Only action 0 returns early when the event carries no bean.
            if(mDynamicDetailBean==null)return;
            if (mSquareList != null && mSquareList.size() > 0) {
                for (int i = 0; i < mSquareList.size(); i++) {

                    if (mSquareList.get(i).getId() == mDynamicDetailBean.getId()) {
                        // A value of -1 in the event means "unchanged", so the existing count is
                        // kept; any other value replaces it.
                        if (mDynamicDetailBean.getPraiseNum() == -1) {
                            mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                        } else {
                            mSquareList.get(i).setPraiseNum(mDynamicDetailBean.getPraiseNum());
                        }
                        if (mDynamicDetailBean.getIsPraise() ==-1) {
                            mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                        } else {
                            mSquareList.get(i).setIsPraise(mDynamicDetailBean.getIsPraise());
                        }
                        if (mDynamicDetailBean.getCommentNum() ==-1) {
                            mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                        } else {
                            mSquareList.get(i).setCommentNum(mDynamicDetailBean.getCommentNum());
                        }
                        mSquareAdapter.notifyItemChanged(i);
                        // Stops at the first row with a matching id.
                        break;
                    }
                }
            }
        }else if(action==1){//删除
            if (mSquareList != null && mSquareList.size() > 0) {
                int pos=-1;
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == mDynamicDetailBean.getId()) {
                        pos=i;
                        break;
                    }
                }
                if(pos!=-1){
                    mSquareList.remove(pos);
                    mSquareAdapter.notifyItemRemoved(pos);
                    mSquareAdapter.notifyItemRangeChanged(pos, mSquareList.size()-pos);
                }
                // This also runs when no row matched, so an already empty feed reloads page 1 as
                // well.
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }

            }
        }else if(action==2){//屏蔽
            if (mSquareList != null && mSquareList.size() >0) {
                // Matches are collected first and removed together, so the index loop never walks
                // a list that is shrinking. notifyDataSetChanged covers removals that may be
                // scattered.
                List<DynamicBean> del = new ArrayList<>();
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getUserId() == mDynamicDetailBean.getUserId()) {
                        del.add(mSquareList.get(i));
                    }
                }
                mSquareList.removeAll(del);
                mSquareAdapter.notifyDataSetChanged();
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        }else if(action==3){//有动态
            if(type!=3)return;
            // A new post exists; delegates to the presenter's squareTopOne.
            getPresenter().squareTopOne();
        }else if(action==4){//修改个人资料
            if(type!=3)return;
            // There is no break, so every post by the current user picks up the cached nickname,
            // avatar, sex and frame.
            for (int i = 0; i < mSquareAdapter.datas.size(); i++) {
                if (mSquareAdapter.datas.get(i).getUserId() == UserCache.userId) {
                    mSquareAdapter.datas.get(i).setNickName(UserCache.userInfo.getNickName());
                    mSquareAdapter.datas.get(i).setThumbIconUrl(UserCache.userInfo.getThumbIconUrl());
                    mSquareAdapter.datas.get(i).setSex(UserCache.userInfo.getSex());
                    mSquareAdapter.datas.get(i).setIconFrame(UserCache.userInfo.getIconFrame());
                    mSquareAdapter.notifyItemChanged(i);
                }
            }
        }else if (action==5) {
            // Copies the event's follow state to every row by the same author.
            for (int i = 0; i < mSquareAdapter.datas.size(); i++) {
                if (mSquareAdapter.datas.get(i).getUserId() == mDynamicDetailBean.getUserId()) {
                    mSquareAdapter.datas.get(i).setIsFollow(mDynamicDetailBean.getIsFollow());
                    mSquareAdapter.notifyItemChanged(i);
                }
            }
        }else if(action==6){//删除
            if (mSquareList != null && mSquareList.size() > 0) {
                int pos=-1;
                for (int i = 0; i < mSquareList.size(); i++) {
                    // Unlike action 1, this action matches rows by getPostId rather than getId.
                    if (mSquareList.get(i).getPostId() == mDynamicDetailBean.getPostId()) {
                        pos=i;
                        break;
                    }
                }
                if(pos!=-1){
                    mSquareList.remove(pos);
                    mSquareAdapter.notifyItemRemoved(pos);
                    mSquareAdapter.notifyItemRangeChanged(pos, mSquareList.size()-pos);
                }
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }

            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onActivityCreated, so events stop arriving once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // When mCanPlayVideo is false and a media player exists, stops it and sets the flag back
        // to true as the screen leaves view.
        if (mSquareAdapter != null) {
            if (mSquareAdapter.mCanPlayVideo == false) {
                if (mSquareAdapter.mediaPlayer!=null){
                    mSquareAdapter.mediaPlayer.stop();
                    mSquareAdapter.mCanPlayVideo = true;
                }
            }
        }
    }

    /**
     * Returns the visible rows widened by one on each side, clamped to the list. First 3 and last
     * 5 in a 10-item list give 2 and 6. First 0 stays 0, and last 9 stays 9, because 10 >= 10.
     */
    private int[] findRangeLinear() {
        int[] ints = {mMyLinearLayoutManager.findFirstVisibleItemPosition(),
                mMyLinearLayoutManager.findLastVisibleItemPosition()};
        ints[0] = ints[0] - 1 < 0 ? ints[0] : ints[0] - 1;
        ints[1] = ints[1] + 1 >= mSquareList.size()? ints[1] : ints[1] + 1;
        return ints;
    }
}
