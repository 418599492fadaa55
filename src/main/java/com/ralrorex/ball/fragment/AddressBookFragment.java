/*
 * Friend roster screen: load sends the keyword to AddressBookPresenter and remembers it, and
 * addressBookSuccess reads that keyword to decide where the reply goes. An empty keyword rebuilds
 * the grouped roster with letter title rows and the letter bar. Any other keyword fills the
 * separate search list and hides the roster. Both lists share one click handler that opens a chat,
 * and the letter bar scrolls the roster to a title row.
 */
package com.ralrorex.ball.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.adapter.SearchFriendAdapter;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.fragment.present.AddressBookPresenter;
import com.ralrorex.ball.fragment.view.IViewAddressBook;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.view.LetterListView;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The friend roster, grouped by first letter with a letter bar; the search box filters it by
 * nickname. Tapping a friend opens the chat with them.
 */
public class AddressBookFragment extends BaseNewFragment<AddressBookPresenter> implements IViewAddressBook {

    EditText mEtSearch;
    SmartRefreshLayout page_refreshLayout;
    RecyclerView mRvData;
    LetterListView mLvLetter;
    RecyclerView mRvSearchData;
    TextView mTvNoSearchResult;
    ImageView iv_search;
    RelativeLayout empty;
    TextView tv_empty_text;

    /**
     * mAdapter holds the grouped roster with its title rows; mSearchAdapter holds the plain search
     * results.
     */
    private SearchFriendAdapter mAdapter;
    private SearchFriendAdapter mSearchAdapter;
    /**
     * The keyword of the request in flight; empty for the whole roster.
     */
    private String mKeyword = "";

    public static AddressBookFragment newInstance(int type) {
        AddressBookFragment fragment = new AddressBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AddressBookPresenter(getActivity_(), this));
    }

    @Override
    public void doInitViews() {
        mAdapter = new SearchFriendAdapter(getActivity_(), new ArrayList<>());
        mSearchAdapter = new SearchFriendAdapter(getActivity_(), new ArrayList<>());
        mRvData.setLayoutManager(new LinearLayoutManager(getActivity_()));
        mRvData.setAdapter(mAdapter);
        mRvSearchData.setLayoutManager(new LinearLayoutManager(getActivity_()));
        mRvSearchData.setAdapter(mSearchAdapter);
        mAdapter.setOnItemClickListener(this::openChat);
        mSearchAdapter.setOnItemClickListener(this::openChat);
        // Pull to refresh always reloads the whole roster; finishRefresh(100) ends the animation
        // after 100 ms without waiting for the reply.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(refreshLayout -> {
            load("");
            page_refreshLayout.finishRefresh(100);
        });
        // Finds the title row of the touched letter, the row with that letter and an empty user
        // id, and puts it at the top. For example, with rows [A title, Ann, B title, Bob],
        // touching B scrolls to position 2. A letter with no title row leaves the list where it
        // is.
        mLvLetter.setOnTouchingLetterChangedListener(letter -> {
            for (int i = 0; i < mAdapter.datas.size(); i++) {
                if (letter.equals(mAdapter.datas.get(i).getLetter()) && TextUtils.isEmpty(mAdapter.datas.get(i).getUserId())) {
                    ((LinearLayoutManager) mRvData.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        iv_search.setOnClickListener(v -> search());
        // Only the keyboard's search action is consumed; other actions return false and keep their
        // default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the presenter is set after doInitViews, so the first load waits until here
        load("");
    }

    @Override
    public void doRegisterSubViews() {
    }

    /**
     * A blank keyword sends no request: it just hides the search views and brings back the roster
     * as it was last loaded.
     */
    private void search() {
        String keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            mRvSearchData.setVisibility(View.GONE);
            mTvNoSearchResult.setVisibility(View.GONE);
            page_refreshLayout.setVisibility(View.VISIBLE);
            return;
        }
        load(keyword);
    }

    private void load(String keyword) {
        // Set before the request so that addressBookSuccess can tell a search reply from a roster
        // reply.
        mKeyword = keyword;
        // The token and user id come from the stored login preferences.
        getPresenter().addressBook(SharedPreferenceUtil.getString("login_token"), SharedPreferenceUtil.getString("user_id"), keyword);
    }

    private void openChat(View view, int position, Object item) {
        AddressBookBean.DataBean bean = (AddressBookBean.DataBean) item;
        // Title rows carry no user id, so tapping one opens nothing.
        if (!TextUtils.isEmpty(bean.getUserId())) {
            MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
            // The user id must be numeric text, since it is parsed into the chat's int target id.
            chatListBean.setTargetId(Integer.parseInt(bean.getUserId()));
            chatListBean.setAlias(bean.getNickName());
            chatListBean.setSex(bean.getSex());
            ChatActivity.start(getActivity_(), chatListBean);
        }
    }

    @Override
    public void addressBookSuccess(AddressBookBean bean) {
        // A reply without data or without a friend list counts as no friends.
        List<AddressBookBean.DataBean> friends = bean.getData() == null || bean.getData().friendList == null
                ? new ArrayList<>() : bean.getData().friendList;
        // Search replies fill only the search list; the roster and the letter bar keep their last
        // content.
        if (!TextUtils.isEmpty(mKeyword)) {
            mSearchAdapter.setDatas(friends);
            page_refreshLayout.setVisibility(View.GONE);
            mRvSearchData.setVisibility(friends.isEmpty() ? View.GONE : View.VISIBLE);
            mTvNoSearchResult.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        // friends come sorted by letter; a title row goes before each letter's first friend
        List<AddressBookBean.DataBean> rows = new ArrayList<>();
        // Insertion order is kept, so the letter bar lists letters in the order their titles
        // appear. For example, Ann(A), Amy(A), Bob(B) gives rows [A title, Ann, Amy, B title, Bob]
        // and letters [A, B].
        LinkedHashSet<String> letters = new LinkedHashSet<>();
        for (AddressBookBean.DataBean friend : friends) {
            if (letters.add(friend.getLetter())) {
                // A title row is a bare DataBean holding only the letter, and that is how the
                // letter bar and openChat tell it apart.
                AddressBookBean.DataBean title = new AddressBookBean.DataBean();
                title.setLetter(friend.getLetter());
                rows.add(title);
            }
            rows.add(friend);
        }
        mAdapter.setDatas(rows);
        mLvLetter.setmItemList(letters.toArray(new String[0]));
        // The empty view shows only when the roster has no friends at all.
        empty.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
        tv_empty_text.setText(R.string.address_book_empty);
    }
}
