/*
 * Draws a four-slot numeric code entry over an EditText whose own text is transparent and whose
 * cursor is hidden. The constructor sets pixel sizes, caps input at lineCount digits and prepares
 * the paints. onTextChanged stores the text and its length, requests a redraw and passes the text
 * to the listener once it holds lineCount characters. onDraw paints grey underlines for empty
 * slots and, for each typed slot, a red underline with the mask string changedText over it. If
 * changedText is empty, the typed digit is drawn instead.
 */
package com.ralrorex.ball.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.ColorInt;

import com.ralrorex.ball.R;
import com.module.tools.util.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class PasswordUnderLineEditTextFour extends EditText {

    /**
     * Grey paint for underlines of unfilled slots, with a stroke width of lineHeight.
     */
    private Paint mLinePaint;
    /**
     * Paint shared by the mask string and the raw digits.
     */
    private TextPaint mChangedTextPaint;
    /**
     * 下划线颜色
     */
    @ColorInt
    private int lineColor = getResources().getColor(R.color.text_888888);
    /**
     * 输入后字符串的颜色
     */
    private int changedTextColor = getResources().getColor(R.color.black);
    /**
     * 密码的个数
     */
    public int lineCount = 4;
    /**
     * 输入后的字符和*字号大小
     */
    private int changedTextSize;
    /**
     * 下划线的左右边距
     */
    private int lineMargin;
    /**
     * 下划线的高度
     */
    private int lineHeight;
    /**
     * 输入后显示的字符
     */
    public String changedText = "*";
    /**
     * 用于标记已输入的字符的数组下标
     */
    private int textLength;
    /**
     * 下划线距离底部的距离
     */
    private int linePaddingBottom;
    /**
     * 输入后的下划线不显示
     */
    private boolean isHideLineOnChanged;



    /**
     * 监听输入是否完成
     */
    public interface TextIndexChangeListener {
        void onTextFinish(String pass);
    }

    /**
     * While null, reaching lineCount characters triggers no callback.
     */
    private TextIndexChangeListener mTextIndexChangeListener;

    public void setTextIndexChangeListener(TextIndexChangeListener listener) {
        this.mTextIndexChangeListener = listener;
    }


    public PasswordUnderLineEditTextFour(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers, including text = "", run before this body, so this assignment
        // replaces that empty default with whatever the view holds at this point.
        text = getText().toString();
        changedTextSize = DensityUtils.sp2px(context, 20);
        lineMargin = DensityUtils.dp2px(context, 10);
        linePaddingBottom = DensityUtils.dp2px(context, 10);
        lineHeight = DensityUtils.dp2px(context, 2);
        isHideLineOnChanged = true;
        setGravity(Gravity.CENTER_VERTICAL); //输入框的位置
        // A transparent text color hides the EditText's own rendering, leaving only the glyphs
        // painted in onDraw.
        setTextColor(getResources().getColor(android.R.color.transparent));
        setBackgroundColor(Color.WHITE);   //输入框的背景
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The cap is taken from lineCount once, so later changes to the public field do not change
        // the input limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(lineCount)});
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStyle(Style.FILL);
        mLinePaint.setStrokeWidth(lineHeight);
        mChangedTextPaint = new TextPaint();
        mChangedTextPaint.setColor(changedTextColor);
        mChangedTextPaint.setTextSize(changedTextSize);
        mChangedTextPaint.setStyle(Style.FILL);

    }


    public PasswordUnderLineEditTextFour(Context context) {
        this(context, null);
    }


    /**
     * Starts non-null so onDraw can call toCharArray before any text change happens.
     */
    String text = "";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The underlines sit linePaddingBottom pixels above the bottom edge.
        int bottomY = getHeight() - linePaddingBottom;
        int totalWidth = getWidth();
        canvas.save();
        // The width is split into equal integer slots. For example, a width of 400 with 4 slots
        // gives 100 each, so slot 1 runs from 100 + lineMargin to 200 - lineMargin.
        int eachWidth = totalWidth / lineCount;
        int startX = 0;
        int stopX = 0;
        if (textLength == 0) {
            //没有输入文字，画出所有的下划线
            for (int index = 0; index < lineCount; index++) {
                startX = index * eachWidth + lineMargin;
                stopX = (index + 1) * eachWidth - lineMargin;
                canvas.drawLine(startX, bottomY, stopX, bottomY, mLinePaint);
            }
        } else if (textLength > 0) {
            //绘制未输入的字符下的线条，隐藏时从已输入的位置之后开始画
            int notInput = isHideLineOnChanged ? textLength : 0;
            // With isHideLineOnChanged set, each grey line shifts right by textLength slots, so
            // slots already filled get no grey line. For example, with 3 typed, the first grey
            // line falls in slot 3.
            for (int index = 0; index < lineCount; index++) {
                startX = (index + notInput) * eachWidth + lineMargin;
                stopX = (index + notInput + 1) * eachWidth - lineMargin;
                canvas.drawLine(startX, bottomY, stopX, bottomY, mLinePaint);
            }
        }


        //绘制输入的字符

        char[] c= text.toCharArray();
        // c is taken from text once per draw. Index i stays in range because onTextChanged sets
        // text and textLength together.
        for (int i = 0; i < textLength; i++) {
            startX = i * eachWidth + lineMargin;
            stopX = (i + 1) * eachWidth - lineMargin;

            //默认显示*
            if (!TextUtils.isEmpty(changedText)) {
                //绘制输入的星号*
                canvas.drawText(changedText, (startX + stopX) / 2 - changedTextSize / 4, (changedTextSize + getHeight()) / 2, mChangedTextPaint);
            } else {
                //绘制输入的值
                String s = String.valueOf(c[i]);
                // This branch runs only when changedText is null or empty. The x is the slot
                // centre minus a quarter of the text size, and the baseline is (changedTextSize +
                // height) / 2, so size 40 at height 100 gives 70.
                canvas.drawText(s, (startX + stopX) / 2 - changedTextSize / 4, (changedTextSize + getHeight()) / 2, mChangedTextPaint);
            }

            //绘制已输入字符下的下划线
            Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // A red paint is created for each filled slot on every draw, marking typed slots with
            // a red underline.
            mLinePaint.setColor(getResources().getColor(R.color.red));
            mLinePaint.setStyle(Style.FILL);
            mLinePaint.setStrokeWidth(lineHeight);
            canvas.drawLine(startX, bottomY, stopX, bottomY, mLinePaint);
        }


        // Matches the save above; nothing between them changes the canvas state.
        canvas.restore();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Both the length and the copy are updated before invalidate, so the next onDraw sees a
        // consistent pair.
        textLength = text.length();
        this.text = text.toString();
        invalidate();   //更改显示的内容后需要调用invalidate()来刷新view

        //如果输入完成就调用interface的回调函数，告诉外接输入完成
        if (mTextIndexChangeListener != null && textLength == lineCount) {
            // Runs on every change that leaves exactly lineCount characters, including a retype
            // after a deletion.
            mTextIndexChangeListener.onTextFinish(text.toString());
        }
    }


}
