/*
 * Binds RaceBean groups, each shown as an upper-cased letter heading over a nested three-column
 * grid of its RaceSelect entries, rendered by RaceSelectListItemAdapter. Tapping the check or the
 * name in the grid flips that entry's select flag in place, redraws that cell and reports the
 * competitionId and new state to the listener set through setonSelectListener. Groups with a null
 * letter are hidden.
 */
package com.ralrorex.ball.module.race.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.main.RaceBean;

import java.util.List;

public class RaceSelectListAdapter extends BaseQuickAdapter<RaceBean, BaseViewHolder> {

    public RaceSelectListAdapter(int layoutResId, @Nullable List<RaceBean> data) {
        super(layoutResId, data);
    }

    public int currentPos = 0;


    @Override
    protected void convert(BaseViewHolder helper, RaceBean item) {
        if (item == null) {
            return;
        }
        // A null letter hides the row's view, but the item stays in the data list and keeps its
        // position.
        if (item.letter != null) {
            helper.itemView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date, item.letter.toUpperCase());
            RecyclerView ry_select = helper.getView(R.id.ry_select);
            // A new grid adapter is built over item.mRaceSelects on every bind, so the nested list
            // always shows the current select flags of that shared list.
            ry_select.setLayoutManager(new GridLayoutManager(mContext, 3));
            RaceSelectListItemAdapter raceSelectListItemAdapter = new RaceSelectListItemAdapter(R.layout.item_race_select_check, item.mRaceSelects);
            ry_select.setAdapter(raceSelectListItemAdapter);
            raceSelectListItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the check and the name are registered as child-click targets by
                    // RaceSelectListItemAdapter; the id test keeps any other child view from
                    // toggling.
                    if (view.getId() == R.id.iv_check || view.getId() == R.id.tv_name) {
                        // The flag is changed on the object inside item.mRaceSelects, so the new
                        // state survives when this group row is rebound and its grid rebuilt.
                        item.mRaceSelects.get(position).select = !item.mRaceSelects.get(position).select;
                        raceSelectListItemAdapter.notifyItemChanged(position);
                        // The listener is optional; the flag flip and redraw happen even when none
                        // is set.
                        if (mOnSelectListener != null) {
                            mOnSelectListener.selectItem(item.mRaceSelects.get(position).competitionId, item.mRaceSelects.get(position).select);
                        }
                    }
                }
            });
        } else {
            helper.itemView.setVisibility(View.GONE);
        }


    }


    /**
     * Set through setonSelectListener; null until then, and a later call replaces the earlier
     * listener.
     */
    RaceSelectListAdapter.OnSelectListener mOnSelectListener;

    public void setonSelectListener(RaceSelectListAdapter.OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public interface OnSelectListener {
        /**
         * Receives the tapped entry's competitionId and its select value after the flip.
         */
        void selectItem(int competitionId, boolean select);
    }


}
