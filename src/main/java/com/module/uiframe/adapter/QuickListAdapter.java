/*
 * Backs a RecyclerView with a list the adapter holds. Subclasses supply the layout for each view
 * type, one-time setup of each new holder, and the binding of a row. The base class inflates rows,
 * sends a row click to the listener together with that row's item, and reports each list change
 * through the matching notify call. The setters change datas in place rather than replacing it.
 */
package com.module.uiframe.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses give the row layout and bind one row.
 */
public abstract class QuickListAdapter<T> extends RecyclerView.Adapter<QuickListAdapter.VH> {
    protected AppCompatActivity activity;
    public List<T> datas;
    private OnItemClickListener onItemClickListener;

    public QuickListAdapter(AppCompatActivity activity, List<T> datas) {
        this.activity = activity;
        // A null list becomes an empty ArrayList, so no other method checks for null; a list that
        // is passed in is kept as is, not copied.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void doInitCustomerViews(VH holder);

    public abstract void bind(VH holder, List<T> datas, int position);

    /**
     * Shows another list. The rows are copied into the list the adapter was made with, so a
     * subclass that keeps that list sees them too.
     */
    public void setDatas(List<T> list) {
        // When given the adapter's own list, the clear is skipped, since it would empty the list
        // before addAll could copy from it; a null list clears every row.
        if (list != datas) {
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
        }
        // Redraws every row, even when nothing changed.
        notifyDataSetChanged();
    }

    /**
     * Appends rows to the list shown.
     */
    public void addDatas(List<T> list) {
        if (list != null && !list.isEmpty()) {
            // start is the old size: appending 3 rows to 5 reports insertions at positions 5 to 7.
            int start = datas.size();
            datas.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * Appends one row to the list shown.
     */
    public void addData(T item) {
        datas.add(item);
        notifyItemInserted(datas.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row layout params from the
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final VH holder = new VH(view);
        // The listener is set once per holder, not on each bind, so it reads the position at click
        // time. NO_POSITION occurs while the row is being removed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position, datas.get(position));
                }
            }
        });
        doInitCustomerViews(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(holder, datas, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object mo);
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * Caches views by id so findViewById runs once per id per holder; an id that is not found
         * is stored as null and looked up again on each call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked: asking for the wrong view class fails with ClassCastException
            // at the caller.
            return (V) view;
        }

        public VH setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }
    }
}
