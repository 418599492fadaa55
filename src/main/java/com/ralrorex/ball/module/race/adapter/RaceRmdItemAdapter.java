/*
 * Lets the user build each row of a list of match recommendations in a RecyclerView: pick a bet
 * type, a date, a league, a match and odds options, with the chosen options shown in a nested
 * horizontal list. The row's click handlers, set up in convert, drive a chain of steps. Type and
 * date set the request parameters. getRaceLianList and showLianPopup store a league id.
 * getRaceList and refreshRace store a match. getZhi fetches odds and either opens showZhiPopup or
 * fills the row through attemptZhiData. All rows share currentPos, edit, ballType and
 * raceTypeList. Each handler reads and writes its row through
 * getData().get(helper.getAdapterPosition()) at the moment it runs.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.MatchInfo;
import com.ralrorex.ball.model.bean.main.MatchPInfo;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RaceOddsBean;
import com.ralrorex.ball.model.bean.main.ReportInfo;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseOdds;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePages;
import com.ralrorex.ball.model.bean.main.request.HttpRequestRaceList;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.popup.CaijiZhiPopup;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ReportInfo rows. The item layout id comes from the caller, and each row carries its own
 * nested odds list inside R.id.ry_zhi.
 */
public class RaceRmdItemAdapter extends BaseQuickAdapter<ReportInfo, BaseViewHolder> {

    /**
     * The list handed to BaseQuickAdapter is what getData() returns later, and every handler below
     * changes its entries in place instead of building new ones.
     */
    public RaceRmdItemAdapter(int layoutResId, @Nullable List<ReportInfo> data) {
        super(layoutResId, data);
    }
    

    /**
     * Reassigned on every convert call, so it refers to the inner adapter of the row bound most
     * recently; updates that must reach a specific row go through zhiAdapterOf(helper) instead.
     */
    private RaceRmdZhiItemAdapter mRaceRmdZhiItemAdapter;

    /**
     * Scratch holder shared by all rows: attemptZhiData puts the first MatchInfo it builds here
     * and also adds that same object to its result list.
     */
    MatchInfo mMatchInfo;
    /**
     * When true, the type, league, date, match and delete handlers show a toast and return early;
     * the odds area and the expand toggle still respond.
     */
    public boolean edit;
    /**
     * Adapter position of the single expanded row, or -1 when none is open; convert shows
     * ll_detail only for this position, and the delete handler shifts it so it keeps pointing at
     * the same row.
     */
    public int currentPos = -1;
    /**
     * Chooses between the football and basketball path segment in every request URL, the set of
     * type options offered, and the branches taken in attemptZhiData and showZhiPopup.
     */
    public int ballType = 1;//1-足球 2-篮球

