/*
 * Renders one timeline entry per GoalInfo. It copies the entry into a RaceIncidents and adds a
 * RaceImportLeftView for position 1, or a RaceImportRightView for any other non-zero position,
 * with the time label between them. Position 0 leaves both sides invisible, so only the label
 * shows. Connector lines above and below are toggled from the adapter position so the timeline
 * starts and ends cleanly.
 */
package com.ralrorex.ball.module.race.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.custom_view.RaceImportLeftView;
import com.ralrorex.ball.custom_view.RaceImportRightView;
import com.ralrorex.ball.model.bean.main.GoalInfo;
import com.ralrorex.ball.model.bean.main.RaceIncidents;
import com.module.tools.util.PXUtil;

import java.util.List;

public class RaceListImportantAdapter extends BaseQuickAdapter<GoalInfo, BaseViewHolder> {

    /**
     * Labels passed on unchanged to each side view's setData.
     */
    String[] race_stats;

    public RaceListImportantAdapter(int layoutResId, @Nullable List<GoalInfo> data, String[] race_stats) {
        super(layoutResId, data);
        this.race_stats = race_stats;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoalInfo info) {
        if (info == null) return;

        LinearLayout ll_import_left = helper.getView(R.id.ll_left);
        LinearLayout ll_import_right = helper.getView(R.id.ll_right);
        TextView tvTime = helper.getView(R.id.tv_time);

        View lineView = helper.getView(R.id.vv_line);
        ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();

        // Type -1 sets the fixed start text. Other types show the entry's time.
        if (info.type == -1) {

            tvTime.setText("比赛开始");
        } else {
            tvTime.setText(info.time);
            tvTime.setVisibility(View.VISIBLE);
        }

        // Both sides start gone; the branches below make one of them visible, or both invisible
        // for position 0 so they still take up their width.
        ll_import_left.setVisibility(View.GONE);
        ll_import_right.setVisibility(View.GONE);

        if (info.position == 0) {

            ll_import_left.setVisibility(View.INVISIBLE);
            ll_import_right.setVisibility(View.INVISIBLE);
        } else {
            // Clears views added by an earlier bind of this recycled holder; otherwise side views
            // would pile up.
            ll_import_left.removeAllViews();
            ll_import_right.removeAllViews();

            if (info.position == 1) {
                ll_import_left.setVisibility(View.VISIBLE);

                RaceIncidents incidents = new RaceIncidents();
                incidents.type = info.type;
                incidents.position = info.position;
                incidents.playerName = info.playerName;
                // An empty playerId becomes 0; a non-numeric one makes Integer.parseInt throw
                // NumberFormatException.
                incidents.playerId = TextUtils.isEmpty(info.playerId) ? 0 : Integer.parseInt(info.playerId);
                incidents.time = info.time;

                RaceImportLeftView itemRacePlayerLeft = new RaceImportLeftView(mContext);
                LinearLayout.LayoutParams outParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemRacePlayerLeft.setData(incidents, race_stats);
                ll_import_left.addView(itemRacePlayerLeft, outParams);
            } else {

                // Reached for position 2 and for every other value except 0 and 1.
                ll_import_right.setVisibility(View.VISIBLE);

                RaceIncidents incidents = new RaceIncidents();
                incidents.type = info.type;
                incidents.position = info.position;
                incidents.playerName = info.playerName;
                incidents.playerId = TextUtils.isEmpty(info.playerId) ? 0 : Integer.parseInt(info.playerId);
                incidents.time = info.time;

                RaceImportRightView itemRacePlayerRight = new RaceImportRightView(mContext);
                itemRacePlayerRight.setData(incidents, race_stats);
                ll_import_right.addView(itemRacePlayerRight, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }

        // The first row hides its top connector so nothing is drawn above the start of the
        // timeline.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.vv_top_line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.vv_top_line).setVisibility(View.VISIBLE);
        }

        // Every row but the last draws a 15 dp connector below it; with 3 entries, rows 0 and 1
        // show it and row 2 hides it.
        if ((helper.getAdapterPosition() + 1) < getData().size()) {

            lineView.setVisibility(View.VISIBLE);

            layoutParams.height = PXUtil.dip2px(0) + PXUtil.dip2px(15);

            lineView.setLayoutParams(layoutParams);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }
}
