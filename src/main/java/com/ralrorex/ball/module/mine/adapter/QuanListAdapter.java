/*
 * Binds each QuanBean into a row that shows only its validTime followed by the suffix 到期; no other
 * field of the bean is displayed.
 */
package com.ralrorex.ball.module.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.QuanBean;

import java.util.List;

public class QuanListAdapter extends BaseQuickAdapter<QuanBean, BaseViewHolder> {
    public QuanListAdapter(int layoutResId, @Nullable List<QuanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanBean item) {
        // A null item leaves the row text as the layout or an earlier bind set it.
        if (item == null) return;
        helper.setText(R.id.tv_time, item.validTime + "到期");
    }
}
