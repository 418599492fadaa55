/*
 * Binds column entries into item views in one of two modes, fixed by type: 1 (manage) or 2 (add).
 * In manage mode the first three positions are locked: their icon is hidden and the row is marked
 * selected. Every other row in manage mode shows a close icon and, on long press, passes its
 * holder to the drag listener. In add mode every row shows the add icon.
 */
package com.ralrorex.ball.module.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.dynamic.ColumnBean;

import java.util.List;

public class ColumnSelectAdapter extends BaseQuickAdapter<ColumnBean, BaseViewHolder> {
    public ColumnSelectAdapter(int layoutResId, @Nullable List<ColumnBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * Fixed for the adapter's lifetime, so one instance never mixes the two modes.
     */
    int type;//1：管理   2：添加

    @Override
    protected void convert(BaseViewHolder helper, ColumnBean item) {
        if (item == null) {
            return;
        }

        try {
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView iv_add = helper.getView(R.id.iv_add);
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            // Uses the holder's current adapter position, so the lock follows whatever sits in the
            // first three slots. Both branches set visibility and selection, because a recycled
            // view keeps the previous row's state.
            if (helper.getAdapterPosition() < 3 && type == 1) {//管理前三不可操作
                iv_add.setVisibility(View.GONE);
                ll_item.setSelected(true);
            } else {
                iv_add.setVisibility(View.VISIBLE);
                ll_item.setSelected(false);
                iv_add.setImageResource(type == 1 ? R.mipmap.new_close_ic : R.mipmap.add_gray);
            }

            tvName.setText(item.name);

            if (type == 1) {//管理状态下长按拖拽
                ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnItemLongClickListenerDrag != null)
                            mOnItemLongClickListenerDrag.onItemLongClick(helper);
                        // Returning false leaves the long press unconsumed, so the view's default
                        // long-click handling can still follow.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding is only printed, and the row keeps whatever was set before
            // the failing call.
            e.printStackTrace();
        }

    }

    public interface OnItemLongClickListenerDrag {
        void onItemLongClick(BaseViewHolder helper);
    }

    /**
     * Read at the moment of each long press, so it can be set or replaced after rows are bound;
     * when null, a long press does nothing here.
     */
    private OnItemLongClickListenerDrag mOnItemLongClickListenerDrag;// 长按监听

    public void setOnItemLongClickListenerDrag(OnItemLongClickListenerDrag listener) {
        mOnItemLongClickListenerDrag = listener;
    }

}
