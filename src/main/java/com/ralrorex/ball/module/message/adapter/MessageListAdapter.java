package com.ralrorex.ball.module.message.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.message.BallMessageActivity;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the conversation list. Tapping a row opens the chat, and a long press offers pin or unpin
 * and, for some roles, delete.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ChatListBean, BaseViewHolder> {

    private static final String TAG = "MessageListAdapter";
    public boolean stopAnimation;

    public interface OnItemChildClickCustomListener{

        void onItemChildClickFlagTop(int pos);
        void onItemChildClickDelete(int pos);
    }

    private OnItemChildClickCustomListener listener;

    public List<String> listAnimationPos = new ArrayList<>();
    public BasePopupView attachPopup;

    /**
     * Running unread total shown by BallMessageActivity. The holder of the adapter sets it, and
     * each opened conversation subtracts its own count.
     */
    public int unReadNum;

    public MessageListAdapter(int layoutResId, @Nullable List<MessageListBean.DataBean.ChatListBean> data) {
        super(layoutResId, data);
        listAnimationPos.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ChatListBean item) {

        // Rows without an item or a userInfo are left unbound.
        if (item != null && item.getUserInfo() != null){

            try {
                // notDisturb 0 shows the last-message time. Any other value shows the silence icon
                // instead and unselects the unread badge.
                if (item.getNotDisturb() == 0){
                    helper.getView(R.id.iv_silence).setVisibility(View.GONE);
                    helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_time, TimeUtils.formatRelativeChat(mContext,item.getLastTime()));
                    helper.getView(R.id.tv_number).setSelected(true);
                }else {
                    helper.getView(R.id.iv_silence).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_number).setSelected(false);
                }

                helper.setText(R.id.tv_name,item.getUserInfo().nickName);
                helper.setText(R.id.tv_desc,item.getMessage());

                ImageLoad.loadImageCircle(mContext,item.getUserInfo().thumbIconUrl,(ImageView) helper.getView(R.id.iv_icon));
                // The badge is hidden at 0 and reads "99+" above 99, so 150 displays as 99+.
                if (item.getUnreadNum() == 0){
                    helper.getView(R.id.tv_number).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_number,item.getUnreadNum() > 99 ? "99+" : String.valueOf(item.getUnreadNum()));

                // 点击体条目，进入会话
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // Taps are ignored during a fast repeat click or when the chat socket
                            // is missing or closed.
                            if (!StringUtils.isNotFastClick() || WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()){
                                return;
                            }

                            ChatActivity.start((Activity) mContext,item);

                            if (mContext instanceof BallMessageActivity){
                                // This must run before setUnreadNum(0) below, or zero would be
                                // subtracted.
                                unReadNum -= item.getUnreadNum();
                                ((BallMessageActivity)mContext).showUnreadNum(unReadNum);
                            }

                            if (item.getUnreadNum() > 0){
                                item.setUnreadNum(0);
                                // The position is read at click time, so the current row is
                                // refreshed even if the list has shifted since bind.
                                notifyItemChanged(helper.getAdapterPosition());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // 长按弹出置顶 和 删除会话
                XPopup.Builder builder = new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(false)
                        .watchView(helper.itemView);

                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        try {
                            XPopup.fixLongClick(v);

                            builder.dismissOnTouchOutside(true)
                                .autoDismiss(true)
                                .dismissOnBackPressed(true);

                            // Role 1 gets only the pin toggle. Other roles also get delete. The
                            // label depends on flagTop being 1.
                            String[] strings = UserCache.userInfo.getRole() == 1 ? new String[]{item.getFlagTop() == 1 ? "取消置顶" : "置顶"} : new String[]{item.getFlagTop() == 1 ? "取消置顶" : "置顶", "删除"};

                            attachPopup = builder.asAttachList(strings, null, new OnSelectListener() {

                                @Override
                                public void onSelect(int pos, String text) {

                                    // Index 0 is always the pin toggle, and any other index is
                                    // delete. Positions are read at select time and can be -1 if
                                    // the row is no longer bound.
                                    if (pos == 0){
                                        if (listener != null){
                                            listener.onItemChildClickFlagTop(helper.getAdapterPosition());
                                        }
                                    }else {
                                        if (listener != null){
                                            listener.onItemChildClickDelete(helper.getAdapterPosition());
                                        }
                                    }
                                }
                            }).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning true consumes the long press, so the click listener does not
                        // also open the chat.
                        return true;
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    public void setOnItemChildClickCustomListener(OnItemChildClickCustomListener listener) {
        this.listener = listener;
    }

}
