/*
 * Shows notice entries in a RecyclerView, each row with a title, an intro text and a relative
 * time. When a notice has a link URL, and link text that appears in its intro, the last occurrence
 * of that text is colored and made clickable to open the URL in an outside app. A long press on a
 * row opens an attached popup with one delete entry. Choosing it passes the row's current adapter
 * position to the registered listener.
 */
package com.ralrorex.ball.module.message.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.network.bean.NoticeMsgBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.util.TimeUtils;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    private Activity mActivity;
    /**
     * Held by reference, not copied, so the owner's changes show up after a notify call.
     */
    private List<NoticeMsgBean.DataBean.ListBean> mBeanList;
    /**
     * Reassigned on every long press, so it holds only the most recently shown popup.
     */
    public BasePopupView attachPopup;
    /**
     * May stay null, in which case delete selections are ignored.
     */
    private OnItemChildClickCustomListener listener;

    public void setOnItemChildClickCustomListener(OnItemChildClickCustomListener listener) {
        this.listener = listener;
    }

    public NoticeAdapter(Activity activity, List<NoticeMsgBean.DataBean.ListBean> mBeanList) {
        this.mActivity = activity;
        this.mBeanList = mBeanList;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; attaching it here
        // as well would make adding it fail.
        return new NoticeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        holder.mTvTitle.setText(mBeanList.get(position).getContentTitle());
        // All four checks must pass; otherwise the intro is shown as plain text without a span.
        if (!TextUtils.isEmpty(mBeanList.get(position).getLinkUrl()) && !TextUtils.isEmpty(mBeanList.get(position).getLinkText()) &&
                mBeanList.get(position).getContentIntro() != null && mBeanList.get(position).getContentIntro().contains(mBeanList.get(position).getLinkText())) {
            // highlight the last occurrence of the link text and make it open the link
            String key = mBeanList.get(position).getLinkText();
            String content = mBeanList.get(position).getContentIntro();
            // Without LinkMovementMethod, taps never reach TextClick.onClick and the span would
            // only be colored.
            holder.mTvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableString = new SpannableString(content);
            // For the intro "see here and here" and the key "here", lastIndexOf gives 13 and
            // endIndex gives 17, so only the second "here" is styled.
            int startIndex = content.lastIndexOf(key);
            int endIndex = startIndex + key.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE4A7C")), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextClick(mBeanList.get(position).getLinkUrl()), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvDesc.setText(spannableString);
        } else {
            holder.mTvDesc.setText(mBeanList.get(position).getContentIntro());
        }
        holder.mTvTime.setText(TimeUtils.formatRelativeChat(mActivity, mBeanList.get(position).getNoticeTime()));

        // A new builder is made on each bind and watches this row's view, so the popup is placed
        // against the row that was pressed.
        XPopup.Builder builder = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .watchView(holder.itemView);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    XPopup.fixLongClick(view);
                    builder.dismissOnTouchOutside(true).autoDismiss(true).dismissOnBackPressed(true);
                    attachPopup = builder.asAttachList(new String[]{"删除"}, null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    if (listener != null){
                                        // The position is read when the user makes a choice, not
                                        // when the row is bound, so it stays right if rows have
                                        // shifted since binding.
                                        listener.onItemChildClickDelete(holder.getAdapterPosition());
                                    }
                                }
                            })
                            .show();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * Within this adapter only onItemChildClickDelete is ever called.
     */
    public interface OnItemChildClickCustomListener {
        void onItemChildClickDelete(int position);

        void onItemChildClickFlagTop(int position);
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * key holds the URL to open, not the visible link text.
     */
    public class TextClick extends ClickableSpan {

        public String key;

        public TextClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(@NonNull View view) {
            try {
                // ACTION_VIEW lets the system pick an app for the URL; if none can handle it, the
                // exception is caught and the tap does nothing.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(key)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
