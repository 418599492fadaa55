/*
 * Shows NewsList items in a list through BaseQuickAdapter, which inflates the given row layout and
 * calls convert with a holder and item for each row.
 */
package com.ralrorex.ball.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.model.bean.game.NewsList;

import java.util.List;

//动态列表
public class NewsListAdapter extends BaseQuickAdapter<NewsList, BaseViewHolder> {


    /**
     * Passes the row layout id and the starting list, which may be null, straight to
     * BaseQuickAdapter.
     */
    public NewsListAdapter(int layoutResId, @Nullable List<NewsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsList item) {


    }

}
