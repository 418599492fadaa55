/*
 * Lists friends in the search row layout. A row with an empty userId is a section title showing
 * its letter; any other row shows its nickname. The other view is hidden.
 */
package com.ralrorex.ball.activity.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

/**
 * Friends found by the chat-list search; a row that holds only a letter is the section title.
 */
public class SearchFriendAdapter extends QuickListAdapter<AddressBookBean.DataBean> {

    public SearchFriendAdapter(AppCompatActivity activity, List<AddressBookBean.DataBean> datas) {
        super(activity, datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_friend;
    }

    @Override
    public void doInitCustomerViews(VH holder) {
    }

    @Override
    public void bind(VH holder, List<AddressBookBean.DataBean> datas, int position) {
        AddressBookBean.DataBean bean = datas.get(position);
        // Title rows are recognised by an empty user id, not by a type field: an entry with userId
        // "" and letter "B" shows only "B".
        boolean title = TextUtils.isEmpty(bean.getUserId());
        holder.getView(R.id.tv_letter).setVisibility(title ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_name).setVisibility(title ? View.GONE : View.VISIBLE);
        // Both texts are set on every bind, so a recycled holder's hidden view always holds this
        // row's values.
        holder.setText(R.id.tv_letter, bean.getLetter());
        holder.setText(R.id.tv_name, bean.getNickName());
    }
}
