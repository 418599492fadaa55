/*
 * Shows a list of strings as tiles: each entry is an image or video path, and the literal "button"
 * entry is the add tile. Each bind uses the entry's value to choose which icons show and to load
 * the image, loading GIFs separately. It shows a video overlay when StringUtils.isVideo accepts
 * the entry. Taps on a tile and on its delete icon go, with position and value, to the single
 * onListener given to setListener. The list is kept by reference, so caller changes appear once
 * the adapter is notified.
 */
package com.ralrorex.ball.module.dynamic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.utils.StringUtils;

import java.util.List;

/**
 * @explain: 按钮图标、图片、视频Adapter
 */
public class DynamicPublicAdapter extends RecyclerView.Adapter<DynamicPublicAdapter.DynamicPublicViewHolder> {

    /**
     * Shared with the caller; the position of "button" within it is wherever the caller puts it.
     */
    private List<String> mList;
    private Activity mActivity;
    private onListener mListener;

    public void setListener(onListener listener) {
        mListener = listener;
    }

    /**
     * Both callbacks get the position and value captured when the tile was last bound.
     */
    public interface onListener {
        void onClick(int position, String val);

        void deletePicOrVideo(int position, String val);
    }

    public DynamicPublicAdapter(Activity activity, List<String> list) {
        mActivity = activity;
        mList = list;
    }

    @NonNull
    @Override
    public DynamicPublicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View outView = LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_public_picture_video, parent, false);
        return new DynamicPublicViewHolder(outView);
    }

    @Override
    public void onBindViewHolder(@NonNull final DynamicPublicViewHolder holder, final int position) {
        final String val = mList.get(position);
        // Exact match on "button"; any other string is treated as a media path.
        if (val.equals("button")) {//按钮
            // The size includes the button entry. Nine media entries plus the button gives 10, so
            // the add icon hides. Eight plus the button gives 9, so it stays.
            if (mList.size() > 9) {//最多9个图片或视频（加上按钮，多了不显示）
                holder.mIvButtonIcon.setVisibility(View.GONE);
            } else {
                holder.mIvButtonIcon.setVisibility(View.VISIBLE);
            }
            // Hiding these on the button tile is needed because recycled holders may come from a
            // media tile.
            holder.mIvPicVideoIcon.setVisibility(View.GONE);
            holder.mIvDelete.setVisibility(View.GONE);
        } else {//图片或视频
            holder.mIvButtonIcon.setVisibility(View.GONE);
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
            holder.mIvDelete.setVisibility(View.VISIBLE);

            // Substring test, so ".gif" anywhere in the path picks the GIF loader.
            if (val.contains(".gif")) {
                ImageLoad.loadImagGif(mActivity, val, holder.mIvPicVideoIcon);
            } else {
                ImageLoad.loadImage(mActivity, val, holder.mIvPicVideoIcon);
            }
        }

        // Checked after the branch for every entry, including the button tile, and re-set each
        // bind so a recycled overlay does not linger.
        if (StringUtils.isVideo(mList.get(position))) {//视频
            holder.mLlVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mLlVideo.setVisibility(View.GONE);
        }

        //点击事件（加号或图片）
        holder.itemView.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onClick(position, val);
            }
        });

        //删除图片或视频
        holder.mIvDelete.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.deletePicOrVideo(position, val);
            }
        });

        // Card styling is reapplied on every bind rather than once at creation.
        holder.mCardView.setRadius(15.0f);
        holder.mCardView.setCardElevation(0);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class DynamicPublicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.iv_pic_video_icon)
        ImageView mIvPicVideoIcon;
        @BindView(R.id.iv_button_icon)
        ImageView mIvButtonIcon;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.ll_video)
        LinearLayout mLlVideo;

        public DynamicPublicViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; the fields are null until
            // this returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
