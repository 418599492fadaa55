/*
 * Shows a match lineup. doInitViews scales a pitch-sized container to the screen. refreshRace,
 * called through IViewRacePosition with a RacePositionBean, places a RacePositionView marker for
 * each player with coordinates, fills six RecyclerViews with each team's starters, bench players
 * and substitution incidents, and switches each section against its "no data" label. Data is
 * requested in onActivityCreated and again on pull-to-refresh. Match status and incidents come
 * from the presenter's mRaceOutBean, while team names and logos are polled from the host
 * RaceDetailActivity's presenter through mHandler. doInitViews must run before refreshRace,
 * because it sets params and creates the adapters.
 */
package com.ralrorex.ball.module.race;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.RacePositionView;
import com.ralrorex.ball.custom_view.recyclerview_gallery.ScreenUtil;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RaceIncidents;
import com.ralrorex.ball.model.bean.main.RacePosition;
import com.ralrorex.ball.model.bean.main.RacePositionBean;
import com.ralrorex.ball.module.race.adapter.RaceDetaiPosAdapter;
import com.ralrorex.ball.module.race.adapter.RaceDetailBuAdapter;
import com.ralrorex.ball.module.race.adapter.RaceDetailhuanAdapter;
import com.ralrorex.ball.module.race.adapter.RaceRecentlyAdapter;
import com.ralrorex.ball.module.race.presenter.RacePositionPresenter;
import com.ralrorex.ball.module.race.view.IViewRacePosition;
import com.module.tools.util.PXUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sits between RacePositionPresenter, which fetches the lineup and keeps mRaceOutBean and
 * mRacePositionBean, and the bound layout views. Every refresh rebuilds the marker views and hands
 * new lists to the adapters.
 */
public class RacePositionFragment extends BaseNewFragment<RacePositionPresenter> implements IViewRacePosition {

    /**
     * fr_content receives the marker views and "no data" labels created in refreshRace. It is
     * emptied at the start of each refresh.
     */
    @BindView(R.id.fr_content)
    RelativeLayout fr_content;
    /**
     * Outer pitch container. doInitViews resizes it, and its width and height, kept in params, are
     * the base for every marker offset.
     */
    @BindView(R.id.fr_content_all)
    RelativeLayout fr_content_all;
    @BindView(R.id.ry_bu_zhu)
    RecyclerView ry_bu_zhu;
    @BindView(R.id.ry_bu_ke)
    RecyclerView ry_bu_ke;
    @BindView(R.id.ry_detail_zhu)
    RecyclerView ry_detail_zhu;
    @BindView(R.id.ry_detail_ke)
    RecyclerView ry_detail_ke;
    @BindView(R.id.ry_huan_zhu)
    RecyclerView ry_huan_zhu;
    @BindView(R.id.ry_huan_ke)
    RecyclerView ry_huan_ke;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    /**
     * iv_zhu through iv_zhu3 and tv_zhu through tv_zhu3 all get the same logo and name in
     * setHomeData, one copy per section of the layout.
     */
    @BindView(R.id.iv_zhu)
    ImageView iv_zhu;
    @BindView(R.id.iv_zhu1)
    ImageView iv_zhu1;
    @BindView(R.id.iv_zhu2)
    ImageView iv_zhu2;
    @BindView(R.id.iv_zhu3)
    ImageView iv_zhu3;
    @BindView(R.id.tv_zhu)
    TextView tv_zhu;
    @BindView(R.id.tv_zhu1)
    TextView tv_zhu1;
    @BindView(R.id.tv_zhu2)
    TextView tv_zhu2;
    @BindView(R.id.tv_zhu3)
    TextView tv_zhu3;
    /**
     * Same four-way layout as the iv_zhu/tv_zhu group, filled in setHomeData from awayTeamLogo and
     * awayTeamName.
     */
    @BindView(R.id.iv_ke)
    ImageView iv_ke;
    @BindView(R.id.iv_ke1)
    ImageView iv_ke1;
    @BindView(R.id.iv_ke2)
    ImageView iv_ke2;
    @BindView(R.id.iv_ke3)
    ImageView iv_ke3;
    @BindView(R.id.tv_ke)
    TextView tv_ke;
    @BindView(R.id.tv_ke1)
    TextView tv_ke1;
    @BindView(R.id.tv_ke2)
    TextView tv_ke2;
    @BindView(R.id.tv_ke3)
    TextView tv_ke3;
    /**
     * Each tv_no_* label is paired with an ll_* section (bu, shoufa, huan). refreshRace always
     * shows exactly one of each pair.
     */
    @BindView(R.id.tv_no_bu)
    TextView tv_no_bu;
    @BindView(R.id.ll_bu)
    LinearLayout ll_bu;
    @BindView(R.id.ll_shoufa)
    LinearLayout ll_shoufa;
    @BindView(R.id.ll_huan)
    LinearLayout ll_huan;
    @BindView(R.id.tv_no_shoufa)
    TextView tv_no_shoufa;
    @BindView(R.id.tv_no_huan)
    TextView tv_no_huan;
    /**
     * Hold the coach and formation text built in refreshRace for each side.
     */
    @BindView(R.id.tv_zhu_zhen)
    TextView tv_zhu_zhen;
    @BindView(R.id.tv_ke_zhen)
    TextView tv_ke_zhen;
    @BindView(R.id.tv_location)
    TextView tv_location;


