/*
 * Binds each PowerInfo into a row with its name, description and state label, and registers the
 * label as a clickable child so the list's item-child listener receives taps on it.
 */
package com.ralrorex.ball.module.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.user.PowerInfo;

import java.util.List;

public class PowerListAdapter extends BaseQuickAdapter<PowerInfo, BaseViewHolder> {

    public PowerListAdapter(int layoutResId, @Nullable List<PowerInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerInfo item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_desc, item.desc);
        // Only state 1 shows as 已开启; 0 or any other code shows as 已关闭.
        helper.setText(R.id.tv_state, item.state == 1 ? "已开启" : "已关闭");
        // a tap on the state asks for the permission (PrivacyPowerActivity's item-child listener)
        helper.addOnClickListener(R.id.tv_state);
    }
}
