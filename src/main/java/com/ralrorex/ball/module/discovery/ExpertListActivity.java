/*
 * Shows a searchable list of experts with pull-to-refresh. doInitViews wires the list, the refresh
 * layout and the keyboard search action, and the search icon does the same through onViewClicked.
 * Each of these asks the ExperListPresenter for data, and the presenter answers through
 * refreshExpert, which replaces the adapter contents and records the page count. pageNum and
 * allPages are shared between the refresh, load-more and response handlers to decide whether
 * another page can be requested. Tapping a row opens ExperDetailActivity for that expert's userId.
 */
package com.ralrorex.ball.module.discovery;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.adapter.ExperListAdapter;
import com.ralrorex.ball.module.discovery.presenter.ExperListPresenter;
import com.ralrorex.ball.module.discovery.view.IViewExperList;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *   专家列表
 */
public class ExpertListActivity extends BaseNewActivity<ExperListPresenter> implements IViewExperList {

    private static final String TAG ="ExpertListActivity";

    @BindView(R.id.ry_data)
    RecyclerView ry_data;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    /**
     * Backing list handed to the adapter at construction; later responses replace the adapter data
     * through setNewData rather than editing this list.
     */
    private List<CaijBean> mCaijBeanList = new ArrayList<>();
    ExperListAdapter mAdapter;



    /**
     * pageNum is the page last requested and allPages is the page count from the latest response;
     * load-more compares the two before asking for the next page.
     */
    int pageNum ,allPages ;
   
    /**
     * Entry point used by other screens; the activity takes no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExpertListActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_exper_list);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // The adapter must exist before the click listener below, because the listener reads rows
        // from mAdapter.getData().
        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mAdapter=new ExperListAdapter(R.layout.expert_list_item,mCaijBeanList);
        ry_data.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isNotFastClick drops rapid repeat taps so one tap opens only one detail screen;
                // the expert's numeric userId is passed on as a string.
                if (StringUtils.isNotFastClick()) {
                    ExperDetailActivity.start(getActivity_(), mAdapter.getData().get(position).expertsInfo.userId+"");
                }
            }
        });
        // Load-more is switched off here, so the load-more listener below only takes effect if it
        // is enabled again.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and clears the no-more-data flag.
                // finishRefresh(100) ends the animation after 100 ms without waiting for the
                // response.
                pageNum=1;
                getPresenter().getCaij(pageNum);
                page_refreshLayout.setNoMoreData(false);
                page_refreshLayout.finishRefresh(100);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed first, then the next page is requested only while pages
                // remain; for example, with pageNum 2 and allPages 3 page 3 is fetched, and at 3
                // of 3 the footer shows no more data.
                page_refreshLayout.finishLoadMore(100);
                if (pageNum<allPages){
                    pageNum++;
                    getPresenter().getCaij(pageNum);
                }else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true; any
                // other action returns false so the default behaviour runs. Unlike the icon, this
                // path leaves pageNum unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    getPresenter().attemptSearch(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        // The back icon is registered as a sub-view so the base activity can handle it.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }



    @Override
    public void doSetPresenter() {
        setPresenter(new ExperListPresenter(this,this));
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                if (StringUtils.isNotFastClick()) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    // Searching from the icon resets paging to page 1 before the query goes to the
                    // presenter.
                    pageNum=1;
                    getPresenter().attemptSearch(etSearch.getText().toString());
                }
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void refreshExpert(HttpResponseCaij caij) {//获取彩迹数据
        // A null response is ignored. Otherwise the page count is stored, and when it does not
        // exceed the current page (for example 1 page while on page 1) the footer is marked as
        // having no more data. Both branches replace the list with caij.list, so each response
        // shows only that page. Exceptions are printed and do not end the screen.
        if (caij!=null){
            try {
                allPages=caij.pages;
                if (allPages<=pageNum){
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (pageNum == 1) {
                    mAdapter.setNewData(caij.list);
                } else {
                    mAdapter.setNewData(caij.list);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



}
