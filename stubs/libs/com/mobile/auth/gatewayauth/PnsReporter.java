// Stand-in for the one-click number sign-in SDK (com.mobile.auth.gatewayauth, not served by any registry; a sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

/**
 * The SDK's logging switch.
 */
public class PnsReporter {
    private boolean mLoggerEnable;

    public void setLoggerEnable(boolean enable) {
        mLoggerEnable = enable;
    }

    boolean isLoggerEnable() {
        return mLoggerEnable;
    }
}
