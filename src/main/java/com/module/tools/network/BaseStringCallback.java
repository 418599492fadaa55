package com.module.tools.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the encrypted endpoints. A reply with code 0 hands its raw body to
 * onSuccess (callers parse it with HttpUtil.parseData); any other code, an HTTP error or a failed
 * call goes to onFailure with the code and message. Code 1010 also tells HttpUtil's login-invalid
 * callback. Both run on OkHttp's thread.
 */
public abstract class BaseStringCallback implements Callback {

    public abstract void onSuccess(String response);

    public abstract void onFailure(int code, String message);

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure(-1, "网络连接失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            onFailure(response.code(), "网络异常" + response.code());
            return;
        }
        // Only code and msg are read here: data is text in most replies but an object in some
        // (the upload reply), and the caller parses it.
        JsonObject result;
        try {
            result = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            onFailure(-1, "数据解析失败");
            return;
        }
        int code = result.has("code") ? result.get("code").getAsInt() : -1;
        JsonElement msg = result.get("msg");
        if (code == 0) {
            onSuccess(body);
        } else {
            if (code == 1010 && HttpUtil.callback != null) {
                HttpUtil.callback.loginInvalid();
            }
            onFailure(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
    }
}
