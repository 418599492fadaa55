/*
 * Binds each membership package (ComboInfo) into a list row with its name, price and description,
 * and chooses the action button's label and background by comparing the package's vip level with
 * the cached user's.
 */
package com.ralrorex.ball.module.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.user.ComboInfo;

import java.util.List;

public class MemberComboListAdapter extends BaseQuickAdapter<ComboInfo, BaseViewHolder> {
    public MemberComboListAdapter(int layoutResId, @Nullable List<ComboInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboInfo item) {
        // A null item returns early, so the row keeps whatever text the layout or an earlier bind
        // left in it.
        if (item == null) return;
        helper.setText(R.id.tv_name, item.productName);
        helper.setText(R.id.tv_money, "¥" + item.productPrice);
        // A null description becomes an empty string so no bare parentheses appear; otherwise a
        // description such as "7 days" shows as "( 7 days )".
        helper.setText(R.id.tv_desc, item.productDesc == null ? "" : "( " + item.productDesc + " )");
        TextView tvOpen = helper.getView(R.id.tv_open_one);
        // For a user at vip 2, the vip-2 package shows 续费 on the member background and the other
        // packages show 开通 in gray; a user at vip 0 sees 开通 on the member background in every row.
        if (UserCache.userInfo.getVip() > 0) {
            if (item.vip == UserCache.userInfo.getVip()) {
                tvOpen.setText("续费");
                tvOpen.setBackgroundResource(R.drawable.shape_member_btn_20);
            } else {
                tvOpen.setText("开通");
                tvOpen.setBackgroundResource(R.drawable.shape_gray_btn_20);
            }
        } else {
            tvOpen.setText("开通");
            tvOpen.setBackgroundResource(R.drawable.shape_member_btn_20);
        }
    }
}
