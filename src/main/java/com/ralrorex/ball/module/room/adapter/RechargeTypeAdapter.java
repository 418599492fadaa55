/*
 * Lists payment types as RecyclerView rows and tracks which one is picked, with the first row
 * picked at the start. Each bind sets an icon and a label from the item's payType. It marks the
 * row selected when its position equals selectMoneyIndex. A click moves selectMoneyIndex to that
 * row and refreshes only the old and new rows. The choice is not reported outward here; other code
 * reads the public index.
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
import com.ralrorex.ball.model.bean.user.RechargeType;

import java.util.List;

public class RechargeTypeAdapter extends RecyclerView.Adapter<RechargeTypeAdapter.CategoryDetailViewHolder> {
    List<RechargeType> mDetailListBean;
    Context mContext;


    /**
     * Starts at 0, so the first payment type shows as selected before any click. If the list is
     * empty, it points at no row.
     */
    public int selectMoneyIndex = 0;


    public RechargeTypeAdapter(Context mContext, List<RechargeType> list) {
        mDetailListBean = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_crash_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        int payType = mDetailListBean.get(position).getPayType();
        // payType 1, 2 and 3 choose the ali_pay, wechat_pay and union_pay_ic images with their
        // labels. Any other value leaves whatever icon and text the reused holder or the inflated
        // layout already had.
        if (payType == 1) {
            holder.iv_type.setImageResource(R.mipmap.ali_pay);
            holder.tv_type.setText("支付宝");
        } else if (payType == 2) {
            holder.iv_type.setImageResource(R.mipmap.wechat_pay);
            holder.tv_type.setText("微信");
        } else if (payType == 3) {
            holder.iv_type.setImageResource(R.mipmap.union_pay_ic);
            holder.tv_type.setText("银联");
        }


        // Holders are reused, so the selection state is set on every bind. Otherwise a recycled
        // row could keep a stale check.
        if (position == selectMoneyIndex) {
            holder.iv_gou.setVisibility(View.VISIBLE);
            holder.ll_item.setSelected(true);
        } else {
            holder.iv_gou.setVisibility(View.GONE);
            holder.ll_item.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMoneyIndex != position) {
                    // The old index is saved before it is overwritten so both rows can be redrawn.
                    // For example, moving from 0 to 2 rebinds only rows 0 and 2.
                    int prePosition = selectMoneyIndex;
                    selectMoneyIndex = position;
                    notifyItemChanged(prePosition);
                    notifyItemChanged(selectMoneyIndex);
                }
            }
        });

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
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.tv_type)
        TextView tv_type;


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
