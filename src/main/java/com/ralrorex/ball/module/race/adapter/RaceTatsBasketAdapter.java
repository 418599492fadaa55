/*
 * Binds caret-separated event strings into timeline rows: the split fields supply the time, a side
 * flag, the score and a description, and even and odd positions get shaded and white backgrounds.
 * A side flag of "0" hides the badge, while "1" and any other value show it in one of two styles.
 */
package com.ralrorex.ball.module.race.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;

import java.util.List;

public class RaceTatsBasketAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    String[] race_stats;

    public RaceTatsBasketAdapter(int layoutResId, @Nullable List<String> data, String[] race_stats) {
        super(layoutResId, data);
        this.race_stats = race_stats;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item == null) {
            return;
        }
        // Even positions (0, 2, 4, …) get the rounded shaded shape and odd ones plain white.
        helper.getView(R.id.ll_item).setBackgroundResource(helper.getAdapterPosition() % 2 == 0 ? R.drawable.shape_f6f6f6_r5 : R.color.white);
        // The string needs at least six fields: index 1 is the time, 2 the side flag, 4 the score
        // and 5 the description; with fewer, indexing throws ArrayIndexOutOfBoundsException.
        String[] split = item.split("\\^");
        // "0" gives an empty label and so no badge, "1" the first label, and any other value the
        // second.
        String sideLabel = split[2].equals("0") ? "" : (split[2].equals("1") ? "[主队]" : "[客队]");
        String fen = split[4];

        // The two halves around the hyphen are swapped, e.g. "98-102" is shown as "102-98"; a
        // score without a hyphen makes index 1 throw.
        helper.setText(R.id.tv_fen, fen.split("-")[1] + "-" + fen.split("-")[0]);
        helper.setText(R.id.tv_time, split[1]);

        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView iv_kezhu = helper.getView(R.id.iv_kezhu);

        if (!TextUtils.isEmpty(sideLabel)) {
            // The badge is marked selected only for side "1".
            iv_kezhu.setSelected(split[2].equals("1"));
        }
        if (TextUtils.isEmpty(sideLabel)) {
            iv_kezhu.setVisibility(View.GONE);
        } else {
            iv_kezhu.setTextColor(mContext.getResources().getColor(split[2].equals("1") ? R.color.zhu : R.color.ke));
            iv_kezhu.setBackgroundResource(split[2].equals("1") ? R.drawable.shape_race_zhu : R.drawable.shape_race_ke);
            iv_kezhu.setVisibility(View.VISIBLE);
            // Side "1" and "2" each get a letter, but another non-zero value such as "3" leaves
            // the badge visible with the non-"1" colours and empty text.
            iv_kezhu.setText(split[2].equals("1") ? "主" : (split[2].equals("2") ? "客" : ""));
        }


        // The description is always taken from field 5 of the split string.
        tv_desc.setText(split[5]);
    }
}
