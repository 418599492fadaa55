/*
 * Shows a paged list of posts in a RecyclerView and drives a DynamicPresenter for loading, liking,
 * deleting, hiding, blocking and friend requests. The presenter's callbacks write the results back
 * into the adapter's list. doInitViews must run before onActivityCreated, because
 * onActivityCreated gives the presenter type and toUserId and then fetches page 1 into the adapter
 * built earlier. Paging is gated by canLoadMore and by pageNum compared with the presenter's
 * mAllSquarePages. When the host is UserInfoActivity, the fragment also ends that activity's
 * refresh and load-more states. EventBus events trigger load-more, patch counts, remove posts,
 * update profile fields or follow flags, and force a reload after login.
 */
package com.ralrorex.ball.module.dynamic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.XPopup;
import com.ralrorex.ball.event.DyLoadMoreEvent;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.event.UpdateDyMicEvent;
import com.ralrorex.ball.model.bean.dynamic.BarrageBean;
import com.ralrorex.ball.module.dynamic.adapter.SquareAdapter;
import com.ralrorex.ball.module.dynamic.presenter.DynamicPresenter;
import com.ralrorex.ball.module.dynamic.view.IViewDynamic;
import com.ralrorex.ball.module.mine.ReportActivity;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.PeopleNearbyBean;
import com.ralrorex.ball.network.bean.TopicListBean;
import com.ralrorex.ball.utils.ActivityUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IViewDynamic so the presenter can push results back. Each callback takes a position
 * in the adapter's list that was captured when the request was made.
 */
