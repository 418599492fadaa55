package com.ralrorex.ball.custom_view.view.impl;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.module.mvpframe.view.IViewBase;

/**
 * The title bar's back arrow: once its screen registers it, a tap goes back on that screen.
 */
public class BackButton extends AppCompatImageView implements IViewBase {

    public BackButton(Context context) {
        super(context);
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRegister(final Activity host) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                host.onBackPressed();
            }
        });
    }
}
