/*
 * Binds one player in a lineup list: shirt number on a badge, a shortened name, a position label
 * and up to three incident icons. The pos value from the constructor picks the badge background.
 * The public mRaceOutBean, when the owner has set it, supplies match-wide incidents that decide
 * the icon for incidents of type 9. Other incident types map to drawables by name through
 * GetResourcesUtils.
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

/**
 * Description 赛事详情名单列表
 */
public class RaceDetaiPosAdapter extends BaseQuickAdapter<RacePosition, BaseViewHolder> {
    /**
     * 1 selects the qy_1 badge; any other value selects qy_2.
     */
    int pos;
    /**
     * Match-level incidents; when null, type 9 incidents fall through to the name-based drawable
     * lookup.
     */
    public RaceOutBean mRaceOutBean;

    public RaceDetaiPosAdapter(int layoutResId, @Nullable List<RacePosition> data, int pos) {
        super(layoutResId, data);
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, RacePosition item) {
        if (item == null) {
            return;
        }

        TextView iv_numbe = helper.getView(R.id.iv_number);
        iv_numbe.setText(item.shirtNumber);
        iv_numbe.setBackgroundResource(pos == 1 ? R.drawable.qy_1 : R.drawable.qy_2);
        // Dots become the middle dot so both separators split the same way, and the last segment
        // is shown; e.g. "L.James" becomes "L·James" and then "James", while a name with no
        // separator is shown whole.
        String playerEn = item.name.replaceAll("\\.", "·");
        String shortName = "";
        if (playerEn.contains("·")) {
            shortName = playerEn.split("·")[playerEn.split("·").length - 1];
        } else {
            shortName = playerEn;
        }
        helper.setText(R.id.tv_name, shortName);
        helper.setText(R.id.tv_pos, StringUtils.getRacePosName(item.position));

        ImageView iv_type1, iv_type2, iv_type3;
        iv_type1 = helper.getView(R.id.iv_type_1);
        iv_type2 = helper.getView(R.id.iv_type_2);
        iv_type3 = helper.getView(R.id.iv_type_3);
        // All three icons start hidden because holders are recycled, so a player with fewer
        // incidents does not keep a previous player's icons.
        iv_type1.setVisibility(View.GONE);
        iv_type2.setVisibility(View.GONE);
        iv_type3.setVisibility(View.GONE);
        // Only the first three entries of item.incidents are shown, one per icon slot, each
        // handled by the same steps.
        if (item.incidents != null && item.incidents.size() > 0) {
            iv_type1.setVisibility(View.VISIBLE);
            // For type 9 with match incidents available, the icon stays hidden unless a match
            // incident of the same type names this player as out or in player, compared against
            // the string form of item.id; the first such incident wins.
            if (item.incidents.get(0).type == 9 && mRaceOutBean != null &&
                    mRaceOutBean.incidents != null && mRaceOutBean.incidents.size() > 0) {
                iv_type1.setVisibility(View.GONE);
                for (int i = 0; i < mRaceOutBean.incidents.size(); i++) {
                    if (mRaceOutBean.incidents.get(i).type == item.incidents.get(0).type
                            && ((mRaceOutBean.incidents.get(i).outPlayerId.equals(item.id + ""))
                            || (mRaceOutBean.incidents.get(i).inPlayerId.equals(item.id + "")))) {
                        // An incident where this player is the out player gives race_huangxia, and
                        // one where he is only the in player gives race_huanshang.
                        if (mRaceOutBean.incidents.get(i).outPlayerId.equals(item.id + ""))
                            iv_type1.setImageResource(R.mipmap.race_huangxia);
                        else
                            iv_type1.setImageResource(R.mipmap.race_huanshang);
                        iv_type1.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                // Other types look up a drawable named race_type_ plus the type, e.g. type 3 gives
                // race_type_3; a result of 0 means no such drawable exists, so the icon is hidden.
                int drawableId = GetResourcesUtils.getDrawableId(mContext, "race_type_" + item.incidents.get(0).type);
                if (drawableId == 0) {
                    iv_type1.setVisibility(View.GONE);
                } else {
                    iv_type1.setImageResource(drawableId);
                }
            }

            // The second slot repeats the first slot's rules with incidents.get(1).
            if (item.incidents.size() > 1) {
                iv_type2.setVisibility(View.VISIBLE);
                if (item.incidents.get(1).type == 9 && mRaceOutBean != null &&
                        mRaceOutBean.incidents != null && mRaceOutBean.incidents.size() > 0) {
                    iv_type2.setVisibility(View.GONE);
                    for (int i = 0; i < mRaceOutBean.incidents.size(); i++) {
                        if (mRaceOutBean.incidents.get(i).type == item.incidents.get(1).type
                                && (mRaceOutBean.incidents.get(i).outPlayerId.equals(item.id + "")
                                || mRaceOutBean.incidents.get(i).inPlayerId.equals(item.id + ""))) {
                            if (mRaceOutBean.incidents.get(i).outPlayerId.equals(item.id + ""))
                                iv_type2.setImageResource(R.mipmap.race_huangxia);
                            else
                                iv_type2.setImageResource(R.mipmap.race_huanshang);
                            iv_type2.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    int drawableId = GetResourcesUtils.getDrawableId(mContext, "race_type_" + item.incidents.get(1).type);
                    if (drawableId == 0) {
                        iv_type2.setVisibility(View.GONE);
                    } else {
                        iv_type2.setImageResource(drawableId);
                    }
                }
            }

            // The third slot follows the same rules with incidents.get(2); entries past the third
            // are ignored.
            if (item.incidents.size() > 2) {
                iv_type3.setVisibility(View.VISIBLE);
                if (item.incidents.get(2).type == 9 && mRaceOutBean != null &&
                        mRaceOutBean.incidents != null && mRaceOutBean.incidents.size() > 0) {
                    iv_type3.setVisibility(View.GONE);
                    for (int i = 0; i < mRaceOutBean.incidents.size(); i++) {
                        if (mRaceOutBean.incidents.get(i).type == item.incidents.get(2).type
                                && (mRaceOutBean.incidents.get(i).outPlayerId.equals(item.id + "")
                                || mRaceOutBean.incidents.get(i).inPlayerId.equals(item.id + ""))) {
                            if (mRaceOutBean.incidents.get(i).outPlayerId.equals(item.id + ""))
                                iv_type3.setImageResource(R.mipmap.race_huangxia);
                            else
                                iv_type3.setImageResource(R.mipmap.race_huanshang);
                            iv_type3.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    int drawableId = GetResourcesUtils.getDrawableId(mContext, "race_type_" + item.incidents.get(2).type);
                    if (drawableId == 0) {
                        iv_type3.setVisibility(View.GONE);
                    } else {
                        iv_type3.setImageResource(drawableId);
                    }
                }
            }
        }
    }
}
