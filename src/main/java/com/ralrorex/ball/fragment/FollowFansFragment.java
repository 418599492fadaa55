/*
 * Shows a paged, searchable list of users for a given list type and target user, with follow and
 * unfollow buttons on each row. A presenter does the loading and reports back through
 * refreshFollowFans, refreshItem and removeItem. Every load reads the shared fields type, pageNum
 * and keyWord. Typing in the search box and removing the last row both go back to page 1, and
 * loadMore steps pageNum up to allPages. Tapping a row either returns the chosen user to the
 * calling activity or opens that user's profile. EventBus events trigger reloads after follow
 * changes and login.
 */
package com.ralrorex.ball.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.event.RefreshAddressMainEvent;
import com.ralrorex.ball.event.RefreshFollowFansEvent;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.fragment.adapter.FollowFansAdapter;
import com.ralrorex.ball.fragment.present.FollowFansPresenter;
import com.ralrorex.ball.fragment.view.IViewFollowFans;
import com.ralrorex.ball.model.bean.addressbook.FollowFansBean;
import com.ralrorex.ball.model.bean.addressbook.response.HttpResponseFollowFansPages;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFansFragment extends BaseNewFragment<FollowFansPresenter> implements IViewFollowFans {

  private static final String TAG = "FollowFansFragment";
  /**
   * The user whose list is shown; it is passed to the adapter and given to the presenter as a
   * string by getToUserId.
   */
  private int toUserId;
  /**
   * Selects which list the presenter loads. In removeItem, type 2 keeps the row and only clears
   * its follow flag.
   */
  public int type;
  /**
   * With subType 1, a row tap returns that user to the caller instead of opening a profile.
   */
  public int subType;
  private String mToken, mUserId;// 用户的id
  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.page_refreshLayout)
  SmartRefreshLayout page_refreshLayout;
  @BindView(R.id.rv_data)
  RecyclerView mRvData;
  @BindView(R.id.iv_search)
  ImageView iv_search;
  private LinearLayoutManager mLayoutManager;
  private List<FollowFansBean> mData = new ArrayList<>();
  private FollowFansAdapter mAdapter;
  /**
   * Current search term; an empty string means no filter.
   */
  public String keyWord = "";
  /**
   * One-based index of the last requested page. Page 1 replaces the adapter data and higher pages
   * append to it.
   */
  public int pageNum = 1;
  /**
   * Page count from the last response. loadMore stops once pageNum reaches it.
   */
  public int allPages;//总页数

  /**
   * Leaves subType unset, so doInitViews reads it as 0 and rows open profiles.
   */
  public static FollowFansFragment newInstance(int type,int toUserId) {
    FollowFansFragment intence = new FollowFansFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putInt("toUserId", toUserId);
    intence.setArguments(args);
    return intence;
  }

  public static FollowFansFragment newInstance(int type,int toUserId,int subType) {
    FollowFansFragment intence = new FollowFansFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putInt("toUserId", toUserId);
    args.putInt("subType", subType);
    intence.setArguments(args);
    return intence;
  }

  @Override
  public void doSetPresenter() {
    // The fragment passes itself as the IViewFollowFans target for presenter callbacks.
    setPresenter(new FollowFansPresenter(getActivity_(), this));
  }

  @Override
  public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_follow_fans, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Requests the first page with the current type and an empty keyword.
    getPresenter().addressBook(type, pageNum, keyWord);
  }

  @Override
  public void onResume() {
    super.onResume();
    // EventBus rejects registering the same subscriber twice, and doInitViews already registers.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pairs with the register calls in doInitViews and onResume; events posted while the fragment
    // is stopped are not received.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void doInitViews() {
    EventBus.getDefault().register(this);
    // mUserId is read again when a login event arrives.
    mToken = SharedPreferenceUtil.getString("login_token");
    mUserId = SharedPreferenceUtil.getString("user_id");
    // Requires arguments set by newInstance. A missing key reads as 0.
    type = getArguments().getInt("type");
    subType = getArguments().getInt("subType");
    toUserId = getArguments().getInt("toUserId");
    page_refreshLayout.setEnableHeaderTranslationContent(true);// 内容跟随滚动
    // Both pull gestures are turned off at setup.
    page_refreshLayout.setEnableLoadMore(false);
    page_refreshLayout.setEnableRefresh(false);
    page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The indicator closes after 200 ms without waiting for the response. Clearing
        // no-more-data lets paging resume. The reload uses the current pageNum, which may be past
        // 1.
        page_refreshLayout.finishRefresh(200);
        page_refreshLayout.setNoMoreData(false);
        getPresenter().addressBook(type, pageNum, keyWord);
      }
    });
    page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
      }
    });

    mRvData.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter starts on mData; setNewData and addData later change what it holds.
    mAdapter = new FollowFansAdapter(R.layout.item_follow_fans, mData, type,toUserId,subType);
    View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
    // Shown when the adapter has no rows, for example after a search that matches nothing.
    mAdapter.setEmptyView(viewEmpty);
    mRvData.setAdapter(mAdapter);
    // 监听EditText文本改变
    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The typed text is kept in keyWord, so later refreshes and pages use the same term.
        // Empty input queries with null rather than "".
        String input = s.toString().trim().toLowerCase();
        keyWord = input;
        if (!TextUtils.isEmpty(input)) {
          // Both branches go back to page 1, so the result replaces the list rather than being
          // appended to it.
          pageNum = 1;
          getPresenter().addressBook(type, pageNum, input);
        } else {
          pageNum = 1;
          getPresenter().addressBook(type, pageNum, null);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops repeated taps that come too close together.
        if (StringUtils.isNotFastClick()) {
          // Picker mode: hands the row's userId and nickName back as RESULT_OK and closes the host
          // activity.
          if(subType == 1){
            Intent data = new Intent();
            data.putExtra("userId",mAdapter.getData().get(position).userId);
            data.putExtra("nickName",mAdapter.getData().get(position).nickName);
            getActivity_().setResult(Activity.RESULT_OK, data);
            getActivity_().finish();
          }else {
            UserInfoActivity.start(getActivity_(), mAdapter.getData().get(position).userId);
          }

        }
      }
    });

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_follow) {
          // Compares the row's userId with the cached id as strings. Tapping follow on your own
          // row does nothing.
          if (!mAdapter.getData().get(position).userId.equals(UserCache.userId + "")) {
            // isFollow 0 follows at once; any other value first asks for confirmation, then
            // unfollows.
            if (mAdapter.getData().get(position).isFollow == 0) {
              getPresenter().makeFriend(mAdapter.getData().get(position).userId, position);
            } else {
              ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getContext());
              confirmDialog.show(R.id.tv_follow, "确定要取消关注吗?", null, null, null);
              confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int requestCode, Object data) {
                  getPresenter().unFriend(mAdapter.getData().get(position).userId, position);
                }

                @Override
                public void cancel(int requestCode, Object data) {

                }
              });
            }
          }
        }

      }
    });
  }

  @Override
  public void doRegisterSubViews() {

  }

  @Override
  public void refreshFollowFans(HttpResponseFollowFansPages httpResponseFollowFansPages) {
    try {
      // Example: pages = 3 with pageNum = 3 marks no more data both here and on UserInfoActivity's
      // refresh layout when that activity is the host.
      allPages = httpResponseFollowFansPages.pages;
      if(allPages == pageNum){
        page_refreshLayout.finishLoadMoreWithNoMoreData();
        if(getActivity_() instanceof UserInfoActivity){
          ((UserInfoActivity)getActivity_()).mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      }
      // The page number decides whether this response replaces the list (page 1) or extends it.
      if (pageNum == 1) {
        mAdapter.setNewData(httpResponseFollowFansPages.list);
      } else {
        mAdapter.addData(httpResponseFollowFansPages.list);
      }
      mAdapter.notifyDataSetChanged();
      // Posted after each load that gets this far without throwing.
      EventBus.getDefault().post(new RefreshAddressMainEvent());
    } catch (Exception e) {
      // A failure such as a null response is only printed, and the list stays as it was.
      e.printStackTrace();
    }
  }

  @Override
  public void refreshItem(int postion) {
    try {
      // Runs after a follow succeeds. The posted RefreshFollowFansEvent also reaches this
      // fragment, which reloads if it is on page 1 with no keyword.
      mAdapter.getData().get(postion).isFollow = 1;
      mAdapter.notifyItemChanged(postion);
      EventBus.getDefault().post(new RefreshFollowFansEvent());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void removeItem(int postion) {
    // In type 2 the row stays and only loses its follow state. Other types drop the row entirely.
    if (type == 2) {
      mAdapter.getData().get(postion).isFollow = 0;
      mAdapter.notifyItemChanged(postion);
      EventBus.getDefault().post(new RefreshFollowFansEvent());
    } else {
      mAdapter.getData().remove(postion);
      mAdapter.notifyItemRemoved(postion);
      // Rebinds the rows after the removed one so their positions stay current. Example: removing
      // position 2 of 5 leaves 4 rows, so positions 2 and 3 are refreshed.
      mAdapter.notifyItemRangeChanged(postion, mAdapter.getData().size() - postion);
      // When the last row is removed, page 1 is loaded again so any remaining entries or the empty
      // view appear.
      if (mAdapter.getData().size() == 0) {
        pageNum = 1;
        getPresenter().addressBook(type, pageNum, keyWord);
      }
    }

  }

  @Override
  public String getToUserId() {
    return toUserId + "";
  }

  @Subscribe
  public void refreshFollowFansEvent(RefreshFollowFansEvent event) {
    // Reloads only on the first page with no search term, so paged or filtered results are not
    // replaced. With the default thread mode this runs on the thread that posted the event.
    if (pageNum == 1 && TextUtils.isEmpty(keyWord)) {
      getPresenter().addressBook(type, pageNum, keyWord);
    }
  }

  /**
   * 加载更多
   */
  public void loadMore() {
    // Example: with allPages 3, calls load pages 2 and then 3, and the next call shows no more
    // data. Before any response allPages is 0, so the first call shows no more data.
    if (pageNum < allPages) {
      // The indicator closes after 200 ms whatever the request returns.
      page_refreshLayout.finishLoadMore(200);
      pageNum++;
      getPresenter().addressBook(type, pageNum, keyWord);
    } else {
      page_refreshLayout.finishLoadMoreWithNoMoreData();
    }
  }
  /**
   * 更新登录时数据
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshLogined(RefreshLoginedEvent event) {
    // Runs on the main thread. It rereads the user id and reloads page 1 with the current keyword.
    try {
      mUserId = SharedPreferenceUtil.getString("user_id");
      pageNum = 1;
      getPresenter().addressBook(type, pageNum, keyWord);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
