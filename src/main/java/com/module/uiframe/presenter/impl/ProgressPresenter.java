package com.module.uiframe.presenter.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import androidx.appcompat.app.AppCompatActivity;

import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;
import com.module.uiframe.view.IViewProgress;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the screens' presenters. The screen calls doGetArgsFromIntent and onCreate when it is
 * created and onStart when it starts; requests run through restartLoader.
 */
public abstract class ProgressPresenter<V extends IViewProgress> implements IPresenterProgress {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The newest run of each loader id; an older run's result is dropped.
     */
    private final SparseIntArray runs = new SparseIntArray();

    protected AppCompatActivity mActivity;
    protected V mView;

    public ProgressPresenter(AppCompatActivity activity, V view) {
        this.mActivity = activity;
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    public AppCompatActivity getContext() {
        return mActivity;
    }

    public void doGetArgsFromIntent(Intent intent) {
    }

    public void onCreate(Bundle savedInstanceState, Intent intent) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * Runs loader.loadInBackground(args) off the main thread and hands the result to
     * loader.onLoadFinished on the main thread. Restarting an id while it runs replaces the run:
     * only the newest result of that id is delivered.
     */
    public <T> void restartLoader(final int id, final Bundle args, final ProgressLoader<T, ?> loader) {
        final int run;
        synchronized (runs) {
            run = runs.get(id) + 1;
            runs.put(id, run);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final T result = loader.loadInBackground(args);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (runs) {
                            if (runs.get(id) != run) {
                                return;
                            }
                        }
                        loader.onLoadFinished(result);
                    }
                });
            }
        });
    }
}