    /**
     * Read from the fragment arguments in doInitViews, then copied onto the presenter in
     * onActivityCreated.
     */
    private String matchId;//赛事id
    private int ballType;//球类型



    private List<RaceBean> mCaijBeanList = new ArrayList<>();
    private List<RaceBean> mRaceTlives = new ArrayList<>();
    private static final String TAG = "RacePositionFragment";
    /**
     * Layout params of fr_content_all after doInitViews has resized it. refreshRace uses
     * params.width and params.height as the pitch size when it places markers.
     */
    ViewGroup.LayoutParams params;

    RaceRecentlyAdapter mRaceWordAdapter;
    RaceRecentlyAdapter mAdapter;
    RaceDetaiPosAdapter mRaceDetaiPosAdapter;
    RaceDetaiPosAdapter mRaceDetaiPosAdapterke;

    RaceDetailBuAdapter mRaceDetailBuAdapter;
    RaceDetailBuAdapter mRaceDetailBuAdapterke;

    RaceDetailhuanAdapter mRaceDetailhuanAdapter;
    RaceDetailhuanAdapter mRaceDetailhuanAdapterke;


    /**
     * Empty starting lists given to the adapters in doInitViews. refreshRace builds new lists and
     * passes them through setNewData instead of filling these.
     */
    List<RacePosition> mRacePositions = new ArrayList<>();
    List<RacePosition> mRacePositionske = new ArrayList<>();

    List<RacePosition> mRacePositionsBu = new ArrayList<>();
    List<RacePosition> mRacePositionsBuke = new ArrayList<>();


