/*
 * Switches teenager mode with a password, reusing the base class's request bundle and its
 * teensModel state. The request depends on the mode last known: close when it is on, open
 * otherwise. Both success callbacks go through changed, which records the new mode, notifies the
 * main screen and tells the view.
 */
package com.ralrorex.ball.module.teenager.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.event.HideOrShowVoiceEvent;
import com.ralrorex.ball.model.bean.user.TeenagerSet;
import com.ralrorex.ball.model.loader.TeenagerCloseLoader;
import com.ralrorex.ball.model.loader.TeenagerSetLoader;
import com.ralrorex.ball.module.teenager.view.IViewTeenagers;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens teenager mode with a password, or closes it with the same password; the main screen
 * hears of the change through HideOrShowVoiceEvent.
 */
public class TeenagersSetPresenter extends TeenagersPresenter {
    private static final int LOADER_SET = 2;

    public TeenagersSetPresenter(AppCompatActivity activity, IViewTeenagers view) {
        super(activity, view);
    }

    public void setTeenager(String password) {
        // Only 1 leads to the close request; 0, and also -1 (settings not loaded yet), send the
        // open request.
        if (teensModel == 1) {
            restartLoader(LOADER_SET, userArgs(password), new TeenagerCloseLoader(getContext(), this));
        } else {
            restartLoader(LOADER_SET, userArgs(password), new TeenagerSetLoader(getContext(), this));
        }
    }

    public void setTeenagerResult(TeenagerSet teenagerSet) {
        changed(1);
    }

    public void closeTeenagerSuccess() {
        changed(0);
    }

    private void changed(int model) {
        teensModel = model;
        // The event is posted only while MainPresenter holds user settings; the view is told
        // either way.
        if (MainPresenter.mUserSet != null) {
            EventBus.getDefault().post(new HideOrShowVoiceEvent(model));
        }
        getView().teenagerChanged(model);
    }
}
