/*
 * Shows one record entry as a square icon, with ten cells spanning the screen width after the side
 * margins. Each string selects a drawable named "caiji_type_" plus its value, and the cell is
 * hidden when no such drawable is found.
 */
package com.ralrorex.ball.module.discovery.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.List;

public class CaijiExperZhanjiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CaijiExperZhanjiAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        if (data == null) {
            return;
        }
        try {
            ImageView iv_type = helper.getView(R.id.iv_type);
            // square cell: a tenth of the screen width minus the side margins
            ViewGroup.LayoutParams layoutParams = iv_type.getLayoutParams();
            // If the screen is 1080 px and 124dp is 372 px, then (1080 − 372) / 10 = 70.8, which
            // truncates to a 70 px square.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) - PXUtil.dip2px(124)) / 10d);
            layoutParams.height = layoutParams.width;
            iv_type.setLayoutParams(layoutParams);

            // Only a positive id counts as found; any other result hides the cell.
            int v = GetResourcesUtils.getDrawableId(mContext, "caiji_type_" + data);
            if (v > 0) {
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(v);
            } else {
                iv_type.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
