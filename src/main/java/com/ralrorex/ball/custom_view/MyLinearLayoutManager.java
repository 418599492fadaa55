package com.ralrorex.ball.custom_view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.util.Logger;

/**
 * A vertical LinearLayoutManager that survives a list changed under a running layout: the
 * RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is logged instead of crashing,
 * and the next layout pass shows the new data.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("MyLinearLayoutManager==>" + e.getMessage());
        }
    }
}
