/*
 * Renders one incident row that pairs an out-player with an in-player and fills in each one's
 * shirt number, position label and icons. It finds both players by id in the home or away list of
 * mRacePositionBean. The time, the shortened names and the side-coloured badges come straight from
 * the incident, while numbers, positions and icons come from the matching list entries. Icons are
 * built from each player's own incidents, leaving out type 9 and any type without a race_type_
 * drawable, and each player's icons go only to that player's own group of three slots.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceIncidents;
import com.ralrorex.ball.model.bean.main.RacePositionBean;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.util.GetResourcesUtils;

import java.util.List;

/**
 * Binds one row per RaceIncidents entry. The in-player fills tv_name, tv_pos and tv_number, and
 * the out-player fills the fields ending in 1. mRacePositionBean must be set before binding. pos picks
 * the side: 1 reads home, and any other value reads away.
 */
public class RaceDetailhuanAdapter extends BaseQuickAdapter<RaceIncidents, BaseViewHolder> {
    /**
     * Defaults to 1, but the constructor always overwrites it with its argument.
     */
    public int pos = 1;
    public RacePositionBean mRacePositionBean;

    public RaceDetailhuanAdapter(int layoutResId, @Nullable List<RaceIncidents> data, int pos) {
        super(layoutResId, data);
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceIncidents bean) {

        if (bean == null) {
            return;
        }
        // The time gets a trailing apostrophe, e.g. a time of 67 shows as 67'.
        helper.setText(R.id.tv_time, bean.getTime() + "'");
        // Both names are shortened the same way: dots turn into "·" and only the part after the
        // last "·" is kept, e.g. "A.Silva" shows as "Silva".
        String name1 = bean.outPlayerName.replaceAll("\\.", "·");
        helper.setText(R.id.tv_name1, name1.contains("·") ? name1.split("·")[name1.split("·").length - 1] : name1);
        String name2 = bean.inPlayerName.replaceAll("\\.", "·");
        helper.setText(R.id.tv_name, name2.contains("·") ? name2.split("·")[name2.split("·").length - 1] : name2);
        // These stay null when no entry in the chosen list has the matching id, and a TextView
        // shows null text as empty.
        String pos1 = null;
        String pos2 = null;
        String num1 = null;
        String num2 = null;
        if (pos == 1) {
            for (int i = 0; i < mRacePositionBean.home.size(); i++) {
                // outPlayerId and inPlayerId must be numeric strings, since Integer.parseInt
                // throws NumberFormatException otherwise; the whole list is scanned without
                // stopping, so with duplicate ids the last match wins.
                if (mRacePositionBean.home.get(i).id == Integer.parseInt(bean.outPlayerId)) {
                    pos1 = StringUtils.getRacePosName(mRacePositionBean.home.get(i).position);
                    num1 = mRacePositionBean.home.get(i).shirtNumber;
                }
                if (mRacePositionBean.home.get(i).id == Integer.parseInt(bean.inPlayerId)) {
                    pos2 = StringUtils.getRacePosName(mRacePositionBean.home.get(i).position);
                    num2 = mRacePositionBean.home.get(i).shirtNumber;
                }
            }

        } else {
            for (int i = 0; i < mRacePositionBean.away.size(); i++) {
                if (mRacePositionBean.away.get(i).id == Integer.parseInt(bean.outPlayerId)) {
                    pos1 = StringUtils.getRacePosName(mRacePositionBean.away.get(i).position);
                    num1 = mRacePositionBean.away.get(i).shirtNumber;
                }
                if (mRacePositionBean.away.get(i).id == Integer.parseInt(bean.inPlayerId)) {
                    pos2 = StringUtils.getRacePosName(mRacePositionBean.away.get(i).position);
                    num2 = mRacePositionBean.away.get(i).shirtNumber;
                }
            }
        }
        // The local names run opposite to the view ids: pos2 and num2 hold the in-player's values
        // and land in the unsuffixed views, while pos1 and num1 hold the out-player's.
        helper.setText(R.id.tv_pos, pos2);
        helper.setText(R.id.tv_pos1, pos1);
        helper.setText(R.id.tv_number, num2);
        helper.setText(R.id.tv_number1, num1);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_number1 = helper.getView(R.id.tv_number1);

        // Both badges use the same side colour because both players are looked up in the same home
        // or away list.
        tv_number.setBackgroundResource(pos == 1 ? R.drawable.qy_1 : R.drawable.qy_2);
        tv_number1.setBackgroundResource(pos == 1 ? R.drawable.qy_1 : R.drawable.qy_2);

        ImageView iv_type_1 = helper.getView(R.id.iv_type_1);
        ImageView iv_type_2 = helper.getView(R.id.iv_type_2);
        ImageView iv_type_3 = helper.getView(R.id.iv_type_3);
        // All six icon slots start hidden because holders are recycled; a GONE slot also counts as
        // free in the slot choice below.
        iv_type_1.setVisibility(View.GONE);
        iv_type_2.setVisibility(View.GONE);
        iv_type_3.setVisibility(View.GONE);
        ImageView iv_type_11 = helper.getView(R.id.iv_type_11);
        ImageView iv_type_22 = helper.getView(R.id.iv_type_22);
        ImageView iv_type_33 = helper.getView(R.id.iv_type_33);
        iv_type_11.setVisibility(View.GONE);
        iv_type_22.setVisibility(View.GONE);
        iv_type_33.setVisibility(View.GONE);
        // A second pass over the same list: on either side the in-player's icons go to iv_type_1,
        // iv_type_2 and iv_type_3, and the out-player's go to iv_type_11, iv_type_22 and
        // iv_type_33.
        if (pos == 1) {
            for (int i = 0; i < mRacePositionBean.home.size(); i++) {
                if (mRacePositionBean.home.get(i).id == Integer.parseInt(bean.inPlayerId)) {
                    if (mRacePositionBean.home.get(i).incidents != null) {
                        for (int j = 0; j < mRacePositionBean.home.get(i).incidents.size(); j++) {
                            // Type 9 incidents never produce an icon here.
                            if (mRacePositionBean.home.get(i).incidents.get(j).type != 9) {
                                // Resolved by name, e.g. type 3 looks up "race_type_3"; 0 means no
                                // such drawable exists, so the incident is skipped without taking
                                // a slot.
                                int img = GetResourcesUtils.getDrawableId(mContext, "race_type_" + mRacePositionBean.home.get(i).incidents.get(j).type);
                                if (img == 0) continue;
                                ImageView mImageView;
                                // Takes the first slot that is still hidden; once the first two
                                // are filled, every further icon goes to the third slot, so a
                                // fourth icon replaces the third.
                                if (iv_type_1.getVisibility() == View.GONE) {
                                    mImageView = iv_type_1;
                                } else if (iv_type_2.getVisibility() == View.GONE) {
                                    mImageView = iv_type_2;
                                } else {
                                    mImageView = iv_type_3;
                                }
                                mImageView.setImageResource(img);
                                mImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (mRacePositionBean.home.get(i).id == Integer.parseInt(bean.outPlayerId)) {
                    if (mRacePositionBean.home.get(i).incidents != null) {
                        for (int j = 0; j < mRacePositionBean.home.get(i).incidents.size(); j++) {
                            if (mRacePositionBean.home.get(i).incidents.get(j).type != 9) {
                                int img = GetResourcesUtils.getDrawableId(mContext, "race_type_" + mRacePositionBean.home.get(i).incidents.get(j).type);
                                if (img == 0) continue;
                                ImageView mImageView;
                                // The same slot choice, applied to the out-player's three slots.
                                if (iv_type_11.getVisibility() == View.GONE) {
                                    mImageView = iv_type_11;
                                } else if (iv_type_22.getVisibility() == View.GONE) {
                                    mImageView = iv_type_22;
                                } else {
                                    mImageView = iv_type_33;
                                }
                                mImageView.setImageResource(img);
                                mImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } else {
            // The away side follows the same rules but checks the out-player before the in-player;
            // the two fill separate slot groups, so the order does not change what is shown.
            for (int i = 0; i < mRacePositionBean.away.size(); i++) {
                if (mRacePositionBean.away.get(i).id == Integer.parseInt(bean.outPlayerId)) {
                    if (mRacePositionBean.away.get(i).incidents != null) {
                        for (int j = 0; j < mRacePositionBean.away.get(i).incidents.size(); j++) {
                            if (mRacePositionBean.away.get(i).incidents.get(j).type != 9) {
                                int img = GetResourcesUtils.getDrawableId(mContext, "race_type_" + mRacePositionBean.away.get(i).incidents.get(j).type);
                                if (img == 0) continue;
                                ImageView mImageView;
                                if (iv_type_11.getVisibility() == View.GONE) {
                                    mImageView = iv_type_11;
                                } else if (iv_type_22.getVisibility() == View.GONE) {
                                    mImageView = iv_type_22;
                                } else {
                                    mImageView = iv_type_33;
                                }
                                mImageView.setImageResource(img);
                                mImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (mRacePositionBean.away.get(i).id == Integer.parseInt(bean.inPlayerId)) {
                    if (mRacePositionBean.away.get(i).incidents != null) {
                        for (int j = 0; j < mRacePositionBean.away.get(i).incidents.size(); j++) {
                            if (mRacePositionBean.away.get(i).incidents.get(j).type != 9) {
                                int img = GetResourcesUtils.getDrawableId(mContext, "race_type_" + mRacePositionBean.away.get(i).incidents.get(j).type);
                                if (img == 0) continue;
                                ImageView mImageView;
                                if (iv_type_1.getVisibility() == View.GONE) {
                                    mImageView = iv_type_1;
                                } else if (iv_type_2.getVisibility() == View.GONE) {
                                    mImageView = iv_type_2;
                                } else {
                                    mImageView = iv_type_3;
                                }
                                mImageView.setImageResource(img);
                                mImageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }

    }

}
