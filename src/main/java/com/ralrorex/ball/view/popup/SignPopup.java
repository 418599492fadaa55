/*
 * Daily check-in popup showing the current month as a seven-column calendar grid. onCreate sizes
 * parts of the layout in proportion to screen width. It then builds 42 cells from the tail of last
 * month, every day of this month and the head of next month, and calls clockMenu. clockMenu loads
 * the signed days and the streak, which refreshSign pushes into the adapter, the progress bar and
 * four milestone markers. Tapping today's cell calls clockIn, which shows a result image and
 * reloads the menu; both requests post their results back to the UI thread.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.user.SignDate;
import com.ralrorex.ball.model.bean.user.SignDateInfo;
import com.ralrorex.ball.model.bean.user.reponse.HttpResponseSignDate;
import com.ralrorex.ball.module.dynamic.adapter.SignAdapter;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SignPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private RelativeLayout rl_content;
    private RecyclerView ry_data;
    private LinearLayout ll_content;
    private SignAdapter mSignAdapter;
    private TextView tv_lian_day;
    private ImageView iv_sign_result;
    private SeekBar sb_sign;
    private ImageView iv_quan_1;
    private ImageView iv_quan_2;
    private ImageView iv_quan_3;
    private ImageView iv_quan_4;
    /**
     * Signed day numbers from the last clockMenu response; the same list object is handed to the
     * adapter.
     */
    List<Integer> dayList = new ArrayList<>();
    /**
     * Calendar cells: type -1 is the previous month, 0 the current month, 1 the next month.
     */
    List<SignDate> dayListAll = new ArrayList<>();

    public SignPopup(@NonNull Context context) {
        super(context);
        // Binds the views and starts loading the check-in data as soon as the popup is
        // constructed.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.sign_popup);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        rl_content = findViewById(R.id.rl_content);
        ry_data = findViewById(R.id.ry_data);
        ll_content = findViewById(R.id.ll_content);
        tv_lian_day = findViewById(R.id.tv_lian_day);
        iv_sign_result = findViewById(R.id.iv_sign_result);
        sb_sign = findViewById(R.id.sb_sign);
        iv_quan_1 = findViewById(R.id.iv_quan_1);
        iv_quan_2 = findViewById(R.id.iv_quan_2);
        iv_quan_3 = findViewById(R.id.iv_quan_3);
        iv_quan_4 = findViewById(R.id.iv_quan_4);
        iv_blank.setOnClickListener(this);
        // rl_content gets the listener, but onClick only acts on iv_blank, so taps on the content
        // do not dismiss the popup.
        rl_content.setOnClickListener(this);

        // All four milestone markers start gray; refreshSign lights them.
        iv_quan_1.setImageResource(R.drawable.sign_quan_gray_ic);
        iv_quan_2.setImageResource(R.drawable.sign_quan_gray_ic);
        iv_quan_3.setImageResource(R.drawable.sign_quan_gray_ic);
        iv_quan_4.setImageResource(R.drawable.sign_quan_gray_ic);
        RelativeLayout.LayoutParams ll_content_LayoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
        // These offsets grow linearly with the screen width minus a fixed dp inset, scaled through
        // constant ratios.
        ll_content_LayoutParams.topMargin = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(30)) / 668.0 * 756 * 0.3968253968253968);
        ll_content.setLayoutParams(ll_content_LayoutParams);

        RelativeLayout.LayoutParams ry_data_LayoutParams = (RelativeLayout.LayoutParams) ry_data.getLayoutParams();
        ry_data_LayoutParams.topMargin = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(50)) / 638.0 * 248 * 0.20161290322580644);
        ry_data.setLayoutParams(ry_data_LayoutParams);

        LinearLayout.LayoutParams tv_lian_day_LayoutParams = (LinearLayout.LayoutParams) tv_lian_day.getLayoutParams();
        // Height and top margin share the same width-based scale with different factors.
        tv_lian_day_LayoutParams.height = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(70)) / 616.0 * 172 * 0.20348837209302326);
        tv_lian_day_LayoutParams.topMargin = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(70)) / 616.0 * 172 * 0.040697674418604654);
        tv_lian_day.setLayoutParams(tv_lian_day_LayoutParams);


        // Cleared so the grid is rebuilt from scratch.
        dayListAll.clear();
        String last = TimeUtils.getMaxMonthDate(TimeUtils.getCurDataTime("yyyyMMdd"));
        String first = TimeUtils.getMinMonthDate(TimeUtils.getCurDataTime("yyyyMMdd"));
        // firstWeek is the weekday slot of the month's first day and sets how many leading cells
        // come from last month.
        int firstWeek = TimeUtils.getWeekDataPos(TimeUtils.getMinMonthDate(TimeUtils.getCurDataTime("yyyyMMdd")));
        int lastWeek = TimeUtils.getWeekDataPos(TimeUtils.getMinMonthDate(last));

        if (firstWeek != 0) {
            String lastMonth = TimeUtils.getLastMonthManDay(TimeUtils.getCurDataTime("yyyyMMdd"));
            // Inserting at index 0 while counting down keeps the leading cells ascending: with
            // firstWeek 3 and a final last-month value L, the row starts L-2, L-1, L.
            for (int i = 0; i < firstWeek; i++) {
                SignDate signDate = new SignDate();
                signDate.date = (Integer.parseInt(lastMonth) - i) + "";
                signDate.type = -1;
                dayListAll.add(0, signDate);
            }
        }
        // The day count comes from the dd part of the month's last date, e.g. a last date ending
        // in 30 gives 30 cells.
        int days = Integer.parseInt(last.substring(6, 8));
        for (int i = 0; i < days; i++) {
            SignDate signDate = new SignDate();
            // Dates are yyyyMMdd strings, so adding i to the first day's integer gives day i+1
            // without calendar math.
            signDate.date = (Integer.parseInt(first) + i) + "";
            signDate.type = 0;
            dayListAll.add(signDate);
        }
        if (lastWeek != 6) {
            String nextMonth = TimeUtils.getNextMonthMinDay(TimeUtils.getCurDataTime("yyyyMMdd"));
            // Pads the final week with 7 - lastWeek next-month cells.
            for (int i = 0; i < 7 - lastWeek; i++) {
                SignDate signDate = new SignDate();
                signDate.date = (Integer.parseInt(nextMonth) + i) + "";
                signDate.type = 1;
                dayListAll.add(signDate);
            }
        }
        // The grid is topped up to 42 cells, six rows of seven.
        if (dayListAll.size() < 42) {
            // If the current month still ends the list, next month's first day is added before the
            // numeric run.
            if (dayListAll.get(dayListAll.size() - 1).type == 0) {
                String nextMonth = TimeUtils.getNextMonthMinDay(TimeUtils.getCurDataTime("yyyyMMdd"));
                SignDate signDate = new SignDate();
                signDate.date = (Integer.parseInt(nextMonth) + "");
                signDate.type = 1;
                dayListAll.add(signDate);
            }
            int last_ = dayListAll.size();
            if (dayListAll.size() < 42) {
                for (int i = 0; i < 42 - last_; i++) {
                    SignDate signDate = new SignDate();
                    // Remaining cells count up from the last cell present before padding, e.g. a
                    // last value V gives V+1, V+2 and so on.
                    signDate.date = (Integer.parseInt(dayListAll.get(last_ - 1).date) + i + 1) + "";
                    signDate.type = 1;
                    dayListAll.add(signDate);
                }
            }
        }

        mSignAdapter = new SignAdapter(R.layout.sign_item, dayListAll);
        ry_data.setLayoutManager(new GridLayoutManager(getContext(), 7));
        ry_data.setAdapter(mSignAdapter);
        mSignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only today's cell, compared as a yyyyMMdd string, triggers check-in; taps on
                // other cells are ignored.
                if (mSignAdapter.getData().get(position).date.equals(TimeUtils.getCurDataTime("yyyyMMdd"))) {
                    clockIn();
                }
            }
        });

        // The bar is display-only; its progress comes from refreshSign.
        sb_sign.setClickable(false);
        sb_sign.setEnabled(false);
        sb_sign.setSelected(false);
        sb_sign.setFocusable(false);
        clockMenu();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_blank) {
            dismiss();
        }
    }

    /**
     * Requests the signed-day menu for the user id stored in shared preferences; a null body or
     * null data is ignored without a message.
     */
    public void clockMenu() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.example/bw/userApi/clock/menu", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseSignDate bean = JsonUtil.getBean(result, HttpResponseSignDate.class);
                        if (bean == null || bean.getDataBean() == null)
                            return;
                        refreshSign(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int code, String err) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(err);
                    }
                });
            }
        });
    }

    /**
     * Checks in for today; on success it reloads the menu so the grid and progress include the new
     * day.
     */
    public void clockIn() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.example/bw/userApi/clock/in", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseSignDate bean = JsonUtil.getBean(result, HttpResponseSignDate.class);
                        if (bean == null || bean.getDataBean() == null)
                            return;
                        clockMenu();

                        // Type 1 selects the first result image; any other value selects the
                        // second.
                        iv_sign_result.setImageResource(bean.getDataBean().type == 1 ? R.mipmap.sign_result_1 : R.mipmap.sign_result_2);
                        iv_sign_result.setVisibility(View.VISIBLE);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);// 透明度从0.2渐变到1.0

                        alphaAnimation.setDuration(1000);        //渐变时间为1s
                        alphaAnimation.setRepeatCount(0);    //设置重复次数
                        iv_sign_result.setAnimation(alphaAnimation);
                        // Hides the result after 3 s, leaving it fully visible for 2 s after the 1
                        // s fade-in.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // 3秒后隐藏签到结果
                                iv_sign_result.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                });
            }

            @Override
            public void onFailure(int code, String err) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(err);
                    }
                });
            }
        });
    }

    /**
     * Copies the signed days into dayList, then redraws the grid, streak text, progress and
     * markers; a null day array leaves everything unchanged.
     */
    private void refreshSign(SignDateInfo dataBean) {
        int[] days_ = dataBean.dayList;
        if (days_ == null)
            return;
        dayList.clear();
        for (int i = 0; i < days_.length; i++) {
            dayList.add(days_[i]);
        }
        mSignAdapter.dayListSigned = dayList;
        mSignAdapter.notifyDataSetChanged();

        tv_lian_day.setText("已连续签到 " + dataBean.clockedDays + " 天");
        sb_sign.setMax(100);
        // Progress is signed days over 28 as a percent, e.g. 14 days give 50; more than 28 days
        // reaches the max of 100.
        sb_sign.setProgress((int) ((days_.length / 28.0) * 100));

        // Markers light at 7, 14, 21 and 28 signed days.
        if (days_.length > 6) {
            iv_quan_1.setImageResource(R.drawable.sign_quan_ic);
        }
        if (days_.length > 13) {
            iv_quan_2.setImageResource(R.drawable.sign_quan_ic);
        }
        if (days_.length > 20) {
            iv_quan_3.setImageResource(R.drawable.sign_quan_ic);
        }
        if (days_.length > 27) {
            iv_quan_4.setImageResource(R.drawable.sign_quan_ic);
        }
    }
}
