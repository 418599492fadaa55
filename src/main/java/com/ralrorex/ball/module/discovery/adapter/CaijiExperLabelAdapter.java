/*
 * Shows each label image URL in a small strip cell at a fixed height, with the width scaled to the
 * image. Each bind starts an ordinary image load, then a Glide bitmap load whose callback resizes
 * the cell. A tag check makes the callback skip cells that were rebound to another URL.
 */
package com.ralrorex.ball.module.discovery.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.module.tools.util.PXUtil;

import java.util.List;

public class CaijiExperLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CaijiExperLabelAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        if (data == null) {
            return;
        }
        try {
            ImageView iv_type = helper.getView(R.id.iv_type);
            ImageLoad.loadImage(mContext, data, iv_type);
            ViewGroup.LayoutParams params = iv_type.getLayoutParams();
            // The view is tagged with the URL it was bound to so that the async callback can tell
            // whether the cell still shows this label.
            iv_type.setTag(R.id.iv_type, data);
            Glide.with(mContext).asBitmap().load(data).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // When a recycled cell now holds a different URL, a late bitmap is dropped
                    // instead of overwriting it.
                    if (!data.equals(iv_type.getTag(R.id.iv_type))) {
                        return;
                    }
                    // fixed height, width scaled to keep the bitmap's aspect ratio
                    params.height = PXUtil.dip2px(18);
                    // For example, a 60×20 bitmap with the fixed height equal to 54 px gives a
                    // width of 54 / 20 × 60 = 162 px.
                    params.width = (int) (params.height * 1d / resource.getHeight() * resource.getWidth());
                    iv_type.setLayoutParams(params);
                    iv_type.setImageBitmap(resource);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
