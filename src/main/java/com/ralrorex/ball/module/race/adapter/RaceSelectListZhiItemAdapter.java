/*
 * Binds MatchPInfo options as checkable rows whose label joins name, value, num and rang_num. The
 * ballType and type fields, which should be set before binding, choose whether every third
 * position is hidden.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.MatchPInfo;

import java.util.List;

public class RaceSelectListZhiItemAdapter extends BaseQuickAdapter<MatchPInfo, BaseViewHolder> {

    public RaceSelectListZhiItemAdapter(int layoutResId, @Nullable List<MatchPInfo> data) {
        super(layoutResId, data);
    }

    public int currentPos = 0;

    /**
     * Both default to 0, which takes the branch that shows every row.
     */
    public int type;
    public int ballType;

    @Override
    protected void convert(BaseViewHolder helper, MatchPInfo item) {
        if (item == null) {
            return;
        }
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        ll_item.setVisibility(View.GONE);

        // && binds tighter than ||, so this reads (ballType 1 and type 3) or (ballType 2 and type
        // 1); in that mode positions 1, 4, 7 and so on have ll_item hidden.
        if (ballType == 1 && type == 3 || ballType == 2 && type == 1) {
            if ((helper.getAdapterPosition() % 3) == 1) {
                ll_item.setVisibility(View.GONE);
            } else {
                ll_item.setVisibility(View.VISIBLE);
                // E.g. name "X", value 2, num 3 and rang_num null give "X (2)  (3) "; unlike
                // RaceRmdZhiItemAdapter, num is wrapped in parentheses and there is no space
                // before 分.
                helper.setText(R.id.tv_name, item.name + " (" + item.value + ") " + (item.num == null ? "" : " (" + item.num + ")") + " " + (item.rang_num != null ? "(" + item.rang_num + "分)" : ""));
                helper.getView(R.id.iv_check).setSelected(item.select);
            }
        } else {
            ll_item.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, item.name + " (" + item.value + ") " + (item.num == null ? "" : " (" + item.num + ")") + " " + (item.rang_num != null ? "(" + item.rang_num + "分)" : ""));
            helper.getView(R.id.iv_check).setSelected(item.select);
        }

    }

}
