package com.module.tools.network;

import java.io.IOException;
import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app at another backend (the replacement in stubs/server): the
 * system property "ball.server", e.g. http://127.0.0.1:8080. When it is set, every request keeps
 * its path but goes to that scheme, host and port, whatever host the code names, and the
 * WebSocket goes to the next port on the same host. Unset, nothing changes.
 */
public class BackendSetting implements Interceptor {

    public static final String PROPERTY = "ball.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (server != null) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
        }
        return chain.proceed(request);
    }

    /**
     * The socket URL to connect to: url itself, or with the setting, ws://host:(port + 1) and
     * url's path.
     */
    public static String socketUrl(String url) {
        HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        return server == null ? url : "ws://" + server.host() + ":" + (server.port() + 1) + URI.create(url).getPath();
    }
}
