/*
 * Reads the current user's teenager mode and hands it to the view. On creation it starts the
 * settings loader under LOADER_USER_SET, using a request bundle from userArgs. The loaded settings
 * come back through setTeenager, which stores the mode in teensModel and calls showTeenager. The
 * subclass reads teensModel to choose between opening and closing the mode.
 */
package com.ralrorex.ball.module.teenager.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.loader.UserSetLoader;
import com.ralrorex.ball.module.teenager.view.IViewTeenagers;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * Loads whether the user's teenager mode is on (the user settings of UserSetLoader).
 */
public class TeenagersPresenter extends ProgressPresenter<IViewTeenagers> {
    /**
     * Loader id of the settings request; the subclass uses its own id for the open and close
     * requests.
     */
    protected static final int LOADER_USER_SET = 1;
    /**
     * 1 on, 0 off, -1 until the settings arrive.
     */
    public int teensModel = -1;

    public TeenagersPresenter(AppCompatActivity activity, IViewTeenagers view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        getUserSet();
    }

    public void getUserSet() {
        restartLoader(LOADER_USER_SET, userArgs(null), new UserSetLoader(getContext(), this));
    }

    /**
     * Packs the request as JSON text under the "data" key. userId is always sent, and password
     * only when one is given, so getUserSet (null) sends the user id alone.
     */
    protected Bundle userArgs(String password) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        if (password != null) {
            jsonObject.addProperty("password", password);
        }
        Bundle args = new Bundle();
        args.putString("data", jsonObject.toString());
        return args;
    }

    public void setTeenager(UserSetBean userSetBean) {
        teensModel = userSetBean.getTeensModel();
        getView().showTeenager(teensModel);
    }
}
