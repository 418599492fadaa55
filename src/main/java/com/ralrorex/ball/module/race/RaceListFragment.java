/*
 * Shows one tab of race listings: either the signed-in user's followed races (type 1) or a list of
 * races for one day, paged from the server, for another ball type (ball type = type - 1).
 * doInitViews reads the arguments and wires the refresh, load-more, row and date-strip listeners,
 * and onActivityCreated then sends the first presenter request. The presenter answers through
 * refreshRace for dated lists or refreshRaceList for followed races; each one replaces or appends
 * adapter data and toggles the empty view. Every dated request reads the shared pageNum, date and
 * selectList, so each path that changes the date or refreshes resets pageNum to 1 and re-enables
 * load-more first.
 */
package com.ralrorex.ball.module.race;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.CenterLayoutManager;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.event.RaceAttentionEvent;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RaceDateBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRace;
import com.ralrorex.ball.module.race.adapter.RaceDateListAdapter;
import com.ralrorex.ball.module.race.adapter.RaceListAdapter;
import com.ralrorex.ball.module.race.presenter.RaceListPresenter;
import com.ralrorex.ball.module.race.view.IViewRaceList;
import com.ralrorex.ball.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Race List
 */
public class RaceListFragment extends BaseNewFragment<RaceListPresenter> implements IViewRaceList {

