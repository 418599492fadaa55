package com.module.tools.network;

/**
 * Callback of HttpUtil.doUploadFile: the reply of the upload endpoint, handled as any other reply.
 */
public abstract class UploadCallback extends BaseStringCallback {
}
