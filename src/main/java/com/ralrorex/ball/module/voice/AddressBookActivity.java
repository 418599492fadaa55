/*
 * Shows one of three user lists, picked by the black and shield extras: the blacklist, the
 * shielded users, or, when neither is set, the users followed. initData chooses the title, the
 * presenter request and whether rows are tappable. Both list replies go through show, which fills
 * the adapter and toggles the empty text. In the blacklist and shielded modes each row's remove
 * button sends unBlock with the row's position, and unBlockSuccess drops that row.
 */
package com.ralrorex.ball.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.module.voice.contract.AddressBookContract;
import com.ralrorex.ball.module.voice.presenter.AddressBookPresenter;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.network.bean.UnBlockWriteBean;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Three lists of people: the blacklist and the shielded users (each with "remove"), or the users
 * I follow (tapping one opens the chat with them).
 */
public class AddressBookActivity extends BaseActivity implements AddressBookContract.View {

    private static final String KEY_BLACK = "black";
    private static final String KEY_SHIELD = "shield";
    private AddressBookPresenter mPresenter;
    private UserAdapter mAdapter;
    private TextView mTvEmpty;
    private boolean mBlack;
    private boolean mShield;

    /**
     * The blacklist (black) or the shielded users (shield).
     */
    public static void start(Activity activity, boolean black, boolean shield) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(KEY_BLACK, black);
        intent.putExtra(KEY_SHIELD, shield);
        activity.startActivity(intent);
    }

    /**
     * The users I follow, to pick one to chat with.
     */
    public static void start(Activity activity, int type, boolean select) {
        // Starts with no extras, so both flags read false and the screen opens in follow mode.
        activity.startActivity(new Intent(activity, AddressBookActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddressBookPresenter(this);
    }

    @Override
    public void initToolBar() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both default to false; when both are true the blacklist wins in the title, the request
        // type and the remove rating.
        mBlack = getIntent().getBooleanExtra(KEY_BLACK, false);
        mShield = getIntent().getBooleanExtra(KEY_SHIELD, false);
        ((TextView) findViewById(R.id.tv_title)).setText(mBlack ? R.string.address_book_black_title
                : mShield ? R.string.address_book_shield_title : R.string.address_book_follow_title);
        mTvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserAdapter(this, new ArrayList<>());
        rvData.setAdapter(mAdapter);
        String token = SharedPreferenceUtil.getString("login_token");
        String userId = SharedPreferenceUtil.getString("user_id");
        if (mBlack || mShield) {
            // Type 0 asks for the blacklist and 1 for the shielded users; the remove rating in
            // UserAdapter uses the same mapping.
            mPresenter.shieldList(token, userId, mBlack ? 0 : 1);
        } else {
            // Only the follow list gets a row click; blacklist and shielded rows react only to
            // their remove button.
            mAdapter.setOnItemClickListener((view, position, item) -> {
                AddressBookBean.DataBean bean = (AddressBookBean.DataBean) item;
                MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                // The roster carries the user id as text while the chat target takes an int, so it
                // is parsed here. The chat screen is seeded with the friend's id, nickname and
                // sex.
                chatListBean.setTargetId(Integer.parseInt(bean.getUserId()));
                chatListBean.setAlias(bean.getNickName());
                chatListBean.setSex(bean.getSex());
                ChatActivity.start(this, chatListBean);
            });
            mPresenter.addressBook(token, userId, "");
        }
    }

    /**
     * A reply without data or without a friend list is treated as an empty list, so the adapter is
     * cleared and the empty text shows.
     */
    private void show(AddressBookBean bean) {
        List<AddressBookBean.DataBean> list = bean.getData() == null || bean.getData().friendList == null
                ? new ArrayList<>() : bean.getData().friendList;
        mAdapter.setDatas(list);
        mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addressBookSuccess(AddressBookBean bean) {
        show(bean);
    }

    @Override
    public void addressBookFail(String msg) {
        showToast(msg);
    }

    @Override
    public void shieldListSuccess(AddressBookBean bean) {
        show(bean);
    }

    @Override
    public void shieldListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void unBlockSuccess(int position) {
        // position is the one captured when remove was tapped. The row is taken out locally
        // instead of reloading, and the empty text appears once the last row goes.
        mAdapter.datas.remove(position);
        mAdapter.notifyItemRemoved(position);
        mTvEmpty.setVisibility(mAdapter.datas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unBlockFail(String msg) {
        showToast(msg);
    }

    private class UserAdapter extends QuickListAdapter<AddressBookBean.DataBean> {

        UserAdapter(AppCompatActivity activity, List<AddressBookBean.DataBean> datas) {
            super(activity, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_address_book;
        }

        @Override
        public void doInitCustomerViews(VH holder) {
        }

        @Override
        public void bind(VH holder, List<AddressBookBean.DataBean> datas, int position) {
            AddressBookBean.DataBean bean = datas.get(position);
            holder.setText(R.id.tv_name, bean.getNickName());
            // The remove button is visible only in the blacklist and shielded modes, so in follow
            // mode it cannot be tapped.
            View unblock = holder.getView(R.id.tv_unblock);
            unblock.setVisibility(mBlack || mShield ? View.VISIBLE : View.GONE);
            unblock.setOnClickListener(v -> {
                UnBlockWriteBean writeBean = new UnBlockWriteBean();
                writeBean.setUserId(SharedPreferenceUtil.getString("user_id"));
                writeBean.setToUserId(bean.getUserId());
                writeBean.setRating(mBlack ? 0 : 1);
                // getAdapterPosition is read at click time, not at bind time, so the index still
                // matches after rows above were removed. It comes back through unBlockSuccess.
                mPresenter.unBlock(SharedPreferenceUtil.getString("login_token"), writeBean, holder.getAdapterPosition());
            });
        }
    }
}
