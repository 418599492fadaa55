package com.ralrorex.ball.network.bean;

import android.text.TextUtils;

import com.ralrorex.ball.model.bean.message.GroupList;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Reply of the friend roster (/userApi/friend/roster), also read for the follow list, the
 * blacklist and the friend column counts (whose data the callers split themselves).
 */
public class AddressBookBean extends BaseHttpResponse {

    private FriendData friendData;

    /**
     * Parses data again on every signed call; data that is still encrypted is decrypted first.
     */
    public FriendData getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return friendData;
        }
        String json = data.startsWith("{") || data.startsWith("[")
                ? data : AESEncoder.decrypt(signature, data);
        friendData = JsonUtil.getBean(json, FriendData.class);
        return friendData;
    }

    /**
     * The friends and the group chats that match a search.
     */
    public static class FriendData {
        public List<DataBean> friendList;
        public List<GroupList> groupList;
    }

    /**
     * One friend. A row that carries only a letter is a section header.
     */
    public static class DataBean {
        private String userId;
        private String nickName;
        private int sex;
        private String letter;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }
}
