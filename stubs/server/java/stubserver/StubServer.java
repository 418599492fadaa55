// Stand-in for the app's backend (every /bw host and the chat WebSocket), run in-process on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BackendSetting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend replacement. HTTP: the path after "/bw" picks the handler, whatever the host; the
 * body is AESEncoder.encryptArgs(json) (multipart for uploads) and the reply is
 * {"code","msg","signature","data"} with data encrypted under the signature. The WebSocket
 * (ChatSocket) listens on the next port. start() also sets the app's setting "ball.server".
 */
public class StubServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply other than success: its code and message go back to the app. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new Gson();
    public final Store store;
    public ChatSocket socket;
    public String baseUrl;
    public String wsUrl;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    StubServer(Store store) {
        this.store = store;
        BaseApi.register(this);
        LoginApi.register(this);
        HomeApi.register(this);
        CaijiApi.register(this, RaceApi.register(this));
        MessageApi.register(this);
        MineApi.register(this);
        WalletApi.register(this);
    }

    /** Starts HTTP and WebSocket on free ports of 127.0.0.1 and points the app at them. */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer(Store.load());
        server.listen();
        System.setProperty(BackendSetting.PROPERTY, server.baseUrl);
        return server;
    }

    public void stop() throws InterruptedException {
        System.clearProperty(BackendSetting.PROPERTY);
        http.stop(0);
        executor.shutdown();
        socket.stop(1000);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void listen() throws Exception {
        InetAddress host = InetAddress.getLoopbackAddress();
        for (int attempt = 0; ; attempt++) {
            http = HttpServer.create(new InetSocketAddress(host, 0), 0);
            int port = http.getAddress().getPort();
            try {
                new ServerSocket(port + 1, 1, host).close();
                socket = new ChatSocket(store, new InetSocketAddress(host, port + 1));
                socket.startAndWait();
            } catch (IOException e) {
                http.stop(0);
                if (attempt < 20) continue;
                throw e;
            }
            http.createContext("/", this::serve);
            http.setExecutor(executor);
            http.start();
            baseUrl = "http://" + host.getHostAddress() + ":" + port;
            store.base = baseUrl;
            wsUrl = "ws://" + host.getHostAddress() + ":" + (port + 1) + "/visit";
            return;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file = store.file(path.substring("/files/".length()));
            send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            int bw = path.indexOf("/bw/");
            Handler handler = bw < 0 ? null : routes.get(path.substring(bw + 3));
            if (handler == null) {
                throw new Fail(404, "接口不存在: " + path);
            }
            Req req = new Req(exchange, body);
            JsonElement data = GSON.toJsonTree(handler.handle(req));
            reply.addProperty("code", 0);
            reply.addProperty("msg", "成功");
            if (!data.isJsonNull() && req.plain) {
                reply.add("data", data);
            } else if (!data.isJsonNull()) {
                long signature = System.currentTimeMillis() / 1000;
                reply.addProperty("signature", signature);
                // the seeds' pictures, named by their path, get the server's own address
                String json = data.toString().replace("\":\"/files/", "\":\"" + baseUrl + "/files/");
                reply.addProperty("data", AESEncoder.encrypt(signature, json));
            }
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器异常: " + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its decrypted JSON arguments (or multipart fields), token and files. */
    public class Req {
        public JsonObject args = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public final String token;
        /** Set by a handler whose reply data travels as plain JSON (the upload endpoint). */
        public boolean plain;

        Req(HttpExchange exchange, byte[] body) {
            String token = exchange.getRequestHeaders().getFirst("token");
            this.token = token == null ? "" : token;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Multipart.parse(type, body, args, files);
            } else if (body.length > 0) {
                JsonObject wire = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String json = AESEncoder.decrypt(wire.get("signature").getAsLong(), wire.get("data").getAsString());
                if (!json.isEmpty()) {
                    args = JsonParser.parseString(json).getAsJsonObject();
                }
            }
        }

        /** The logged-in user, or code 1010 when the token is unknown. */
        public long userId() {
            Long id = store.userOf(token);
            if (id == null) {
                throw new Fail(1010, "登录已失效，请重新登录");
            }
            return id;
        }

        public long num(String key, long def) {
            JsonElement e = args.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : e.getAsLong();
        }

        public String str(String key, String def) {
            JsonElement e = args.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsString();
        }
    }
}
