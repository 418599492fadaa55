/*
 * Binds one player row: a shirt number on a side-coloured badge, a shortened name, a position
 * label, and up to three event icons taken from the player's first three incidents. pos picks the
 * badge background: 1 gives qy_1 and anything else gives qy_2. The caller assigns mRaceOutBean
 * after construction, and it supplies the match-wide incident list used to resolve type 9 icons.
 * When mRaceOutBean is null or has no incidents, a type 9 icon falls back to the same drawable
 * lookup by name as any other type.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceOutBean;
import com.ralrorex.ball.model.bean.main.RacePosition;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.util.GetResourcesUtils;

import java.util.List;

public class RaceDetailBuAdapter extends BaseQuickAdapter<RacePosition, BaseViewHolder> {
    /**
     * Set once by the constructor and compared only against 1, so every other value selects the
     * second badge style.
     */
    public int pos;
    /**
     * Read on every bind, so assigning it after rows are shown has no effect until those rows are
     * bound again.
     */
    public RaceOutBean mRaceOutBean;

    public RaceDetailBuAdapter(int layoutResId, @Nullable List<RacePosition> data, int pos) {
        super(layoutResId, data);
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, RacePosition bean) {

        if (bean == null) {
            return;
        }
        TextView tv_number = helper.getView(R.id.tv_number);
        tv_number.setText(bean.shirtNumber);
        tv_number.setBackgroundResource(pos == 1 ? R.drawable.qy_1 : R.drawable.qy_2);
        // Dots become "·" so both separators are handled alike; when a "·" is present only the
        // last segment is shown, e.g. "J.R.Smith" becomes "J·R·Smith" and then "Smith".
        String name = bean.name.replaceAll("\\.", "·");
        helper.setText(R.id.tv_name, name.contains("·") ? name.split("·")[name.split("·").length - 1] : name);
        helper.setText(R.id.tv_pos, StringUtils.getRacePosName(bean.position));
        ImageView iv_type_1 = helper.getView(R.id.iv_type_1);
        ImageView iv_type_2 = helper.getView(R.id.iv_type_2);
        ImageView iv_type_3 = helper.getView(R.id.iv_type_3);
        // All three slots are hidden first because holders are recycled; only slots backed by an
        // incident are made visible again below.
        iv_type_1.setVisibility(View.GONE);
        iv_type_2.setVisibility(View.GONE);
        iv_type_3.setVisibility(View.GONE);

        if (bean.incidents != null && bean.incidents.size() > 0) {
            iv_type_1.setVisibility(View.VISIBLE);
            // A type 9 icon depends on whether this player is the out or the in player of a
            // match-level incident of the same type, so it is resolved against mRaceOutBean rather
            // than by type alone.
            if (bean.incidents.get(0).type == 9 && mRaceOutBean != null && (mRaceOutBean.incidents != null && mRaceOutBean.incidents.size() > 0)) {
                // Clears any image left from a recycled row; if no match-level incident names this
                // player, the slot stays visible but empty.
                iv_type_1.setImageDrawable(null);
                for(int i=0;i<mRaceOutBean.incidents.size();i++){
                    if(mRaceOutBean.incidents.get(i).type==bean.incidents.get(0).type){
                       // bean.id + "" turns the id into text so it can be compared with the string
                       // player ids; the first incident of the same type that names the player on
                       // either side ends the search.
                       if(mRaceOutBean.incidents.get(i).outPlayerId.equals(bean.id+"") || mRaceOutBean.incidents.get(i).inPlayerId.equals(bean.id+"")){
                           // An out-player match shows race_huangxia and an in-player match shows
                           // race_huanshang; if both ids equal the player's, the out-player check
                           // decides.
                           if(mRaceOutBean.incidents.get(i).outPlayerId.equals(bean.id+"")){
                               iv_type_1.setImageResource(R.mipmap.race_huangxia);
                           }else{
                               iv_type_1.setImageResource(R.mipmap.race_huanshang);
                           }
                           break;
                       }
                    }
                }
            }else {
                // The drawable is found by name from the incident type, e.g. type 3 looks up
                // "race_type_3"; a result of 0 means no such resource exists, so the slot is
                // hidden again.
                int img = GetResourcesUtils.getDrawableId(mContext, "race_type_" + bean.incidents.get(0).type);
                if (img == 0) {
                    iv_type_1.setVisibility(View.GONE);
                } else {
                    iv_type_1.setImageResource(img);
                }
            }
            // Slots two and three repeat the same rules for the incidents at index 1 and 2;
            // incidents beyond the third are never shown.
            if (bean.incidents.size() > 1) {
                iv_type_2.setVisibility(View.VISIBLE);
                if (bean.incidents.get(1).type == 9 && mRaceOutBean != null && (mRaceOutBean.incidents != null && mRaceOutBean.incidents.size() > 0)) {
                    iv_type_2.setImageDrawable(null);
                    for(int i=0;i<mRaceOutBean.incidents.size();i++){
                        if(mRaceOutBean.incidents.get(i).type==bean.incidents.get(1).type){
                            if(mRaceOutBean.incidents.get(i).outPlayerId.equals(bean.id+"") || mRaceOutBean.incidents.get(i).inPlayerId.equals(bean.id+"")){
                                if(mRaceOutBean.incidents.get(i).outPlayerId.equals(bean.id+"")){
                                    iv_type_2.setImageResource(R.mipmap.race_huangxia);
                                }else{
                                    iv_type_2.setImageResource(R.mipmap.race_huanshang);
                                }
                                break;
                            }
                        }
                    }
                }else {
                    int img = GetResourcesUtils.getDrawableId(mContext, "race_type_" + bean.incidents.get(1).type);
                    if (img == 0) {
                        iv_type_2.setVisibility(View.GONE);
                    } else {
                        iv_type_2.setImageResource(img);
                    }
                }
            }
            if (bean.incidents.size() > 2) {
                iv_type_3.setVisibility(View.VISIBLE);

                if (bean.incidents.get(2).type == 9 && mRaceOutBean != null && (mRaceOutBean.incidents != null && mRaceOutBean.incidents.size() > 0)) {
                    iv_type_3.setImageDrawable(null);
                    for(int i=0;i<mRaceOutBean.incidents.size();i++){
                        if(mRaceOutBean.incidents.get(i).type==bean.incidents.get(2).type){
                            if(mRaceOutBean.incidents.get(i).outPlayerId.equals(bean.id+"") || mRaceOutBean.incidents.get(i).inPlayerId.equals(bean.id+"")){
                                if(mRaceOutBean.incidents.get(i).outPlayerId.equals(bean.id+"")){
                                    iv_type_3.setImageResource(R.mipmap.race_huangxia);
                                }else{
                                    iv_type_3.setImageResource(R.mipmap.race_huanshang);
                                }
                                break;
                            }
                        }
                    }
                }else {
                    int img = GetResourcesUtils.getDrawableId(mContext, "race_type_" + bean.incidents.get(2).type);
                    if (img == 0) {
                        iv_type_3.setVisibility(View.GONE);
                    } else {
                        iv_type_3.setImageResource(img);
                    }
                }
            }
        }
    }

}
