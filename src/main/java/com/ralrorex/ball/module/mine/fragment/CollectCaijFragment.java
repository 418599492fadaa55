/*
 * Shows a paged, pull-to-refresh list of CaijBean items fetched by CollectCaijPresenter. The
 * "type" argument from newInstance sets up the adapter and also sets the presenter's type. Page 1
 * is requested in onActivityCreated and on every pull-down refresh, and load-more asks for the
 * next page only while pageNum is below allPages. The presenter hands each page to refreshCaij,
 * which records the server's page count, replaces the list for page 1 and appends later pages.
 * Tapping an item opens its detail screen, with fast repeated taps filtered out by
 * StringUtils.isNotFastClick.
 */
package com.ralrorex.ball.module.mine.fragment;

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
import com.ralrorex.ball.module.mine.presenter.CollectCaijPresenter;
import com.ralrorex.ball.module.mine.view.IViewCollectCaij;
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

public class CollectCaijFragment extends BaseNewFragment<CollectCaijPresenter> implements IViewCollectCaij {
    @BindView(R.id.ry_data)
    RecyclerView ry_data;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    private static final String TAG = "CollectCaijFragment";
    CaijiAdapter mAdapter;
    private List<CaijBean> mCaijBeanList = new ArrayList<>();
    /**
     * Page most recently requested; starts at 1 and is reset to 1 on refresh. refreshCaij reads it
     * to choose between replacing and appending, so it must be set before the request it
     * describes.
     */
    private int pageNum = 1;
    /**
     * Total page count from the latest response. It stays 0 until the first response, so a
     * load-more before then takes the no-more-data branch (1 < 0 is false).
     */
    private int allPages;

    /**
     * The type is kept in the arguments bundle so it survives fragment recreation; doInitViews,
     * doSetPresenter and onActivityCreated all read it back from there.
     */
    public static CollectCaijFragment newInstance(int type) {
        CollectCaijFragment fragment = new CollectCaijFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 2 注入布局view
     */
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine_collect_caij, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 3 初始化控件
     */
    @Override
    public void doInitViews() {
        final int type = getArguments().getInt("type");
        // Any type other than 1 reaches the adapter as 0; for example, type 2 becomes 0.
        mAdapter = new CaijiAdapter(R.layout.caiji_item, mCaijBeanList, type == 1 ? 1 : 0);
        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        // The adapter shows this view while its data is empty, including before the first page
        // arrives.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(emptyView);
        ry_data.setAdapter(mAdapter);
        ry_data.setHasFixedSize(true);
        ry_data.setFocusableInTouchMode(false);
        ry_data.setFocusable(false);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes refreshCaij replace the list instead of
                // appending to it.
                pageNum = 1;
                getPresenter().getCaij(pageNum);
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                page_refreshLayout.setNoMoreData(false);
                // Stops the refresh spinner after 100 ms without waiting for the response.
                page_refreshLayout.finishRefresh(100);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the load-more animation at once; a new page, if any, is appended later by
                // refreshCaij.
                page_refreshLayout.finishLoadMore(100);
                // Example: with allPages 3 and pageNum 2, pageNum becomes 3 and page 3 is
                // requested; when pageNum is already 3, the no-more-data state is set instead.
                if (pageNum < allPages) {
                    pageNum++;
                    getPresenter().getCaij(pageNum);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(StringUtils.isNotFastClick()){
                    // Looks up the tapped item in the adapter's current data to get the dataId the
                    // detail screen needs.
                    CaijDetailActivity.start(getActivity_(), mAdapter.getData().get(position).dataId);
                }
            }
        });
    }

    /**
     * 4  注册子View
     */
    @Override
    public void doRegisterSubViews() {
    }

    /**
     * 5 初始化presenter
     */
    @Override
    public void doSetPresenter() {
        setPresenter(new CollectCaijPresenter(getActivity_(), this));
        // The presenter's type is set here and set again in onActivityCreated before the first
        // request.
        getPresenter().type = getArguments().getInt("type");
    }



    /**
     * 6 初始化数据
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().type = getArguments().getInt("type");
        pageNum = 1;
        getPresenter().getCaij(pageNum);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void refreshCaij(HttpResponseCaij caij) {
        if (caij != null) {
            try {
                // Example: a response with pages 1 after loading page 1 gives 1 <= 1, so load-more
                // shows no more data at once.
                allPages = caij.pages;
                if (allPages <= pageNum) {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Page 1 replaces everything shown, which also covers a refresh; any later page is
                // appended.
                if (pageNum == 1) {
                    mAdapter.setNewData(caij.list);
                } else {
                    mAdapter.addData(caij.list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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

    /**
     * The body is empty, so receiving a SwitchHomeEvent changes nothing on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent homeEvent) {
    }

}
