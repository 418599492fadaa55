/*
 * Fills an inflated row that shows one match incident for the right side, in the same way as the
 * left-side view but with its own layout and ids. setData treats a non-empty inPlayerName as a
 * substitution and anything else as a regular incident. A regular incident takes its icon from a
 * drawable named after its type, and its wording depends on whether the context is MainActivity.
 */
package com.ralrorex.ball.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.model.bean.main.RaceIncidents;
import com.module.tools.util.GetResourcesUtils;

/**
 * @theme 赛事右边事件
 */
public class RaceImportRightView extends LinearLayout {
    private TextView tv_right;
    private TextView tv_right_out;
    private TextView tv_right_time;
    public ImageView iv_ke;
    private LinearLayout ll_out;

    /**
     * All three constructors route through init, so the child views are ready before setData.
     */
    public RaceImportRightView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public RaceImportRightView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public RaceImportRightView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so findViewById below finds its children; the
        // substitution container uses the id ll_out_right.
        LayoutInflater.from(context).inflate(R.layout.race_right_item, this, true);
        iv_ke = findViewById(R.id.iv_ke);
        tv_right = findViewById(R.id.tv_right);
        tv_right_out = findViewById(R.id.tv_right_out);
        ll_out = findViewById(R.id.ll_out_right);
        tv_right_time = findViewById(R.id.tv_right_time);
    }

    public void setData(RaceIncidents bean, String[] incidentsType) {
        // Branches on inPlayerName: empty means a regular incident, otherwise a substitution.
        if (TextUtils.isEmpty(bean.inPlayerName)) {
            ll_out.setVisibility(GONE);
            // For example, type 5 resolves the drawable named race_type_5; a result of 0 hides the
            // icon instead of setting it.
            int incidents = GetResourcesUtils.getDrawableId(getContext(), "race_type_" + bean.type);
            if (incidents == 0) {
                iv_ke.setVisibility(GONE);
            } else {
                iv_ke.setImageResource(incidents);
                iv_ke.setVisibility(VISIBLE);
            }
            // In MainActivity, the row shows the minute with a prime mark and a single-line player
            // name. In other contexts it shows the name followed by the type label, with no
            // minute.
            if (getContext() != null && getContext() instanceof MainActivity) {
                tv_right.setSingleLine(true);
                tv_right_time.setText(bean.time + "’ ");
                tv_right_time.setVisibility(VISIBLE);
                tv_right.setText(TextUtils.isEmpty(bean.playerName) ? "" : bean.playerName);
            } else {
                // incidentsType is indexed by bean.type, which must be a valid index into it.
                tv_right.setText((TextUtils.isEmpty(bean.playerName) ? "" : bean.playerName) + " " + incidentsType[bean.type]);
                tv_right_time.setVisibility(GONE);
            }
        } else {
            ll_out.setVisibility(VISIBLE);
            // A substitution shows the player going off in the extra line, the player coming on in
            // the main line, and a fixed icon.
            tv_right_out.setText(bean.outPlayerName + " 换下");
            tv_right.setText(bean.inPlayerName + " 换上");
            iv_ke.setImageResource(R.mipmap.race_huanshang);
            iv_ke.setVisibility(VISIBLE);
        }
    }
}
