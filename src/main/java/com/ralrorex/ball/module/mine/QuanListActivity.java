/*
 * Shows the user's coupons (QuanBean) in a pull-to-refresh list and hands the picked coupon's
 * ticketId back to the calling activity as the "id" extra with RESULT_OK. The right-hand "不使用"
 * button returns 0 in that extra instead. BaseNewActivity's hooks build the screen:
 * doSetContentView inflates and binds the views, doInitViews wires the adapter and listeners, and
 * doSetPresenter creates QuanListPresenter. A pull-down refresh asks the presenter to reload, and
 * the presenter returns data through refreshQuan, which replaces the adapter's items.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.model.bean.main.QuanBean;
import com.ralrorex.ball.module.mine.adapter.QuanListAdapter;
import com.ralrorex.ball.module.mine.presenter.QuanListPresenter;
import com.ralrorex.ball.module.mine.view.IViewQuanList;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的卡券列表
 */
public class QuanListActivity extends BaseNewActivity<QuanListPresenter> implements IViewQuanList {

    private static final String TAG = "QuanListActivity";
    @BindView(R.id.ry_data)
    RecyclerView ry_data;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_comment_right)
    TextView tv_comment_right;

    /**
     * The adapter is built on this list, but setNewData later swaps in a new list, so the click
     * handler reads mAdapter.getData() rather than this field.
     */
    private List<QuanBean> mQUanBeanList = new ArrayList<>();
    QuanListAdapter mAdapter;

    /**
     * startActivityForResult is used so the caller gets the requestCode back in onActivityResult,
     * together with the "id" extra set before finish.
     */
    public static void start(final Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, QuanListActivity.class), requestCode);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_quan_list);
        // ButterKnife.bind must run after setContentView, because the binding looks the views up
        // in the window's decor view; before this the annotated fields are null.
        ButterKnife.bind(this);
    }


    @Override
    public void doInitViews() {
        mTvTitle.setText("我的卡券");
        tv_comment_right.setText("不使用");
        tv_comment_right.setBackgroundResource(R.drawable.shape_transport);
        tv_comment_right.setTextColor(Color.parseColor("#999999"));
        tv_comment_right.setVisibility(View.VISIBLE);
        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mAdapter = new QuanListAdapter(R.layout.quan_list_item, mQUanBeanList);
        // The view is inflated with no parent and shown by the adapter whenever its data is empty,
        // for example before the first refresh delivers results.
        View view = LayoutInflater.from(getActivity_()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        ry_data.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    //卡券ID
                    Intent intent = new Intent();
                    // position indexes the adapter's current data, so after a refresh it points
                    // into the list passed to refreshQuan.
                    intent.putExtra("id", mAdapter.getData().get(position).ticketId);
                    QuanListActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Only pull-down refresh is enabled, with no paging, so each refresh reloads the whole
        // list.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getCaij();
                // The header closes 100 ms after the pull, whether or not the presenter has
                // answered yet.
                page_refreshLayout.finishRefresh(100);
            }
        });

        tv_comment_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    //卡券ID
                    Intent intent = new Intent();
                    // The caller receives 0 here instead of a ticketId, still with RESULT_OK, so
                    // it must tell the two cases apart by the value.
                    intent.putExtra("id", 0);
                    QuanListActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    @Override
    public void doRegisterSubViews() {
        // The back view is cast to IViewBase, so the layout's iv_back must implement it or this
        // line throws ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new QuanListPresenter(this, this));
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
    public void refreshQuan(List<QuanBean> quanBeanList) {
        // A null list is ignored and leaves the current items. An empty list replaces them and
        // shows the empty view. An exception thrown by setNewData is only printed.
        if (quanBeanList != null){
            try{
                mAdapter.setNewData(quanBeanList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
