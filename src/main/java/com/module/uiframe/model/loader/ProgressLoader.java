package com.module.uiframe.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.module.uiframe.presenter.IPresenterProgress;

/**
 * One request of a presenter: loadInBackground runs off the main thread, then onLoadFinished gets
 * its result on the main thread (see ProgressPresenter.restartLoader).
 */
public abstract class ProgressLoader<T, P extends IPresenterProgress> {
    private final Context context;
    private final P presenter;

    public ProgressLoader(Context context, P presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public abstract T loadInBackground(Bundle data);

    public abstract void onLoadFinished(T response);

    public Context getContext() {
        return context;
    }

    public P getPresenter() {
        return presenter;
    }
}