    /**
     * League list shared by all rows: each successful getRaceLianList clears and refills it, and
     * showLianPopup indexes it by the picked position, so it always reflects the most recent
     * response.
     */
    List<RaceBean> raceTypeList = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, ReportInfo item) {

        // A null row is left unbound, with no views filled and no listeners attached.
        if (item == null) return;

        final TextView tv_type = helper.getView(R.id.tv_type);
        final TextView tv_last_three = helper.getView(R.id.tv_last_three);
        final TextView tv_lian_race = helper.getView(R.id.tv_lian_race);
        final TextView tv_race = helper.getView(R.id.tv_race);
        final TextView tv_name = helper.getView(R.id.tv_name);
        final ImageView ivShow = helper.getView(R.id.iv_show);
        final LinearLayout ll_detail = helper.getView(R.id.ll_detail);
        final LinearLayout llRaceTitle = helper.getView(R.id.ll_race_title);
        // Expansion state is recomputed on every bind, so after notifyItemChanged the arrow image
        // and the detail area follow currentPos without extra bookkeeping.
        boolean selected = currentPos == helper.getAdapterPosition();
        ivShow.setSelected(selected);
        ivShow.setImageResource(selected?R.mipmap.zk_s:R.mipmap.zk_d);
        ll_detail.setVisibility(selected?View.VISIBLE:View.GONE);
        llRaceTitle.setVisibility(View.VISIBLE);
        // The label uses a 1-based number, so the row at adapter position 0 shows "比赛1".
        helper.setText(R.id.tv_race_pos,"比赛"+(helper.getAdapterPosition()+1));

        if (item.matchInfo != null){
            helper.setText(R.id.tv_name,item.matchInfo.homeTeamName+"(主)  VS "+item.matchInfo.awayTeamName+"(客)");
            helper.setText(R.id.tv_race,item.matchInfo.homeTeamName+"(主)  VS "+item.matchInfo.awayTeamName+"(客)");
            // Label choice: football with matchType 4 gives "北单", football with any matchType
            // other than 1 or 4 gives "让球", and basketball, or matchType 1, gives "竞彩".
            helper.setText(R.id.tv_type,ballType == 1&&item.matchType!=1?item.matchType==4?"北单":"让球":"竞彩");
            helper.setText(R.id.tv_lian_race,item.matchInfo.competitionName);
            helper.setText(R.id.tv_guesstype,item.matchInfo.guessType);
            helper.setText(R.id.tv_last_three, TimeUtils.timeStamp2Date(item.matchInfo.matchTime,"yyyy-MM-dd"));
            
            // Fills raceType only while it is still 0, using the same 1/2/3 numbering as the type
            // popup: basketball or matchType 1 gives 1, matchType 4 gives 2, anything else gives 3
            // (football with matchType 2 gives 3).
            if (item.raceType == 0)
                getData().get(helper.getAdapterPosition()).raceType = ballType==2||item.matchType == 1 ? 1 : item.matchType == 4 ? 2 : 3;
        }else{
            // With no match chosen, the texts are emptied so a recycled view does not show another
            // row's match.
            helper.setText(R.id.tv_name,"");
            helper.setText(R.id.tv_race,"");
            helper.setText(R.id.tv_type,"");
            helper.setText(R.id.tv_lian_race,"");
            helper.setText(R.id.tv_last_three,"");
        }

        // infoList collects the odds options to show in this row's nested list, and dataList
        // gathers every MatchInfo the row holds.
        List<MatchPInfo> infoList = new ArrayList<>();
        List<MatchInfo> dataList = new ArrayList<>();
        if (item != null) {
            // Gathering order is the matchInfo1 entries first, then matchInfo2, matchInfo3 and
            // matchInfo4, and the nested list keeps that order.
            if (item.matchInfo1!=null&&item.matchInfo1.size() > 0){
                dataList.addAll(item.matchInfo1);
            }
            if (item.matchInfo2!=null) {
                dataList.add(item.matchInfo2);
            }
            if (item.matchInfo3!=null) {
                dataList.add(item.matchInfo3);
            }
            if (item.matchInfo4!=null) {
                dataList.add(item.matchInfo4);
            }
            // Each MatchInfo contributes p1, p2 and p3, in that order, when the option is selected
            // or has status 1. Every collected MatchInfo is expected to carry all three options.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).p1.select||dataList.get(i).p1.status==1) {
                    infoList.add(dataList.get(i).p1);
                }
                if (dataList.get(i).p2.select||dataList.get(i).p2.status==1) {
                    infoList.add(dataList.get(i).p2);
                }
                if (dataList.get(i).p3.select||dataList.get(i).p3.status==1) {
                    infoList.add(dataList.get(i).p3);
                }
            }
            // Copies matchId into matchInfo.id when it is missing, because the odds handlers send
            // matchInfo.id as the matchId of the odds request.
            if (getData().get(helper.getAdapterPosition()).matchInfo!=null
                    &&getData().get(helper.getAdapterPosition()).matchInfo.id ==null)
                getData().get(helper.getAdapterPosition()).matchInfo.id = getData().get(helper.getAdapterPosition()).matchId;
        }


        RecyclerView ryZhi = helper.getView(R.id.ry_zhi);
        // A fresh horizontal layout manager and inner adapter are attached on every bind, so the
        // nested list always shows the infoList built just above for this row.
        ryZhi.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mRaceRmdZhiItemAdapter = new RaceRmdZhiItemAdapter(R.layout.item_race_rmd_check_zhi,infoList);
        ryZhi.setAdapter(mRaceRmdZhiItemAdapter);

        // Changing the bet type throws away everything chosen after it, since leagues and matches
        // are looked up per type.
        View.OnClickListener typeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()){
                    if (edit){
                        ToastUtil.show("编辑状态不支持修改");
                        return;
                    }
                    // The array order gives raceType = position + 1: 竞彩 is 1, 北单 is 2 and 让球 is 3.
                    // Basketball offers only 竞彩, so it can only produce 1.
                    final  String [] type = {"竞彩","北单","让球","取消"};
                    final  String [] type2 = {"竞彩","取消"};
                    new XPopup.Builder(mContext).asBottomList("", ballType==2?type2:type, (position, text) -> {
                        // The cancel entry is recognised by its text, not its position, so both
                        // arrays can put it last.
                        if (!text.equals("取消")){
                            tv_type.setText(text);
                            // Changing the type resets the date to today in yyyyMMdd form and
                            // clears the league, match and odds together with their views.
                            item.date = TimeUtils.getCurDataTime("yyyyMMdd");
                            tv_last_three.setText(TimeUtils.getCurDataTime("yyyy-MM-dd"));
                            tv_lian_race.setText("选择联赛");
                            tv_race.setText("选择比赛");
                            // Picking "让球" at position 2 stores 3, which getRaceLianList then
                            // sends as the type.
                            item.raceType = position+1;
                            item.completionId = null;
                            item.matchInfo = null;
                            item.matchId = null;
                            item.matchInfo1 = null;
                            item.matchInfo2 = null;
                            item.matchInfo3 = null;
                            item.matchInfo4 = null;
                            item.pointInfo = null;

                            // Empties the nested odds list of this row only, reached through its
                            // own RecyclerView.
                            zhiAdapterOf(helper).setNewData(new ArrayList<>());
                            tv_name.setText("");

                        }
                    }).show();
                }
            }
        };
        // The whole ll_type area opens the type picker.
        helper.getView(R.id.ll_type).setOnClickListener(typeClickListener);

        helper.getView(R.id.ll_lian_race).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()){
                    if (edit){
                        ToastUtil.show("编辑状态不支持修改");
                        return;
                    }
                    //选择联赛
                    if (item.raceType != 0) {
                        // League lookup needs the row's type and date; a row still at type 0 gets
                        // a toast asking for a type first.
                        getRaceLianList(helper,item.raceType,item.date);
                    } else {
                        ToastUtil.show("请先选择比赛类型");
                    }
                }
            }
        });

        helper.getView(R.id.ll_last_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()){
                    if (edit){
                        ToastUtil.show("编辑状态不支持修改");
                        return;
                    }
                    // Offers three dates, starting with today, all formatted yyyy-MM-dd.
                    new XPopup.Builder(mContext).asBottomList("", new String[]{TimeUtils.getCurDataTime("yyyy-MM-dd")
                            ,TimeUtils.getTomorrowDataTime("yyyy-MM-dd")
                            ,TimeUtils.getTomorrowDataTime2("yyyy-MM-dd")}, (position, text) -> {

                        // The shown text changes even when the date is the same, but the row's
                        // stored fields change only for a different date.
                        tv_last_three.setText(text);
                        // Converts the yyyy-MM-dd text to the yyyyMMdd form used in requests.
                        String dateStr = text.replaceAll("-","");
                        // A different date resets the league and match texts and the odds list.
                        // When item.date is null, the picked date is only shown and is not stored.
                        if (item.date != null && !item.date.equals(dateStr)){
                            item.date = dateStr;
                            tv_lian_race.setText("选择联赛");
                            tv_race.setText("选择比赛");
                            tv_name.setText("");
                            zhiAdapterOf(helper).setNewData(new ArrayList<>());
                        }
                    }).show();
                }
            }
        });

        //选择比赛
        helper.getView(R.id.ll_race).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()){
                    if (edit){
                        ToastUtil.show("编辑状态不支持修改");
                        return;
                    }
                    // The match list is filtered by the league id that showLianPopup stores, so a
                    // league must be picked first.
                    if (getData().get(helper.getAdapterPosition()).completionId != null ) {
                        getRaceList(helper);

                    } else {
                        ToastUtil.show("请先选择联赛");
                    }
                }
            }
        });

        //指数
        helper.getView(R.id.ll_zhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()){
                    // Passing true makes getZhi open the odds picker popup instead of filling the
                    // row directly.
                    if (getData().get(helper.getAdapterPosition()).matchInfo!=null){
                        getZhi(helper,getData().get(helper.getAdapterPosition()).matchInfo.id,true);
                    }else{
                        ToastUtil.show("请先选择比赛");
                    }
                }
            }
        });

        // Tapping a shown odds option reopens the odds picker for this row's match, the same as
        // tapping ll_zhi.
        mRaceRmdZhiItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()){
                    if (getData().get(helper.getAdapterPosition()).matchInfo!=null){
                        getZhi(helper,getData().get(helper.getAdapterPosition()).matchInfo.id,true);
                    }else{
                        ToastUtil.show("请先选择比赛");
                    }
                }
            }
        });

        helper.getView(R.id.race_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()){
                    if (edit){
                        ToastUtil.show("编辑状态不支持修改");
                        return;
                    }
                    // Keeps currentPos on the same row after removal. With currentPos 3, deleting
                    // position 1 gives 2, deleting 3 gives -1, and deleting 5 leaves 3.
                    int pos = helper.getAdapterPosition();
                    if (pos == currentPos) currentPos = -1;
                    else if (pos < currentPos) currentPos--;
                    remove(pos);
                }
            }
        });


        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()){
                    // Opening a row notifies both the old and the new position, so the old one
                    // rebinds collapsed and the new one rebinds expanded. Closing hides the views
                    // directly without rebinding.
                    if (ll_detail.getVisibility() != View.VISIBLE){
                        int oldPos = currentPos;
                        currentPos = helper.getAdapterPosition();
                        if (oldPos != -1) notifyItemChanged(oldPos);
                        notifyItemChanged(currentPos);
                    }else {
                        ll_detail.setVisibility(View.GONE);
                        currentPos = -1;
                        ivShow.setImageResource(R.mipmap.zk_d);
                    }
                }
            }
        });
    }

    /**
     * Returns the inner adapter attached to this holder's nested list, which may differ from
     * mRaceRmdZhiItemAdapter once other rows have been bound.
     */
    private RaceRmdZhiItemAdapter zhiAdapterOf(BaseViewHolder helper){
        return (RaceRmdZhiItemAdapter) ((RecyclerView) helper.getView(R.id.ry_zhi)).getAdapter();
    }

    //获取指数
    private void getZhi(BaseViewHolder helper, String matchId, boolean show){
        // The request body carries the match id and the row's raceType, which the server reads as
        // 1, 2 or 3 for the bet type.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("matchId", matchId);
        jsonObject.addProperty("type", getData().get(helper.getAdapterPosition()).raceType);//1竞彩 2北单 3让球

        // The sport segment of the path comes from ballType: 1 selects football and any other
        // value selects basketball.
        final String url = "https://api.example/bw/reportApi/"+(ballType==1?"football":"basketball")+"/match/competition/odds";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback comes back through the network helper, so parsing and all view work
                // are posted to the UI thread of the activity that ReflectionUtils.getActivity()
                // returns.
                ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseOdds httpResponseOdds = HttpUtil.parseData(result,HttpResponseOdds.class);
                        // show picks the path: true lets the user choose options in a popup, false
                        // copies every offered line into the row without any selection.
                        if (show){
                            showZhiPopup(helper,httpResponseOdds.getDataBean());
                        }else{
                            attemptZhiData(helper,httpResponseOdds.getDataBean());

                        }
                    }
                });
            }
            @Override
            public void onFailure(int code, String msg) {
                // Failures only show the server message and leave the row untouched.
                ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
        
    }

    //处理指数数据
    private void attemptZhiData(BaseViewHolder helper,RaceOddsBean oddsBean){

        // A missing odds payload leaves the row as it was.
        if (oddsBean == null ||oddsBean ==null) return;

        // Basketball handles only odds type 1. It builds two MatchInfo: the first from the home_*
        // odds with point "0", the second from the rang_* odds with rang_num as its point.
        if (ballType == 2){
            List<MatchInfo> resultList = new ArrayList<>();
            if (oddsBean.type == 1) {
                //胜负
                mMatchInfo = new MatchInfo();
                // The text "无" marks a line that is not offered: the MatchInfo is then flagged
                // isOffer 1 and gets no p1 to p3 options.
                if (!oddsBean.home_zhu.equals("无")) {
                    mMatchInfo.isOffer = 0;
                    MatchPInfo matchPInfo1 = new MatchPInfo();
                    matchPInfo1.name = "主队";
                    matchPInfo1.value = oddsBean.home_zhu;
                    matchPInfo1.num = oddsBean.num;
                    MatchPInfo matchPInfo2 = new MatchPInfo();
                    matchPInfo2.name = "让球";
                    matchPInfo2.value = oddsBean.home_ping;
                    MatchPInfo matchPInfo3 = new MatchPInfo();
                    matchPInfo3.name = "客队";
                    matchPInfo3.value = oddsBean.home_fu;
                    mMatchInfo.p1 = matchPInfo1;
                    mMatchInfo.p2 = matchPInfo2;
                    mMatchInfo.p3 = matchPInfo3;
                    mMatchInfo.point = "0";
                } else {
                    mMatchInfo.isOffer = 1;
                }
                resultList.add(mMatchInfo);

                MatchInfo zhiSpMatch = new MatchInfo();
                if (!oddsBean.rang_num.equals("无")) {
                    zhiSpMatch.isOffer = 0;
                    MatchPInfo zhiSpMatchP1 = new MatchPInfo();
                    zhiSpMatchP1.name = "大球";
                    zhiSpMatchP1.value = oddsBean.rang_zhu;
                    zhiSpMatchP1.rang_num = oddsBean.rang_num;
                    MatchPInfo zhiSpMatchP2 = new MatchPInfo();
                    zhiSpMatchP2.name = "盘口";
                    zhiSpMatchP2.value = oddsBean.rang_ping;
                    zhiSpMatchP2.rang_num = oddsBean.rang_num;
                    MatchPInfo zhiSpMatchP3 = new MatchPInfo();
                    zhiSpMatchP3.name = "小球";
                    zhiSpMatchP3.value = oddsBean.rang_fu;
                    zhiSpMatchP3.rang_num = oddsBean.rang_num;
                    zhiSpMatch.p1 = zhiSpMatchP1;
                    zhiSpMatch.p2 = zhiSpMatchP2;
                    zhiSpMatch.p3 = zhiSpMatchP3;
                    zhiSpMatch.point = oddsBean.rang_num;
                } else {
                    zhiSpMatch.isOffer = 1;

                }
                resultList.add(zhiSpMatch);

                // Basketball stores the first line in matchInfo2 and the second in matchInfo3 and
                // sets matchType 1. resultList always has two entries here, so the size check
                // always passes. colorNum is read from the first line's p1.
                getData().get(helper.getAdapterPosition()).matchInfo2 = resultList.get(0);
                getData().get(helper.getAdapterPosition()).matchType = 1;
                if (resultList.size() > 1) {
                    getData().get(helper.getAdapterPosition()).matchInfo3 = resultList.get(1);
                }
                getData().get(helper.getAdapterPosition()).colorNum = resultList.get(0).p1.num;

            }
        }else{
            // Football fills a different slot for each odds type. Type 1 stores a two-entry list
            // in matchInfo1 (matchType 1). Type 3 stores the handicap and the over/under lines in
            // matchInfo2 and matchInfo3 (matchType 2). Type 2 stores one line in matchInfo4
            // (matchType 4). Other types leave the row unchanged.
            List<MatchInfo> resultList = new ArrayList<>();
            if (oddsBean.type == 1) {
                //胜负
                mMatchInfo = new MatchInfo();
                if (!oddsBean.home_zhu.equals("无")) {
                    mMatchInfo.isOffer = 0;
                    MatchPInfo matchPInfo1 = new MatchPInfo();
                    matchPInfo1.name = "主胜";
                    matchPInfo1.value = oddsBean.home_zhu;
                    matchPInfo1.num = oddsBean.num;
                    MatchPInfo matchPInfo2 = new MatchPInfo();
                    matchPInfo2.name = "平局";
                    matchPInfo2.value = oddsBean.home_ping;
                    MatchPInfo matchPInfo3 = new MatchPInfo();
                    matchPInfo3.name = "客胜";
                    matchPInfo3.value = oddsBean.home_fu;
                    mMatchInfo.p1 = matchPInfo1;
                    mMatchInfo.p2 = matchPInfo2;
                    mMatchInfo.p3 = matchPInfo3;
                    mMatchInfo.point = "0";
                } else {
                    mMatchInfo.isOffer = 1;
                }
                resultList.add(mMatchInfo);


                MatchInfo zhiSpMatch = new MatchInfo();
                if (!oddsBean.rang_num.equals("无")) {
                    zhiSpMatch.isOffer = 0;
                    MatchPInfo zhiSpMatchP1 = new MatchPInfo();
                    zhiSpMatchP1.name = "主胜";
                    zhiSpMatchP1.value = oddsBean.rang_zhu;
                    zhiSpMatchP1.rang_num = oddsBean.rang_num;
                    MatchPInfo zhiSpMatchP2 = new MatchPInfo();
                    zhiSpMatchP2.name = "平局";
                    zhiSpMatchP2.value = oddsBean.rang_ping;
                    zhiSpMatchP2.rang_num = oddsBean.rang_num;
                    MatchPInfo zhiSpMatchP3 = new MatchPInfo();
                    zhiSpMatchP3.name = "客胜";
                    zhiSpMatchP3.value = oddsBean.rang_fu;
                    zhiSpMatchP3.rang_num = oddsBean.rang_num;
                    zhiSpMatch.p1 = zhiSpMatchP1;
                    zhiSpMatch.p2 = zhiSpMatchP2;
                    zhiSpMatch.p3 = zhiSpMatchP3;
                    zhiSpMatch.point = oddsBean.rang_num;
                } else {
                    zhiSpMatch.isOffer = 1;
                }
                resultList.add(zhiSpMatch);
                // The whole list becomes matchInfo1, so convert later shows the options of both
                // lines in list order.
                getData().get(helper.getAdapterPosition()).matchInfo1 = resultList;
                getData().get(helper.getAdapterPosition()).matchType = 1;
                getData().get(helper.getAdapterPosition()).colorNum = resultList.get(0).p1.num;

            } else if (oddsBean.type == 3) {
                mMatchInfo = new MatchInfo();
                if (!oddsBean.rang_num.equals("无")) {
                    mMatchInfo.isOffer = 0;
                    MatchPInfo matchPInfo1 = new MatchPInfo();
                    matchPInfo1.name = "主队";
                    matchPInfo1.value = oddsBean.rang_zhu;
                    matchPInfo1.rang_num = oddsBean.rang_num;
                    MatchPInfo matchPInfo2 = new MatchPInfo();
                    matchPInfo2.name = "让球";
                    // The middle option shows the handicap line itself, rang_num, rather than a
                    // price.
                    matchPInfo2.value = oddsBean.rang_num;
                    matchPInfo2.rang_num = oddsBean.rang_num;
                    MatchPInfo matchPInfo3 = new MatchPInfo();
                    matchPInfo3.name = "客队";
                    matchPInfo3.value = oddsBean.rang_fu;
                    matchPInfo3.rang_num = oddsBean.rang_num;
                    mMatchInfo.p1 = matchPInfo1;
                    mMatchInfo.p2 = matchPInfo2;
                    mMatchInfo.p3 = matchPInfo3;
                    mMatchInfo.point = oddsBean.rang_num;
                } else {
                    mMatchInfo.isOffer = 1;
                }
                resultList.add(mMatchInfo);

                MatchInfo zhiSpMatch = new MatchInfo();
                // The over/under line is built from da, xiao and ball, with ball used as both the
                // middle value and the point.
                if (!oddsBean.da.equals("无")) {
                    zhiSpMatch.isOffer = 0;
                    MatchPInfo zhiSpMatchP1 = new MatchPInfo();
                    zhiSpMatchP1.name = "大球";
                    zhiSpMatchP1.value = oddsBean.da;
                    zhiSpMatchP1.num = oddsBean.ball;
                    MatchPInfo zhiSpMatchP2 = new MatchPInfo();
                    zhiSpMatchP2.name = "盘口";
                    zhiSpMatchP2.value = oddsBean.ball;
                    zhiSpMatchP2.num = oddsBean.ball;
                    MatchPInfo zhiSpMatchP3 = new MatchPInfo();
                    zhiSpMatchP3.name = "小球";
                    zhiSpMatchP3.value = oddsBean.xiao;
                    zhiSpMatchP3.num = oddsBean.ball;
                    zhiSpMatch.p1 = zhiSpMatchP1;
                    zhiSpMatch.p2 = zhiSpMatchP2;
                    zhiSpMatch.p3 = zhiSpMatchP3;
                    zhiSpMatch.point = oddsBean.ball;
                } else {
                    zhiSpMatch.isOffer = 1;

                }
                resultList.add(zhiSpMatch);
                getData().get(helper.getAdapterPosition()).matchInfo2 = resultList.get(0);
                if (resultList.size() > 1) {
                    getData().get(helper.getAdapterPosition()).matchInfo3 = resultList.get(1);
                }
                getData().get(helper.getAdapterPosition()).matchType = 2;
            }else if (oddsBean.type == 2) {
                mMatchInfo = new MatchInfo();
                // This single line is offered or not according to rang_zhu, not rang_num as in the
                // other handicap blocks.
                if (!oddsBean.rang_zhu.equals("无")) {
                    mMatchInfo.isOffer = 0;
                    MatchPInfo matchPInfo1 = new MatchPInfo();
                    matchPInfo1.name = "主胜";
                    matchPInfo1.value = oddsBean.rang_zhu;
                    matchPInfo1.rang_num = oddsBean.rang_num;
                    MatchPInfo matchPInfo2 = new MatchPInfo();
                    matchPInfo2.name = "平局";
                    matchPInfo2.value = oddsBean.rang_ping;
                    matchPInfo2.rang_num = oddsBean.rang_num;
                    MatchPInfo matchPInfo3 = new MatchPInfo();
                    matchPInfo3.name = "客胜";
                    matchPInfo3.value = oddsBean.rang_fu;
                    matchPInfo3.rang_num = oddsBean.rang_num;
                    mMatchInfo.p1 = matchPInfo1;
                    mMatchInfo.p2 = matchPInfo2;
                    mMatchInfo.p3 = matchPInfo3;
                    mMatchInfo.point = oddsBean.rang_num;
                } else {
                    mMatchInfo.isOffer = 1;
                }
                resultList.add(mMatchInfo);
                getData().get(helper.getAdapterPosition()).matchInfo4 = resultList.get(0);
                getData().get(helper.getAdapterPosition()).matchType = 4;
            }
        }



    }

    //弹出指数窗口
    private void showZhiPopup(BaseViewHolder helper,RaceOddsBean oddsBean){
        // A null payload shows a toast saying there is no odds information, and no popup opens.
        if (oddsBean != null){

            // The popup receives the sport and the raw odds, and dragging is turned off so the
            // sheet cannot be swiped shut.
            CaijiZhiPopup caijiZhiPopup = new CaijiZhiPopup(mContext,ballType,oddsBean);
            new XPopup.Builder(mContext).enableDrag(false).asCustom(caijiZhiPopup).show();

            // ok receives the flat option list and the MatchInfo list; the selected options are
            // marked on those MatchInfo objects and then stored in the row.
            caijiZhiPopup.setCallback(new CaijiZhiPopup.CaijiZhiPopupCallback() {
                @Override
                public void ok(List<MatchPInfo> data, List<MatchInfo> matchInfo) {

                    List<MatchPInfo> infoList = new ArrayList<>();

                    // data is read as groups of three options per MatchInfo: i/3 gives the group
                    // and i%3 gives p1, p2 or p3. For example, a selected i = 4, with the current
                    // entry offered, sets matchPos to 1 and marks matchInfo[1].p2.
                    int matchPos = 0;

                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).select){
                            infoList.add(data.get(i));

                            // When the entry at the current matchPos is not offered, matchPos
                            // moves forward by one instead of being recomputed from i.
                            if (matchInfo.get(matchPos).isOffer == 1){
                                matchPos ++;
                            }else{
                                if (i > 0){
                                    matchPos = i/3;
                                }else {
                                    matchPos = 0;
                                }
                            }


                            // Status 1 is what convert checks on the next bind, so these marks
                            // decide which options reappear in the nested list.
                            switch (i%3){
                                case 0:{
                                    matchInfo.get(matchPos).p1.status = 1;
                                    break;
                                }
                                case 1:{
                                    matchInfo.get(matchPos).p2.status = 1;
                                    break;
                                }
                                case 2:{
                                    matchInfo.get(matchPos).p3.status = 1;
                                    break;
                                }
                            }
                        }
                    }

                        // Storage mirrors attemptZhiData: football type 1 fills matchInfo1, type 2
                        // fills matchInfo4 and type 3 fills matchInfo2 and matchInfo3. Basketball
                        // type 1 fills matchInfo2 and matchInfo3 with matchType 2.
                        if (ballType == 1){
                            if (oddsBean.type == 1){
                                getData().get(helper.getAdapterPosition()).matchInfo1 = matchInfo;
                                getData().get(helper.getAdapterPosition()).matchType = 1;
                                getData().get(helper.getAdapterPosition()).colorNum = matchInfo.get(0).p1.num;
                            }else if (oddsBean.type == 2){
                                getData().get(helper.getAdapterPosition()).matchInfo4 = matchInfo.get(0);
                                getData().get(helper.getAdapterPosition()).matchType = 4;
                            }else if (oddsBean.type == 3){
                                getData().get(helper.getAdapterPosition()).matchInfo2 = matchInfo.get(0);
                                if (matchInfo.size() > 1)
                                    getData().get(helper.getAdapterPosition()).matchInfo3 = matchInfo.get(1);
                                getData().get(helper.getAdapterPosition()).matchType = 2;

                            }
                        }else if (ballType == 2){
                            if (oddsBean.type == 1){
                                getData().get(helper.getAdapterPosition()).matchInfo2 = matchInfo.get(0);
                                getData().get(helper.getAdapterPosition()).matchType = 2;
                                if (matchInfo.size() > 1)
                                    getData().get(helper.getAdapterPosition()).matchInfo3 = matchInfo.get(1);
                                getData().get(helper.getAdapterPosition()).colorNum = matchInfo.get(0).p1.num;
                            }
                        }

                    // The raw odds are kept in pointInfo, and the nested list is replaced at once
                    // with the selected options, without waiting for a rebind.
                    getData().get(helper.getAdapterPosition()).pointInfo = oddsBean;
                    zhiAdapterOf(helper).setNewData(infoList);
                }
            });
        }else {
            ToastUtil.show("暂无指数信息");
        }
    }

    //获取比赛列表
    private void getRaceList(BaseViewHolder helper){

        HttpRequestRaceList httpRequestRaceList = new HttpRequestRaceList();
        // Asks for the first page of up to 30 matches of the one chosen league on the row's date,
        // with filterType 0 and the cached user id.
        httpRequestRaceList.competitionIds = new String[]{getData().get(helper.getAdapterPosition()).completionId};
        httpRequestRaceList.userId = UserCache.userId;
        httpRequestRaceList.pageNum=1;
        httpRequestRaceList.pageSize = 30;
        httpRequestRaceList.date = getData().get(helper.getAdapterPosition()).date;
        httpRequestRaceList.filterType = 0;

        final String url = "https://api.example/bw"+"/reportApi/"+(ballType==1?"football":"basketball")+"/match/schedule/diary";
        HttpUtil.doPost(url, JsonUtil.getJson(httpRequestRaceList), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRacePages httpResponseRacePages = HttpUtil.parseData(result,HttpResponseRacePages.class);
                        // The page's list goes straight to refreshRace, which shows a toast when
                        // the list is null or empty.
                        refreshRace(helper,httpResponseRacePages.getDataBean().list);
                    }
                });
            }
            @Override
            public void onFailure(int code, String msg) {
                ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    //刷新比赛列表
    private void refreshRace(BaseViewHolder helper, List<RaceBean> list){
        if (list == null || list.size() == 0){
            ToastUtil.show("暂无比赛,请重新选择");
            return;
        }

        // Each label joins the home and away team names and marks which side is home and which is
        // away.
        String[] q = new String[list.size()];

        for (int i = 0; i <list.size() ; i++) {
            q[i] = list.get(i).homeTeamName+"(主) VS "+list.get(i).awayTeamName+"(客)";
        }
        // The picker is capped at a third of the screen height; on a 2400 px screen that is 800
        // px.
        new XPopup.Builder(mContext).maxHeight((int) (ScreenUtils.getScreenHeight(ReflectionUtils.getActivity())/3.0)).asBottomList("", q, (position, text) -> {
            helper.setText(R.id.tv_race,text);
            helper.setText(R.id.tv_name,text);
            // Only a different match replaces matchInfo and matchId and clears the odds list;
            // picking the same match again keeps the options already chosen.
            if (getData().get(helper.getAdapterPosition()).matchId == null ||
                    !getData().get(helper.getAdapterPosition()).matchId.equals(list.get(position).id)){
                getData().get(helper.getAdapterPosition()).matchInfo = list.get(position);
                getData().get(helper.getAdapterPosition()).matchId = list.get(position).id;
                zhiAdapterOf(helper).setNewData(new ArrayList<>());

            }
        }).show();
    }


    //获取联赛
    private void getRaceLianList(BaseViewHolder helper,int type,String date){

        // The body carries the row's date in yyyyMMdd form and its raceType.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("date", date);
        jsonObject.addProperty("type", type);//1-竞彩 2-北单 3-让球
        final String url = "https://api.example/bw/reportApi/"+(ballType==1?"football":"basketball")+"/match/competition/list";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRacePages httpResponseRacePages = HttpUtil.parseData(result,HttpResponseRacePages.class);
                        // The shared list is replaced before the popup opens, so the positions
                        // shown match the positions read back in showLianPopup.
                        raceTypeList.clear();
                        raceTypeList.addAll(httpResponseRacePages.getDataBeanList());
                        showLianPopup(helper);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {

                ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);

                    }
                });
            }
        });
    }


    //刷新联赛窗口
    private void showLianPopup(BaseViewHolder helper){

        // An empty response shows a toast asking for another type or date.
        if (raceTypeList.size() == 0){
            ToastUtil.show("暂无联赛,请重新选择比赛类型或者日期");
            return;
        }
        String[] q = new String[raceTypeList.size()];

        for (int i = 0; i <raceTypeList.size() ; i++) {
            q[i] = raceTypeList.get(i).text;
        }

        new XPopup.Builder(mContext).maxHeight((int) (ScreenUtils.getScreenHeight(ReflectionUtils.getActivity())/3.0)).asBottomList("", q, (position, text) -> {
            helper.setText(R.id.tv_lian_race,text);

            if (getData().get(helper.getAdapterPosition()).completionId != raceTypeList.get(position).id)
                getData().get(helper.getAdapterPosition()).completionId = raceTypeList.get(position).id;

            // Any league pick, even the same league again, clears the match and the odds list, so
            // a match must be chosen anew.
            getData().get(helper.getAdapterPosition()).matchInfo=null;
            getData().get(helper.getAdapterPosition()).matchId=null;
            helper.setText(R.id.tv_race,"选择比赛");
            helper.setText(R.id.tv_name,"");
            zhiAdapterOf(helper).setNewData(new ArrayList<>());

        }).show();
    }

}
