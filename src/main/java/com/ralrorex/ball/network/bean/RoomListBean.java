/*
 * Describes voice-room rows, each with a name, a cover URL and a creation time.
 */
package com.ralrorex.ball.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Voice room list (/voiceApi/room/getList).
 */
public class RoomListBean extends BaseHttpResponse {
    public static class DataBean {
        /**
         * Rows have only getters, so their values come from parsing alone.
         */
        public static class ListBean {
            private String name;
            private String coverUrl;
            /**
             * Kept as the server's text; nothing here parses it as a date.
             */
            private String createTime;

            public String getName() {
                return name;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
