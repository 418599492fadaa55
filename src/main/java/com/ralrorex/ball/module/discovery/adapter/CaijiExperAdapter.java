/*
 * Binds one CaijBean into a row of an expert's item list, showing the price, recommendation mark,
 * time, title, match line, sport icon, result badge and guess type. The end of the row depends on
 * who is viewing. A visitor on ExperDetailActivity gets a favourite toggle. In every other case,
 * including the current user's own items, the row shows an audit and release status text. All
 * binding runs inside one try block.
 */
package com.ralrorex.ball.module.discovery.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.module.discovery.ExperDetailActivity;
import com.module.tools.util.GetResourcesUtils;

import java.util.List;

public class CaijiExperAdapter extends BaseQuickAdapter<CaijBean, BaseViewHolder> {
    public CaijiExperAdapter(int layoutResId, @Nullable List<CaijBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaijBean data) {
        if (data == null) {
            return;
        }
        // An exception while binding is printed, and the row keeps whatever was set before the
        // failing step.
        try {
            // Uses the same price rules as the list adapter: bought paid items show "已支付", unpaid
            // paid items show feeVal, and all other items show "免费".
            helper.setText(R.id.tv_money, data.feeStatus == 1 ?
                    data.paymentStatus == 1 ? "已支付" : data.feeVal + ""
                    : "免费");

            helper.getView(R.id.iv_recommend).setVisibility(data.recStatus == 1 ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_time, data.createTime);
            helper.setText(R.id.tv_title, data.dataTitle);
            if (data.reportInfo != null) {
                helper.getView(R.id.tv_report).setVisibility(View.VISIBLE);
                // Takes from the sixth character to two past the first colon, so "yyyy-MM-dd
                // HH:mm:ss" becomes "MM-dd HH:mm".
                helper.setText(R.id.tv_report, data.reportInfo.competitionTime.substring(5, data.reportInfo.competitionTime.indexOf(":") + 3)
                        + " " + data.reportInfo.competitionName
                        + " " + data.reportInfo.homeTeamName + " VS " + data.reportInfo.awayTeamName);
            } else {
                helper.getView(R.id.tv_report).setVisibility(View.GONE);
            }


            helper.getView(R.id.tv_money).setSelected(data.feeStatus == 1 && data.paymentStatus != 1);

            if (data.feeStatus == 1 && data.paymentStatus == 1) {
                helper.getView(R.id.iv_diamond).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_diamond).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_diamond).setSelected(data.feeStatus == 1);
            }
            ImageView raceType = helper.getView(R.id.iv_race_type);
            int v = GetResourcesUtils.getDrawableId(mContext, "race_ball_type_" + data.reportType);
            if (v > 0) {
                raceType.setVisibility(View.VISIBLE);
                raceType.setImageResource(v);
            } else {
                raceType.setVisibility(View.GONE);
            }
            TextView tvType = helper.getView(R.id.tv_type);
            // Only null hides the badge here, so an empty result string still shows an empty badge
            // in the blue style.
            if (data.guessResult != null) {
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
            // The toggle is shown only when the item belongs to someone other than the cached user
            // and the host is the expert detail screen.
            if (data.userId != UserCache.userId && mContext instanceof ExperDetailActivity) {
                helper.getView(R.id.iv_collect).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_cg_status).setVisibility(View.GONE);
                helper.getView(R.id.iv_collect).setSelected(data.isFavorite == 1);
                helper.addOnClickListener(R.id.iv_collect);
            } else {
                helper.getView(R.id.iv_collect).setVisibility(View.GONE);
                helper.getView(R.id.tv_cg_status).setVisibility(View.VISIBLE);
                // Status text combines two flags: auditStatus 0 gives "下架" and any other value
                // gives "上架", then releaseStatus 0 gives "草稿" and any other value gives "已发布".
                helper.setText(R.id.tv_cg_status, (data.auditStatus == 0 ? "下架" : "上架") + " " + (data.releaseStatus == 0 ? "草稿" : "已发布"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
