/*
 * Shows one filter page for the non-2 types. It loads a list of RaceBean rows through its
 * presenter for its page id and date, then shows them as a three-column grid of tick boxes. Each
 * row's select flag and selectList, the list of Integer competition ids, are kept in step by the
 * tap handler, setData, selectAll, cancelAll and ok. Every change pushes selectList.size() to the
 * host's counter, so the host activity must be RaceSearchSelectActivity for those casts to hold.
 */
package com.ralrorex.ball.module.race;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.module.race.adapter.RaceSelectListBasketAdapter;
import com.ralrorex.ball.module.race.presenter.RaceSearchSelectBasketPresenter;
import com.ralrorex.ball.module.race.view.IViewRaceSearchSelectBasket;
import com.ralrorex.ball.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 类描述：赛事搜索选择
 * <pre>
 */
public class RaceSearchSelectBasketFragment extends BaseNewFragment<RaceSearchSelectBasketPresenter> implements IViewRaceSearchSelectBasket {
    /**
     * These keys are shared by newInstance and doInitViews; both must use the same keys.
     */
    private static final String KEY_ID = "ID";
    private static final String KEY_DATE = "date";
    @BindView(R.id.rv_data_race_select)
    RecyclerView mRvData;
    @BindView(R.id.page_race_home_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;


    MyLinearLayoutManager mLayoutManager;


    /**
     * This is the adapter's starting list, and the host reads its size when the page changes.
     */
    public List<RaceBean> mBeanList = new ArrayList<>();
    private RaceSelectListBasketAdapter mRaceSelectListAdapter;

    /**
     * Holds ids parsed with Integer.parseInt, so any competitionId that is not numeric throws
     * while it is being added.
     */
    public ArrayList<Integer> selectList = new ArrayList<>();

    /**
     * The page id from the host, one more than this page's tab index.
     */
    private int type;
    private String date;


    public static RaceSearchSelectBasketFragment newInstance(int type, String date) {
        RaceSearchSelectBasketFragment fragment = new RaceSearchSelectBasketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, type);
        bundle.putString(KEY_DATE, date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_race_search_select_list_basket, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void doInitViews() {

        if (getArguments() != null) {
            type = getArguments().getInt(KEY_ID);
            date = getArguments().getString(KEY_DATE);
        }
        // Pull to refresh and load more are off. If refresh is turned on, the listener reloads the
        // same page and closes the header after 100 ms.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getPresenter().getSearchList(type, date);
            mRefreshLayout.finishRefresh(100);
        });

        mRaceSelectListAdapter = new RaceSelectListBasketAdapter(R.layout.item_race_select_check, mBeanList);

        mLayoutManager = new MyLinearLayoutManager(getActivity_());

        // Rows are laid out three per line.
        mRvData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvData.setAdapter(mRaceSelectListAdapter);

        mRaceSelectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that StringUtils.isNotFastClick turns down are ignored, so a quick double
                // tap doesn't flip a row twice.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_check:
                    case R.id.tv_name:
                        // Tapping the check icon or the name flips the row, then the list is
                        // brought into line with the new flag.
                        mRaceSelectListAdapter.getData().get(position).select = !mRaceSelectListAdapter.getData().get(position).select;

                        mRaceSelectListAdapter.notifyItemChanged(position);
                        if (selectList == null) {
                            selectList = new ArrayList<>();
                        }
                        // Unticking removes the first equal id. The Integer is unboxed, so values
                        // are compared. For example, with [5, 9], unticking id 9 removes index 1
                        // and leaves [5], and the counter shows 1.
                        if (!mRaceSelectListAdapter.getData().get(position).select) {
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i) == Integer.parseInt(mRaceSelectListAdapter.getData().get(position).competitionId)) {
                                    selectList.remove(i);
                                    break;
                                }
                            }
                        } else {
                            selectList.add(Integer.parseInt(mRaceSelectListAdapter.getData().get(position).competitionId));

                        }
                        ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(selectList.size());

                        break;
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each page asks for its list once, with the page id and date it was given when created.
        getPresenter().getSearchList(type, date);

    }

    @Override
    public void setData(List<RaceBean> data) {
        // Every loaded row starts ticked, and selectList is rebuilt to hold all of them. Any
        // exception, such as from null data or an id that is not numeric, is printed and the rest
        // of the update is skipped.
        try {
            selectList.clear();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).select = true;
                selectList.add(Integer.parseInt(data.get(i).competitionId));
            }
            // Only the visible page writes the counter. For example, page 2 updates it only while
            // tab 1 is current.
            if (((RaceSearchSelectActivity) getActivity_()).currentIndex == type - 1) {
                ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(selectList.size());
            }
            // Empty data, or an adapter that doesn't exist yet, shows the empty view in place of
            // the grid.
            if (data.size() > 0 && mRaceSelectListAdapter != null) {
                mRaceSelectListAdapter.setNewData(data);
                empty.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        // The presenter gets the host activity and this page as its view, and it returns results
        // through setData.
        setPresenter(new RaceSearchSelectBasketPresenter(getActivity_(), this));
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Ticks every row and rebuilds the ids in row order, so the counter equals the number of rows.
     */
    public void selectAll() {
        selectList.clear();
        for (int i = 0; i < mRaceSelectListAdapter.getData().size(); i++) {
            mRaceSelectListAdapter.getData().get(i).select = true;
            selectList.add(Integer.parseInt(mRaceSelectListAdapter.getData().get(i).competitionId));

        }

        mRaceSelectListAdapter.notifyDataSetChanged();
        ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(selectList.size());
    }

    /**
     * Flips each row instead of clearing it. If rows A and B were ticked and C was not, only C
     * ends up ticked and the counter shows 1.
     */
    public void cancelAll() {
        selectList.clear();
        for (int i = 0; i < mRaceSelectListAdapter.getData().size(); i++) {
            mRaceSelectListAdapter.getData().get(i).select = !mRaceSelectListAdapter.getData().get(i).select;
            if (mRaceSelectListAdapter.getData().get(i).select) {
                selectList.add(Integer.parseInt(mRaceSelectListAdapter.getData().get(i).competitionId));
            }
        }
        mRaceSelectListAdapter.notifyDataSetChanged();
        ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(selectList.size());

    }

    /**
     * Rebuilds the ids from the row flags and returns them as "selectList" with "selectType" set
     * to the list's filter type (竞彩 2, else 1, as the page's own request sends it), then finishes
     * the host. With nothing selected the list is empty, not null.
     */
    public void ok() {
        selectList.clear();
        for (int i = 0; i < mRaceSelectListAdapter.getData().size(); i++) {
            if (mRaceSelectListAdapter.getData().get(i).select) {
                selectList.add(Integer.parseInt(mRaceSelectListAdapter.getData().get(i).competitionId));
            }
        }
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("selectList", selectList);
        intent.putExtra("selectType", type == 3 ? 2 : 1);
        getActivity_().setResult(Activity.RESULT_OK, intent);
        // Finishing the host delivers the intent to whoever called RaceSearchSelectActivity.start,
        // under its request code.
        getActivity_().finish();
    }
}
