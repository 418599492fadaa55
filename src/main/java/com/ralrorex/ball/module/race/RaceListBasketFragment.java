/*
 * Shows a paged basketball race list whose behaviour depends on a type read from the fragment
 * arguments: type 1 shows a single unpaged list and hides the refresh button, while any type above
 * 1 allows pull-to-refresh and load-more. For a query, pageNum, the selected date from the
 * horizontal date strip and the static selectList go to the presenter, which answers through
 * refreshRace or refreshRaceList. doInitViews builds the adapters and registers with EventBus,
 * onActivityCreated fills the date strip from the presenter and makes the first request, and
 * onDestroyView undoes the registration. Any new query (date tap, refresh button, pull-to-refresh,
 * login event) resets pageNum to 1 and re-enables load-more.
 */
package com.ralrorex.ball.module.race;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * 篮球赛事
 */
public class RaceListBasketFragment extends BaseNewFragment<RaceListPresenter>
        implements IViewRaceList {
    /**
     * Argument key under which newInstance stores the list type.
     */
    private static final String KEY_ID = "ID";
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
    @BindView(R.id.ll_daily)
    LinearLayout ll_daily;


    private RaceListAdapter mAdapter;
    private RaceDateListAdapter mRaceDateListAdapter;
    /**
     * Stays 0 if there are no arguments; 1 disables paging, above 1 enables it, and only 3 applies
     * follow changes in refreshFollow.
     */
    private int type;
    /**
     * One-based page of the current query; it is reset to 1 for each new query and only load-more
     * raises it.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last paged response, compared with pageNum to switch off
     * load-more.
     */
    private int mAllPages;
    /**
     * Handed to the list adapter at construction and cleared whenever page 1 arrives.
     */
    public List<RaceBean> mBeanList = new ArrayList<>();
    /**
     * Date string of the selected strip entry, sent with every list request.
     */
    public String date;
    public static int selectType = 1;
    /**
     * Static, so it is shared by every instance of this fragment and passed unchanged to each list
     * request.
     */
    public static ArrayList<Integer> selectList;

    /**
     * Backing list for the date strip; the presenter's recentDayList later replaces its contents
     * through setNewData.
     */
    List<RaceDateBean> raceDate = new ArrayList<>();

    CenterLayoutManager mCenterLayoutManager;


    /**
     * The type goes into the arguments Bundle, which the platform restores with the fragment, and
     * doInitViews reads it back.
     */
    public static RaceListBasketFragment newInstance(int type) {
        RaceListBasketFragment listFragment = new RaceListBasketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, type);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public Integer getSelectType() {
        return null;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching; ButterKnife.bind then fills every @BindView
        // field, so those fields are usable only after this call.
        View v = inflater.inflate(R.layout.fragment_race_list, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void doRegisterSubViews() {

    }

    /**
     * Used only to show the date strip again after a delay in onActivityCreated.
     */
    Handler mHandler = new Handler();

    @Override
    public void doInitViews() {
        // Registration here is paired with the unregister in onDestroyView; the subscriber methods
        // below depend on it.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            type = getArguments().getInt(KEY_ID);
        }

        ll_daily.setVisibility(type == 2 ? View.VISIBLE : View.GONE);


        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(true);
        // For type 1 a pull only plays the animation; either way the header closes after 100 ms
        // without waiting for the response.
        mRefreshLayout.setOnRefreshListener(layout -> {
            if (type > 1) {
                pageNum = 1;
                getPresenter().getRaceList(pageNum, date, selectList);
                // Re-enables load-more, which refreshRace turns off once the last page has been
                // reached.
                mRefreshLayout.setNoMoreData(false);
            }
            mRefreshLayout.finishRefresh(100);
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type > 1) {
                    // The page is incremented before the request, so from page 2 the next call
                    // asks for page 3 with the same date and filter.
                    pageNum++;
                    getPresenter().getRaceList(pageNum, date, selectList);
                }
                mRefreshLayout.finishLoadMore(100);
            }
        });

        mRvData.setLayoutManager(new MyLinearLayoutManager(getActivity_()));

        String[] raceStatus = getResources().getStringArray(R.array.race_basket_status);
        mAdapter = new RaceListAdapter(R.layout.item_race, mBeanList, raceStatus);
        mRvData.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap handler is gated by isNotFastClick so rapid repeats are ignored.
                if (StringUtils.isNotFastClick()) {
                    // The detail screen gets type minus one, so type 2 opens it with 1.
                    RaceDetailActivity.start(getActivity_(), mAdapter.getData().get(position).id, type - 1);
                }

            }
        });
        mAdapter.ballType = 2;
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    // A tap on tv_result toggles follow only when statusId is at most 1 or above
                    // 10; for example statusId 5 falls through and opens the detail screen. The
                    // new flag is 0 if isFollow is 1, otherwise 1.
                    if (view.getId() == R.id.tv_result
                            && (mAdapter.getData().get(position).statusId <= 1 || mAdapter.getData().get(position).statusId > 10)) {
                        getPresenter().followRace(position, mAdapter.getData().get(position).isFollow == 1 ? 0 : 1
                                , mAdapter.getData().get(position).id, 2);
                    } else {
                        RaceDetailActivity.start(getActivity_(), mAdapter.getData().get(position).id, type - 1);
                    }
                }
            }
        });

        mRaceDateListAdapter = new RaceDateListAdapter(R.layout.item_race_date, raceDate);
        mCenterLayoutManager = new CenterLayoutManager(getActivity_(), RecyclerView.HORIZONTAL, false);
        rv_data_race_daily.setLayoutManager(mCenterLayoutManager);
        rv_data_race_daily.setAdapter(mRaceDateListAdapter);

        mRaceDateListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (StringUtils.isNotFastClick()) {
                    // Tapping the date that is already selected makes no new request.
                    if (position == mRaceDateListAdapter.currentPos)
                        return;

                    int before = mRaceDateListAdapter.currentPos;
                    mRaceDateListAdapter.currentPos = position;
                    // Both the old and the new positions are redrawn so that the selection
                    // highlight moves.
                    mRaceDateListAdapter.notifyItemChanged(before);
                    mRaceDateListAdapter.notifyItemChanged(mRaceDateListAdapter.currentPos);

                    // The date is read after currentPos is updated, so it belongs to the tapped
                    // entry.
                    date = mRaceDateListAdapter.getData().get(mRaceDateListAdapter.currentPos).date;
                    pageNum = 1;
                    mRefreshLayout.setNoMoreData(false);
                    // The list is scrolled to the top before the reload because page 1 replaces
                    // all of its rows.
                    mRvData.scrollToPosition(0);
                    getPresenter().getRaceList(pageNum, date, selectList);


                    // Scrolls the date strip to the newly selected entry; a fresh
                    // RecyclerView.State is passed because none is at hand here.
                    mCenterLayoutManager.smoothScrollToPosition(rv_data_race_daily, new RecyclerView.State(),
                            mRaceDateListAdapter.currentPos);
                }

            }
        });


        // When type is 1 and UserCache.userId is 0, the list is hidden and the empty view shows a
        // prompt.
        if (type == 1) {
            if (UserCache.userId == 0) {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
                tv_empty_text.setText("请登录后,关注赛事吧!");
            }
        }

        if (type == 1) {
            iv_refresh.setVisibility(View.GONE);
        } else {
            iv_refresh.setVisibility(View.VISIBLE);
        }
        // The refresh button reloads page 1 of the current date and filter, starting from the top
        // of the list.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The presenter is given the type before the first request, which is made a few lines
        // below.
        getPresenter().type = type;

        // initDatePos must be a valid index into recentDayList; otherwise the get below throws,
        // and nothing here catches it.
        mRaceDateListAdapter.currentPos = getPresenter().initDatePos;
        mRaceDateListAdapter.setNewData(getPresenter().recentDayList);
        date = mRaceDateListAdapter.getData().get(mRaceDateListAdapter.currentPos).date;
        // pageNum is still at its initial 1, so this first response replaces the list.
        getPresenter().getRaceList(pageNum, date, selectList);


        // The date strip stays invisible for 1000 ms while it scrolls to the initial date, and the
        // delayed task then makes it visible.
        ll_daily.setVisibility(View.INVISIBLE);
        mCenterLayoutManager.smoothScrollToPosition(rv_data_race_daily, new RecyclerView.State(),
                mRaceDateListAdapter.currentPos);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_daily.setVisibility(View.VISIBLE);
            }
        }, 1000);


    }

    @Override
    public void doSetPresenter() {
        // The presenter receives this fragment as its view and reports results through
        // refreshRace, refreshRaceList and refreshFollow.
        setPresenter(new RaceListPresenter(getActivity_(), RaceListBasketFragment.this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Page 1 replaces the list and later pages append. Once pages is not above pageNum, load-more
     * stays off until page 1 is loaded again. The empty view appears only for an empty first page, and any
     * exception here is only logged.
     */
    @Override
    public void refreshRace(HttpResponseRace data) {
        try {
            mAllPages = data.getPages();
            if (pageNum == 1) {
                mBeanList.clear();
            }
            // For example, with 3 pages, a response for page 3 (or for page 4 after one more load)
            // switches load-more off.
            if (mAllPages <= pageNum) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (mAdapter != null) {
                if (pageNum == 1) {
                    mAdapter.setNewData(data.list);
                } else {
                    mAdapter.addData(data.list);
                }
            }

            if (data.list.size() > 0) {
                empty.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
            } else {
                if (pageNum == 1) {
                    empty.setVisibility(View.VISIBLE);
                    mRvData.setVisibility(View.GONE);
                    tv_empty_text.setText("暂无赛事");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the whole list and always switches load-more off, since this list has no further
     * pages; an empty result shows the empty view with its own text.
     */
    @Override
    public void refreshRaceList(List<RaceBean> list) {
        try {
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
    }

    /**
     * After a login event the date strip goes back to the presenter's initial date and page 1 is
     * requested again; any exception, such as a bad index, is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event) {
        try {
            mRaceDateListAdapter.currentPos = getPresenter().initDatePos;
            mRaceDateListAdapter.setNewData(getPresenter().recentDayList);
            date = mRaceDateListAdapter.getData().get(mRaceDateListAdapter.currentPos).date;
            pageNum = 1;
            mRefreshLayout.setNoMoreData(false);
            getPresenter().getRaceList(pageNum, date, selectList);
            mCenterLayoutManager.smoothScrollToPosition(rv_data_race_daily, new RecyclerView.State(),
                    mRaceDateListAdapter.currentPos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshFollow(int position, int isFollow) {
        // Only type 3 applies the new follow flag to its row in place; other types leave the list
        // unchanged.
        if (type == 3) {
            mAdapter.getData().get(position).isFollow = isFollow;
            mAdapter.notifyItemChanged(position);
        }
    }


    @Override
    public void onDestroyView() {
        // Detaching the adapter cancels its live-match timers.
        mRvData.setAdapter(null);
        super.onDestroyView();
        // Unregistering after super pairs with the registration in doInitViews, so events stop
        // reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
