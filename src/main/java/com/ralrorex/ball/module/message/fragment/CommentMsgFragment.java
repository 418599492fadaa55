/*
 * Shows a paged list of interaction messages in a RecyclerView with pull-to-refresh and load-more,
 * driven by CommentMsgPresenter. The refresh and load-more handlers set pageNum and ask the
 * presenter for that page. The presenter calls back setCommentData, which replaces the rows on
 * page 1 and appends them on later pages, or calls removeData after a delete. pageNum is shared
 * state: the result handler reads it to decide whether to clear the list, stop load-more or show
 * the empty view.
 */
package com.ralrorex.ball.module.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralrorex.ball.module.message.adapter.BallMessageAdapter;
import com.ralrorex.ball.module.message.presenter.CommentMsgPresenter;
import com.ralrorex.ball.module.message.view.IViewCommentMsg;
import com.ralrorex.ball.network.bean.InteractiveMsgBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 互动消息
 */

public class CommentMsgFragment extends BaseNewFragment<CommentMsgPresenter> implements IViewCommentMsg {

    private static final String TAG = "CommentMsgFragment";

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    private BallMessageAdapter mAdapter;
    /**
     * Row list handed to the adapter at construction; setCommentData fills it in place and then
     * notifies the adapter.
     */
    private List<InteractiveMsgBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    /**
     * Defaults to 1 and is replaced by the "type" argument in doInitViews when arguments exist; it
     * is passed to the adapter and copied onto the presenter.
     */
    private int type = 1;


    int pageNum = 1;
    int allPages;

    /**
     * Stores the type in the arguments bundle under "type", so it survives recreation of the
     * fragment and is read back in doInitViews.
     */
    public static CommentMsgFragment newInstance(final int  type) {
        final CommentMsgFragment fragment = new CommentMsgFragment();
        final Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_msg, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void doInitViews() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        mRvData.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mAdapter = new BallMessageAdapter(getActivity_(), mBeanList, type);
        mRvData.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickCustomListener(new BallMessageAdapter.OnItemChildClickCustomListener() {

            @Override
            public void onItemChildClickFlagTop(int position) {
            }

            @Override
            public void onItemChildClickDelete(int position) {
                // Deletes by the row's notice id and passes the position so removeData can drop
                // the same row; the last argument is 1 when both the comment id and reply id are
                // 0, otherwise 2.
                getPresenter().deleteNotice(mAdapter.datas.get(position).getNoticeId(), position, mAdapter.datas.get(position).getCommentId() == 0 && mAdapter.datas.get(position).getReplyId() == 0 ? 1 : 2);
            }
        });


        // 上拉加载
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh restarts at page 1 and clears the no-more-data state a last page set
        // earlier, so load-more works again; the header closes after 100 ms without waiting for
        // data.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getPresenter().getComment(pageNum);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishRefresh(100);
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so setCommentData sees the new number,
                // e.g. 2 after the first load-more.
                pageNum++;
                getPresenter().getComment(pageNum);

                mRefreshLayout.finishLoadMore(100);
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CommentMsgPresenter(getActivity_(), this));
        getPresenter().type = type;
        // Copies the current type onto the presenter before requesting the first page.
        getPresenter().getComment(pageNum);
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
    public void setCommentData(InteractiveMsgBean.DataBean dataBean) {
        try {
            // 获取总页数
            allPages = dataBean.getPages();
            // Once the requested page reaches the server's page count, load-more is switched off;
            // e.g. pages 3 with pageNum 3 ends paging, while pageNum 2 keeps it on.
            if (allPages <= pageNum) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            // Page 1 replaces the rows, so a refresh does not append them a second time.
            if (pageNum == 1) mBeanList.clear();

            mBeanList.addAll(dataBean.getList());


            // The empty view appears only when the first page has no rows; an empty later page
            // leaves the list as it is.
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
            // Any failure while reading the result is only printed, and the views keep their
            // previous state.
            e.printStackTrace();
        }


    }

    @Override
    public void removeData(int position) {
        mAdapter.datas.remove(position);
        mAdapter.notifyItemRemoved(position);
        // The rows below are rebound so their positions stay correct; e.g. with 5 rows, removing
        // position 1 leaves 4 and rebinds positions 1 to 3.
        mAdapter.notifyItemRangeChanged(position, mAdapter.datas.size() - position);
        // Deleting the last row loads page 1 again.
        if (mAdapter.datas.size() == 0) {
            pageNum = 1;
            getPresenter().getComment(pageNum);
        }
    }

}
