/*
 * Lists group chats in the search row layout. Each row shows either a section title in tv_letter
 * or a group name in tv_name, never both, depending on whether remarkType is empty.
 */
package com.ralrorex.ball.activity.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.message.GroupList;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

/**
 * Group chats found by the chat-list search; a row that holds only remarkType is the section
 * title.
 */
public class ChatGroupListAdapter extends QuickListAdapter<GroupList> {

    public ChatGroupListAdapter(AppCompatActivity activity, List<GroupList> datas) {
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
    public void bind(VH holder, List<GroupList> datas, int position) {
        GroupList group = datas.get(position);
        // A non-empty remarkType marks a title row: a group with remarkType "A" shows tv_letter
        // "A" and hides tv_name.
        boolean title = !TextUtils.isEmpty(group.remarkType);
        holder.getView(R.id.tv_letter).setVisibility(title ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_name).setVisibility(title ? View.GONE : View.VISIBLE);
        // Both texts are set on every bind, shown or hidden, so a recycled holder never keeps an
        // older row's text in its hidden view.
        holder.setText(R.id.tv_letter, group.remarkType);
        holder.setText(R.id.tv_name, group.groupName);
    }
}
