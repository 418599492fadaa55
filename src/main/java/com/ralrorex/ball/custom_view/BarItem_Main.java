package com.ralrorex.ball.custom_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.tools.util.PXUtil;

/**
 * One item of the main screen's bottom bar: an icon over a label, from the layout's android:src,
 * android:text, android:textColor and android:textSize. setSelected passes to both, so a
 * selector icon and a colour list show the chosen tab.
 */
public class BarItem_Main extends LinearLayout {

    /**
     * In ascending id order, as obtainStyledAttributes needs.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.src,
            android.R.attr.text};

    private final ImageView icon;
    private final TextView label;

    public BarItem_Main(Context context) {
        this(context, null);
    }

    public BarItem_Main(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        int textSize = a.getDimensionPixelSize(0, 0);
        ColorStateList textColor = a.getColorStateList(1);
        Drawable drawable = a.getDrawable(2);
        CharSequence text = a.getText(3);
        a.recycle();
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }
        label.setText(text);
        if (textColor != null) {
            label.setTextColor(textColor);
        }
        if (textSize > 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        int iconSize = PXUtil.dip2px(24);
        addView(icon, new LayoutParams(iconSize, iconSize));
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = PXUtil.dip2px(2);
        addView(label, labelParams);
    }
}
