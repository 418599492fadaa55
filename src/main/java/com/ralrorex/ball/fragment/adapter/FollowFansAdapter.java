/*
 * Renders follow or fan rows with the BaseQuickAdapter library. Each row shows a circular avatar,
 * nickname, signature and a follow button. The button's visibility and selected state depend on
 * subType, on whether the row is the signed-in user, and on isFollow. Taps on the button are not
 * handled here; they are registered as child clicks for the hosting screen to act on.
 */
package com.ralrorex.ball.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.addressbook.FollowFansBean;

import java.util.List;

public class FollowFansAdapter extends BaseQuickAdapter<FollowFansBean, BaseViewHolder> {
    int type ;
    int toUserId;
    int subType;
    public FollowFansAdapter(int layoutResId, @Nullable List<FollowFansBean> data, int type, int toUserId, int subType) {
        super(layoutResId, data);
        this.type = type;
        this.toUserId = toUserId;
        this.subType = subType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansBean item) {
        if (item == null)
            return;
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.nickName);
        // A null signature becomes an empty string, so a recycled row never keeps the previous
        // user's text.
        helper.setText(R.id.tv_sign, item.signature == null ? "" : item.signature);
        // no follow button for subType 1 or for the current user
        if (subType == 1){
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
        }else {
            // Ids are compared as strings. For example, a row with userId "42" matches
            // UserCache.userId 42 and hides the button on the signed-in user's own row.
            if (item.userId.equals("" + UserCache.userId)) {
                helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            } else {
                // Registers tv_follow as a child-click target, so the adapter's item-child-click
                // listener receives taps on it.
                helper.addOnClickListener(R.id.tv_follow);
                // The button is selected only when isFollow is 1. VISIBLE is set explicitly
                // because a recycled view may have been hidden by an earlier row.
                helper.getView(R.id.tv_follow).setSelected(item.isFollow == 1);
                helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
