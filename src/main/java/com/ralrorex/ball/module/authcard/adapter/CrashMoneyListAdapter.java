/*
 * Shows a list of MoneyType amounts with one row marked as selected. BaseQuickAdapter calls
 * convert for each bound row. The row whose adapter position equals selectPos gets a visible check
 * mark and selected text; every other row is cleared.
 */
package com.ralrorex.ball.module.authcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.guild.MoneyType;

import java.util.List;

public class CrashMoneyListAdapter extends BaseQuickAdapter<MoneyType, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row, defaulting to the first row. convert only reads it
     * when a row is bound, so changing it needs a rebind (for example notifyDataSetChanged) before
     * the highlight moves.
     */
    public int selectPos=0;

    public CrashMoneyListAdapter(int layoutResId, @Nullable List<MoneyType> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MoneyType item) {
        if (item == null)
            return;
        TextView tvMoney = helper.getView(R.id.tv_money);
        tvMoney.setText("¥" + item.money);
        ImageView ivCheck = helper.getView(R.id.iv_gou);
        // Both branches set visibility and selection because recycled row views keep the state of
        // the row they last showed. INVISIBLE keeps the check mark's space in the layout.
        if (selectPos==helper.getAdapterPosition()) {
            ivCheck.setVisibility(View.VISIBLE);
            tvMoney.setSelected(true);
        } else {
            ivCheck.setVisibility(View.INVISIBLE);
            tvMoney.setSelected(false);
        }
    }
}
