package com.module.tools.network.bean;

import java.io.Serializable;

/**
 * The reply every endpoint sends: code 0 is success, msg explains any other code, and data is the
 * payload text, encrypted with the key that signature names until HttpUtil decrypts it.
 */
public class BaseHttpResponse implements Serializable {
    public int code;
    public String msg;
    public String data;
    public long signature;
}
