// Part of the backend stand-in: the endpoints of the start and of model/loader, chat history and file upload.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

final class BaseApi {

    static void register(StubServer server) {
        Store store = server.store;
        server.route("/manageApi/centerService/getUserSettings", req -> store.settings(req.userId()));
        server.route("/userApi/user/getDetail", req -> store.publicUser(req.num("userId", req.userId())));
        server.route("/userApi/common/refreshLogin", req -> {
            JsonObject login = store.publicUser(req.userId());
            login.addProperty("token", req.token);
            return login;
        });
        server.route("/manageApi/centerService/versionCheck", req -> store.seed.get("version"));
        server.route("/activityApi/activity/popups", req -> {
            List<JsonElement> open = new ArrayList<>();
            for (JsonElement popup : store.seed.getAsJsonArray("popups")) {
                if (popup.getAsJsonObject().get("status").getAsInt() == 1) {
                    open.add(popup);
                }
            }
            return open;
        });
        server.route("/userApi/friend/column/number", req -> store.unread(req.userId()));
        server.route("/manageApi/teens/open", req -> {
            String password = req.str("password", "");
            if (password.isEmpty()) {
                throw new StubServer.Fail(3002, "请设置密码");
            }
            store.setTeens(req.userId(), true, password);
            return store.settings(req.userId());
        });
        server.route("/manageApi/teens/close", req -> {
            store.setTeens(req.userId(), false, req.str("password", ""));
            return store.settings(req.userId());
        });
        server.route("/chatApi/gchat/message/rec", req -> Store.page(store.conversation(req.userId(), req.num("targetId", 0)), req));
        // Open without a login: registration uploads the avatar before the account exists.
        server.route("/manageApi/files/uploadFile", req -> {
            byte[] file = req.files.get("file");
            if (file == null) {
                throw new StubServer.Fail(4001, "没有上传文件");
            }
            String id = store.saveFile(URLDecoder.decode(req.str("file.filename", ""), "UTF-8"), file);
            String url = server.baseUrl + "/files/" + id;
            JsonObject uploaded = new JsonObject();
            uploaded.addProperty("id", Integer.parseInt(id.split("\\.")[0]));
            uploaded.addProperty("picType", id.contains(".") ? id.substring(id.lastIndexOf('.')) : "");
            uploaded.addProperty("picUrl", url);
            uploaded.addProperty("littlePicUrl", url);
            for (String size : new String[]{"w", "h"}) {
                if (req.args.has(size)) {
                    uploaded.addProperty(size, req.str(size, ""));
                }
            }
            req.plain = true;
            return uploaded;
        });
    }
}