    List<RaceIncidents> mRaceIncidents = new ArrayList<>();
    List<RaceIncidents> mRaceIncidentske = new ArrayList<>();


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race_position, container, false);
        ButterKnife.bind(this,view);
        return view;
    }


    /**
     * Puts matchId and ballType in the arguments Bundle, which stays with the fragment across
     * recreation. doInitViews reads them back from there.
     */
    public static RacePositionFragment newInstance (String matchId,int ballType) {
        RacePositionFragment fragment = new RacePositionFragment();
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        args.putInt("ballType", ballType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doInitViews() {
        // If no arguments were set, matchId stays null and ballType stays 0.
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            ballType = getArguments().getInt("ballType");
        }
        params = fr_content_all.getLayoutParams();
        // The pitch is the screen width minus 30dp.
        params.width = ScreenUtil.getScreenWidth(getActivity_()) -  PXUtil.dip2px(30);
        // Height keeps a 1182 to 2430 width-to-height ratio. For example, a width of 1050 px gives
        // 1050 / 1182 * 2430 = 2158.6, which is truncated to 2158 px.
        params.height = (int) (params.width/1182d * 2430);
        fr_content_all.setLayoutParams(params);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Asks the presenter to reload. The refresh header is closed after 200 ms whether
                // or not the data has arrived.
                getPresenter().getRaceIng();
                page_refreshLayout.finishRefresh(200);
            }
        });

        //主队
        ry_bu_zhu.setLayoutManager(new GridLayoutManager(getActivity_(),2));
        // The third constructor argument is 1 for the home-side adapters and 2 for the away-side
        // ones, the same split used for the other two pairs below.
        mRaceDetailBuAdapter = new RaceDetailBuAdapter(R.layout.race_bu_item,mRacePositionsBu,1);
        // Every RecyclerView gets its own inflated empty view, because an Android View can have
        // only one parent.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        mRaceDetailBuAdapter.setEmptyView(emptyView);//设置空布局
        ry_bu_zhu.setAdapter(mRaceDetailBuAdapter);

        ry_bu_ke.setLayoutManager(new GridLayoutManager(getActivity_(),2));
        mRaceDetailBuAdapterke = new RaceDetailBuAdapter(R.layout.race_bu_item,mRacePositionsBuke,2);
        View emptyView1 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        mRaceDetailBuAdapterke.setEmptyView(emptyView1);//设置空布局
        ry_bu_ke.setAdapter(mRaceDetailBuAdapterke);

        //主队
        ry_detail_zhu.setLayoutManager(new GridLayoutManager(getActivity_(),2));
        mRaceDetaiPosAdapter = new RaceDetaiPosAdapter(R.layout.race_pos_item,mRacePositions,1);
        View emptyViewpos = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        mRaceDetaiPosAdapter.setEmptyView(emptyViewpos);//设置空布局
        ry_detail_zhu.setAdapter(mRaceDetaiPosAdapter);
        //客队
        ry_detail_ke.setLayoutManager(new GridLayoutManager(getActivity_(),2));
        mRaceDetaiPosAdapterke = new RaceDetaiPosAdapter(R.layout.race_pos_item,mRacePositionske,2);
        View emptyViewpos1 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        mRaceDetaiPosAdapterke.setEmptyView(emptyViewpos1);//设置空布局
        ry_detail_ke.setAdapter(mRaceDetaiPosAdapterke);


        //主队
        ry_huan_zhu.setLayoutManager(new LinearLayoutManager(getActivity_()));
        mRaceDetailhuanAdapter = new RaceDetailhuanAdapter(R.layout.race_huan_item,mRaceIncidents,1);
        View emptyViewhuan = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        mRaceDetailhuanAdapter.setEmptyView(emptyViewhuan);//设置空布局
        ry_huan_zhu.setAdapter(mRaceDetailhuanAdapter);

        //客队
        ry_huan_ke.setLayoutManager(new LinearLayoutManager(getActivity_()));
        mRaceDetailhuanAdapterke = new RaceDetailhuanAdapter(R.layout.race_huan_item,mRaceIncidentske,2);
        View emptyViewhuan1 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data_race, null);
        mRaceDetailhuanAdapterke.setEmptyView(emptyViewhuan1);//设置空布局
        ry_huan_ke.setAdapter(mRaceDetailhuanAdapterke);

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RacePositionPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Presenter fields are set before getRaceIng is called, so the first request goes out with
        // this fragment's matchId and ballType.
        super.onActivityCreated(savedInstanceState);
        getPresenter().matchId = matchId;
        getPresenter().ballType = ballType;
        getPresenter().getRaceIng();
    }

    @Override
    public void onStart() {
        super.onStart();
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
        // Drops any pending or repeating setHomeData runnable, so no logo or name update runs
        // after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshRace(RacePositionBean data) {
        try{
        // A null response or a null home list shows all three "no data" labels and hides all three
        // sections. Nothing else is touched, so earlier markers and list contents stay in place.
        if(data == null || data.home == null){
            tv_no_bu.setVisibility(View.VISIBLE);
            tv_no_shoufa.setVisibility(View.VISIBLE);
            tv_no_huan.setVisibility(View.VISIBLE);
            ll_huan.setVisibility(View.GONE);
            ll_shoufa.setVisibility(View.GONE);
            ll_bu.setVisibility(View.GONE);
            return;
        }
        // All sections are made visible first. The checks below then hide the ones that turn out
        // empty.
        ll_bu.setVisibility(View.VISIBLE);
        ll_shoufa.setVisibility(View.VISIBLE);
        ll_huan.setVisibility(View.VISIBLE);
        tv_no_bu.setVisibility(View.GONE);
        tv_no_shoufa.setVisibility(View.GONE);
        tv_no_huan.setVisibility(View.GONE);

        // Coach names longer than 7 characters are cut to their first 7 plus "...": "ABCDEFGHIJ"
        // becomes "ABCDEFG...". A null name or formation prints as an empty string.
        tv_zhu_zhen.setText("教练: "+ (data.homeCoachName == null ? "" : data.homeCoachName.length() >7 ? data.homeCoachName.substring(0,7)+"..."  : data.homeCoachName)+"\n"+"阵型: "+(data.homeFormation == null ? "" : data.homeFormation));
        tv_ke_zhen.setText("教练: "+ (data.awayCoachName == null ? "" : data.awayCoachName.length() >7 ? data.awayCoachName.substring(0,7)+"..." : data.awayCoachName)+"\n"+"阵型: "+(data.awayFormation != null ? data.awayFormation : ""));

        // The venue line is shown only for a non-null, non-empty venueName.
        if(!TextUtils.isEmpty(data.venueName)){
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText("地点: "+data.venueName);
        }else {
            tv_location.setVisibility(View.GONE);
        }
        // Clears the old markers and labels so repeated refreshes do not stack views on top of
        // each other.
        fr_content.removeAllViews();
        //自定义布局
        if(data != null){
            // Becomes true only when at least one home player is drawn. It decides whether the
            // home "no data" label is added.
            boolean isSuccess = false;
            //主队
            if(data.home != null && data.home.size() > 0){
                List<RacePosition> mList = new ArrayList<>();
                for (int i = 0; i < data.home.size(); i++) {
                    // A player with x or y equal to 0 is neither drawn nor listed among the
                    // starters. Such players can still appear on the bench below.
                    if(data.home.get(i).x != 0 && data.home.get(i).y != 0){
                        RacePositionView racePositionView = new RacePositionView(getActivity_());
                        // Dereferences the presenter's mRaceOutBean. If it is null, the outer
                        // catch ends the refresh here.
                        racePositionView.setData(data.home.get(i),getPresenter().mRaceOutBean.statusId,getPresenter().mRaceOutBean.incidents);
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // Home players fill the top half of the pitch, with x and y read as
                        // percentages. For a 1050 x 2158 pitch, y = 50 gives 50 * 1079 * 0.01 =
                        // 539 px minus 30dp, and x = 50 gives 525 px minus 22dp.
                        layoutParams1.topMargin = (int) (data.home.get(i).y * (params.height / 2.0) * 0.01) - PXUtil.dip2px(30);
                        layoutParams1.leftMargin = (int) (data.home.get(i).x * (params.width) * 0.01) - PXUtil.dip2px(22);
                        fr_content.addView(racePositionView,layoutParams1);
                        mList.add(data.home.get(i));
                        isSuccess = true;
                    }
                }
                // mRaceOutBean is assigned before setNewData hands over the list of drawn home
                // players.
                mRaceDetaiPosAdapter.mRaceOutBean = getPresenter().mRaceOutBean;
                mRaceDetaiPosAdapter.setNewData(mList);

            }
            //加一个标识，没有数据
            if(!isSuccess){
                TextView textView = new TextView(getActivity_());
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                textView.setText("暂无数据");
                mLayoutParams.topMargin = (int) ( (params.height / 2.0) * (50) * 0.01  );
                mLayoutParams.leftMargin = (int) ((params.width) * (50) * 0.01) - PXUtil.dip2px(35);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setBackgroundResource(R.drawable.shape_transparent_bg_ff20_r_10);
                textView.setPadding(PXUtil.dip2px(10),PXUtil.dip2px(3),PXUtil.dip2px(10),PXUtil.dip2px(3));
                fr_content.addView(textView,mLayoutParams);
            }

            // The away pass mirrors the home pass, with its own flag, label and adapter.
            boolean isSuccess1 = false;
            //客队
            if(data.away != null && data.away.size() > 0) {
                List<RacePosition> mList = new ArrayList<>();
                for (int i = 0; i < data.away.size(); i++) {
                    if(data.away.get(i).x != 0 && data.away.get(i).y != 0){
                        RacePositionView racePositionView = new RacePositionView(getActivity_());
                        racePositionView.setData(data.away.get(i),getPresenter().mRaceOutBean.statusId,getPresenter().mRaceOutBean.incidents);
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // Away players are mirrored into the bottom half. For a 1050 x 2158 pitch,
                        // y = 20 gives 80 * 10.79 + 1079 = 1942 px minus 20dp, and x = 30 gives 70
                        // * 10.5 = 735 px minus 22dp.
                        layoutParams1.topMargin = (int) ((100-(data.away.get(i).y) )* (params.height / 2.0 * 0.01) + (params.height / 2.0) - PXUtil.dip2px(20));
                        layoutParams1.leftMargin = (int) (((100 - data.away.get(i).x)) * (params.width) * 0.01) - PXUtil.dip2px(22);
                        fr_content.addView(racePositionView,layoutParams1);
                        mList.add(data.away.get(i));
                        isSuccess1 = true;
                    }
                }
                mRaceDetaiPosAdapterke.mRaceOutBean = getPresenter().mRaceOutBean;
                mRaceDetaiPosAdapterke.setNewData(mList);
            }
            //加一个标识，没有数据
            if(!isSuccess1){
                TextView textView = new TextView(getActivity_());
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                textView.setText("暂无数据");
                // The away label uses a different background drawable from the home one. It sits
                // at three quarters of the pitch height.
                textView.setBackgroundResource(R.drawable.shape_transparent_bg_ff40_r_10);
                textView.setPadding(PXUtil.dip2px(10),PXUtil.dip2px(3),PXUtil.dip2px(10),PXUtil.dip2px(3));
                mLayoutParams.topMargin = (int) ( (params.height / 2.0) * (50) * 0.01 + (params.height / 2.0) );
                mLayoutParams.leftMargin = (int) ((params.width) * (50) * 0.01) - PXUtil.dip2px(35);
                textView.setTextColor(Color.parseColor("#333333"));
                fr_content.addView(textView,mLayoutParams);
            }

            // When neither team has a drawn player and statusId is below 2 or above 8, the starter
            // section is swapped for its "no data" label. For statusId 2 through 8, the pitch
            // stays visible with both labels on it.
            if(!isSuccess && !isSuccess1 && getPresenter().mRaceOutBean != null && ( getPresenter().mRaceOutBean.statusId < 2 || getPresenter().mRaceOutBean.statusId > 8)){
                tv_no_shoufa.setVisibility(View.VISIBLE);
                ll_shoufa.setVisibility(View.GONE);
            }
            //设置头像
            setHomeData();

            // Kept in a separate try block, so a failure while building substitutions hides only
            // that section and the bench step still runs.
            try{
                // Substitutions are listed only when incidents exist and statusId is from 2 to 8
                // inclusive. Otherwise the substitution section is hidden.
                if(getPresenter().mRaceOutBean != null && getPresenter().mRaceOutBean.incidents != null && getPresenter().mRaceOutBean.statusId > 1 && getPresenter().mRaceOutBean.statusId < 9){
                    List<RaceIncidents> homeIncidents = new ArrayList<>();
                    List<RaceIncidents> awayIncidents = new ArrayList<>();
                    for (int i = 0; i < getPresenter().mRaceOutBean.incidents.size(); i++) {
                        // Only incidents of type 9 are kept, split by position 1 for home and 2
                        // for away. Any other type or position is dropped.
                        if (getPresenter().mRaceOutBean.incidents.get(i).position == 1 && getPresenter().mRaceOutBean.incidents.get(i).type ==9){
                            homeIncidents.add(getPresenter().mRaceOutBean.incidents.get(i));
                        }else  if (getPresenter().mRaceOutBean.incidents.get(i).position == 2 && getPresenter().mRaceOutBean.incidents.get(i).type ==9){
                            awayIncidents.add(getPresenter().mRaceOutBean.incidents.get(i));
                        }
                    }
                    // pos and mRacePositionBean are assigned before setNewData hands over each
                    // team's list.
                    mRaceDetailhuanAdapter.pos = 1;
                    mRaceDetailhuanAdapter.mRacePositionBean = getPresenter().mRacePositionBean;
                    mRaceDetailhuanAdapter.setNewData(homeIncidents);

                    mRaceDetailhuanAdapterke.pos = 2;
                    mRaceDetailhuanAdapterke.mRacePositionBean = getPresenter().mRacePositionBean;
                    mRaceDetailhuanAdapterke.setNewData(awayIncidents);
                }else {
                    tv_no_huan.setVisibility(View.VISIBLE);
                    ll_huan.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                tv_no_huan.setVisibility(View.VISIBLE);
                ll_huan.setVisibility(View.GONE);
            }


            // The bench is rebuilt only when mRaceOutBean is present. Otherwise both bench
            // adapters keep their previous lists.
            if(getPresenter().mRaceOutBean != null ){
                List<RacePosition> homeBenchList = new ArrayList<>();
                mRaceDetailBuAdapter.mRaceOutBean = getPresenter().mRaceOutBean;
                mRaceDetailBuAdapterke.mRaceOutBean = getPresenter().mRaceOutBean;
                List<RacePosition> awayBenchList = new ArrayList<>();
                // data.home needs no null check here, because the early return has already
                // excluded a null home list. A player with first equal to 0 counts as bench,
                // whatever its coordinates.
                for (int i = 0; i < data.home.size(); i++) {
                    if (data.home.get(i).first == 0){
                        homeBenchList.add(data.home.get(i));
                    }
                }
                // The null check inside the loop condition handles a response with no away list.
                for (int i = 0; data.away != null && i < data.away.size(); i++) {
                    if (data.away.get(i).first == 0){
                        awayBenchList.add(data.away.get(i));
                    }
                }
                mRaceDetailBuAdapter.setNewData(homeBenchList);
                mRaceDetailBuAdapterke.setNewData(awayBenchList);

                // The bench section is hidden only when both teams have no bench players.
                if(homeBenchList.size() == 0 && awayBenchList.size() == 0){
                    tv_no_bu.setVisibility(View.VISIBLE);
                    ll_bu.setVisibility(View.GONE);
                }
            }
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created with the Looper of the thread that builds the fragment. It runs setHomeData's
     * runnables and is cleared in setHomeData and onDestroy.
     */
    Handler mHandler=new Handler();

    /**
     * Fills team logos and names once the host RaceDetailActivity's presenter has its mRaceBean.
     * It does nothing when the fragment is hosted by another activity.
     */
    private void setHomeData(){
        if(getActivity_() instanceof RaceDetailActivity){
            // Starts at once if mRaceBean is already loaded. Otherwise it waits 200 ms before the
            // first check.
            int time = 200;
            if(((RaceDetailActivity)getActivity_()).getPresenter() != null && ((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean != null){
                time = 0;
            }
            // Cancels any earlier poll, so repeated refreshes never leave more than one runnable
            // chain running.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    // Checked again when the runnable runs, because the 200 ms wait does not
                    // guarantee that mRaceBean has loaded.
                    if(((RaceDetailActivity)getActivity_()).getPresenter() != null && ((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean != null){
                        // Each logo is loaded as a circle into all four image views of its team.
                        ImageLoad.loadImageCircle(getActivity_(),((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.homeTeamLogo,iv_zhu);
                        ImageLoad.loadImageCircle(getActivity_(),((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.homeTeamLogo,iv_zhu1);
                        ImageLoad.loadImageCircle(getActivity_(),((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.homeTeamLogo,iv_zhu2);
                        ImageLoad.loadImageCircle(getActivity_(),((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.homeTeamLogo,iv_zhu3);

                        ImageLoad.loadImageCircle(getActivity_(),((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.awayTeamLogo,iv_ke);
                        ImageLoad.loadImageCircle(getActivity_(),((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.awayTeamLogo,iv_ke1);
                        ImageLoad.loadImageCircle(getActivity_(),((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.awayTeamLogo,iv_ke2);
                        ImageLoad.loadImageCircle(getActivity_(),((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.awayTeamLogo,iv_ke3);


                        tv_zhu.setText(((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.homeTeamName);
                        tv_zhu1.setText(((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.homeTeamName);
                        tv_zhu2.setText(((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.homeTeamName);
                        tv_zhu3.setText(((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.homeTeamName);

                        tv_ke.setText(((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.awayTeamName);
                        tv_ke1.setText(((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.awayTeamName);
                        tv_ke2.setText(((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.awayTeamName);
                        tv_ke3.setText(((RaceDetailActivity)getActivity_()).getPresenter().mRaceBean.awayTeamName);
                    }else {
                        // Reposts the same runnable every 100 ms with no retry limit. Only
                        // removeCallbacksAndMessages in setHomeData or onDestroy stops it.
                        mHandler.postDelayed(this,100);
                    }
                }
            },time);

        }
    }








    /************************************** APP端接收消息 ******************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent event){

    }
}
