/*
 * Binds ChatEnjoyBean items into chat_enjoy_type_item2 rows, loading each emUrl into the image and
 * marking the item whose select flag is set with a background on ll_item. bgType, set only by the
 * three-argument constructor, chooses which selected background is used, while unselected rows get
 * a transparent one.
 */
package com.ralrorex.ball.dialog.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.network.bean.ChatEnjoyBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatEnjoyTypeAdapter extends QuickListAdapter<ChatEnjoyBean> {
    public List<ChatEnjoyBean> datas;
    /**
     * Stays 0 with the two-argument constructor; 1 picks bg_enjoyt_r_10 for selected rows, any
     * other value shape_f6f6f6_r5.
     */
    private int bgType ;


    public ChatEnjoyTypeAdapter(AppCompatActivity activity,
                                List<ChatEnjoyBean> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    public ChatEnjoyTypeAdapter(AppCompatActivity activity,
                                List<ChatEnjoyBean> datas, int bgType) {
        super(activity, datas);
        this.datas = datas;
        this.bgType= bgType;

    }

    @Override
    public int getLayoutId(int viewType) {
        return (R.layout.chat_enjoy_type_item2);
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH vh, List<ChatEnjoyBean> data, int position) {
        ChatEnjoyBean bean = data.get(position);
        if (bean == null) return;
        // Every bind starts a load; no previously shown URL is checked.
        ImageLoad.loadImage(activity, bean.emUrl,
                ((ImageView) vh.getView(R.id.iv_enjoy)),-1);

        // Both branches set a background for every row, so a recycled view never keeps an earlier
        // item's selected look.
        if(bgType==1)
            vh.getView(R.id.ll_item).setBackgroundResource(bean.select ? R.drawable.bg_enjoyt_r_10 :  R.color.transparent);
        else
            vh.getView(R.id.ll_item).setBackgroundResource(bean.select ? R.drawable.shape_f6f6f6_r5 :  R.color.transparent);

    }
}
