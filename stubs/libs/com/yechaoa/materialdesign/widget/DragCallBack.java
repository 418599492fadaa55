// Stand-in for the yechaoa MaterialDesign sample library's DragCallBack (not served by any registry): only the members this app calls.
package com.yechaoa.materialdesign.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for a list or grid: a dragged row moves in the list of names and the adapter is
 * told of the move. Drags are started by the owner (ItemTouchHelper.startDrag), not by long press;
 * there is no swiping.
 */
public class DragCallBack extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter<?> mAdapter;
    private List<String> mData;

    public DragCallBack(RecyclerView.Adapter<?> adapter, List<String> data) {
        this.mAdapter = adapter;
        this.mData = data;
    }

    public void setData(List<String> data) {
        this.mData = data;
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return false;
        }
        // Step by step, so every row between the two positions shifts by one.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
