package com.ralrorex.ball.custom_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.module.tools.util.PXUtil;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.DynamicResource;
import com.ralrorex.ball.tool.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures as a grid of squares: one picture takes two thirds of the width, two or four
 * stand two to a row, other counts three to a row. Tapping one opens them all in the image viewer
 * at that picture.
 */
public class DynamicMoreImageView extends LinearLayout {

    private final List<ImageView> imageViews = new ArrayList<>();

    public DynamicMoreImageView(Context context) {
        this(context, null);
    }

    public DynamicMoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewData(DynamicBean bean) {
        removeAllViews();
        imageViews.clear();
        List<DynamicResource> resources = bean == null ? null : bean.getResourceList();
        if (resources == null || resources.isEmpty()) {
            return;
        }
        final List<Object> urls = new ArrayList<>();
        for (DynamicResource resource : resources) {
            if (resource.getResourceType() != 1) { // a voice clip has nothing to show
                urls.add(resource.getThumbUrl());
            }
        }
        int count = urls.size();
        int columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
        int gap = PXUtil.dip2px(4);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(count == 1 ? 3 : columns);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            final ImageView imageView = new SquareImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, count == 1 ? 2 : 1);
            params.leftMargin = i % columns == 0 ? 0 : gap;
            row.addView(imageView, params);
            imageViews.add(imageView);
            ImageLoad.loadImage(getContext(), urls.get(i), imageView);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getContext())
                            .asImageViewer(imageView, position, urls, false, false, -1, 0, 0, true, null,
                                    new ImageLoader())
                            .show();
                }
            });
        }
    }

    /**
     * Stops the GIFs that are playing in the grid.
     */
    public void stopGif() {
        for (ImageView imageView : imageViews) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).stop();
            }
        }
    }

    /**
     * As tall as it is wide.
     */
    private static class SquareImageView extends AppCompatImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
