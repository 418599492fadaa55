// Stand-in for the one-click number sign-in SDK (com.mobile.auth.gatewayauth, not served by any registry; a sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

/**
 * Gets the result of a token request as JSON text (see model.TokenRet).
 */
public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
