/*
 * Fills an inflated row that shows one match incident for the left side. setData picks between a
 * substitution layout and a regular incident layout. For a regular incident, the icon is found by
 * a drawable name built from the incident type, and the text depends on whether the hosting
 * context is MainActivity.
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
 * @theme 赛事左边的事件
 */
public class RaceImportLeftView extends LinearLayout {
    private TextView tv_left;
    private TextView tv_left_out;
    private TextView tv_left_time;
    public ImageView iv_zhu;
    private LinearLayout ll_out;

    /**
     * Each constructor calls init, so the child views exist before setData is used.
     */
    public RaceImportLeftView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public RaceImportLeftView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public RaceImportLeftView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // and the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.race_left_item, this, true);
        iv_zhu = findViewById(R.id.iv_zhu);
        tv_left = findViewById(R.id.tv_left);
        tv_left_out = findViewById(R.id.tv_left_out);
        tv_left_time = findViewById(R.id.tv_left_time);
        ll_out = findViewById(R.id.ll_out);
    }

    public void setData(RaceIncidents bean, String[] incidentsType) {
        // An empty inPlayerName marks a regular incident; a non-empty one is shown as a
        // substitution.
        if (TextUtils.isEmpty(bean.inPlayerName)) {
            ll_out.setVisibility(GONE);
            // The drawable is looked up by name, so type 3 looks for race_type_3; an id of 0 hides
            // the icon.
            int incedents = GetResourcesUtils.getDrawableId(getContext(), "race_type_" + bean.type);
            if (incedents == 0) {
                iv_zhu.setVisibility(GONE);
            } else {
                iv_zhu.setImageResource(incedents);
                iv_zhu.setVisibility(VISIBLE);
            }
            // In MainActivity, the minute is shown with a prime mark and only the player name on
            // one line; elsewhere the type label is appended and the minute is hidden.
            if (getContext() != null && getContext() instanceof MainActivity) {
                tv_left.setSingleLine(true);
                tv_left_time.setText(bean.time + "’ ");
                tv_left_time.setVisibility(VISIBLE);
                tv_left.setText(TextUtils.isEmpty(bean.playerName) ? "" : bean.playerName);
            } else {
                // bean.type indexes incidentsType, so it must fall within the array's bounds.
                tv_left.setText((TextUtils.isEmpty(bean.playerName) ? "" : bean.playerName) + " " + incidentsType[bean.type]);
                tv_left_time.setVisibility((GONE));
            }
        } else {
            ll_out.setVisibility(VISIBLE);
            // The outgoing player goes in the extra line and the incoming player in the main line,
            // with a fixed substitution icon.
            tv_left_out.setText(bean.outPlayerName + " 换下");
            tv_left.setText(bean.inPlayerName + " 换上");
            iv_zhu.setImageResource(R.mipmap.race_huanshang);
            iv_zhu.setVisibility(VISIBLE);
        }
    }
}
