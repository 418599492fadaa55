/*
 * Shows one ranking list in a pull-to-refresh RecyclerView, with its type fixed by the argument
 * given to newInstance. The type travels from the arguments bundle into a field in doInitViews and
 * from there into the presenter in onActivityCreated, which also starts the first load; a
 * pull-down asks the presenter for the list again. Results come back through refreshRank, which
 * refills mBeanList in place and toggles between the list and the empty view, and the inner
 * adapter reads mBeanList directly.
 */
package com.ralrorex.ball.module.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.user.RankInfo;
import com.ralrorex.ball.module.discovery.ExperDetailActivity;
import com.ralrorex.ball.module.rank.presenter.RankListPresenter;
import com.ralrorex.ball.module.rank.view.IViewRankList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseNewFragment<RankListPresenter> implements IViewRankList {

    private static final String TAG = "RankListFragment";

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    VisitorRecordAdapter mAdapter;
    /**
     * Backing data for mAdapter; it is only cleared and refilled, never replaced, so the adapter
     * always reads this same list.
     */
    private List<RankInfo> mBeanList = new ArrayList<>();
    private int type;

    public static RankListFragment newInstance(int type) {
        Bundle args = new Bundle();
        RankListFragment fragment = new RankListFragment();
        // The type is kept in the arguments bundle, so it is still there when the fragment is
        // recreated.
        args.putInt("type", type);fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /***
     * 初始化组件
     */
    @Override
    public void doInitViews() {
        // Requires the fragment to be created through newInstance, which supplies the arguments
        // read here.
        type = getArguments().getInt("type");
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getPresenter().getRankList();
        });
        // Load-more is marked as having no more data, so only a pull-down refresh loads the list.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItem.setHasFixedSize(true);
        rvItem.setFocusableInTouchMode(false);
        rvItem.setFocusable(false);
        mAdapter = new VisitorRecordAdapter();
        rvItem.setAdapter(mAdapter);
    }

    /**
     * 注册子部件
     */
    @Override
    public void doRegisterSubViews() {

    }

    /**
     * 实例化presenter
     */
    @Override
    public void doSetPresenter() {
        setPresenter(new RankListPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type is copied into the presenter before the first getRankList call so that call
        // sees it.
        getPresenter().type = type;
        getPresenter().getRankList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void finishRefresh() {
        // Checks for an unbound layout, then ends both the refresh and the load-more animation.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }


    @Override
    public void refreshRank(List<RankInfo> bean) {
        // The refresh indicator is stopped first so it ends even when the result is null and the
        // method returns early.
        finishRefresh();
        if (mRefreshLayout==null||bean == null) return;
        mBeanList.clear();
        // An empty result shows the empty view with the no-data text and hides the RecyclerView;
        // one or more rows show the list instead.
        empty.setVisibility(bean.size() == 0 ? View.VISIBLE : View.GONE);
        rvItem.setVisibility(bean.size() > 0 ? View.VISIBLE : View.GONE);
        tvEmptyText.setText(getString(R.string.no_data_rank));
        mBeanList.addAll(bean);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over mBeanList showing the avatar, nickname, place and hit rate of each RankInfo.
     */
    class VisitorRecordAdapter extends RecyclerView.Adapter<VisitorRecordAdapter.VisitorRecordViewHolder> {


        @NonNull
        @Override
        public VisitorRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VisitorRecordViewHolder(LayoutInflater.from(getActivity_()).inflate(R.layout.item_rank, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VisitorRecordViewHolder holder, int position) {
            ImageLoad.loadImageCircle(getActivity(), mBeanList.get(position).thumbIconUrl, holder.mIvIcon);
            holder.mTvName.setText(mBeanList.get(position).nickName);
            // The first three places show a medal background and no number; from the fourth on the
            // text is the 1-based place, for example position 3 shows 4.
            if (position < 3) {
                holder.index.setText("");
                holder.index.setBackgroundResource(position == 0 ? R.drawable.rank_label_1 : position == 1 ? R.drawable.rank_label_2 : R.drawable.rank_label_3);
            } else {
                holder.index.setText("" + (position + 1));
                // Clearing the background matters because holders are recycled, and a reused
                // holder may still carry a medal from an earlier top-three row.
                holder.index.setBackgroundResource(0);
            }
            holder.tv_rate.setText(mBeanList.get(position).hitRate);
            // Tapping the avatar opens ExperDetailActivity for that row's userId, passed as a
            // string.
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExperDetailActivity.start(getActivity(),""+mBeanList.get(position).userId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class VisitorRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.index)
            TextView index;
            @BindView(R.id.tv_rate)
            TextView tv_rate;

            public VisitorRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
