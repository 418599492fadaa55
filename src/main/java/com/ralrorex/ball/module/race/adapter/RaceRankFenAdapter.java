/*
 * Binds Integral rows into a standings table in which adapter position 0 is a header of fixed
 * labels and each later position shows one row of the item's numbers. Text size, background,
 * visibility and selected state are set again on every bind because holders are recycled. When
 * ballType is 2, six columns are hidden and the middle columns show loss and position instead of
 * draw and loss. Rows at positions 1 and 2 get their own fixed row labels, and every later row
 * gets a third one.
 */
package com.ralrorex.ball.module.race.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.Integral;

import java.util.List;

public class RaceRankFenAdapter extends BaseQuickAdapter<Integral, BaseViewHolder> {
    public String matchTime;
    /**
     * Only 2 hides columns and only 1 picks the draw/loss texts, so another value such as 3 shows
     * all columns but uses the texts chosen for non-1, e.g. loss in the draw column and position
     * in the loss column.
     */
    public int ballType = 1;

    public RaceRankFenAdapter(int layoutResId, @Nullable List<Integral> data) {
        super(layoutResId, data);
    }

    /**
     * Sets ballType before any bind, so the first rows already use the chosen layout.
     */
    public RaceRankFenAdapter(int layoutResId, @Nullable List<Integral> data, int ballType) {
        super(layoutResId, data);
        this.ballType = ballType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integral item) {
        // A null item returns before anything is set, so the recycled views keep whatever the last
        // bind left; this also means the header is drawn only if the item at position 0 is
        // non-null.
        if (item == null) {
            return;
        }
        LinearLayout mLlItem = helper.getView(R.id.ll_item);
        TextView mTvDate = helper.getView(R.id.tv_date);
        TextView mTvSai = helper.getView(R.id.tv_sai);
        TextView mTvWin = helper.getView(R.id.tv_win);
        TextView mTvPing = helper.getView(R.id.tv_ping);
        TextView tv_lose = helper.getView(R.id.tv_lose);

        TextView tv_de = helper.getView(R.id.tv_de);
        TextView tv_shi = helper.getView(R.id.tv_shi);
        TextView tv_jing = helper.getView(R.id.tv_jing);
        TextView tv_defen = helper.getView(R.id.tv_defen);
        TextView mTvPaimiang = helper.getView(R.id.tv_paiming);
        TextView tv_rate = helper.getView(R.id.tv_rate);

        // getDimensionPixelSize already returns pixels, so the size is applied in COMPLEX_UNIT_PX
        // to avoid scaling it twice; the header uses the 13sp dimension and data rows the 12sp
        // one.
        mTvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        mTvSai.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        mTvWin.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        tv_lose.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        mTvPing.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        tv_de.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        tv_shi.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        tv_jing.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        tv_defen.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        mTvPaimiang.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));
        tv_rate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(helper.getAdapterPosition() == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_12sp));

        // Both branches set visibility explicitly because a holder last bound with ballType 2
        // would otherwise keep its columns GONE.
        if(ballType == 2){
            tv_de.setVisibility(View.GONE);
            tv_shi.setVisibility(View.GONE);
            tv_jing.setVisibility(View.GONE);
            tv_defen.setVisibility(View.GONE);
            mTvPaimiang.setVisibility(View.GONE);
            tv_rate.setVisibility(View.GONE);

        } else {
            tv_de.setVisibility(View.VISIBLE);
            tv_shi.setVisibility(View.VISIBLE);
            tv_jing.setVisibility(View.VISIBLE);
            tv_defen.setVisibility(View.VISIBLE);
            mTvPaimiang.setVisibility(View.VISIBLE);
            tv_rate.setVisibility(View.VISIBLE);

        }

        // The header ignores the item's fields and only writes labels; for ballType other than 1,
        // the date cell is left empty and the third and fourth labels move to match the
        // loss/position data columns.
        if (helper.getAdapterPosition() == 0) {
            mLlItem.setBackgroundResource(R.drawable.shape_f6f6f6_top_r_5);
            // Header cells are cleared of selected state while data cells are set selected, so any
            // state-based styling in the layout tells the header apart from data rows.
            mTvDate.setSelected(false);
            mTvDate.setText(ballType==1 ? "全场"  : "");
            mTvSai.setSelected(false);
            mTvSai.setText("赛");
            mTvWin.setSelected(false);
            mTvWin.setText("胜");
            mTvPing.setSelected(false);
            mTvPing.setText(ballType==1 ? "平"  : "负");
            tv_lose.setSelected(false);
            tv_lose.setText(ballType==1 ? "负"  : "排名");

            tv_de.setSelected(false);
            tv_de.setText("得");
            tv_shi.setSelected(false);
            tv_shi.setText("失");
            tv_jing.setSelected(false);
            tv_jing.setText("净");
            tv_defen.setSelected(false);
            tv_defen.setText("得分");
            mTvPaimiang.setSelected(false);
            mTvPaimiang.setText("排名");
            tv_rate.setSelected(false);
            tv_rate.setText("胜率");
        } else {
            // Only the last position gets shape_white_bottom_r5; e.g. with 4 items, position 3
            // gets it and positions 1 and 2 get shape_white_bottom_r5_2.
            mLlItem.setBackgroundResource(helper.getAdapterPosition() == getData().size() - 1 ? R.drawable.shape_white_bottom_r5 : R.drawable.shape_white_bottom_r5_2);
            mTvDate.setSelected(false);
            mTvDate.setSelected(true);
            // Position 1 gets the first row label, position 2 the second, and any position of 3 or
            // more the third.
            mTvDate.setText(helper.getAdapterPosition() == 1 ? "总"  : (helper.getAdapterPosition() == 2 ? "主" : "客"));
            mTvSai.setSelected(true);
            mTvSai.setText(item.total + "");
            mTvWin.setSelected(true);
            mTvWin.setText(item.won + "");
            mTvPing.setSelected(true);
            // With ballType 1 this column shows draws; otherwise it shows losses, matching the
            // header set above.
            mTvPing.setText((ballType==1 ? item.draw : item.loss )+ "");
            tv_lose.setSelected(true);
            // With ballType 1 this column shows losses; otherwise it shows position.
            tv_lose.setText((ballType==1  ? item.loss : item.position)+ "");

            tv_de.setSelected(true);
            tv_de.setText(item.goals+ "");
            tv_shi.setSelected(true);
            tv_shi.setText(item.goalsAgainst+ "");
            tv_jing.setSelected(true);
            tv_jing.setText(item.goalDiff+ "");
            tv_defen.setSelected(true);
            tv_defen.setText(item.points+ "");
            mTvPaimiang.setSelected(true);
            mTvPaimiang.setText(item.position+ "");
            tv_rate.setSelected(true);
            // The cast to int drops any fraction before the percent sign is added, e.g. 66.7 is
            // shown as "66%".
            tv_rate.setText((int) item.winRate + "%");
        }

    }
}
