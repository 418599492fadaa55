/*
 * Shows a ranked list of search strings in a RecyclerView and hands a tapped string to the hosting
 * search screen. onCreateViewHolder inflates a row, and its holder binds the views.
 * onBindViewHolder fills in the rank, the text and the badge background. The click listener reads
 * the string back by the holder's position at click time. The list given to the constructor is
 * kept by reference, so later changes to it show once the adapter is notified.
 */
package com.ralrorex.ball.module.voice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.module.voice.SearchAllActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.VoiceRoomListViewHolder> {


    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null;
     * getItemCount then reports zero.
     */
    private List<String> mBeanList = new ArrayList<>();

    public SearchHotAdapter(Context context, List<String> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @NonNull
    @Override
    public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoiceRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The rank shown is position plus one, except position 0, which shows a fixed label; e.g.
        // position 4 evaluates 4+1 then appends "", giving "5".
        holder.tv_hot_id.setText(holder.getAdapterPosition()==0?"热":holder.getAdapterPosition()+1+"");
        holder.tv_hot.setText(mBeanList.get(position));
        // The top row gets the shape_hot_r_5 background, and every other row gets
        // shape_hot_ddd_r_5.
        holder.tv_hot_id.setBackgroundResource(holder.getAdapterPosition()==0?R.drawable.shape_hot_r_5:R.drawable.shape_hot_ddd_r_5);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((SearchAllActivity) mContext).search(mBeanList.get(holder.getAdapterPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }


    class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_hot_id)
        TextView tv_hot_id;
        @BindView(R.id.tv_hot)
        TextView tv_hot;

        public VoiceRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs once per inflated row; the holder is then reused across positions.
            ButterKnife.bind(this, itemView);
        }
    }
}
