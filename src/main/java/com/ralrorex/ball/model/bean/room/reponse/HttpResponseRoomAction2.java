package com.ralrorex.ball.model.bean.room.reponse;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * The answer of /voiceApi/gift/getEmoticonList; RoomActionLoader reads nothing of it.
 */
public class HttpResponseRoomAction2 extends BaseHttpResponse {
}
