/*
 * Binds each MatchPInfo as one tv_name line made of the name, the value in parentheses, then num
 * and rang_num only when each is non-null.
 */
package com.ralrorex.ball.module.race.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.MatchPInfo;

import java.util.List;

public class RaceRmdZhiItemAdapter extends BaseQuickAdapter<MatchPInfo, BaseViewHolder> {


    public RaceRmdZhiItemAdapter(int layoutResId, @Nullable List<MatchPInfo> data) {
        super(layoutResId, data);
    }

    public int currentPos = 0;

    @Override
    protected void convert(BaseViewHolder helper, MatchPInfo item) {
        if (item == null) {
            return;
        }
        // E.g. name "A", value 1.5, num null and rang_num 2 give "A (1.5)  (2 分)", with two spaces
        // because the empty num still leaves its separator.
        helper.setText(R.id.tv_name, item.name + " (" + item.value + ") " + (item.num == null ? "" : item.num) + " " + (item.rang_num != null ? "(" + item.rang_num + " 分)" : ""));
    }
}
