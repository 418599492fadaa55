/*
 * Binds one CaijBean item into a list row, choosing which parts of the row to show from the
 * constructor's type code and from the bean's own fields. convert is called by BaseQuickAdapter
 * for each visible row and rebinds every view it touches, resetting each to shown or hidden so
 * that a recycled row keeps nothing from its last item. The expert header fills a nested
 * horizontal RecyclerView with a CaijiExperLabelAdapter. The price, diamond, sport icon, match
 * line, result badge and guess type come from the bean's fee, report and guess fields. Taps on the
 * avatar or its frame open ExperDetailActivity for the item's userId.
 */
package com.ralrorex.ball.module.discovery.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.module.discovery.ExperDetailActivity;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.util.GetResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class CaijiAdapter extends BaseQuickAdapter<CaijBean, BaseViewHolder> {
    /**
     * Fixed per adapter instance: values 1 and 4 hide the expert header, and values 3 and 4 show
     * the favourite toggle, so 4 gives a toggle with no header.
     */
    int type;

    public CaijiAdapter(int layoutResId, @Nullable List<CaijBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaijBean data) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (data == null) {
            return;
        }
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        // The collect icon is hidden first and only turned back on by the type check further down.
        ivCollect.setVisibility(View.GONE);

        // The header is hidden for types 1 and 4 and whenever the item carries no expert info.
        if (type == 1 || data.expertsInfo == null || type == 4) {
            helper.getView(R.id.ll_expert).setVisibility(View.GONE);
        } else {
            if (data.expertsInfo != null) {
                helper.getView(R.id.ll_expert).setVisibility(View.VISIBLE);

                // A frame image is loaded only for a non-empty URL that does not end in ".svga";
                // otherwise the frame goes INVISIBLE, which keeps its space so the avatar does not
                // move.
                if (!TextUtils.isEmpty(data.expertsInfo.iconFrame) && !data.expertsInfo.iconFrame.endsWith(".svga")) {
                    ImageLoad.loadImage(mContext, data.expertsInfo.iconFrame, (ImageView) helper.getView(R.id.iv_icon_bg));
                    helper.getView(R.id.iv_icon_bg).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_icon_bg).setVisibility(View.INVISIBLE);
                }
                ImageLoad.loadImageCircle(mContext, data.expertsInfo.thumbIconUrl, (ImageView) helper.getView(R.id.iv_icon));

                helper.setText(R.id.tv_name, data.expertsInfo.nickName);
                helper.setText(R.id.tv_zhong, data.expertsInfo.hitRate);
                if (!TextUtils.isEmpty(data.expertsInfo.signature)) {
                    helper.setText(R.id.tv_sign, data.expertsInfo.signature);
                    helper.getView(R.id.tv_sign).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_sign).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_lian_hong, data.expertsInfo.continueRed);
                helper.setText(R.id.tv_cai_zhong, data.expertsInfo.guessHit);
                // Each stat row is shown only when its text is non-empty; INVISIBLE rather than
                // GONE keeps neighbouring stats in place.
                if (!TextUtils.isEmpty(data.expertsInfo.hitRate)) {
                    helper.getView(R.id.ll_hitrate).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_zhong, data.expertsInfo.hitRate);
                } else {
                    helper.getView(R.id.ll_hitrate).setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(data.expertsInfo.continueRed)) {
                    helper.getView(R.id.ll_lian_hong).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_lian_hong, data.expertsInfo.continueRed);
                } else {
                    helper.getView(R.id.ll_lian_hong).setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(data.expertsInfo.guessHit)) {
                    helper.getView(R.id.tv_cai_zhong).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_cai_zhong, data.expertsInfo.guessHit);
                } else {
                    helper.getView(R.id.tv_cai_zhong).setVisibility(View.INVISIBLE);
                }
                RecyclerView ryLabel = helper.getView(R.id.ry_label);
                // The layout manager and label adapter are set again on every bind because the
                // nested list is reused with the recycled row.
                ryLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                List<String> list = new ArrayList<>();
                // The label array is copied into a list for the label adapter; a null array hides
                // the strip, while an empty array shows it with no labels.
                if (data.expertsInfo.labelList != null) {
                    for (int i = 0; i < data.expertsInfo.labelList.length; i++) {
                        list.add(data.expertsInfo.labelList[i]);
                    }
                    ryLabel.setVisibility(View.VISIBLE);
                    ryLabel.setAdapter(new CaijiExperLabelAdapter(R.layout.caiji_expert_label_item, list));
                } else {
                    ryLabel.setVisibility(View.GONE);
                }
            }
        }
        if (type == 3 || type == 4) {
            ivCollect.setVisibility(View.VISIBLE);
            // Selected state mirrors isFavorite == 1 for the toggle's drawable.
            ivCollect.setSelected(data.isFavorite == 1);
            // Lets the owner of this adapter's item-child click listener receive taps on the
            // collect icon.
            helper.addOnClickListener(R.id.iv_collect);
        } else {
            ivCollect.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_time, data.createTime);
        helper.setText(R.id.tv_title, data.dataTitle);
        // Price text: feeStatus 1 with paymentStatus 1 shows "已支付", feeStatus 1 unpaid shows
        // feeVal (a fee of 50 shows "50"), and any other feeStatus shows "免费".
        helper.setText(R.id.tv_money, data.feeStatus == 1 ?
                data.paymentStatus == 1 ? "已支付" : data.feeVal + ""
                : "免费");

        // The diamond is hidden once a paid item is bought; otherwise it is shown and selected
        // only for paid items.
        if (data.feeStatus == 1 && data.paymentStatus == 1) {
            helper.getView(R.id.iv_diamond).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_diamond).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_diamond).setSelected(data.feeStatus == 1);
        }
        // The price is selected only for a paid item not yet bought.
        helper.getView(R.id.tv_money).setSelected(data.feeStatus == 1 && data.paymentStatus != 1);

        ImageView raceType = helper.getView(R.id.iv_race_type);
        // The sport icon is looked up by the resource name "race_ball_type_" plus reportType; a
        // positive id counts as found, anything else hides the icon.
        int v = GetResourcesUtils.getDrawableId(mContext, "race_ball_type_" + data.reportType);
        if (v > 0) {
            raceType.setVisibility(View.VISIBLE);
            raceType.setImageResource(v);
        } else {
            raceType.setVisibility(View.GONE);
        }
        if (data.reportInfo != null) {
            // The substring starts at the sixth character and ends two characters past the first
            // colon, so a time shaped "yyyy-MM-dd HH:mm:ss" gives "MM-dd HH:mm" before the
            // competition and team names.
            helper.setText(R.id.tv_report, data.reportInfo.competitionTime.substring(5, data.reportInfo.competitionTime.indexOf(":") + 3)
                    + " " + data.reportInfo.competitionName
                    + " " + data.reportInfo.homeTeamName + " VS " + data.reportInfo.awayTeamName);
            helper.getView(R.id.tv_report).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_report).setVisibility(View.GONE);
        }
        helper.getView(R.id.iv_recommend).setVisibility(data.recStatus == 1 ? View.VISIBLE : View.GONE);
        TextView tvType = helper.getView(R.id.tv_type);
        if (!TextUtils.isEmpty(data.guessResult)) {
            // Badge colour depends on the result text: text containing "红" gets the red style,
            // text containing "黑" gets the dark style, and anything else gets the blue style.
            if (data.guessResult.contains("红")) {
                tvType.setTextColor(Color.parseColor("#FFF02D3F"));
                tvType.setBackgroundResource(R.drawable.shape_caiji_red);
            } else if (data.guessResult.contains("黑")) {
                tvType.setTextColor(Color.parseColor("#FF444444"));
                tvType.setBackgroundResource(R.drawable.shape_caiji_hei);
            } else {
                tvType.setTextColor(Color.parseColor("#FF0084F3"));
                tvType.setBackgroundResource(R.drawable.shape_caiji_zhong);
            }
            tvType.setText(data.guessResult);
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }
        LinearLayout llGuessType = helper.getView(R.id.ll_guess_type);
        if (!TextUtils.isEmpty(data.guessType)) {
            llGuessType.setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_guess_type)).setText(data.guessType);
        } else {
            llGuessType.setVisibility(View.GONE);
        }
        helper.getView(R.id.iv_top).setVisibility(data.isTop == 1 ? View.VISIBLE : View.GONE);

        ImageView ivTouxiang = helper.getView(R.id.iv_icon);
        // Both the avatar and its frame open the expert page; the frame needs its own listener
        // because it is a separate view.
        ivTouxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated quick taps are dropped, so only one detail page opens; mContext must be
                // an Activity for the cast.
                if (StringUtils.isNotFastClick()) {
                    ExperDetailActivity.start((Activity) mContext, data.userId + "");
                }
            }
        });

        View ivTouxiangBG = helper.getView(R.id.iv_icon_bg);
        ivTouxiangBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    ExperDetailActivity.start((Activity) mContext, data.userId + "");
                }
            }
        });

    }
}