public class DynamicMineFragment extends BaseNewFragment<DynamicPresenter>
        implements IViewDynamic {


    @BindView(R.id.rv_square)
    public RecyclerView mRvSquare;


    private List<PeopleNearbyBean.DataBean> mPeopleNearbyBean = new ArrayList<>();
    private List<TopicListBean.DataBean> mTopicListBean = new ArrayList<>();
    /**
     * Handed to the adapter at construction and scanned by the event handlers to find posts by id
     * or by user id.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();
    private SquareAdapter mSquareAdapter;
    /**
     * Last page requested, counting from 1. Every full reload resets it to 1 before calling
     * getData.
     */
    public int pageNum = 1;
    public BasePopupView imagePop;

    /**
     * True when the list cannot scroll up any further. It is updated on every scroll and read by
     * squareSuccessOne.
     */
    public boolean inTop = false;
    /**
     * Read from the arguments in doInitViews, defaulting to 1. It is passed to the adapter and the
     * presenter, and matched against DyLoadMoreEvent.type so that only fragments of the same type
     * load more.
     */
    private int type;
    /**
     * Cleared when a page request goes out and set again by refreshDynamic or addDynimic. Repeated
     * load-more triggers while a request is pending are therefore dropped.
     */
    boolean canLoadMore = true;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    NestedScrollView empty;

    /**
     * Packs type and toUserId into the arguments. type is read in doInitViews and toUserId in
     * onActivityCreated.
     */
    public static DynamicMineFragment newInstance(int type, int toUserId) {
        DynamicMineFragment fragment = new DynamicMineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("toUserId", toUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 用户id
     */
    private String mUserId;

    @Nullable
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields through DynamicMineFragment_ViewBinding, so
        // those fields are null until this runs.
        View view = inflater.inflate(R.layout.dynamic_fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doRegisterSubViews() {


    }

    @Override
    public void doInitViews() {
        mUserId = String.valueOf(UserCache.userId);
        // Relies on the arguments set by newInstance; getArguments() is not checked for null.
        type = getArguments().getInt("type", 1);
        mSquareAdapter = new SquareAdapter((AppCompatActivity) getActivity(), type, mSquareList);
        mRvSquare.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSquare.setAdapter(mSquareAdapter);
        mSquareAdapter.setListener(new SquareAdapter.OnClickListener() {
            @Override
            public void itemClick(int position, DynamicBean dynamicBean) {
                // isNotFastClick drops rapid repeat taps so the same screen is not opened twice.
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), dynamicBean);
                }

            }

            @Override
            public void portraitClick(int position, DynamicBean dynamicBean) {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), String.valueOf(dynamicBean.getUserId()));
                }
            }

            @Override
            public void msgClick(int position, DynamicBean dynamicBean) {
                if (StringUtils.isNotFastClick()) {
                    DynamicDetailActivity.start(getActivity(), dynamicBean);
                }

            }

            @Override
            public void likeClick(int position, DynamicBean dynamicBean) {
                if (StringUtils.isNotFastClick()) {
                    LikeWriteBean likeWriteBean = new LikeWriteBean();
                    likeWriteBean.setPostId(String.valueOf(dynamicBean.getId()));
                    // Toggles the like: a post already liked (isPraise 1) sends 0 to cancel, and
                    // any other value sends 1 to give.
                    likeWriteBean.setGiveOrCancel(dynamicBean.getIsPraise() == 1 ? 0 : 1);
                    likeWriteBean.setToUserId(dynamicBean.getUserId());
                    likeWriteBean.setUserId(String.valueOf(UserCache.userId));
                    likeWriteBean.setType(0);
                    // Local counts are not touched here; they change only when the presenter calls
                    // refreshPraise with this position.
                    getPresenter().likeOperator(position, likeWriteBean);
                }
            }


            @Override
            public void elseClick(int position, DynamicBean dynamicBean) {
                if (!StringUtils.isNotFastClick())
                    return;
                // The author's own post gets a two-item menu (delete, cancel); other posts get
                // report, hide post, hide all, cancel. The index `which` follows that array order.
                if (String.valueOf(dynamicBean.getUserId()).equals(mUserId)) {//自己
                    new XPopup.Builder(getActivity())
                            .asBottomList("", new String[]{getString(R.string.message_delete), getString(R.string.cancel)},
                                    (which, text) -> {
                                        // Index 0 deletes; the cancel entry falls through and does
                                        // nothing.
                                        if (which == 0) {
                                            getPresenter().deleteDynamic(position, String.valueOf(dynamicBean.getUserId()), String.valueOf(dynamicBean.getId()));
                                        }
                                    })
                            .show();
                } else {
                    new XPopup.Builder(getActivity())
                            .asBottomList("", new String[]{getString(R.string.report), getString(R.string.hide_post), getString(R.string.hide_post_all), getString(R.string.cancel)},
                                    (which, text) -> {
                                        if (which == 0) {
                                            ReportActivity.start(getActivity(), String.valueOf(dynamicBean.getId()), "REPORT_POST");
                                        } else if (which == 1) {
                                            // Hides this one post; hideOrBlockSuccess then removes
                                            // its row locally.
                                            getPresenter().hideOrBlock(position, mUserId, String.valueOf(dynamicBean.getId()));
                                        } else if (which == 2) {
                                            // Hides every post by this author by sending rating 1.
                                            // On success, blockOrShieldSuccess reloads from page 1
                                            // instead of removing rows one by one.
                                            BlockShieldWriteBean blockWriteBean = new BlockShieldWriteBean();
                                            blockWriteBean.setUserId(mUserId);
                                            blockWriteBean.setToUserId(String.valueOf(dynamicBean.getUserId()));
                                            blockWriteBean.setRating(1);
                                            getPresenter().blockOrShield(blockWriteBean);
                                        }
                                    })
                            .show();
                }
            }

            @Override
            public void hideOrBlock(int position, int userId) {

            }

            @Override
            public void friendAddClick(int position, int userId) {
                AddFriendWriteBean bean = new AddFriendWriteBean();
                bean.setFriendId(userId + "");
                bean.setUserId(UserCache.userId + "");
                bean.setHandle(0);
                // A progress indicator is shown before the request; addFriendSuccess then marks
                // the post as followed.
                showProgress();
                getPresenter().addFriend(bean, position);
            }


            @Override
            public void previewPic(BasePopupView imagePop, int pos) {
                // Stores the popup in a field so the delayed runnable below can reach its dialog.
                DynamicMineFragment.this.imagePop = imagePop;
                DynamicMineFragment.this.imagePop.show();
                // Waits 500 ms before attaching the dismiss listener, since the popup's dialog may
                // still be null straight after show(). If it is still null then, no listener is
                // attached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (DynamicMineFragment.this.imagePop.dialog != null) {
                            DynamicMineFragment.this.imagePop.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (mSquareAdapter != null) {
                                        // Rebinds only the previewed row once the preview closes.
                                        mSquareAdapter.notifyItemChanged(pos);
                                    }
                                }
                            });
                        }
                    }
                }, 500);
            }
        });


        mRvSquare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRvSquare.canScrollVertically(1);
                // canScrollVertically(-1) returns false exactly when the list is scrolled to its
                // top.
                if (!mRvSquare.canScrollVertically(-1)) {
                    inTop = true;
                } else {
                    inTop = false;
                }
            }
        });
        // Marks the RecyclerView's size as fixed when the adapter changes, and stops it from
        // taking focus.
        mRvSquare.setHasFixedSize(true);
        mRvSquare.setFocusableInTouchMode(false);
        mRvSquare.setFocusable(false);
    }

    /**
     * Requests the next page only when an activity is attached and no request is pending. For
     * example, with pageNum 2 and mAllSquarePages 3, it sends page 3. With pageNum 3, it only
     * shows no-more-data, and canLoadMore stays false until the next refresh or append sets it.
     */
    public void loadMore() {
        if (getActivity_() != null && canLoadMore) {
            canLoadMore = false;
            if (pageNum < getPresenter().mAllSquarePages) {
                pageNum++;
                getPresenter().getData(pageNum);
                Logger.e("loadMore===>" + pageNum);
            } else {
                if (getActivity_() instanceof UserInfoActivity) {
                    ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        } else {
            // When blocked, only the host's load-more spinner is stopped.
            if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
            }
        }


    }

    @Override
    public void doSetPresenter() {
        setPresenter(new DynamicPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must have type and toUserId before the first getData call.
        getPresenter().type = this.type;
        getPresenter().toUserId = getArguments().getInt("toUserId");
        getPresenter().getData(pageNum);
    }

    /**
     * Replaces the whole list with a fresh result and copies the presenter's topic list into the
     * adapter. Any exception is printed and swallowed.
     */
    @Override
    public void refreshDynamic(List<DynamicBean> squareBean) {
        try {
            canLoadMore = true;
            // A null topic list becomes an empty list, so the adapter never sees null.
            mSquareAdapter.mTopicListBean = getPresenter().mTopicListBean == null ? new ArrayList<TopicListBean.DataBean>() : getPresenter().mTopicListBean;
            mSquareAdapter.setDatas(squareBean);
            // The empty view and the list swap visibility: no posts shows the empty view and hides
            // the list, otherwise the reverse.
            empty.setVisibility(squareBean.size() == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(R.string.no_data_dynamic));
            mRvSquare.setVisibility(squareBean.size() == 0 ? View.GONE : View.VISIBLE);
            if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishRefresh();
            }
            // Once the last known page is loaded, the host is told there is no more data, so it
            // stops asking.
            if (pageNum >= getPresenter().mAllSquarePages) {
                if (getActivity_() instanceof UserInfoActivity) {
                    ((UserInfoActivity)getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the next page to the adapter and settles the host's refresh states the same way
     * refreshDynamic does.
     */
    @Override
    public void addDynimic(List<DynamicBean> squareBean) {
        canLoadMore = true;
        mSquareAdapter.addDatas(squareBean);
        if (getActivity_() instanceof UserInfoActivity) {
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishRefresh();
        }
        if (pageNum >= getPresenter().mAllSquarePages) {
            if (getActivity_() instanceof UserInfoActivity) {
                ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void refreshPraise(int position) {
        if (mSquareAdapter != null) {
            // Flips the like state locally after the server accepts it. For example, isPraise 1
            // with count 5 becomes isPraise 0 with count 4.
            int isPraise = mSquareAdapter.datas.get(position).getIsPraise();
            mSquareAdapter.datas.get(position).setPraiseNum(isPraise == 1 ?
                    mSquareList.get(position).getPraiseNum() - 1 :
                    mSquareList.get(position).getPraiseNum() + 1);
            mSquareAdapter.datas.get(position).setIsPraise(isPraise == 1 ? 0 : 1);
            mSquareAdapter.notifyItemChanged(position);
        }
        // Inside MainActivity, the unread message count is fetched again after a like.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getPresenter().getUnreadMineMessage();
        }
    }

    @Override
    public void deleteDynamicSuccess(int position) {
        // notifyItemRemoved is followed by a range change so the remaining rows rebind with their
        // new positions. For example, removing index 2 of 6 leaves 5 rows and refreshes the 3 rows
        // from index 2.
        mSquareAdapter.datas.remove(position);
        mSquareAdapter.notifyItemRemoved(position);
        mSquareAdapter.notifyItemRangeChanged(position, mSquareAdapter.datas.size() - position);
        // An emptied list reloads from page 1.
        if (mSquareAdapter.datas.size() == 0) {
            pageNum = 1;
            getPresenter().getData(pageNum);
        }
    }

    @Override
    public void hideOrBlockSuccess(int position) {
        // Same removal as deleteDynamicSuccess, for a hidden post.
        mSquareAdapter.datas.remove(position);
        mSquareAdapter.notifyItemRemoved(position);
        mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
        if (mSquareList.size() == 0) {
            pageNum = 1;
            getPresenter().getData(pageNum);
        }
    }

    @Override
    public void blockOrShieldSuccess() {
        // Blocking can remove posts anywhere in the list, so the whole list is reloaded from page
        // 1.
        pageNum = 1;
        getPresenter().getData(pageNum);
    }

    @Override
    public void addFriendSuccess(int position) {
        ToastUtil.show(getString(R.string.message_add_friend_success));
        // Marks the post as followed and posts UpdateDyMicEvent with action 5. That event also
        // reaches this fragment, which then copies the flag onto every post by the same author.
        mSquareAdapter.datas.get(position).setIsFollow(1);
        mSquareAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new UpdateDyMicEvent(mSquareAdapter.datas.get(position), 5));
    }


    @Override
    public void setBarrageData(BarrageBean barrageBean) {

    }


    @Override
    public void showNetEmptyView() {

    }

    @Override
    public void squareSuccessOne(DynamicBean dynamicBean) {

        // Puts a new post first. The list scrolls to it only if the user was already at the top,
        // so a reading position further down is kept.
        mSquareAdapter.datas.add(0, dynamicBean);
        mSquareAdapter.notifyItemInserted(0);
        mSquareAdapter.notifyItemRangeChanged(0, mSquareAdapter.datas.size() - 0);
        if (inTop) {
            mRvSquare.scrollToPosition(0);
        }

    }

    @Override
    public void finishLoading() {
        // Stops both the refresh and load-more spinners on the host activity.
        if (getActivity_() instanceof UserInfoActivity) {
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishRefresh();
            ((UserInfoActivity) getActivity_()).mRefreshLayout.finishLoadMore();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DyLoadMoreEvent(DyLoadMoreEvent event) {
        // Only the fragment whose type matches the event loads more, and only while its activity
        // is not in the background.
        if (event.type == this.type) {
            if (!ActivityUtil.isBackground(getActivity_())) {
                loadMore();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(UpdateDyMicEvent event) {
        DynamicBean detailBean = event.mDynamicDetailBean;
        int action = event.action;
        if (action == 0 && detailBean != null) {
            //点赞
            if (mSquareList != null && mSquareList.size() > 0) {
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == detailBean.getId()) {
                        // A value of -1 in the event means "unchanged", so the local value is
                        // kept. For example, praiseNum -1 with isPraise 1 keeps the count and sets
                        // the flag to 1.
                        if (detailBean.getPraiseNum() == -1) {
                            mSquareList.get(i).setPraiseNum(mSquareList.get(i).getPraiseNum());
                        } else {
                            mSquareList.get(i).setPraiseNum(detailBean.getPraiseNum());
                        }
                        if (detailBean.getIsPraise() == -1) {
                            mSquareList.get(i).setIsPraise(mSquareList.get(i).getIsPraise());
                        } else {
                            mSquareList.get(i).setIsPraise(detailBean.getIsPraise());
                        }
                        if (detailBean.getCommentNum() == -1) {
                            mSquareList.get(i).setCommentNum(mSquareList.get(i).getCommentNum());
                        } else {
                            mSquareList.get(i).setCommentNum(detailBean.getCommentNum());
                        }
                        mSquareAdapter.notifyItemChanged(i);
                        // Ids are matched one to one, so the loop stops at the first match.
                        break;
                    }
                }
            }
        } else if (action == 1) {//删除
            if (mSquareList != null && mSquareList.size() > 0) {
                // -1 marks that no post with the event's id was found.
                int position = -1;
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getId() == detailBean.getId()) {
                        position = i;
                        break;
                    }
                }

                if (position != -1) {
                    mSquareList.remove(position);
                    mSquareAdapter.notifyItemRemoved(position);
                    mSquareAdapter.notifyItemRangeChanged(position, mSquareList.size() - position);
                }
                // The empty check runs even when nothing was removed, so an empty list always
                // triggers a page-1 reload.
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 2) {
            // remove every post by this user
            if (mSquareList != null && mSquareList.size() > 0) {
                // Matches are collected first and removed together with removeAll, which avoids
                // shifting indices during the loop.
                List<DynamicBean> list = new ArrayList<>();
                for (int i = 0; i < mSquareList.size(); i++) {
                    if (mSquareList.get(i).getUserId() == detailBean.getUserId()) {
                        list.add(mSquareList.get(i));
                    }
                }

                mSquareList.removeAll(list);
                // The removed rows may be scattered, so the whole adapter is refreshed.
                mSquareAdapter.notifyDataSetChanged();
                if (mSquareList.size() == 0) {
                    pageNum = 1;
                    getPresenter().getData(pageNum);
                }
            }
        } else if (action == 4) {
            // Only the type 0 list is patched. Nickname, avatar, sex and frame come from
            // UserCache.userInfo for every post by the current user, and the event's post is not
            // read.
            if (type == 0) {
                for (int i = 0; i < mSquareAdapter.datas.size(); i++) {
                    if (mSquareAdapter.datas.get(i).getUserId() == UserCache.userId) {
                        mSquareAdapter.datas.get(i).setNickName(UserCache.userInfo.getNickName());
                        mSquareAdapter.datas.get(i).setThumbIconUrl(UserCache.userInfo.getThumbIconUrl());
                        mSquareAdapter.datas.get(i).setSex(UserCache.userInfo.getSex());
                        mSquareAdapter.datas.get(i).setIconFrame(UserCache.userInfo.getIconFrame());
                        mSquareAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else if (action == 5) {
            // Copies the event's follow flag onto every post by the same author, then refreshes
            // the whole list once.
            for (int i = 0; i < mSquareAdapter.datas.size(); i++) {
                if (mSquareAdapter.datas.get(i).getUserId() == detailBean.getUserId()) {
                    mSquareAdapter.datas.get(i).setIsFollow(detailBean.getIsFollow());
                }
            }
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so no events arrive after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * After a login, takes the new user id and reloads from page 1. Exceptions are printed and
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event) {
        try {
            mUserId = String.valueOf(UserCache.userId);
            pageNum = 1;
            getPresenter().getData(pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
