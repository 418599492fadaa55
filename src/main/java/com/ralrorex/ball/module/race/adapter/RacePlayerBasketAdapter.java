/*
 * Lists basketball players with adapter position 0 used as a header row. The first data item only
 * shows ll_title, and its fields are otherwise ignored. Later rows show avatar, name, number and
 * the tv_shou marker.
 */
package com.ralrorex.ball.module.race.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.RacePosition;

import java.util.List;

public class RacePlayerBasketAdapter extends BaseQuickAdapter<RacePosition, BaseViewHolder> {

    public RacePlayerBasketAdapter(int layoutResId, @Nullable List<RacePosition> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RacePosition position) {
        if (position == null) return;

        helper.getView(R.id.ll_title).setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_content).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

        if (helper.getAdapterPosition() > 0) {

            ImageLoad.loadImageCircle(mContext, position.playerLogo, helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, position.playerName);

            // An empty playerNo keeps the number's space with INVISIBLE, so names stay aligned.
            if (TextUtils.isEmpty(position.playerNo)) {
                helper.getView(R.id.tv_number).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_number, position.playerNo);
            }

            // playerStats is separated by '^', and only its last field is read: exactly "0" shows
            // tv_shou. For example, "a^b^0" shows it while "a^0^b" hides it.
            String[] stats = position.playerStats.split("\\^");
            if (stats[stats.length - 1].equals("0")) {
                helper.getView(R.id.tv_shou).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_shou).setVisibility(View.GONE);
            }
        }
    }
}
