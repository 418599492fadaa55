// Stand-in for the SmartRefreshLayout 1.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Footer with an arrow, a spinner and a status text. Built in code, so it needs no resources.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public static final int ID_IMAGE_ARROW = View.generateViewId();

    private final ImageView mArrow;
    private final ProgressBar mProgress;
    private final TextView mTitle;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        int icon = (int) (20 * density);
        mArrow = new ImageView(context);
        mArrow.setId(ID_IMAGE_ARROW);
        // The arrow is the platform's arrow_up_float image, while the library draws its own arrow
        // drawable in code.
        mArrow.setImageResource(android.R.drawable.arrow_up_float);
        addView(mArrow, new LayoutParams(icon, icon));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(icon, icon));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setTextSize(15);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (10 * density);
        addView(mTitle, lp);
        onPulling(0);
    }

    @Override
    public void onPulling(float percent) {
        if (mNoMoreData) {
            return;
        }
        mProgress.setVisibility(GONE);
        mArrow.setVisibility(VISIBLE);
        // The arrow turns at once here, whereas the library's ClassicsFooter animates its arrow's
        // rotation when the pull crosses the load threshold.
        mArrow.setRotation(percent >= 1 ? 180 : 0);
        String title = percent >= 1 ? "释放立即加载" : "上拉加载更多";
        // Called from every layout pass: setting the same text again would ask for another layout.
        if (!title.contentEquals(mTitle.getText())) {
            mTitle.setText(title);
        }
    }

    @Override
    public void onLoadStart() {
        if (mNoMoreData) {
            return;
        }
        mArrow.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        mTitle.setText("正在加载...");
    }

    @Override
    public void onLoadFinish(boolean success) {
        if (mNoMoreData) {
            return;
        }
        mProgress.setVisibility(GONE);
        mTitle.setText(success ? "加载完成" : "加载失败");
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            mArrow.setVisibility(GONE);
            mProgress.setVisibility(GONE);
            mTitle.setText("没有更多数据了");
        } else {
            onPulling(0);
        }
    }
}
