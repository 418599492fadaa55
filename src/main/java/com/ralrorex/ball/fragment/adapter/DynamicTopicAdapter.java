/*
 * Binds topic rows for a list, where each row shows an icon and a bold "# name" title. A click
 * opens either the full topic list or the detail screen of a single topic. The base
 * QuickListAdapter calls bind for each position and takes the row layout from getLayoutId. The
 * activity passed to the constructor is used both to load images and to start the next screen.
 */
package com.ralrorex.ball.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.topic.TopicDetailActivity;
import com.ralrorex.ball.module.topic.TopicListActivity;
import com.ralrorex.ball.network.bean.TopicListBean;
import com.ralrorex.ball.utils.StringUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class DynamicTopicAdapter extends QuickListAdapter<TopicListBean.DataBean> {
    public List<TopicListBean.DataBean> datas;
    public DynamicTopicAdapter(AppCompatActivity activity, List<TopicListBean.DataBean> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void bind(VH holder, List<TopicListBean.DataBean> mDatas, final int position) {
        TopicListBean.DataBean data = mDatas.get(position);
        if (data == null){
            return;
        }
        // A non-empty remote URL is loaded first. Only when getUrl() is null or "" does the
        // locally stored icon go into iv_icon.
        if(TextUtils.isEmpty(data.getUrl())) {
            ImageLoad.loadImage(activity, data.getLocationIcon(), (ImageView) holder.getView(R.id.iv_icon));
        }else {
            ImageLoad.loadImage(activity, data.getUrl(), (ImageView) holder.getView(R.id.iv_icon));
        }
        TextView tv_topic_name = holder.getView(R.id.tv_topic_name);
        // A topic named "Football" is shown as "# Football". Fake bold is set on the paint, so the
        // text draws bold without a bold typeface.
        tv_topic_name.setText("# " + data.getTopicName());
        tv_topic_name.getPaint().setFakeBoldText(true);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtils.isNotFastClick returns false, the tap is ignored and no screen
                // is started.
                if (!StringUtils.isNotFastClick())
                    return;
                // the first item opens the full topic list
                if (position == 0){
                    TopicListActivity.start(activity);
                }else {
                    // The numeric topic id is passed as a string, so 15 becomes "15", along with
                    // the topic name. The position used in this listener is the one captured when
                    // the row was bound.
                    TopicDetailActivity.start(activity, String.valueOf(data.getTopicId()),data.getTopicName());
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_square_topic_list;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }
}
