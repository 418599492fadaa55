package com.ralrorex.ball.model.bean.game.response;

import com.ralrorex.ball.model.bean.game.NewsList;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

/**
 * Paged payload whose list holds NewsList items, decoded by HttpResponseNewsListPages.
 */
public class HttpResponseNewsList extends BaseHttpPageResponse{

    public List<NewsList> list;
}
