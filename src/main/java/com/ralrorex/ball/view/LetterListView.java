/*
 * Draws a vertical strip of index labels, each in an equal slice of the view's height, and turns
 * touches into label choices. dispatchTouchEvent maps the finger's y to a slice and stores it in
 * choose. It tells the listener only when the slice changes. onDraw then paints that label bold in
 * the highlight colour over a tinted background while the finger is down. Releasing or cancelling
 * clears both, so the strip returns to its plain look.
 */
package com.ralrorex.ball.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index bar beside a list: its letters stand one under the other, and touching or sliding
 * over one tells the listener that letter.
 */
public class LetterListView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_CHOSEN = Color.parseColor("#2071FF");
    /**
     * Black at alpha 0x1A, a light tint that onDraw fills the whole view with while a finger is
     * down.
     */
    private static final int COLOR_PRESSED_BG = Color.parseColor("#1A000000");

    private String[] mItemList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the highlighted label, or -1 for none; a release or cancel resets it to -1.
     */
    private int choose = -1;
    private boolean showBackground;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A null or empty list is accepted. onDraw then paints at most the background, and touches go
     * to the plain View handling.
     */
    public void setmItemList(String[] itemList) {
        mItemList = itemList;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBackground) {
            canvas.drawColor(COLOR_PRESSED_BG);
        }
        if (mItemList == null || mItemList.length == 0) {
            return;
        }
        int width = getWidth();
        // Each label gets an equal slice: on a 540 px tall view with 27 labels, each slice is 20
        // px.
        float singleHeight = getHeight() / (float) mItemList.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // FontMetrics.top is negative, so (slice - bottom - top) / 2 sets the baseline where the
        // glyph box sits centred in its slice.
        float baselineOffset = (singleHeight - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < mItemList.length; i++) {
            boolean chosen = i == choose;
            paint.setColor(chosen ? COLOR_CHOSEN : COLOR_NORMAL);
            paint.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(mItemList[i], width / 2f, singleHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mItemList == null || mItemList.length == 0) {
            return super.dispatchTouchEvent(event);
        }
        // For example, y = 250 on a 540 px view with 27 labels gives 250 / 540 * 27 = 12.5,
        // truncated to 12, which is M. A y past the bottom gives length or more, and a y more than
        // a slice above the top goes negative; the range check below skips both.
        int index = (int) (event.getY() / getHeight() * mItemList.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBackground = true;
                // Fires only when the slice changes, so sliding within one label reports it once;
                // the tinted background shows even while the finger is outside the labels.
                if (index != choose && index >= 0 && index < mItemList.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(mItemList[index]);
                    }
                }
                invalidate();
                // Consuming DOWN is what keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBackground = false;
                choose = -1;
                invalidate();
                return true;
            default:
                return super.dispatchTouchEvent(event);
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
