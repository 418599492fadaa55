/*
 * Binds UserBaseInfoBean rows to a circular avatar and a nickname, skipping null items so their
 * recycled views keep the previous content.
 */
package com.ralrorex.ball.module.discovery.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;

import java.util.List;

public class ExpersAdapter extends BaseQuickAdapter<UserBaseInfoBean, BaseViewHolder> {

    public ExpersAdapter(int layoutResId, @Nullable List<UserBaseInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBaseInfoBean item) {
        if (item == null) {
            return;
        }

        // The avatar and name are overwritten on each non-null bind, so no clearing step is needed
        // between rows.
        ImageLoad.loadImageCircle(mContext, item.getThumbIconUrl(), (ImageView)helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name,item.getNickName());
    }
}
