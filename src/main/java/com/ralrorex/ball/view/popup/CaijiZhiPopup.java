/*
 * Centered popup that turns one RaceOddsBean into selectable odds entries and shows them in a
 * RecyclerView. All building happens in onCreate. ballType and raceOddsBean.type decide which
 * groups are made, and each group gets three MatchPInfo entries, or isOffer 1 and no entries when
 * its source field equals "无". Only offered groups are flattened into the adapter's list, and
 * tapping a row toggles its select flag. OK hands the adapter's entries plus the grouped MatchInfo
 * list to the callback from setCallback. When no group is offered, a toast is shown and the popup
 * closes itself.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.model.bean.main.MatchInfo;
import com.ralrorex.ball.model.bean.main.MatchPInfo;
import com.ralrorex.ball.model.bean.main.RaceOddsBean;
import com.ralrorex.ball.module.race.adapter.RaceSelectListZhiItemAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CaijiZhiPopup  extends CenterPopupView implements View.OnClickListener {

    private Context context;
    /**
     * Receives the flattened entries, carrying the select flags the user toggled, plus the grouped
     * MatchInfo list they came from.
     */
    public interface CaijiZhiPopupCallback{
        void ok(List<MatchPInfo> mRaceOddsBeans,List<MatchInfo> info);

    }
    public CaijiZhiPopupCallback callback;


    /**
     * Flat list shown by the adapter: three MatchPInfo entries for each offered group, in group
     * order.
     */
    List<MatchPInfo> mRaceOddsBeanList =new ArrayList<>();
    public  RecyclerView ry_data;
    public  TextView tv_cancel,tv_ok;
    RaceSelectListZhiItemAdapter mRaceSelectListZhiItemAdapter;
    public  int id;
    public Object data;
    private String[] ids;

    /**
     * 2 selects the handicap and over/under layout; any other value takes the second branch, which
     * is keyed by raceOddsBean.type.
     */
    int ballType=1;
    RaceOddsBean raceOddsBean;
    MatchInfo mMatchInfo;
    /**
     * Groups built in onCreate and kept so that OK can return them; it stays null when
     * raceOddsBean is null.
     */
    List<MatchInfo> mMatchInfoList;
    
    /**
     * Only stores the inputs; the views and the list are built later in onCreate.
     */
    public CaijiZhiPopup(Context context,int ballType,RaceOddsBean raceOddsBean) {
        super(context);
        this.context=context;
        this.raceOddsBean=raceOddsBean;
        this.ballType=ballType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_caiji_zhi;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ry_data=findViewById(R.id.ry_data);
        tv_cancel=findViewById(R.id.cancel);
        tv_ok=findViewById(R.id.ok);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        mRaceSelectListZhiItemAdapter=new RaceSelectListZhiItemAdapter(R.layout.item_race_select_check_zhi,mRaceOddsBeanList);
        ry_data.setLayoutManager(new MyLinearLayoutManager(getContext()));
        ry_data.setAdapter(mRaceSelectListZhiItemAdapter);
        // Tapping a row flips the select flag on that entry in the adapter's data and rebinds only
        // that row, so the selection lives in the MatchPInfo objects that OK passes back.
        mRaceSelectListZhiItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean select=mRaceSelectListZhiItemAdapter.getData().get(position).select;
                mRaceSelectListZhiItemAdapter.getData().get(position).select=!select;
                mRaceSelectListZhiItemAdapter.notifyItemChanged(position);
            }
        });


        // Cleared before rebuilding so that a repeated onCreate does not append a second copy of
        // the entries.
        mRaceOddsBeanList.clear();
        // With a null raceOddsBean nothing is built: the list stays empty, no toast is shown, and
        // OK passes null for the MatchInfo list.
        if(raceOddsBean!=null){
            // For ballType 2 only type 1 produces groups; any other type leaves mMatchInfoList
            // empty, which ends in the no-odds toast below.
            if ( ballType == 2) {
                mMatchInfoList = new ArrayList<>();

                //让球、大小球
                if (raceOddsBean.type == 1) {
                    mMatchInfo = new MatchInfo();

                    // The field is compared with "无" through equals, so it must be non-null. "无"
                    // marks the market as not offered, and the group then gets isOffer 1 and no
                    // entries.
                    if (!raceOddsBean.rang_num.equals("无")) {
                        mMatchInfo.isOffer = 0;
                        // Handicap group: home odds, the handicap value itself, then away odds.
                        // Every entry carries rang_num, and p1 also carries num.
                        MatchPInfo p1 = new MatchPInfo();
                        p1.name = "主队";
                        p1.value = raceOddsBean.rang_zhu;
                        p1.rang_num = raceOddsBean.rang_num;
                        p1.num = raceOddsBean.num;

                        MatchPInfo p2 = new MatchPInfo();
                        p2.name = "让球";
                        p2.value = raceOddsBean.rang_num;
                        p2.rang_num = raceOddsBean.rang_num;

                        MatchPInfo p3 = new MatchPInfo();
                        p3.name = "客队";
                        p3.value = raceOddsBean.rang_fu;
                        p3.rang_num = raceOddsBean.rang_num;

                        mMatchInfo.p1 = p1;
                        mMatchInfo.p2 = p2;
                        mMatchInfo.p3 = p3;
                        mMatchInfo.point = raceOddsBean.rang_num;
                    } else {
                        mMatchInfo.isOffer = 1;
                    }
                    // The group is added even when it is not offered; the flattening loop skips it
                    // later, but the callback still receives it.
                    mMatchInfoList.add(mMatchInfo);


                    // This local shadows the field, so after the block the field mMatchInfo still
                    // points at the first group.
                    MatchInfo mMatchInfo = new MatchInfo();

                    // Over/under group: over odds, the line taken from ball, then under odds. Each
                    // entry is tagged with ball as num, and the group point is also ball.
                    if (!raceOddsBean.da.equals("无")) {
                        mMatchInfo.isOffer = 0;
                        MatchPInfo p1 = new MatchPInfo();
                        p1.name = "大球";
                        p1.value = raceOddsBean.da;
                        p1.num = raceOddsBean.ball;

                        MatchPInfo p2 = new MatchPInfo();
                        p2.name = "盘口";
                        p2.value = raceOddsBean.ball;
                        p2.num = raceOddsBean.ball;

                        MatchPInfo p3 = new MatchPInfo();
                        p3.name = "小球";
                        p3.value = raceOddsBean.xiao;
                        p3.num = raceOddsBean.ball;

                        mMatchInfo.p1 = p1;
                        mMatchInfo.p2 = p2;
                        mMatchInfo.p3 = p3;
                        mMatchInfo.point = raceOddsBean.ball;
                    } else {
                        mMatchInfo.isOffer = 1;
                    }
                    mMatchInfoList.add(mMatchInfo);
                }

            } else {

                {
                    mMatchInfoList = new ArrayList<>();
                    //胜平负、让球胜平负
                    if (raceOddsBean.type == 1) {
                        mMatchInfo = new MatchInfo();

                        // The offer check reads home_zhu only, and home_ping and home_fu are
                        // copied as they are. The group point is "0" because no handicap applies.
                        if (!raceOddsBean.home_zhu.equals("无")) {
                            mMatchInfo.isOffer = 0;
                            MatchPInfo p1 = new MatchPInfo();
                            p1.name = "主胜";
                            p1.value = raceOddsBean.home_zhu;
                            p1.num = raceOddsBean.num;

                            MatchPInfo p2 = new MatchPInfo();
                            p2.name = "平局";
                            p2.value = raceOddsBean.home_ping;

                            MatchPInfo p3 = new MatchPInfo();
                            p3.name = "客胜";
                            p3.value = raceOddsBean.home_fu;

                            mMatchInfo.p1 = p1;
                            mMatchInfo.p2 = p2;
                            mMatchInfo.p3 = p3;
                            mMatchInfo.point = "0";
                        } else {
                            mMatchInfo.isOffer = 1;
                        }
                        mMatchInfoList.add(mMatchInfo);


                        MatchInfo mMatchInfo = new MatchInfo();

                        // Handicap win/draw/lose uses the rang_* odds and takes rang_num both as
                        // each entry's rang_num and as the group point.
                        if (!raceOddsBean.rang_num.equals("无")) {
                            mMatchInfo.isOffer = 0;
                            MatchPInfo p1 = new MatchPInfo();
                            p1.name = "主胜";
                            p1.value = raceOddsBean.rang_zhu;
                            p1.rang_num = raceOddsBean.rang_num;

                            MatchPInfo p2 = new MatchPInfo();
                            p2.name = "平局";
                            p2.value = raceOddsBean.rang_ping;
                            p2.rang_num = raceOddsBean.rang_num;

                            MatchPInfo p3 = new MatchPInfo();
                            p3.name = "客胜";
                            p3.value = raceOddsBean.rang_fu;
                            p3.rang_num = raceOddsBean.rang_num;

                            mMatchInfo.p1 = p1;
                            mMatchInfo.p2 = p2;
                            mMatchInfo.p3 = p3;
                            mMatchInfo.point = raceOddsBean.rang_num;
                        } else {
                            mMatchInfo.isOffer = 1;
                        }
                        mMatchInfoList.add(mMatchInfo);
                    }
                    //让球、大小球
                    else if (raceOddsBean.type == 3) {
                        // Type 3 builds the same two groups as the ballType 2 branch, except that
                        // p1 of the handicap group carries no num.
                        mMatchInfo = new MatchInfo();

                        if (!raceOddsBean.rang_num.equals("无")) {
                            mMatchInfo.isOffer = 0;
                            MatchPInfo p1 = new MatchPInfo();
                            p1.name = "主队";
                            p1.value = raceOddsBean.rang_zhu;
                            p1.rang_num = raceOddsBean.rang_num;

                            MatchPInfo p2 = new MatchPInfo();
                            p2.name = "让球";
                            p2.value = raceOddsBean.rang_num;
                            p2.rang_num = raceOddsBean.rang_num;

                            MatchPInfo p3 = new MatchPInfo();
                            p3.name = "客队";
                            p3.value = raceOddsBean.rang_fu;
                            p3.rang_num = raceOddsBean.rang_num;

                            mMatchInfo.p1 = p1;
                            mMatchInfo.p2 = p2;
                            mMatchInfo.p3 = p3;
                            mMatchInfo.point = raceOddsBean.rang_num;

                        } else {
                            mMatchInfo.isOffer = 1;
                        }
                        mMatchInfoList.add(mMatchInfo);


                        MatchInfo mMatchInfo = new MatchInfo();

                        if (!raceOddsBean.da.equals("无")) {
                            mMatchInfo.isOffer = 0;
                            MatchPInfo p1 = new MatchPInfo();
                            p1.name = "大球";
                            p1.value = raceOddsBean.da;
                            p1.num = raceOddsBean.ball;

                            MatchPInfo p2 = new MatchPInfo();
                            p2.name = "盘口";
                            p2.value = raceOddsBean.ball;
                            p2.num = raceOddsBean.ball;

                            MatchPInfo p3 = new MatchPInfo();
                            p3.name = "小球";
                            p3.value = raceOddsBean.xiao;
                            p3.num = raceOddsBean.ball;

                            mMatchInfo.p1 = p1;
                            mMatchInfo.p2 = p2;
                            mMatchInfo.p3 = p3;
                            mMatchInfo.point = raceOddsBean.ball;
                        } else {
                            mMatchInfo.isOffer = 1;
                        }
                        mMatchInfoList.add(mMatchInfo);
                    } //让球胜平负
                    else if (raceOddsBean.type == 2) {
                        // Type 2 builds a single handicap win/draw/lose group, and its offer check
                        // tests rang_zhu rather than rang_num. Any type other than 1, 2 or 3
                        // leaves the list empty.
                        mMatchInfo = new MatchInfo();

                        if (!raceOddsBean.rang_zhu.equals("无")) {
                            mMatchInfo.isOffer = 0;
                            MatchPInfo p1 = new MatchPInfo();
                            p1.name = "主胜";
                            p1.value = raceOddsBean.rang_zhu;
                            p1.rang_num = raceOddsBean.rang_num;

                            MatchPInfo p2 = new MatchPInfo();
                            p2.name = "平局";
                            p2.value = raceOddsBean.rang_ping;
                            p2.rang_num = raceOddsBean.rang_num;

                            MatchPInfo p3 = new MatchPInfo();
                            p3.name = "客胜";
                            p3.value = raceOddsBean.rang_fu;
                            p3.rang_num = raceOddsBean.rang_num;

                            mMatchInfo.p1 = p1;
                            mMatchInfo.p2 = p2;
                            mMatchInfo.p3 = p3;
                            mMatchInfo.point = raceOddsBean.rang_num;
                        } else {
                            mMatchInfo.isOffer = 1;
                        }
                        mMatchInfoList.add(mMatchInfo);

                    }

                }
            }

            // Flattens offered groups into rows of three. For example, type 3 with rang_num
            // offered and da equal to "无" yields the entries 主队, 让球 and 客队 and skips the second
            // group.
            for (int i = 0; i < mMatchInfoList.size(); i++) {
                if (mMatchInfoList.get(i).isOffer == 0) {
                    mRaceOddsBeanList.add(mMatchInfoList.get(i).p1);
                    mRaceOddsBeanList.add(mMatchInfoList.get(i).p2);
                    mRaceOddsBeanList.add(mMatchInfoList.get(i).p3);
                }
            }

            // When no group is offered at all, a toast is shown and the popup closes itself after
            // 1000 ms instead of showing an empty list.
            if(mRaceOddsBeanList.size()==0) {
                ToastUtil.show("暂无指数信息");
                delayDismiss(1000);
            }else{
                // type and ballType are set before setNewData so that the rows are bound with
                // them.
                mRaceSelectListZhiItemAdapter.type=raceOddsBean.type;
                mRaceSelectListZhiItemAdapter.ballType=ballType;
                mRaceSelectListZhiItemAdapter.setNewData(mRaceOddsBeanList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes. OK first calls the callback, if one is set, with the adapter's
        // current data and the groups, and then closes.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                if(callback!=null)
                    callback.ok(mRaceSelectListZhiItemAdapter.getData(),mMatchInfoList);
                dismiss();
                break;
        }
    }

    /**
     * Must be set before the user taps OK; otherwise OK just closes the popup.
     */
    public void setCallback(CaijiZhiPopupCallback callback) {
        this.callback = callback;
    }
}