    private static final String KEY_ID = "ID";
    /**
     * 1 selects the followed-race list with the football/basketball switch; any larger value
     * selects a dated list whose adapter ballType is type - 1, so type 2 gives ballType 1.
     */
    private int type;
    private String competitionId;
    private static final String KEY_COMPETITION_ID = "competitionId";
    @BindView(R.id.rv_data_race)
    RecyclerView mRvData;
    @BindView(R.id.rv_data_race_daily)
    RecyclerView rv_data_race_daily;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.page_race_home_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_ball)
    LinearLayout ll_ball;
    @BindView(R.id.ll_foot)
    LinearLayout ll_foot;
    @BindView(R.id.ll_basket)
    LinearLayout ll_basket;
    @BindView(R.id.ll_daily)
    LinearLayout ll_daily;
    @BindView(R.id.tv_basketball)
    TextView tv_basketball;
    @BindView(R.id.vv_basket_select)
    View vv_basket_select;
    @BindView(R.id.tv_football)
    TextView tv_football;
    @BindView(R.id.vv_foot_select)
    View vv_foot_select;
    public int selectType = 1;
    /**
     * Competition filter sent with every dated request; it stays null unless a non-empty
     * competitionId argument was given, and then holds just that one id.
     */
    public ArrayList<Integer> selectList;
    /**
     * 1-based page of the dated list last requested; load-more increments it, and every refresh,
     * date change or reset sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last refreshRace response, compared against pageNum to close
     * load-more.
     */
    private int mAllPages;
    public List<RaceBean> mBeanList = new ArrayList<>();
    List<RaceDateBean> raceDate = new ArrayList<>();
    private RaceListAdapter mAdapter;
    private RaceDateListAdapter mRaceDateListAdapter;
    CenterLayoutManager mCenterLayoutManager;
    Handler mHandler = new Handler();
    int attentionType = 1;// 关注类型 1：足球（默认）2：篮球
    /**
     * Date of the selected date-strip item, sent with every dated request; the followed list never
     * sets it.
     */
    public String date;

    /**
     * Creates a new RaceListFragment with the list type and competition id in its arguments.
     *
     * @param id list type
     * @param competitionId competition to filter by, may be empty
     * @return new instance of RaceListFragment
     */
    public static RaceListFragment newInstance(int id, String competitionId) {
        RaceListFragment fragment = new RaceListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        args.putString(KEY_COMPETITION_ID, competitionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_race_list, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void doInitViews() {
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // subscription to the follow and login events.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_ID);
            competitionId = getArguments().getString(KEY_COMPETITION_ID);
            if (!TextUtils.isEmpty(competitionId)) {
                selectList = new ArrayList<>();
                // parseInt throws NumberFormatException for text that is not a plain integer, so
                // callers must pass numeric text or an empty string.
                selectList.add(Integer.parseInt(competitionId));
            }
        }
        // The date strip is hidden for the followed list, which is not paged by date.
        ll_daily.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        mRefreshLayout.setEnableHeaderTranslationContent(true);

        mRefreshLayout.setEnableLoadMore(true);
        // Dated lists restart at page 1 and clear the no-more-data flag so load-more works again.
        // The followed list has no paging and is just fetched again for the current ball type. The
        // spinner closes after 100 ms whether or not the request has returned.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (type > 1) {
                pageNum = 1;
                getPresenter().getRaceList(pageNum, date, selectList);
                mRefreshLayout.setNoMoreData(false);
            } else {
                getPresenter().getRaceAttentionList(attentionType);
            }
            mRefreshLayout.finishRefresh(100);//100毫秒后收起刷新
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only dated lists page; for the followed list load-more just closes the footer,
                // and refreshRaceList marks that list as having no more data anyway.
                if (type > 1) {
                    pageNum += 1;
                    getPresenter().getRaceList(pageNum, date, selectList);
                }
                mRefreshLayout.finishLoadMore(100);//100毫秒后收起加载
            }
        });
        mRvData.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        String[] raceStatuses = getResources().getStringArray(R.array.race_status);
        mAdapter = new RaceListAdapter(R.layout.item_race, mBeanList, raceStatuses);
        mRvData.setAdapter(mAdapter);
        // type==1 为关注列表，球类型取关注类型；其余 ballType = type - 1
        if (type == 1) {
            mAdapter.ballType = attentionType;
        } else {
            mAdapter.ballType = type - 1;
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (StringUtils.isNotFastClick()) {
                    // Opens the detail screen with the row's id and the adapter's current
                    // ballType, which on the followed list tracks the football/basketball switch.
                    RaceDetailActivity.start(getActivity_(), mAdapter.getData().get(position).id, mAdapter.ballType);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    switch (view.getId()) {
                        case R.id.tv_result:
                            // tv_result toggles follow only in some status ranges: basketball
                            // (ballType 2) when statusId is at most 1 or above 10, football
                            // (ballType 1) when at most 1 or above 8; otherwise it opens details.
                            // A football row with statusId 9 is toggled; one with statusId 5 opens
                            // details. The requested state inverts isFollow: 1 sends 0, any other
                            // value sends 1.
                            if (mAdapter.ballType == 2 && (mAdapter.getData().get(position).statusId <= 1 || mAdapter.getData().get(position).statusId > 10)) {
                                getPresenter().followRace(position, mAdapter.getData().get(position).isFollow == 1 ? 0 : 1, mAdapter.getData().get(position).id, mAdapter.ballType);
                            } else if (mAdapter.ballType == 1 && (mAdapter.getData().get(position).statusId <= 1 || mAdapter.getData().get(position).statusId > 8)) {
                                getPresenter().followRace(position, mAdapter.getData().get(position).isFollow == 1 ? 0 : 1, mAdapter.getData().get(position).id, mAdapter.ballType);
                            } else {
                                RaceDetailActivity.start(getActivity_(), mAdapter.getData().get(position).id, mAdapter.ballType);
                            }

                            break;
                    }
                }
            }
        });

        mRaceDateListAdapter = new RaceDateListAdapter(R.layout.item_race_date, raceDate);
        mCenterLayoutManager = new CenterLayoutManager(getActivity_(),
                LinearLayoutManager.HORIZONTAL, false);
        rv_data_race_daily.setLayoutManager(mCenterLayoutManager);
        rv_data_race_daily.setAdapter(mRaceDateListAdapter);
        mRaceDateListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    // Tapping the date that is already selected does nothing. Otherwise the old
                    // and new items are rebound so only the new one shows as selected. The list is
                    // then reset to page 1 for the new date and scrolled to the top before the
                    // request, and the strip centers the tapped date.
                    if (position != mRaceDateListAdapter.currentPos) {
                        int oldPos = mRaceDateListAdapter.currentPos;
                        mRaceDateListAdapter.currentPos = position;
                        mRaceDateListAdapter.notifyItemChanged(oldPos);
                        mRaceDateListAdapter.notifyItemChanged(position);
                        date = mRaceDateListAdapter.getData().get(mRaceDateListAdapter.currentPos).date;
                        pageNum = 1;
                        mRefreshLayout.setNoMoreData(false);
                        mRvData.scrollToPosition(0);
                        getPresenter().getRaceList(pageNum, date, selectList);
                        mCenterLayoutManager.smoothScrollToPosition(rv_data_race_daily, new RecyclerView.State(), mRaceDateListAdapter.currentPos);
                    }
                }
            }
        });
        // With userId 0 the followed list shows a login prompt in place of the rows.
        if (type == 1 && UserCache.userId == 0) {
            empty.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.GONE);
            tv_empty_text.setText("请登录后,关注赛事吧!");
        }

        // 关注列表显示球类切换，其余显示刷新按钮
        if (type == 1) {
            ll_ball.setVisibility(View.VISIBLE);
            iv_refresh.setVisibility(View.GONE);
        } else {
            iv_refresh.setVisibility(View.VISIBLE);
            ll_ball.setVisibility(View.GONE);
        }
        // Reloads the current date with the same page reset as pull-to-refresh, and also scrolls
        // back to the top; this button is shown only for dated lists.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    mRvData.scrollToPosition(0);
                    pageNum = 1;
                    mRefreshLayout.setNoMoreData(false);
                    getPresenter().getRaceList(pageNum, date, selectList);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads mAdapter and mRaceDateListAdapter, so doInitViews must already have run. The
        // presenter gets type before any request. For dated lists the starting index and the dates
        // come from the presenter's initDatePos and recentDayList, so recentDayList must hold an
        // item at initDatePos or get() throws.
        getPresenter().type = type;
        if (type == 1) {
            tv_football.setSelected(true);
            tv_basketball.setSelected(false);
            vv_foot_select.setVisibility(View.VISIBLE);
            vv_basket_select.setVisibility(View.INVISIBLE);
            mAdapter.attentionType = attentionType;
            getPresenter().getRaceAttentionList(attentionType);
        } else {
            mRaceDateListAdapter.currentPos = getPresenter().initDatePos;
            mRaceDateListAdapter.setNewData(getPresenter().recentDayList);
            date = mRaceDateListAdapter.getData().get(mRaceDateListAdapter.currentPos).date;
            // 获取对应日期赛事列表
            getPresenter().getRaceList(pageNum, date, selectList);
            // The strip starts INVISIBLE and appears after 1200 ms, while the centering scroll
            // runs at 200 ms, when the strip is still hidden.
            ll_daily.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll_daily.setVisibility(View.VISIBLE);
                }
            }, 1200L);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCenterLayoutManager.smoothScrollToPosition(rv_data_race_daily, new RecyclerView.State(), mRaceDateListAdapter.currentPos);
                }
            }, 200L);
        }
    }

    @OnClick({R.id.ll_foot, R.id.ll_basket})
    public void onViewClicked(View view) {
        // Switches ball type on the followed list; a tap on the type already chosen is ignored.
        // attentionType is copied to both adapter.attentionType and ballType, so row clicks and
        // follow toggles use the new type. The tab highlight and underline then swap, and the
        // followed list is fetched again.
        switch (view.getId()) {
            case R.id.ll_foot:
                if (StringUtils.isNotFastClick()) {
                    if (attentionType != 1) {
                        attentionType = 1;
                        mAdapter.attentionType = attentionType;
                        mAdapter.ballType = attentionType;
                        tv_football.setSelected(true);
                        tv_basketball.setSelected(false);
                        vv_foot_select.setVisibility(View.VISIBLE);
                        vv_basket_select.setVisibility(View.INVISIBLE);
                        getPresenter().getRaceAttentionList(attentionType);
                    }
                }
                break;
            case R.id.ll_basket:
                if (StringUtils.isNotFastClick()) {
                    if (attentionType != 2) {
                        attentionType = 2;
                        mAdapter.attentionType = attentionType;
                        mAdapter.ballType = attentionType;
                        tv_football.setSelected(false);
                        tv_basketball.setSelected(true);
                        vv_foot_select.setVisibility(View.INVISIBLE);
                        vv_basket_select.setVisibility(View.VISIBLE);
                        getPresenter().getRaceAttentionList(attentionType);
                    }
                }
                break;
        }
    }

    // region life cycle
    @Override
    public void doSetPresenter() {
        setPresenter(new RaceListPresenter(getActivity_(), this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    // endregion

    // region update views
    @Override
    public void doRegisterSubViews() {

    }

    /**
     * 刷新按日期分页的赛事列表
     */
    @Override
    public void refreshRace(HttpResponseRace response) {
        try {
            // Page 1 replaces the adapter data; later pages are appended. Once the reported page
            // count is at most pageNum, load-more is closed: pages 3 with pageNum 3 stops further
            // loads, while page 1 of 3 keeps it open. An empty later page leaves the existing rows
            // showing; only an empty page 1 shows the "no races" view. Exceptions are caught and
            // only printed.
            mAllPages = response.getPages();
            if (pageNum == 1) mBeanList.clear();
            if (mAllPages <= pageNum) mRefreshLayout.finishLoadMoreWithNoMoreData();
            if (mAdapter != null) {
                if (pageNum == 1) mAdapter.setNewData(response.list);
                else mAdapter.addData(response.list);
            }
            if (response.list.size() > 0) {
                empty.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
            } else if (pageNum == 1) {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
                tv_empty_text.setText("暂无赛事");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新关注赛事列表
     */
    @Override
    public void refreshRaceList(List<RaceBean> list) {
        try {
            // The followed list arrives whole, so it always replaces the adapter data and marks
            // load-more as finished; an empty list shows the "no followed races" view.
            mBeanList.clear();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            if (mAdapter != null) {
                mAdapter.setNewData(list);
            }
            if (list.size() > 0) {
                empty.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
                tv_empty_text.setText("暂无关注赛事");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void raceAttentionEvent(RaceAttentionEvent event) {
        // refreshFollow posts this event when a dated list follows a race; only the followed list
        // reacts, by fetching again for its current ball type.
        if (type == 1) {
            getPresenter().getRaceAttentionList(attentionType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event) {
        try {
            // The followed list is fetched again and shows the login prompt if userId is now 0.
            if (type == 1) {
                getPresenter().getRaceAttentionList(attentionType);
                if (type == 1 && UserCache.userId == 0) {
                    empty.setVisibility(View.VISIBLE);
                    mRvData.setVisibility(View.GONE);
                    tv_empty_text.setText("请登录后,关注赛事吧!");
                }
            } else {
                // Dated lists go back to the presenter's initial date and reload from page 1.
                pageNum = 1;
                mRefreshLayout.setNoMoreData(false);
                mRaceDateListAdapter.currentPos = getPresenter().initDatePos;
                mRaceDateListAdapter.setNewData(getPresenter().recentDayList);
                date = mRaceDateListAdapter.getData().get(mRaceDateListAdapter.currentPos).date;
                // 获取对应日期赛事列表
                getPresenter().getRaceList(pageNum, date, selectList);
                mCenterLayoutManager.smoothScrollToPosition(rv_data_race_daily, new RecyclerView.State(), mRaceDateListAdapter.currentPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshFollow(int position, int isFollow) {
        // Called with the row position and the new follow state after a toggle. Dated lists update
        // the row in place and post RaceAttentionEvent only on a new follow, so followed lists
        // reload; an unfollow posts nothing.
        if (type > 1) {
            mAdapter.getData().get(position).isFollow = isFollow;
            mAdapter.notifyItemChanged(position);
        }
        if (type > 1 && isFollow == 1) {
            EventBus.getDefault().post(new RaceAttentionEvent());
        }
        // The followed list drops the row on unfollow and fetches again once it becomes empty.
        if (type == 1 && isFollow == 0) {//取消关注后，移除记录;
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(position);
            // Rebinds the rows after the removed one: removing index 2 of 5 leaves 4 rows and
            // rebinds the 2 rows from index 2 on.
            mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size() - position);
            if (mAdapter.getData().size() == 0) {
                getPresenter().getRaceAttentionList(attentionType);
            }
        }
    }

    @Override
    public Integer getSelectType() {
        // Returns selectType, which the code shown here leaves at 1.
        return selectType;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter cancels its live-match timers.
        mRvData.setAdapter(null);
        super.onDestroyView();
        // Ends the subscription made in doInitViews for this view.
        EventBus.getDefault().unregister(this);
    }
    // endregion
}
