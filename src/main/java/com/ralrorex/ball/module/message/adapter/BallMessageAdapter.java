/*
 * Turns interaction notices, comments or likes on the user's posts, into list rows. Every
 * non-empty list uses one row type. bind fills each row with the sender, relative time and post
 * excerpt, and the constructor's type decides the message line. Tapping the more area opens the
 * post or article, and tapping the avatar opens the sender's profile. A long press shows a
 * one-entry delete menu that reports the row's current position to the registered listener.
 */
package com.ralrorex.ball.module.message.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.dynamic.ArticlelDetailActivity;
import com.ralrorex.ball.module.dynamic.DynamicDetailActivity;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.InteractiveMsgBean;
import com.ralrorex.ball.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class BallMessageAdapter extends QuickListAdapter<InteractiveMsgBean.DataBean.ListBean> {

    private static final String TAG = "BallMessageAdapter";

    /**
     * The only row type; getLayoutId maps it to the message item layout and any other value to -1.
     */
    public static final int TYPE_INFO = 0;

    /**
     * Holds the most recently shown delete menu so callers can reach it; each long press replaces
     * it.
     */
    public BasePopupView attachPopup;
    private Activity mActivity;
    private OnItemChildClickCustomListener listener;
    /**
     * 1 shows each item's own comment text; any other value shows a like message.
     */
    int type;

    public BallMessageAdapter(AppCompatActivity mActivity, List<InteractiveMsgBean.DataBean.ListBean> datas, int type) {
        super(mActivity, datas);
        this.mActivity = mActivity;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets TYPE_INFO while the list has items; -1 is returned only for a null
        // or empty list, and bind does nothing for that value.
        if (datas != null && datas.size() > 0) {
            return TYPE_INFO;
        } else {
            return -1;
        }

    }


    @Override
    public void bind(final QuickListAdapter.VH holder, List<InteractiveMsgBean.DataBean.ListBean> datas, final int position) {
        final InteractiveMsgBean.DataBean.ListBean itemBean = datas.get(position);
        // A null item is skipped without touching the row's views.
        if (itemBean == null) return;
        switch (getItemViewType(position)) {
            case TYPE_INFO:
                showSystemInfo(holder, position);
                break;
            default:
        }
    }

    /**
     * 系统消息
     *
     * @param holder
     * @param position
     */
    private void showSystemInfo(final VH holder, final int position) {
        // Listeners are set again on every bind because holders are reused, and each closure
        // captures the item from this bind.
        final InteractiveMsgBean.DataBean.ListBean item = datas.get(position);
        holder.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isNotFastClick()) return;
                // titleType 0 opens the post detail with a bean that carries only the post id; any
                // other value opens the article detail with the id as a string.
                if (item.getTitleType() == 0) {
                    DynamicBean bean = new DynamicBean();
                    bean.setId(item.getPostId());
                    DynamicDetailActivity.start(mActivity, bean);
                } else {
                    ArticlelDetailActivity.start(mActivity, item.getPostId() + "");
                }
            }
        });

        holder.setText(R.id.tv_nickname, item.getNickName());
        holder.setText(R.id.tv_time, TimeUtils.formatRelative(item.getLastTime()));
        holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        // Empty or null post content shows the picture label instead.
        holder.setText(R.id.tv_dynamic, TextUtils.isEmpty(item.getPostContent()) ? "图片" : item.getPostContent());
        if (type == 1) {
            holder.setText(R.id.tv_comment, item.getContent() != null ? item.getContent() : "图片");
        } else {
            // Checked in order: a non-zero replyId wins, then a non-zero commentId, and otherwise
            // the post itself; for example replyId 0 and commentId 7 gives the liked-my-comment
            // text.
            holder.setText(R.id.tv_comment, (item.getReplyId() != 0) ? "点赞了我的回复" : (item.getCommentId() != 0 ? "点赞了我的评论" : "点赞了我的动态"));

        }

        ImageLoad.loadImageCircle(mActivity, item.getThumbIconUrl(), (ImageView) holder.getView(R.id.iv_head));
        // Built on each bind and tied to this row so the attach list can be placed at the point
        // where the row was pressed.
        final XPopup.Builder builder = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .watchView(holder.itemView);
        //消息长按删除
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    XPopup.fixLongClick(view);
                    builder.dismissOnTouchOutside(true).autoDismiss(true).dismissOnBackPressed(true);
                    attachPopup = builder.asAttachList(new String[]{"删除"},
                            null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    //删除
                                    if (listener != null) {
                                        // The position is read when the entry is chosen, not taken
                                        // from bind time, so it still matches after earlier rows
                                        // have moved; RecyclerView returns -1 if the row has left
                                        // the adapter.
                                        listener.onItemChildClickDelete(holder.getAdapterPosition());
                                    }
                                }
                            });
                    attachPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isNotFastClick()) return;
                UserInfoActivity.start(activity, item.getUserId() + "");
            }
        });
    }

    /**
     * Only a registered listener learns of delete requests; without one, choosing delete reports
     * nothing.
     */
    public void setOnItemChildClickCustomListener(OnItemChildClickCustomListener listener) {
        this.listener = listener;
    }


    @Override
    public void doInitCustomerViews(VH vh) {
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_INFO:
                return R.layout.ball_message_item;
            default:
                return -1;
        }
    }


    /**
     * Receives adapter positions from row actions.
     */
    public interface OnItemChildClickCustomListener {
        void onItemChildClickFlagTop(int position);

        void onItemChildClickDelete(int position);
    }
}
