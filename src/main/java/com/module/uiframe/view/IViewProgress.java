package com.module.uiframe.view;

import androidx.appcompat.app.AppCompatActivity;

import com.module.uiframe.presenter.IPresenterProgress;

/**
 * A screen driven by a presenter of type P.
 */
public interface IViewProgress<P extends IPresenterProgress> {
    AppCompatActivity getActivity_();

    void hideProgress();
}
