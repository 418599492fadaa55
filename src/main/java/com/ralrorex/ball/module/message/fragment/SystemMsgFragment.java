/*
 * Shows system notices in a RecyclerView with pull-to-refresh and load-more, fed by
 * SystemMsgPresenter. The refresh and load-more handlers set pageNum and ask the presenter for
 * that page. Results return through setMsgData, which replaces the rows for page 1 and appends
 * them for later pages, and deletions return through removeData. doSetPresenter only creates the
 * presenter and requests no page itself.
 */
package com.ralrorex.ball.module.message.fragment;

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
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.module.message.adapter.NoticeAdapter;
import com.ralrorex.ball.module.message.presenter.SystemMsgPresenter;
import com.ralrorex.ball.module.message.view.IViewSystemMsg;
import com.ralrorex.ball.network.bean.NoticeMsgBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgFragment extends BaseNewFragment<SystemMsgPresenter> implements IViewSystemMsg {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    private NoticeAdapter mAdapter;
    /**
     * Same list the adapter is built with, so changes made here show once the adapter is notified.
     */
    private List<NoticeMsgBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    /**
     * Page most recently requested; setMsgData compares against it to clear rows, stop paging or
     * show the empty view.
     */
    int pageNum = 1;
    int allPages;

    public static SystemMsgFragment newInstance() {
        return new SystemMsgFragment();
    }

    @Nullable
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_msg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // 上拉加载
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(true);
        // Refresh returns to page 1 and re-enables load-more after a last page turned it off; the
        // header closes after 100 ms without waiting for data.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getPresenter().getSystems(pageNum);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishRefresh(100);
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing before the request lets setMsgData see the page the result belongs to.
                pageNum++;
                getPresenter().getSystems(pageNum);

                mRefreshLayout.finishLoadMore(100);
            }
        });

        mRvData.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mAdapter = new NoticeAdapter(getActivity_(), mBeanList);
        mRvData.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickCustomListener(new NoticeAdapter.OnItemChildClickCustomListener() {

            @Override
            public void onItemChildClickFlagTop(int position) {
            }

            @Override
            public void onItemChildClickDelete(int position) {
                // The notice id is read from mBeanList at the tapped position, and the position is
                // passed on so removeData drops that row.
                getPresenter().deleteNotice(mBeanList.get(position).getNoticeId(), position);
            }
        });

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new SystemMsgPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setMsgData(NoticeMsgBean.DataBean dataBean) {
        try {
            allPages = dataBean.getPages();
            // When the page just loaded is the last one, e.g. pages 2 with pageNum 2, load-more is
            // marked as having no more data.
            if (allPages <= pageNum) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            if (pageNum == 1) mBeanList.clear();

            // A null list adds nothing, so page 1 with a null list falls through to the empty
            // view.
            if (dataBean.getList() != null) mBeanList.addAll(dataBean.getList());

            // Only an empty first page shows the empty view; a later page with no rows keeps the
            // existing list visible.
            if (pageNum == 1 && mBeanList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                tv_empty_text.setText("暂无通知");
                mRvData.setVisibility(View.GONE);
            } else {
                mRvData.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception is printed, and the views are brought in line with the rows held.
            e.printStackTrace();
            // E.g. a failure after page 1 cleared the rows leaves none, so the empty view is
            // shown.
            boolean noRows = mBeanList.isEmpty();
            if (noRows) tv_empty_text.setText("暂无通知");
            empty.setVisibility(noRows ? View.VISIBLE : View.GONE);
            mRvData.setVisibility(noRows ? View.GONE : View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void removeData(int position) {
        mBeanList.remove(position);
        mAdapter.notifyItemRemoved(position);
        // Rows after the removed one are rebound with their new positions; e.g. 4 rows left after
        // removing position 1 rebinds 3 rows from position 1.
        mAdapter.notifyItemRangeChanged(position, mBeanList.size() - position);
        // An emptied list triggers a reload of page 1.
        if (mBeanList.size() == 0) {
            pageNum = 1;
            getPresenter().getSystems(pageNum);
        }
    }
}
