/*
 * Renders a calendar grid of SignDate cells, sizing each cell's height from the screen width. It
 * marks days whose day of month appears in the public dayListSigned. Each bind first resets both
 * backgrounds, then picks one by whether the day is signed, whether the date is today, and its
 * type. Cells of type 1 never get signed marks. dayListSigned must be set before binding, and
 * rebound after it changes, for marks to show.
 */
package com.ralrorex.ball.module.dynamic.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.user.SignDate;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.TimeUtils;

import java.util.List;

/**
 * @explain: 签到
 */
public class SignAdapter extends BaseQuickAdapter<SignDate, BaseViewHolder> {
    /**
     * Holds day-of-month numbers only, so matching ignores month and year.
     */
    public List<Integer> dayListSigned;

    public SignAdapter(int layoutResId, @Nullable List<SignDate> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, SignDate data) {
        if (data == null)
            return;

        try {
            TextView tvName = holder.getView(R.id.tv_name);
            // Both backgrounds are reset first, because a recycled cell may carry another day's
            // marks.
            tvName.setBackgroundResource(R.drawable.shape_transport);
            LinearLayout ll_item = holder.getView(R.id.ll_item);
            ll_item.setBackgroundResource(R.drawable.shape_transport);
            // Example: a 1080 px screen with dip2px(50.0f) at 150 px gives 930 / 638 * 198 ≈
            // 288.6, and / 6 ≈ 48 px.
            int height = (int) (((ScreenUtils.getScreenWidth(mContext) - PXUtil.dip2px(50.0f)) / 638.0 * 198) / 6);
            ViewGroup.LayoutParams layoutParams = ll_item.getLayoutParams();
            layoutParams.height = height;
            ll_item.setLayoutParams(layoutParams);
            // Expects date as yyyyMMdd; characters 6 and 7 are the day, so "05" becomes 5 with no
            // leading zero. A shorter string throws and is caught below.
            String title = data.date.substring(6, 8);
            int day = Integer.parseInt(title);
            tvName.setText(day + "");

            if (dayListSigned != null && dayListSigned.size() > 0 && data.type != 1) {//有签到记录
                boolean isSign = false;
                for (int i = 0; i < dayListSigned.size(); i++) {
                    if (day == dayListSigned.get(i)) {
                        // Today is recognised by comparing the whole date with the current time
                        // formatted as yyyyMMdd.
                        if (data.date.equals(TimeUtils.getCurDataTime("yyyyMMdd"))) {
                            ll_item.setBackgroundResource(R.drawable.shape_signed_current_r_10);
                        } else {
                            // On signed days other than today, type 0 gets the plain signed shape
                            // and other types get the gray one.
                            if (data.type == 0) {
                                tvName.setBackgroundResource(R.drawable.shape_signed_r_10);
                            } else {
                                tvName.setBackgroundResource(R.drawable.shape_signed_gray_r_10);
                            }
                        }
                        isSign = true;
                        break;
                    }
                }

                // An unsigned today gets sign_un_ic; unsigned other days stay transparent.
                if (!isSign) {
                    if (data.date.equals(TimeUtils.getCurDataTime("yyyyMMdd"))) {
                        ll_item.setBackgroundResource(R.drawable.sign_un_ic);
                    } else {
                        ll_item.setBackgroundResource(R.drawable.shape_transport);
                    }
                }
            } else {
                if (data.date.equals(TimeUtils.getCurDataTime("yyyyMMdd"))) {
                    ll_item.setBackgroundResource(R.drawable.sign_un_ic);
                } else {
                    ll_item.setBackgroundResource(R.drawable.shape_transport);
                }
            }

            // Types 1 and -1 get a dimmer text colour than other types.
            if (data.type == 1 || data.type == -1) {
                tvName.setTextColor(Color.parseColor("#4DFFFFFF"));
            } else {
                tvName.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } catch (Exception e) {
            // A parse or substring failure is only printed, and the cell keeps what was set before
            // it.
            e.printStackTrace();
        }
    }
}
