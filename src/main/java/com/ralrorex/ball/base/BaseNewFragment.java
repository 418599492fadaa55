package com.ralrorex.ball.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * Base of the presenter-driven fragments: doInflateContentView makes the view, then
 * doInitViews, doRegisterSubViews, doSetPresenter and the presenter's doGetArgsFromIntent and
 * onCreate run. The presenter's onStart follows the fragment's.
 */
public abstract class BaseNewFragment<P extends ProgressPresenter> extends Fragment {
    private P presenter;
    private ProgressDialog progressDialog;

    public abstract View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void doInitViews();

    public abstract void doRegisterSubViews();

    public abstract void doSetPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return doInflateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doInitViews();
        doRegisterSubViews();
        doSetPresenter();
        if (presenter != null) {
            presenter.doGetArgsFromIntent(getActivity().getIntent());
            presenter.onCreate(savedInstanceState, getActivity().getIntent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onDestroy() {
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
        return (AppCompatActivity) getActivity();
    }

    public View find_view(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public void registerSubView(IViewBase view) {
        if (view != null) {
            view.onRegister(getActivity());
        }
    }

    public void showProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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
