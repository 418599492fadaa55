/*
 * Shows NewsList items in a RecyclerView that does not scroll by itself, with an empty view in its
 * place when nothing is loaded. The id argument from newInstance is read in doInitViews, and
 * doSetPresenter creates NewsListPresenter with this fragment as its view. refreshNews, the
 * IViewNewsList callback, replaces or extends mBeanList, the list the adapter also holds. It then
 * chooses between showing the list and the empty view.
 */
package com.ralrorex.ball.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.model.bean.game.NewsList;
import com.ralrorex.ball.model.bean.game.response.HttpResponseNewsList;
import com.ralrorex.ball.module.home.adapter.NewsListAdapter;
import com.ralrorex.ball.module.home.presenter.NewsListPresenter;
import com.ralrorex.ball.module.home.view.IViewNewsList;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseNewFragment<NewsListPresenter> implements IViewNewsList {

    private static final String KEY_ID = "ID";

    @BindView(R.id.rv_data_voice_room_home)
    RecyclerView mRvData;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.nest_home)
    LinearLayout nest;

    private NewsListAdapter mAdapter;

    private String mId;
    private String mUserId;
    private String mToken;

    /**
     * refreshNews treats 1 as a fresh load that replaces the list, and any other value as a page
     * to append.
     */
    private int mPageNum = 1;
    private int mAllPages;

    /**
     * Shared with mAdapter, which receives this same list in doInitViews, so items must change
     * here and then be notified.
     */
    public List<NewsList> mBeanList = new ArrayList<>();

    public static NewsListFragment newInstance(String id) {

        Bundle args = new Bundle();
        args.putString(KEY_ID, id);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        if (getArguments() != null) {
            mId = getArguments().getString(KEY_ID);
        }
        mUserId = SharedPreferenceUtil.getString("user_id");

        // An id of "0" is kept as an empty string. The id "-1" is kept as it is and selects a
        // different empty-view text in refreshNews.
        if (mId.equals("0"))
            mId = "";

        // Vertical scrolling is switched off in the layout manager, so the RecyclerView itself
        // never scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {//禁止滑动
                return false;
            }
        };
        mRvData.setLayoutManager(layoutManager);
        mAdapter = new NewsListAdapter(R.layout.item_news, mBeanList);
        mRvData.setAdapter(mAdapter);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new NewsListPresenter(getActivity_(), this));
    }

    @Override
    public void refreshNews(HttpResponseNewsList data) {
        // Any exception, such as a null data.list in addAll, is printed and ends the update; a
        // first page left empty is then redrawn with the empty view.
        try {
            mAllPages = data.getPages();
            if (mPageNum == 1) {
                mBeanList.clear();
            }
            // before is the old size, which is where the appended range starts. On a later page,
            // 10 items plus 5 new gives notifyItemChanged(10, 15).
            int before = mBeanList.size();
            mBeanList.addAll(data.list);
            if (mAdapter != null) {
                if (mPageNum == 1) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemChanged(before, mBeanList.size());
                }
            }
            // The empty view only replaces the list on the first page; a later page that adds
            // nothing leaves the visible state as it was.
            if (mBeanList.size() > 0) {
                empty.setVisibility(View.GONE);
                nest.setVisibility(View.VISIBLE);
            } else {
                if (mPageNum == 1) {
                    empty.setVisibility(View.VISIBLE);
                    nest.setVisibility(View.GONE);
                    if (mId.equals("-1"))
                        tv_empty_text.setText(getString(R.string.no_data_attention_room));
                    else
                        tv_empty_text.setText(getString(R.string.no_data_room));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (mPageNum == 1 && mBeanList.isEmpty()) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                empty.setVisibility(View.VISIBLE);
                nest.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
