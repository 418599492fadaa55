/*
 * Shows an in-progress match: a sorted stats list, a text live feed and an important-events list
 * grouped by time, plus a header with both teams' logos and names. The match id and ball type come
 * in through the arguments and are handed to the presenter before the first detail request.
 * Results arrive in refreshRace, which IViewRaceIng exposes and updateData also calls; it reorders
 * the bean's lists in place and feeds the three adapters. liveType decides which of the two feed
 * lists is visible. The team header is filled by polling the host RaceDetailActivity's presenter
 * through mHandler until its match bean exists.
 */
package com.ralrorex.ball.module.race;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.event.RaceUpdateEvent;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.RaceIncidents;
import com.ralrorex.ball.model.bean.main.RaceIncidentsList;
import com.ralrorex.ball.model.bean.main.RaceOutBean;
import com.ralrorex.ball.model.bean.main.RaceStats;
import com.ralrorex.ball.model.bean.main.RaceTlive;
import com.ralrorex.ball.module.race.adapter.RaceImportantAdapter;
import com.ralrorex.ball.module.race.adapter.RaceTatsAdapter;
import com.ralrorex.ball.module.race.adapter.RaceWordAdapter;
import com.ralrorex.ball.module.race.presenter.RaceIngPresenter;
import com.ralrorex.ball.module.race.view.IViewRaceIng;
import com.ralrorex.ball.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RaceIngFragment extends BaseNewFragment<RaceIngPresenter> implements IViewRaceIng {

    private static final String TAG = "RaceIngFragment";
    @BindView(R.id.ry_data)
    RecyclerView ry_data;

    @BindView(R.id.ry_important)
    RecyclerView ry_important;
    @BindView(R.id.ry_word)
    RecyclerView ry_word;
    @BindView(R.id.iv_zhu)
    ImageView iv_zhu;

    @BindView(R.id.iv_ke)
    ImageView iv_ke;
    @BindView(R.id.tv_zhu)
    TextView tv_zhu;

    @BindView(R.id.tv_ke)
    TextView tv_ke;

    RaceTatsAdapter mAdapter;
    RaceWordAdapter mRaceWordAdapter;
    RaceImportantAdapter mRaceImportantAdapter;

    private List<RaceStats> mRaceStatsList = new ArrayList<>();
    private List<RaceTlive> mRaceTlives = new ArrayList<>();
    private List<RaceIncidentsList> mRaceImportTlives = new ArrayList<>();
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    int liveType=1;//1文字直播 2重要事件

    @BindView(R.id.tv_word)
    TextView tv_word;
    @BindView(R.id.tv_important)
    TextView tv_important;
    @BindView(R.id.vv_word_select)
    View vv_word_select;
    @BindView(R.id.vv_important_select)
    View vv_important_select;
    @BindView(R.id.ll_word)
    LinearLayout ll_word;
    @BindView(R.id.ll_important)
    LinearLayout ll_important;

    /**
     * Read from the arguments in doInitViews and copied onto the presenter in onActivityCreated.
     */
    private String matchId;
    private int ballType;

    /**
     * The keys written here must match the ones read back in doInitViews. Keeping the values in
     * the arguments bundle lets them survive fragment recreation.
     */
    public static RaceIngFragment newInstance(String matchId, int ballType) {
        RaceIngFragment fragment = new RaceIngFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        bundle.putInt("ballType", ballType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race_caij_ing, container, false);
        // The @BindView fields are usable only after this bind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // Without arguments matchId stays null and ballType stays 0.
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            ballType = getArguments().getInt("ballType");
        }

        // Each adapter needs its own empty view, because a View can have only one parent.
        // Inflating the layout twice avoids sharing a single instance.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        View emptyView2 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        // The same title array is passed to both the stats adapter and the important-events
        // adapter.
        String[] listTitle = getResources().getStringArray(R.array.race_stats);

        // Each adapter starts on an empty member list; refreshRace later replaces that data with
        // setNewData.
        mAdapter = new RaceTatsAdapter(R.layout.race_tats_item, mRaceStatsList, listTitle);
        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        ry_data.setAdapter(mAdapter);

        mRaceWordAdapter = new RaceWordAdapter(R.layout.race_live_item, mRaceTlives);
        ry_word.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceWordAdapter.setEmptyView(emptyView);
        ry_word.setAdapter(mRaceWordAdapter);

        mRaceImportantAdapter = new RaceImportantAdapter(R.layout.race_live_importanrt_item, mRaceImportTlives,listTitle);
        ry_important.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mRaceImportantAdapter.setEmptyView(emptyView2);
        ry_important.setAdapter(mRaceImportantAdapter);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh issues a new detail request and closes the spinner after 200 ms, whether
        // or not the request has finished.
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getRaceIngDetail();
                page_refreshLayout.finishRefresh(200);
            }
        });

        // Applies the starting liveType of 1, so the text feed shows first.
        setLiveTypeViews();
    }

    /**
     * Exactly one feed is shown at a time. The hidden list is GONE so it takes no room, while the
     * hidden indicator is INVISIBLE so it keeps its space under the tab label.
     */
    private void setLiveTypeViews() {
        tv_word.setSelected(liveType==1);
        tv_important.setSelected(liveType==2);
        ry_important.setVisibility(liveType==2?View.VISIBLE:View.GONE);
        vv_important_select.setVisibility(liveType==2?View.VISIBLE:View.INVISIBLE);
        vv_word_select.setVisibility(liveType==1?View.VISIBLE:View.INVISIBLE);
        ry_word.setVisibility(liveType==1?View.VISIBLE:View.GONE);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RaceIngPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // matchId and ballType are placed on the presenter before the first detail request is
        // made.
        getPresenter().matchId = matchId;
        getPresenter().ballType = ballType;
        getPresenter().getRaceIngDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Taps inside the fast-click window are ignored. Views are redrawn only when the tab actually
     * changes, so tapping the tab already selected does nothing.
     */
    @OnClick({R.id.ll_important, R.id.ll_word})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_important:
                if (StringUtils.isNotFastClick()) {
                    if(liveType!=2) {
                        liveType=2;
                        setLiveTypeViews();
                    }
                }
                break;
            case R.id.ll_word:
                if (StringUtils.isNotFastClick()) {
                    if(liveType!=1) {
                        liveType=1;
                        setLiveTypeViews();
                    }
                }
                break;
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
        // Removes any pending header-polling runnable, which otherwise keeps reposting itself
        // every 100 ms.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * A null bean is ignored. The bean's stats, tlive and incidents lists are reordered and
     * extended in place, not copied. Any exception is printed and skips the remaining steps,
     * including the header update.
     */
    @Override
    public void refreshRace(RaceOutBean raceOutBean) {
        if (raceOutBean != null) {
            try {
                List<RaceStats> mRaceStats = raceOutBean.stats;
                if (mRaceStats != null && mRaceStats.size() > 0) {
                    // This is an in-place bubble sort by ascending type. Because it swaps only on
                    // strict greater-than, equal types keep their order. For example, types
                    // [3,1,2] become [1,3,2] and then [1,2,3] in the first pass.
                    for (int i = 0; i < mRaceStats.size() - 1; i++) {
                        for (int j = 0; j < mRaceStats.size() - 1 - i; j++) {
                            if (mRaceStats.get(j).type > mRaceStats.get(j + 1).type) {
                                RaceStats temp = mRaceStats.get(j);
                                mRaceStats.set(j, mRaceStats.get(j + 1));
                                mRaceStats.set(j + 1, temp);
                            }
                        }
                    }
                }
                mAdapter.setNewData(mRaceStats);

                // Reverses the text-live list in place before handing it to the adapter.
                if(raceOutBean.tlive!=null&&raceOutBean.tlive.size()>0){
                    Collections.reverse(raceOutBean.tlive);
                }
                mRaceWordAdapter.setNewData(raceOutBean.tlive);

                if(raceOutBean.incidents!=null&&raceOutBean.incidents.size()>0){

                    if(raceOutBean.incidents!=null&&raceOutBean.incidents.size()>0) {
                        // A placeholder incident with position 0 and type -1 is inserted at the
                        // front, and the reverse then moves it to the end. For example, [a,b]
                        // becomes [p,a,b] and then [b,a,p].
                        RaceIncidents mRaceIncidents = new RaceIncidents();
                        mRaceIncidents.position = 0;
                        mRaceIncidents.type = -1;
                        raceOutBean.incidents.add(0,mRaceIncidents);
                    }
                    Collections.reverse(raceOutBean.incidents);
                }

                // Groups incidents that have equal getTime() values, keeping groups in order of
                // first appearance. Each new group takes its time, type and position from its
                // first incident. For example, times [5,5,3] give two groups: 5 holding the first
                // two incidents and 3 holding the third.
                List<RaceIncidentsList> mRaceIncidentsLists=new ArrayList<>();
                if (raceOutBean.incidents!=null){
                    for (int i=0;i<raceOutBean.incidents.size();i++){
                        boolean find = false;
                        for (int j=0;j<mRaceIncidentsLists.size();j++){
                            if (raceOutBean.incidents.get(i).getTime()==mRaceIncidentsLists.get(j).time){
                                find = true;
                                mRaceIncidentsLists.get(j).mRaceIncidentsList.add(raceOutBean.incidents.get(i));
                            }
                        }
                        if (!find){
                            RaceIncidentsList item=new RaceIncidentsList();
                            item.time=raceOutBean.incidents.get(i).getTime();
                            item.type = raceOutBean.incidents.get(i).type;
                            item.position = raceOutBean.incidents.get(i).position;
                            item.mRaceIncidentsList=new ArrayList<>();
                            item.mRaceIncidentsList.add(raceOutBean.incidents.get(i));
                            mRaceIncidentsLists.add(item);
                        }
                    }
                    // When incidents is null, this step is skipped and the important list keeps
                    // its previous data.
                    mRaceImportantAdapter.setNewData(mRaceIncidentsLists);
                }


                setHomeData();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Created when the fragment is instantiated, so it posts to that thread's looper. setHomeData
     * and onDestroy both use it.
     */
    Handler mHandler = new Handler();

    /**
     * Runs only when the host is a RaceDetailActivity. The first attempt runs at once if the host
     * presenter already holds mRaceBean, or after 200 ms if it does not.
     */
    private void setHomeData() {
        if (getActivity_() instanceof RaceDetailActivity) {
            int delayTime = 0;
            if(((RaceDetailActivity) getActivity_()).getPresenter() == null ||
                    ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean == null){
                delayTime = 200;
            }

            // Cancels the runnable posted by the previous refresh, so at most one polling loop is
            // pending at a time.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(((RaceDetailActivity) getActivity_()).getPresenter() == null ||
                            ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean == null){
                        // match info not loaded yet, retry shortly
                        mHandler.postDelayed(this, 100);
                    }else{
                        // The tag marks the header as filled, so logos and names are set only once
                        // per view even though every refresh reaches this point.
                        if (tv_zhu.getTag() == null) {
                            ImageLoad.loadImageCircle(getActivity_(), ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.homeTeamLogo, iv_zhu);
                            ImageLoad.loadImageCircle(getActivity_(), ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.awayTeamLogo, iv_ke);
                            String homeName = ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.homeTeamName;
                            String awayName = ((RaceDetailActivity) getActivity_()).getPresenter().mRaceBean.awayTeamName;
                            tv_zhu.setText(homeName);
                            tv_ke.setText(awayName);
                            tv_zhu.setTag("inited");
                        }
                    }

                }
            }, delayTime);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent event) {
    }

    /**
     * Packs the event's three lists into a new bean and stores it on the presenter before
     * refreshing. Because refreshRace mutates that bean, the presenter's mRaceOutBean ends up
     * holding the sorted, reversed and placeholder-extended lists.
     */
    public void updateData(RaceUpdateEvent event) {
        RaceOutBean raceOutBean=new RaceOutBean();
        raceOutBean.incidents=event.raceIncidentsList;
        raceOutBean.stats=event.mRaceStats;
        raceOutBean.tlive=event.mRaceTlive;
        getPresenter().mRaceOutBean=raceOutBean;
        refreshRace(raceOutBean);
    }
}
