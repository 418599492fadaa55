/*
 * Paged payload whose list holds GameRoom items, produced by HttpResponseBaseGameRoom.getDataBean.
 */
package com.ralrorex.ball.model.bean.game.response;

import com.ralrorex.ball.model.bean.game.GameRoom;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseGameRoom extends BaseHttpPageResponse{

    public List<GameRoom> list;

}
