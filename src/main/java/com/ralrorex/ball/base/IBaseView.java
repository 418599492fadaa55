package com.ralrorex.ball.base;

import android.app.Activity;

/**
 * The view side of a contract: presenters reach the screen's activity through it.
 */
public interface IBaseView {
    Activity getActivity();
}
