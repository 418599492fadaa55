/*
 * Shows the items of one ballType in a list that does not scroll by itself. newInstance stores
 * ballType in the arguments, and doInitViews reads it back and sets up the adapter.
 * onActivityCreated then hands ballType to the presenter and requests page 1. The presenter
 * answers through refreshCaij, which fills the adapter and posts a CaijiHeightEvent with ballType
 * and the item count. Tapping an item opens CaijDetailActivity for its dataId.
 */
package com.ralrorex.ball.module.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.event.CaijiHeightEvent;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.adapter.CaijiAdapter;
import com.ralrorex.ball.module.discovery.presenter.DiscoveryListPresenter;
import com.ralrorex.ball.module.discovery.view.IViewDiscoveryList;
import com.ralrorex.ball.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomediscoveryListFragment extends BaseNewFragment<DiscoveryListPresenter> implements IViewDiscoveryList {

    private static final String TAG = HomediscoveryListFragment.class.getSimpleName();
    @BindView(R.id.ry_data_home_caiji)
    RecyclerView ry_data;

    CaijiAdapter mAdapter;

    private List<CaijBean> mCaijBeanList = new ArrayList<>();
    /**
     * allPages is kept from each response; pageNum is reset to 1 before every first request.
     */
    private int allPages;
    public int pageNum = 1;

    private int ballType = 1;


    /**
     * The fragment must be made here, since doInitViews calls getArguments().getInt("ballType")
     * and would throw on a fragment without arguments.
     */
    public static HomediscoveryListFragment newInstance(int ballType) {
        HomediscoveryListFragment fragment = new HomediscoveryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ballType",ballType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_discovery_list, container, false);
        // ry_data stays null until this bind, and doInitViews uses it.
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {

        mAdapter = new CaijiAdapter(R.layout.caiji_item,mCaijBeanList,0);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity_()){
            @Override
            public boolean canScrollVertically() {
                // the list itself never scrolls vertically
                return false;
            }
        };
        ry_data.setLayoutManager(layoutManager);
        ry_data.setAdapter(mAdapter);

        // The default of 1 is overwritten here; onActivityCreated later copies this value into the
        // presenter.
        ballType = getArguments().getInt("ballType");

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening waits on isNotFastClick; position indexes the adapter's current data,
                // which refreshCaij replaces.
                if (StringUtils.isNotFastClick()){
                    CaijDetailActivity.start(getActivity_(),mAdapter.getData().get(position).dataId);
                }
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageNum = 1;
        // The presenter's ballType is set before getCaij, so the request is made for this
        // fragment's type.
        getPresenter().ballType = ballType;
        getPresenter().getCaij(pageNum);

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new DiscoveryListPresenter(getActivity_(), this));
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshCaij(HttpResponseCaij caijBean) {
        // A null response leaves the list untouched. Any exception inside is printed and
        // swallowed, leaving the adapter as it was at the failing step.
        if (caijBean != null) {
            try {
                allPages = caijBean.pages;

                // Both pageNum branches replace the adapter data with the received page, so pages
                // are not appended; a response with 6 items leaves 6 rows whatever pageNum is.
                if (this.pageNum == 1) {
                    mAdapter.setNewData(caijBean.list);
                } else {
                    mAdapter.setNewData(caijBean.list);

                }

                // The count is read after the data is replaced, so a 6-item page posts
                // CaijiHeightEvent(ballType, 6).
                EventBus.getDefault().post(new CaijiHeightEvent(ballType,mAdapter.getData().size()));
            } catch (Exception e){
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



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent event){
    }

}
