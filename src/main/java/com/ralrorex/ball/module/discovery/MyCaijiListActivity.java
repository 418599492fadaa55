/*
 * Lists CaijBean items through CaijiExperAdapter inside a SmartRefreshLayout. Pulling to refresh
 * asks MyCaijiListPresenter for page 1. The presenter answers through refreshCaijList, which
 * stores the page count and replaces the adapter's data. Tapping an item opens
 * CaijDetailCgActivity for its dataId, and the discovery_public button opens
 * CaijiPublicSelectActivity for a logged-in user. pageNum and allPages are shared between the
 * refresh, load-more and response callbacks.
 */
package com.ralrorex.ball.module.discovery;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.adapter.CaijiExperAdapter;
import com.ralrorex.ball.module.discovery.presenter.MyCaijiListPresenter;
import com.ralrorex.ball.module.discovery.view.IViewMyCaijiList;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCaijiListActivity extends BaseNewActivity<MyCaijiListPresenter> implements IViewMyCaijiList {

    private static final String TAG = MyCaijiListActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.discovery_public)
    LinearLayout discovery_public;
    @BindView(R.id.ry_data)
    RecyclerView ry_data;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    CaijiExperAdapter mAdapter;

    List<CaijBean> mCaijBeanList = new ArrayList<>();
    int allPages;
    /**
     * pageNum starts at 0 and becomes 1 on the first refresh; allPages holds the page count of the
     * latest response.
     */
    int pageNum;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity,MyCaijiListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // The status bar is made transparent and switched to light mode, which gives dark status
        // icons.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }


    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_exper_my);
        ButterKnife.bind(this);
    }

    @Override
    public void doRegisterSubViews() {
        // The back view is registered as a sub view, so find_view(R.id.iv_back) must return
        // something implementing IViewBase or the cast throws.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("彩经");

        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mAdapter = new CaijiExperAdapter(R.layout.caiji_expert_item, mCaijBeanList);

        // Inflated with no parent and handed to the adapter, which shows it while the data list is
        // empty.
        View emptyView = LayoutInflater.from(getActivity_()).inflate(R.layout.view_empty_data,null);
        mAdapter.setEmptyView(emptyView);

        ry_data.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()){
                    CaijDetailCgActivity.start(getActivity_(),mAdapter.getData().get(position).dataId);
                }
            }
        });

        // Load more starts disabled; header translation makes the list move down with the refresh
        // header.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum =1;
                getPresenter().getCaij(pageNum);
                // Clearing the no-more-data flag lets a later load more run again after a previous
                // last page.
                page_refreshLayout.setNoMoreData(false);
                // The refresh animation ends after 100 ms without waiting for the response, which
                // arrives later in refreshCaijList.
                page_refreshLayout.finishRefresh(100);
            }

        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer is closed first. Then, with pageNum 1 and allPages 3, page 2 is
                // requested, while at pageNum 3 the footer shows no more data.
                page_refreshLayout.finishLoadMore(100);
                if (pageNum < allPages){
                    pageNum++;
                    getPresenter().getCaij(pageNum);
                }else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });


    }


    @Override
    public void doSetPresenter() {
        setPresenter(new MyCaijiListPresenter(this, this));
    }


    @OnClick({R.id.discovery_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discovery_public:
                if (StringUtils.isNotFastClick()){
                    // A true from notLogin stops here, so the select screen opens only for
                    // logged-in users.
                    if (UserManage.getInstance().notLogin()) return;
                    CaijiPublicSelectActivity.start(getActivity_());
                }
                break;

            default:
                break;
        }
    }




    @Override
    public void refreshCaijList(HttpResponseCaij caijBean) {
        if (caijBean != null) {
            try {
                allPages = caijBean.pages;
                // With pages 2 and pageNum 2 the footer is set to no more data; pageNum 1 leaves
                // load more open.
                if (allPages <= pageNum){
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Either branch replaces the adapter's data with the received page, so a later
                // page does not add to earlier rows.
                if (pageNum == 1) {
                    mAdapter.setNewData(caijBean.list);
                } else {
                    mAdapter.setNewData(caijBean.list);

                }
            } catch (Exception e){
                // Any exception is printed and ignored, so the list keeps whatever state it
                // reached.
                e.printStackTrace();
            }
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
}
