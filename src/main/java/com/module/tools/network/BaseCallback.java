package com.module.tools.network;

/**
 * Like BaseStringCallback, but failures carry the message only.
 */
public abstract class BaseCallback extends BaseStringCallback {

    public abstract void onFailure(String message);

    @Override
    public void onFailure(int code, String message) {
        onFailure(message);
    }
}
