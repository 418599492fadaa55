/*
 * Shows a paged list of items for one match in a RecyclerView inside a pull-to-refresh layout,
 * loading data through a RaceCaijPresenter. newInstance stores the match id and ball type as
 * arguments, doInitViews reads them back and wires the adapter and listeners, and
 * onActivityCreated copies them onto the presenter and requests page 1. The presenter answers
 * through refreshCaij with each page and through refreshCollect after a favorite toggle. pageNum
 * is shared by the listeners and refreshCaij, so each response is treated as the page most
 * recently requested.
 */
package com.ralrorex.ball.module.race;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.CaijDetailActivity;
import com.ralrorex.ball.module.discovery.adapter.CaijiAdapter;
import com.ralrorex.ball.module.race.presenter.RaceCaijPresenter;
import com.ralrorex.ball.module.race.view.IViewRaceCaij;
import com.ralrorex.ball.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RaceCaijFragment extends BaseNewFragment<RaceCaijPresenter> implements IViewRaceCaij{

    private static final String TAG = RaceCaijFragment.class.getSimpleName();

    @BindView(R.id.ry_data)
    RecyclerView ry_data;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    CaijiAdapter mAdapter;
    private List<CaijBean> mCaijBeanList = new ArrayList<>();
    /**
     * Current 1-based page; it is set before each request so that refreshCaij can decide whether
     * to replace the list or append to it.
     */
    private int pageNum = 1;
    private String matchId; //赛事ID
    private int ballType;
    /**
     * Total page count from the last response; it stays 0 until one arrives, so a load-more before
     * then fails the pageNum < allPages test and shows no more data.
     */
    private int allPages; //总页数

    /**
     * The "matchId" and "ballType" keys must match the ones read back in doInitViews.
     */
    public static RaceCaijFragment newInstance(String matchId,int ballType) {
        RaceCaijFragment fragment = new RaceCaijFragment();
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        args.putInt("ballType", ballType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race_caij, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // Without arguments, matchId stays null and ballType stays 0.
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            ballType = getArguments().getInt("ballType");
        }

        mAdapter = new CaijiAdapter(R.layout.caiji_item,mCaijBeanList,3);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(emptyView);

        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        ry_data.setAdapter(mAdapter);
        ry_data.setHasFixedSize(true);
        ry_data.setFocusableInTouchMode(false);
        ry_data.setFocusable(false);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        //刷新
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the no-more-data state so that load-more
                // works again after an earlier end of list.
                pageNum = 1;
                getPresenter().getCaij( pageNum);
                page_refreshLayout.setNoMoreData(false);
                // The header closes after 100 ms without waiting for the response.
                page_refreshLayout.finishRefresh(100);
            }
        });

        //上拉加载更多(上滑)
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page_refreshLayout.finishLoadMore(100);

                // For example, with allPages 3 and pageNum 2, page 3 is requested; the next
                // load-more finds 3 < 3 false and marks the end.
                if (pageNum < allPages){
                    pageNum++;
                    getPresenter().getCaij( pageNum);
                }else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    CaijDetailActivity.start(getActivity_(),mAdapter.getData().get(position).dataId);
                }
            }
        });
        //收藏
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    if (view.getId() == R.id.iv_collect) {
                        // Sends 2 when the item's isFavorite is 1 and 1 otherwise, along with the
                        // row position, so that refreshCollect can update that same row once the
                        // presenter replies.
                        getPresenter().favorite(( mAdapter.getData().get(position).dataId),( mAdapter.getData().get(position).isFavorite == 1 ? 2 : 1),position);
                    }
                }
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RaceCaijPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getCaij takes only a page number, so the match id and ball type must be on the presenter
        // before the first request.
        getPresenter().matchId = matchId;
        getPresenter().ballType = ballType;
        getPresenter().getCaij(1);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent event){

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshCaij(HttpResponseCaij caij) {
        if (caij != null){
            try {
                allPages = caij.pages;
                // For example, a response with pages 1 for page 1 marks the end at once, so no
                // load-more request follows.
                if (allPages <= pageNum){
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Page 1 replaces every row, dropping those from earlier pages; later pages are
                // appended, and a null list is skipped.
                if (pageNum == 1){
                    mAdapter.setNewData(caij.list);
                }else if (caij.list != null) {
                    mAdapter.addData(caij.list);
                }

            }catch (Exception e){
                // An exception is printed rather than thrown, so a malformed response leaves the
                // current rows in place.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshCollect(int isFavorite,int position) {
        // Updates the cached flag and redraws only that row; the position must still point to the
        // same item as when the toggle was sent.
        mAdapter.getData().get(position).isFavorite = isFavorite;
        mAdapter.notifyItemChanged(position);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
