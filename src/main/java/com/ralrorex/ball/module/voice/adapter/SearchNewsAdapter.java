/*
 * Lists rooms in a RecyclerView, with each row showing a cover image, the room name and its
 * creation time. onCreateViewHolder inflates search_news_item, and the holder binds its three
 * views. onBindViewHolder then fills those views from the bean at the given position, loading the
 * cover through Glide. The list is held by reference from the constructor, and a null list yields
 * zero rows.
 */
package com.ralrorex.ball.module.voice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrorex.ball.R;
import com.ralrorex.ball.network.bean.RoomListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter<SearchNewsAdapter.VoiceRoomListViewHolder> {
    private static final String TAG = "SearchNewsAdapter";


    private Context mContext;
    /**
     * Replaced by the constructor argument, so this empty list is only seen if that assignment is
     * skipped.
     */
    private List<RoomListBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    public SearchNewsAdapter(Context context, List<RoomListBean.DataBean.ListBean> beanList) {
        mContext = context;
        mBeanList = beanList;
    }

    @NonNull
    @Override
    public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoiceRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Glide loads the cover URL into the row's image view. Because holders are reused, each
        // bind starts a new load into the same view, which replaces the request left from the
        // previous position.
        Glide.with(mContext).load(mBeanList.get(position).getCoverUrl())
                .into(holder.mIvCover);
        holder.mTvRoomName.setText(mBeanList.get(position).getName());
        // The creation time is shown exactly as the bean returns it; no formatting happens here.
        holder.tv_time.setText(mBeanList.get(position).getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBeanList != null && mBeanList.size() == 0) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }


    class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public VoiceRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the three fields once per inflated row, before any onBindViewHolder call uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
