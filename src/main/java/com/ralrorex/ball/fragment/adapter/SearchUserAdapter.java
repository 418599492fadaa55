/*
 * Binds search result rows that show only a circular avatar and the nickname, using the layout id
 * the caller supplies. A null item returns early, leaving the row views untouched.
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

public class SearchUserAdapter extends BaseQuickAdapter<FollowFansBean, BaseViewHolder> {
    public SearchUserAdapter(int layoutResId, @Nullable List<FollowFansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansBean item) {
        if (item == null)
            return;
        // Loads thumbIconUrl into iv_icon through ImageLoad's circular loader, using the mContext
        // provided by the base adapter.
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.nickName);

    }


    /**
     * Both window callbacks only delegate to the base adapter and add no behaviour of their own.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
