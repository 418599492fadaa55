/*
 * Binds one live text event: its description, an icon chosen by the event type, and a tag for the
 * side the event belongs to.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceTlive;
import com.module.tools.util.GetResourcesUtils;

import java.util.List;

public class RaceWordAdapter extends BaseQuickAdapter<RaceTlive, BaseViewHolder> {

    public RaceWordAdapter(int layoutResId, @Nullable List<RaceTlive> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RaceTlive item) {
        if(item==null){
            return;
        }
        helper.setText(R.id.tv_desc,item.data);

        ImageView imageView=helper.getView(R.id.iv_type);
        TextView tv_kezhu=helper.getView(R.id.iv_kezhu);
        // The drawable is looked up by the name race_type_ plus the type. A result of 0 means no
        // such drawable, and the icon is then made INVISIBLE so the row keeps its layout space.
        int imgId = GetResourcesUtils.getDrawableId(mContext, "race_type_"+item.type);
        if (imgId==0){
            imageView.setVisibility(View.INVISIBLE);
        }else {
            imageView.setImageResource(imgId);
            imageView.setVisibility(View.VISIBLE);
        }

        // Position 0 hides the tag. Any position other than 1 uses the ke colour and background,
        // and a value other than 1 or 2 shows empty text.
        if (item.position==0){
            // Unlike the missing icon, the tag is made GONE, so it takes no space in the row.
            tv_kezhu.setVisibility(View.GONE);
        }else {
            tv_kezhu.setTextColor(mContext.getResources().getColor(item.position==1?R.color.zhu:R.color.ke));
            tv_kezhu.setBackgroundResource(item.position==1?R.drawable.shape_race_zhu: R.drawable.shape_race_ke);
            tv_kezhu.setVisibility(View.VISIBLE);
            tv_kezhu.setText(item.position==1?"主":(item.position==2?"客":""));
        }
    }
}
