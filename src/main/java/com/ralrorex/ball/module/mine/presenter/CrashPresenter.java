/*
 * Gives the crash screen a progress-capable presenter. It only forwards creation to
 * ProgressPresenter and leaves intent parsing and start handling empty.
 */
package com.ralrorex.ball.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.module.mine.view.IViewCrash;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CrashPresenter extends ProgressPresenter<IViewCrash> {
    public CrashPresenter(AppCompatActivity activity, IViewCrash viewer) {
        super(activity, viewer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent lastIntent) {
        // Only the base class setup runs; no data is loaded on creation.
        super.onCreate(savedInstanceState, lastIntent);
    }

    @Override
    public void doGetArgsFromIntent(Intent lastIntent) {

    }

    @Override
    public void onStart() {

    }


}
