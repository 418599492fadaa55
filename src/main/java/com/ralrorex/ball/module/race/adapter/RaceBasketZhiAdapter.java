/*
 * Binds one bookmaker row of an odds table, comparing each company's opening values (chu fields)
 * with its current ones (ji fields). The public type field, set by the owner before a refresh,
 * chooses both which bean fields fill the three value columns and the header wording. Modes 1 and
 * 4 show plain pairs, 2 and 3 add colour changes, and 3 also reveals an extra column. Only the row
 * at adapter position 0 shows the header block. All binding runs inside one try block, so a parse
 * failure stops the rest of that row's binding but not the list.
 */
package com.ralrorex.ball.module.race.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.BasketZhiListBean;

import java.util.List;

/**
 * Description 篮球详情指数列表adapter
 */
public class RaceBasketZhiAdapter extends BaseQuickAdapter<BasketZhiListBean, BaseViewHolder> {
    /**
     * Display mode 1 to 4; a change reaches rows only after they are rebound, for example through
     * notifyDataSetChanged.
     */
    public int type = 1;

    public RaceBasketZhiAdapter(int layoutResId, @Nullable List<BasketZhiListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketZhiListBean item) {
        if (item == null) {
            return;
        }
        try {
            TextView tv_gongsi_title, tv_rang_title, tv_zhu_sheng_title, tv_ke_sheng_title, tv_zhi_ping_title
                    , tv_zhu_sheng2_title, tv_ke_sheng2_title, tv_zhi_ping2_title, tv_rang, tv_zhu_sheng2, tv_ke_sheng2, tv_ping2;
            tv_gongsi_title = helper.getView(R.id.tv_gongsi_title);
            tv_rang_title = helper.getView(R.id.tv_rang_title);
            tv_zhu_sheng_title = helper.getView(R.id.tv_zhu_sheng_title);
            tv_ke_sheng_title = helper.getView(R.id.tv_ke_sheng_title);
            tv_zhi_ping_title = helper.getView(R.id.tv_zhi_ping_title);
            tv_zhu_sheng2_title = helper.getView(R.id.tv_zhu_sheng2_title);
            tv_ke_sheng2_title = helper.getView(R.id.tv_ke_sheng2_title);
            tv_zhi_ping2_title = helper.getView(R.id.tv_zhi_ping2_title);
            tv_rang = helper.getView(R.id.tv_rang);
            tv_zhu_sheng2 = helper.getView(R.id.tv_zhu_sheng2);
            tv_ke_sheng2 = helper.getView(R.id.tv_ke_sheng2);
            tv_ping2 = helper.getView(R.id.tv_ping2);


            // Current-value colours are reset first because holders are recycled; without this a
            // row would keep a previous item's colour when its strings are empty or the mode is
            // not 2 or 3.
            tv_zhu_sheng2.setTextColor(Color.parseColor("#FF000000"));
            tv_ke_sheng2.setTextColor(Color.parseColor("#FF000000"));
            tv_ping2.setTextColor(Color.parseColor("#FF000000"));

            tv_gongsi_title.setText("主流公司");
            // Only mode 3 shows tv_rang and its title, filled from chuNum.
            if (type == 3) {
                tv_rang_title.setVisibility(View.VISIBLE);
                tv_rang.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_rang, item.chuNum);
            } else {
                tv_rang_title.setVisibility(View.GONE);
                tv_rang.setVisibility(View.GONE);
            }

            // Header labels appear once, on the first row: modes 1 and 4 have their own wording,
            // and any other mode shares the 主胜/平局/客胜 set.
            if (helper.getAdapterPosition() == 0) {
                helper.getView(R.id.ll_title).setVisibility(View.VISIBLE);
                tv_zhi_ping_title.setText(type == 1 ? "让球" : type == 4 ? "进球数" : "平局");
                tv_zhu_sheng_title.setText(type == 1 ? "主队" : type == 4 ? "大球" : "主胜");
                tv_ke_sheng_title.setText(type == 1 ? "客队" : type == 4 ? "小球" : "客胜");
                tv_zhi_ping2_title.setText(type == 1 ? "让球" : type == 4 ? "进球数" : "平局");
                tv_zhu_sheng2_title.setText(type == 1 ? "主队" : type == 4 ? "大球" : "主胜");
                tv_ke_sheng2_title.setText(type == 1 ? "客队" : type == 4 ? "小球" : "客胜");
            } else {
                helper.getView(R.id.ll_title).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_gongsi, item.companyName);
            if (type == 2 || type == 3) {
                helper.setText(R.id.tv_zhu_sheng, item.chuZhu);
                helper.setText(R.id.tv_ke_sheng, item.chuFu);
                helper.setText(R.id.tv_ping, item.chuPing);
                helper.setText(R.id.tv_zhu_sheng2, item.jiZhu);
                helper.setText(R.id.tv_ke_sheng2, item.jiFu);
                helper.setText(R.id.tv_ping2, item.jiPing);

                // Each current value is compared numerically with its opening value: higher gets
                // the first colour, lower the second, equal the reset colour; e.g. chuZhu 1.85 and
                // jiZhu 1.90 gives the first colour. Non-empty strings that are not numbers throw
                // NumberFormatException, caught below.
                if (!TextUtils.isEmpty(item.jiZhu) && !TextUtils.isEmpty(item.chuZhu)) {
                    if (Double.parseDouble(item.jiZhu) > Double.parseDouble(item.chuZhu)) {
                        tv_zhu_sheng2.setTextColor(Color.parseColor("#FFF46875"));
                    } else if (Double.parseDouble(item.jiZhu) < Double.parseDouble(item.chuZhu)) {
                        tv_zhu_sheng2.setTextColor(Color.parseColor("#FF83D36A"));
                    } else {
                        tv_zhu_sheng2.setTextColor(Color.parseColor("#FF000000"));
                    }
                }

                if (!TextUtils.isEmpty(item.jiFu) && !TextUtils.isEmpty(item.chuFu)) {
                    if (Double.parseDouble(item.jiFu) > Double.parseDouble(item.chuFu)) {
                        tv_ke_sheng2.setTextColor(Color.parseColor("#FFF46875"));
                    } else if (Double.parseDouble(item.jiFu) < Double.parseDouble(item.chuFu)) {
                        tv_ke_sheng2.setTextColor(Color.parseColor("#FF83D36A"));
                    } else {
                        tv_ke_sheng2.setTextColor(Color.parseColor("#FF000000"));
                    }
                }

                if (!TextUtils.isEmpty(item.jiPing) && !TextUtils.isEmpty(item.chuPing)) {
                    if (Double.parseDouble(item.jiPing) > Double.parseDouble(item.chuPing)) {
                        tv_ping2.setTextColor(Color.parseColor("#FFF46875"));
                    } else if (Double.parseDouble(item.jiPing) < Double.parseDouble(item.chuPing)) {
                        tv_ping2.setTextColor(Color.parseColor("#FF83D36A"));
                    } else {
                        tv_ping2.setTextColor(Color.parseColor("#FF000000"));
                    }
                }


            } else if (type == 4) {
                // Mode 4 fills the columns from the Da, Xiao and Ball fields with no colour
                // comparison.
                helper.setText(R.id.tv_zhu_sheng, item.chuDa);
                helper.setText(R.id.tv_ke_sheng, item.chuXiao);
                helper.setText(R.id.tv_ping, item.chuBall);
                helper.setText(R.id.tv_zhu_sheng2, item.jiDa);
                helper.setText(R.id.tv_ke_sheng2, item.jiXiao);
                helper.setText(R.id.tv_ping2, item.jiBall);
            } else if (type == 1) {
                helper.setText(R.id.tv_zhu_sheng, item.chuZhu);
                helper.setText(R.id.tv_ke_sheng, item.chuFu);
                helper.setText(R.id.tv_ping, item.chuNum);
                helper.setText(R.id.tv_zhu_sheng2, item.jiZhu);
                helper.setText(R.id.tv_ke_sheng2, item.jiFu);
                helper.setText(R.id.tv_ping2, item.jiNum);
            }
        } catch (Exception e) {
            // Exceptions are only logged; views set before the failure keep their new values and
            // the rest keep whatever the holder showed before.
            e.printStackTrace();
        }
    }
}
