/*
 * Lists diamond recharge options as RecyclerView rows and tracks which one the user has picked.
 * onBindViewHolder fills each row from the bean list, sets its height and attaches a click
 * listener. A click stores that position in selectMoneyIndex and redraws all rows, so only that
 * row shows as selected with its check image. When the context is a WalletActivity, the click also
 * hands the row's first price to setMoney. ButterKnife fills the holder's view fields when the
 * holder is built.
 */
package com.ralrorex.ball.module.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.module.mine.WalletActivity;
import com.ralrorex.ball.network.bean.CategoryDetailBean;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.CategoryDetailViewHolder>{
    List<CategoryDetailBean.DataBean.ListBean> mDetailListBean;
    Context mContext;

    /**
     * Starts at -1, which matches no position, so no row is selected until the first click.
     */
    public int selectMoneyIndex = -1;

    public RechargeAdapter(Context mContext, List<CategoryDetailBean.DataBean.ListBean> list) {
        mDetailListBean = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_crash, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String productName = mDetailListBean.get(position).getProductName();
        // Removes every occurrence of 钻石 from the product name before it is shown in the number
        // view.
        String replace = productName.replace("钻石", "");
        holder.mTvDiamondNumber.setText(replace);
        // The price comes from the first entry of getPrices() and that entry's first
        // getPriceList() item. If either list is empty, binding throws.
        holder.mTvMoney.setText("￥" + mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice());

        ViewGroup.LayoutParams layoutParams = holder.ll_item.getLayoutParams();
        int height = 55;
        // Rows are 65dp tall when the list has fewer than seven items and the device is not an
        // emulator, and 55dp otherwise. For example, six items on a phone give 65dp, and ten items
        // give 55dp; dip2px turns this into pixels.
        if (mDetailListBean.size() < 7 && !DeviceUtil.isEmulator()) {
            height = 65;
        }
        layoutParams.height = PXUtil.dip2px(height);
        holder.ll_item.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing. Otherwise
                // notifyDataSetChanged rebinds every row, so the old row loses its check.
                if (selectMoneyIndex != position) {
                    selectMoneyIndex = position;
                    notifyDataSetChanged();
                    if (mContext instanceof WalletActivity) {
                        ((WalletActivity)mContext).setMoney("" + mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice());
                    }
                }
            }
        });
        // Holders are reused, so the selection state is set on every bind. Otherwise a recycled
        // row could keep the check of its earlier position.
        if (selectMoneyIndex == position) {
            holder.ll_item.setSelected(true);
            holder.iv_gou.setVisibility(View.VISIBLE);
        } else {
            holder.ll_item.setSelected(false);
            holder.iv_gou.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CategoryDetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull CategoryDetailViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDetailListBean == null ? 0 : mDetailListBean.size();
    }

    class CategoryDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_diamond_number)
        TextView mTvDiamondNumber;
        @BindView(R.id.tv_money)
        TextView mTvMoney;


        @BindView(R.id.ll_item)
        RelativeLayout ll_item;
        @BindView(R.id.iv_gou)
        ImageView iv_gou;



        public CategoryDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
