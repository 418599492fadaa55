package com.module.tools.network;

/**
 * Told by HttpUtil when a reply says the login is no longer valid (code 1010).
 */
public interface LoginInvalidCallback {
    void loginInvalid();
}
