// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect, not served by any registry; a sign-in service): only the members this app calls.
package com.tencent.connect.common;

public class Constants {
    /** Request code of the QQ authorisation activity result. */
    public static final int REQUEST_LOGIN = 11101;
}
