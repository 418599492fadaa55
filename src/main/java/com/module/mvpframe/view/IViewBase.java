package com.module.mvpframe.view;

import android.app.Activity;

/**
 * A view that its screen registers with itself (registerSubView), so that the view can act on
 * the screen that holds it, e.g. a back button that closes it.
 */
public interface IViewBase {
    void onRegister(Activity host);
}
