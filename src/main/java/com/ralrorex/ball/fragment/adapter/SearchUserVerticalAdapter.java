/*
 * Binds search rows like SearchUserAdapter, but also wires up the follow button. The button's
 * selected state tracks isFollow, and taps on it are forwarded as child clicks. Unlike
 * FollowFansAdapter, it never hides the button, not even on the signed-in user's own row.
 */
package com.ralrorex.ball.fragment.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.addressbook.FollowFansBean;

import java.util.List;

/**
 * Vertical variant of the search result row: avatar, nickname and the follow button.
 */
public class SearchUserVerticalAdapter extends BaseQuickAdapter<FollowFansBean, BaseViewHolder> {
    public SearchUserVerticalAdapter(int layoutResId, @Nullable List<FollowFansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansBean item) {
        if (item == null)
            return;
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.nickName);
        // Registering on every bind lets the host's child-click listener know which row's
        // tv_follow was tapped.
        helper.addOnClickListener(R.id.tv_follow);
        // isFollow 1 selects the button, while 0 or any other value clears it. Setting it either
        // way also resets a recycled view.
        helper.getView(R.id.tv_follow).setSelected(item.isFollow == 1);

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
