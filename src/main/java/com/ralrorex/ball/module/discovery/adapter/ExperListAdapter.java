/*
 * Binds CaijBean rows as an expert card: avatar, optional frame image, name, signature, follower
 * count, three optional statistics, and the item's createTime. Each field is set or cleared on
 * every bind so a recycled view does not keep the previous row's content; when expertsInfo is null
 * the whole card is blanked but the time is still shown.
 */
package com.ralrorex.ball.module.discovery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.CaijBean;

import java.util.List;

public class ExperListAdapter extends BaseQuickAdapter<CaijBean,BaseViewHolder> {



    public ExperListAdapter(int layoutResId, @Nullable List<CaijBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, CaijBean item) {
        if (item == null) {
            return;
        }

        if (item.expertsInfo!=null){
            ImageLoad.loadImageCircle(mContext, item.expertsInfo.thumbIconUrl, (ImageView) helper.getView(R.id.iv_icon));
            // The frame is shown only for a non-empty URL that does not end in .svga; for example,
            // a .png frame is loaded and made visible, while a .svga URL or a null one leaves the
            // frame INVISIBLE, keeping its layout space.
            if (TextUtils.isEmpty(item.expertsInfo.iconFrame) || item.expertsInfo.iconFrame.endsWith(".svga")){
                helper.getView(R.id.iv_icon_bg).setVisibility(View.INVISIBLE);
            }else {
                ImageLoad.loadImage(mContext, item.expertsInfo.iconFrame, (ImageView) helper.getView(R.id.iv_icon_bg));
                helper.getView(R.id.iv_icon_bg).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_name,item.expertsInfo.nickName);
            // A null signature is written as the placeholder 暂无签名, but the check below hides
            // tv_sign for a null or empty signature, so that text is set but not displayed.
            helper.setText(R.id.tv_sign,item.expertsInfo.signature == null ? "暂无签名" : item.expertsInfo.signature);
            helper.setText(R.id.tv_flow, item.expertsInfo.followNum);
            if (!TextUtils.isEmpty(item.expertsInfo.signature)){
                helper.setText(R.id.tv_sign,item.expertsInfo.signature == null ? "暂无签名" : item.expertsInfo.signature);
                helper.getView(R.id.tv_sign).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_sign).setVisibility(View.GONE);
            }
            // The statistics use INVISIBLE rather than GONE so a missing value keeps its slot and
            // the other blocks do not shift, unlike the signature, which collapses.
            if (!TextUtils.isEmpty(item.expertsInfo.hitRate)){
                helper.getView(R.id.ll_hitrate).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_zhong,item.expertsInfo.hitRate);
            } else {
                helper.getView(R.id.ll_hitrate).setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(item.expertsInfo.continueRed)){
                helper.getView(R.id.ll_lian_hong).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_lian_hong,item.expertsInfo.continueRed);
            }else {
                helper.getView(R.id.ll_lian_hong).setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(item.expertsInfo.guessHit)){
                helper.getView(R.id.tv_cai_zhong).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_cai_zhong,item.expertsInfo.guessHit);
            }else {
                helper.getView(R.id.tv_cai_zhong).setVisibility(View.INVISIBLE);
            }
        } else {
            // A null model cancels the previous row's pending avatar load and clears the image.
            ImageLoad.loadImageCircle(mContext, null, (ImageView) helper.getView(R.id.iv_icon));
            helper.getView(R.id.iv_icon_bg).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_sign, "");
            helper.getView(R.id.tv_sign).setVisibility(View.GONE);
            helper.setText(R.id.tv_flow, "");
            helper.getView(R.id.ll_hitrate).setVisibility(View.INVISIBLE);
            helper.getView(R.id.ll_lian_hong).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_cai_zhong).setVisibility(View.INVISIBLE);
        }
        // Set outside the branch, so the time appears for every non-null item, including those
        // without expert info.
        helper.setText(R.id.tv_time,item.createTime);
    }
}
