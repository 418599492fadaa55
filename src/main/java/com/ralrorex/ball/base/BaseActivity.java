package com.ralrorex.ball.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.module.tools.util.ToastUtil;

/**
 * Base of the contract-style screens: the layout from setContentLayout is set and bound, then
 * initToolBar, initPresenter and initData run in that order. onDestroyActivity runs on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    protected AppCompatActivity mActivity;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract int setContentLayout();

    public abstract void initPresenter();

    public abstract void initToolBar();

    public abstract void initData(Bundle savedInstanceState);

    public void onDestroyActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(setContentLayout());
        unbinder = ButterKnife.bind(this);
        initToolBar();
        initPresenter();
        initData(savedInstanceState);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        onDestroyActivity();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
