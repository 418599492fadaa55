package com.ralrorex.ball.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * Base of the presenter-driven screens. onCreate runs setStatusBar, doSetContentView,
 * doInitViews and doRegisterSubViews, then doSetPresenter and the presenter's doGetArgsFromIntent
 * and onCreate, so the views and what they read from the intent are ready for the presenter. The
 * presenter's onStart follows the screen's.
 */
public abstract class BaseNewActivity<P extends ProgressPresenter> extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    private P presenter;
    private ProgressDialog progressDialog;

    public abstract void doSetContentView();

    public abstract void doInitViews();

    public abstract void doRegisterSubViews();

    public abstract void doSetPresenter();

    protected void setStatusBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setStatusBar();
        doSetContentView();
        doInitViews();
        doRegisterSubViews();
        doSetPresenter();
        if (presenter != null) {
            presenter.doGetArgsFromIntent(getIntent());
            presenter.onCreate(savedInstanceState, getIntent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public AppCompatActivity getActivity_() {
        return this;
    }

    public View find_view(int id) {
        return findViewById(id);
    }

    public void registerSubView(IViewBase view) {
        if (view != null) {
            view.onRegister(this);
        }
    }

    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
