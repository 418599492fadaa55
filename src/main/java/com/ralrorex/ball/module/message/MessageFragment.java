/*
 * Shows the signed-in user's conversations as a paged list, with pull-to-refresh, load-more and a
 * full-screen popup that searches friends and groups. getListMessage asks MessagePresenter for
 * page mPageNum. The presenter answers through messageListSuccess or messageListFail, which fill
 * mMessageListBean, the list shared with MessageListAdapter. Pin and delete actions go through
 * updateChatSet, and each success reloads the list from page 1. EventBus events also reload from
 * page 1 while the screen is in the foreground; an unread event that arrives in the background is
 * remembered and replayed in onStart. Item animations are paused in onPause and rebound in
 * onResume. The search popup posts the query to a server and fills two adapters of its own.
 */
package com.ralrorex.ball.module.message;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.adapter.ChatGroupListAdapter;
import com.ralrorex.ball.activity.adapter.SearchFriendAdapter;
import com.ralrorex.ball.base.BaseFragment;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.MessageUpdateItemEvent;
import com.ralrorex.ball.event.WarnUnreadEvent;
import com.ralrorex.ball.model.bean.message.GroupList;
import com.ralrorex.ball.module.message.adapter.MessageListAdapter;
import com.ralrorex.ball.module.message.contract.MessageContract;
import com.ralrorex.ball.module.message.presenter.MessagePresenter;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：消息Fragment
 */
public class MessageFragment extends BaseFragment implements MessageContract.View {
    private static final String TAG = "MessageFragment";
    /**
     * Request code checked in onRequestPermissionsResult, which reads two results: storage at
     * index 0 and camera at index 1.
     */
    private static final int REQUEST_PERMISSION = 0x001;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    public MessageListAdapter mMessageListAdapter;
    /**
     * One-based index of the page last requested; every full reload resets it to 1, and load-more
     * raises it only while it is below mAllPages.
     */
    public int mPageNum = 1;
    /**
     * Page size sent with every list request.
     */
    private int mPageSize = 16;
    /**
     * Total page count from the last successful response; load-more compares mPageNum with it to
     * decide whether another page exists.
     */
    private int mAllPages;
    /**
     * Read from shared preferences in initData and parsed with Integer.valueOf for chat settings;
     * a non-numeric value throws inside the item handlers' catch blocks, so no request is sent.
     */
    private String mUserId;
    private MessagePresenter mPresenter;
    /**
     * Backing list handed to the adapter's constructor, so clearing or adding here changes what
     * the adapter shows; each change is followed by a notify call.
     */
    public List<MessageListBean.DataBean.ChatListBean> mMessageListBean = new ArrayList<>();
    public MessageListBean.DataBean mDataBean;

    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;

    /**
     * Positions, stored as strings, of items that were animating when the fragment paused;
     * onResume rebinds them and then replaces the list with an empty one.
     */
    List<String> tempListAnimation;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        // getListMessage uses mPresenter without a null check, so this must run before initData
        // loads the first page; onDestroyFragment sets it back to null so later callbacks do
        // nothing.
        mPresenter = new MessagePresenter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        mUserId = SharedPreferenceUtil.getString("user_id");
        // The list is made non-focusable in touch mode and in general, so it does not take focus
        // from its parent.
        mRvMessage.setHasFixedSize(true);
        mRvMessage.setFocusableInTouchMode(false);
        mRvMessage.setFocusable(false);

        //设置下拉刷新
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Refresh clears the no-more-data flag and reloads from page 1; the header closes after
        // 100 ms whether or not the response has arrived, and messageListSuccess replaces the data
        // when it does.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getListMessage();
            mRefreshLayout.finishRefresh(100);
        });
        //设置上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Example: with mAllPages 3 and mPageNum 2, page 3 is requested; a later pull at page
            // 3 shows the no-more-data footer instead. The footer closes after 100 ms in both
            // cases.
            if (mPageNum < mAllPages) {
                mPageNum = mPageNum + 1;
                getListMessage();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mRefreshLayout.finishLoadMore(100);
        });

        // The adapter holds the same list object as mMessageListBean and is not given a copy.
        mMessageListAdapter = new MessageListAdapter(R.layout.item_message_list, mMessageListBean);


        // Scrolling the outer NestedScrollView dismisses any item popup that is open, so it does
        // not stay behind while the rows move.
        netScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mMessageListAdapter != null && mMessageListAdapter.attachPopup != null
                        && mMessageListAdapter.attachPopup.isShow())
                    mMessageListAdapter.attachPopup.dismiss();
            }

        });
        mRvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMessage.setAdapter(mMessageListAdapter);
        // Both item actions send the whole chat setting to the server through updateChatSet; the
        // list changes only after updateChatSetSuccess reloads it.
        mMessageListAdapter.setOnItemChildClickCustomListener(new MessageListAdapter.OnItemChildClickCustomListener() {
            @Override
            public void onItemChildClickFlagTop(int position) {
                try {
                    // Toggles the pin: a current value of 1 becomes 0, and any other value becomes
                    // 1.
                    int flagTop = 0;
                    if (mMessageListBean.get(position).getFlagTop() == 1) {
                        flagTop = 0;
                    } else {
                        flagTop = 1;
                    }
                    // Sends the new pin flag and keeps the current do-not-disturb value; the
                    // fourth argument is 0 here and 1 in the delete handler.
                    mPresenter.updateChatSet(Integer.valueOf(mUserId), mMessageListBean.get(position).getTargetId(), flagTop, 0, mMessageListBean.get(position).getNotDisturb()
                            , 0, 1, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildClickDelete(int position) {
                try {
                    // Delete keeps the current pin and do-not-disturb values and passes 1 in the
                    // fourth slot. An out-of-range position or an unparsable user id is caught and
                    // only logged.
                    mPresenter.updateChatSet(Integer.valueOf(mUserId), mMessageListBean.get(position).getTargetId(), mMessageListBean.get(position).getFlagTop(), 1, mMessageListBean.get(position).getNotDisturb()
                            , 0, 1, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // First load after the views are bound starts from page 1.
        mPageNum = 1;
        getListMessage();
    }

    @OnClick({R.id.rl_search_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_label:
                // Debounces rapid taps so the popup is not opened twice.
                if (StringUtils.isNotFastClick()) {
                    // The search popup is anchored below ll_content.
                    showSearchPop(ll_content);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            try {
                // Needs at least two entries in grantResults; a shorter array throws, the catch
                // logs it, and no toast is shown.
                boolean isStorageDenied = grantResults[0] == PackageManager.PERMISSION_DENIED;
                boolean isCameraDenied = grantResults[1] == PackageManager.PERMISSION_DENIED;
                if (isStorageDenied || isCameraDenied)
                    showToast(getString(R.string.room_permission_mic));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyFragment() {
        // Once this is null, the refresh, load-more, event and lifecycle handlers skip their work.
        mPresenter = null;

    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onStart; the subscription lasts until the fragment itself
        // is destroyed, not just stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void messageListSuccess(MessageListBean bean) {
        hideLoading();
        try {
            mAllPages = bean.getData().getPages();
            mDataBean = bean.getData();
            // The unread total goes to the host only when it is a BallMessageActivity; the adapter
            // keeps a copy so removeChat can subtract from it.
            if (getActivity() instanceof BallMessageActivity) {
                BallMessageActivity ballMessageActivity = (BallMessageActivity) getActivity();
                if (ballMessageActivity != null) {
                    mMessageListAdapter.unReadNum = mDataBean.getUnRead();
                    ballMessageActivity.showUnreadNum(mDataBean.getUnRead());
                }
            }
            // Only page 1 clears the data and switches between the empty view and the list, so an
            // empty later page leaves the current rows and view state as they are.
            if (mPageNum == 1) {//如果是第一页要清空数据集
                mMessageListBean.clear();
                if (bean.getData().getChatList() == null || bean.getData().getChatList().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    netScroll.setVisibility(View.GONE);
                    tvEmptyText.setText("暂无消息");
                } else {
                    empty.setVisibility(View.GONE);
                    netScroll.setVisibility(View.VISIBLE);
                }
            }
            // The size before addAll is where the new rows start. Example: 16 rows shown and 32
            // after adding page 2 gives notifyItemRangeInserted(16, 16).
            int position = mMessageListAdapter.getData().size();
            if (bean.getData().getChatList() != null) {
                mMessageListBean.addAll(bean.getData().getChatList());
            }
            if (mMessageListAdapter != null) {
                //第一页整体刷新
                if (mPageNum == 1) {
                    mMessageListAdapter.notifyDataSetChanged();
                } else {//其他页局部刷新
                    mMessageListAdapter.notifyItemRangeInserted(position, mMessageListBean.size() - position);
                }
            }
            // Example: if the server reports 1 page, the flag is set right after page 1, so a
            // pull-up shows no-more-data and sends no request.
            if (mPageNum >= mAllPages) {
                mRefreshLayout.setNoMoreData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void messageListFail(String msg) {
        hideLoading();
        try {
            showToast(msg);
            // Both indicators are closed because the failed request may have started from either a
            // refresh or a load-more.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            // Only a first-page failure replaces the list with the empty view; a failed later page
            // keeps the rows already shown. The server message is shown when a network is
            // available, and a fixed offline text otherwise.
            if (mPageNum == 1) {
                empty.setVisibility(View.VISIBLE);
                netScroll.setVisibility(View.GONE);
                if (NetWorkUtil.isNetworkAvailable())
                    tvEmptyText.setText(msg);
                else
                    tvEmptyText.setText("网络开了小差,稍后重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChatSetSuccess(int position) {
        // The whole list is reloaded from page 1 instead of patching one row, so pin order and
        // removals come from the server.
        mPageNum = 1;
        getListMessage();
    }

    @Override
    public void updateChatSetFail(String msg) {
        // Closes any open refresh or load-more indicator so the layout does not stay in a loading
        // state.
        hideLoading();
        showToast(msg);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * 从列表移除会话
     *
     * @param position
     */
    @Override
    public void removeChat(int position) {
        try {
            if (getActivity() instanceof BallMessageActivity) {
                // Subtracts this chat's unread count from the adapter's total and clamps the
                // result at zero. Example: total 5, chat 8 gives 0, not -3.
                int unread = mMessageListAdapter.unReadNum - mMessageListAdapter.getData().get(position).getUnreadNum();
                if (unread < 0) {
                    unread = 0;
                }
                BallMessageActivity ballMessageActivity = (BallMessageActivity) getActivity();
                if (ballMessageActivity != null) {
                    ballMessageActivity.showUnreadNum(unread);
                    mMessageListAdapter.unReadNum = unread;
                }
            }
            // Removes the row from the adapter's data, then rebinds every row after it so each one
            // sees its new position.
            mMessageListAdapter.getData().remove(position);
            mMessageListAdapter.notifyItemRemoved(position);
            //刷新后续item的下标
            mMessageListAdapter.notifyItemRangeChanged(position, mMessageListAdapter.getData().size() - position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //消息未读数回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warnUnreadEvent(WarnUnreadEvent warnUnreadEvent) {
        try {
            // The event is handled only while the presenter exists and the host is a
            // BallMessageActivity.
            if (mPresenter != null && getActivity() != null && getActivity() instanceof BallMessageActivity) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("message===>warnUnreadEvent");
                        // In the foreground the list reloads at once; otherwise mUnreadMissed is
                        // set and onStart does the reload later.
                        if (checkIsForeground()) {
                            mPageNum = 1;
                            getListMessage();
                        } else {
                            mUnreadMissed = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //item更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageUpdateItemEvent(MessageUpdateItemEvent messageUpdateItemEvent) {
        try {
            // An item update reloads page 1 right away, with no foreground check, unlike the
            // unread event.
            if (mPresenter != null && getActivity() != null && getActivity() instanceof BallMessageActivity) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("message===>messageUpdateItemEvent");
                        mPageNum = 1;
                        getListMessage();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * activity是否在前台
     */
    private boolean checkIsForeground() {
        // Returns false when there is no activity or it is finishing or destroyed; otherwise it
        // returns onFore.
        if (getActivity() == null) {
            return false;
        }

        if (getActivity() != null) {
            if (getActivity().isFinishing()) {
                return false;
            }

            // Activity.isDestroyed exists only from API 17, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (getActivity().isDestroyed()) {
                    return false;
                }
            }
        }

        return onFore;
    }

    /**
     * True between onStart and onStop and read by checkIsForeground.
     */
    boolean onFore = false;
    /**
     * Set when an unread event arrives while the screen is not in the foreground, and cleared in
     * onStart when the missed reload is run.
     */
    private boolean mUnreadMissed;

    @Override
    public void onStart() {
        super.onStart();
        onFore = true;
        // Replays at most one missed reload; the flag is cleared first so the same event does not
        // trigger it twice.
        if (mUnreadMissed && mPresenter != null) {
            mUnreadMissed = false;
            mPageNum = 1;
            getListMessage();
        }
        // onStart runs on every return to the screen, so registration is checked to avoid
        // registering twice; events keep arriving while stopped, which is why checkIsForeground
        // exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onFore = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mPresenter != null) {
                // Turns animation back on and rebinds each position saved in onPause, then empties
                // the saved list so each position is rebound only once.
                mMessageListAdapter.stopAnimation = false;
                if (tempListAnimation != null && tempListAnimation.size() > 0) {
                    for (int i = 0; i < tempListAnimation.size(); i++) {
                        mMessageListAdapter.notifyItemChanged(Integer.parseInt(tempListAnimation.get(i)));
                    }
                    tempListAnimation = new ArrayList<>();
                }
            }

            // Dismisses an item popup left open from before the pause.
            if (mMessageListAdapter != null && mMessageListAdapter.attachPopup != null && mMessageListAdapter.attachPopup.isShow()){
                mMessageListAdapter.attachPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mPresenter != null && mMessageListAdapter != null) {
                // Sets the stop flag, saves the animating positions and rebinds those rows so the
                // adapter sees the flag. Positions are parsed with Integer.parseInt; a non-numeric
                // entry throws, and the catch skips the rest.
                mMessageListAdapter.stopAnimation = true;
                if (mMessageListAdapter.listAnimationPos.size() > 0) {
                    tempListAnimation = new ArrayList<>();
                    tempListAnimation.addAll(mMessageListAdapter.listAnimationPos);
                    for (int i = 0; i < mMessageListAdapter.listAnimationPos.size(); i++) {
                        mMessageListAdapter.notifyItemChanged(Integer.parseInt(mMessageListAdapter.listAnimationPos.get(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据
     */
    public void getListMessage() {
        // A reload from page 1 clears no-more-data so load-more works again after the last page
        // was reached earlier.
        if (mPageNum == 1) {
            mRefreshLayout.setNoMoreData(false);
        }
        // The request is asynchronous; its result arrives through messageListSuccess or
        // messageListFail.
        mPresenter.messageList(mUserId, mPageNum, mPageSize);
    }


    //搜索pop
    PopupWindow popWindow;
    /**
     * These popup views and adapters are set once, when showSearchPop first runs, and are reused
     * on every later opening.
     */
    RelativeLayout searchEmpty;
    TextView tv_empty_text;
    EditText et_search;
    RecyclerView rv_message;
    RecyclerView rv_guoup;
    TextView tv_cancel;
    SearchFriendAdapter searchFriendAdapter;
    ChatGroupListAdapter mChatGroupUserListAdapter;

    /**
     * Builds the search popup the first time, then shows it and opens the keyboard. Each call sets
     * the item-click and dismiss listeners again, replacing the old ones.
     */
    public void showSearchPop(View parent) {
        try {
            if (popWindow == null) {
                popWindow = new PopupWindow(getActivity());

                popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽
                popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高
                //加载布局
                View view = getLayoutInflater().inflate(R.layout.fragment_message_search, null);
                popWindow.setContentView(view);
                // Color 0 is fully transparent, so only the inflated layout is drawn over the
                // screen.
                popWindow.setBackgroundDrawable(new ColorDrawable(0));

                // Makes the popup focusable so its search field can take keyboard input.
                popWindow.setFocusable(true);
                searchEmpty = view.findViewById(R.id.search_empty);
                tv_empty_text = view.findViewById(R.id.tv_empty_text);
                et_search = view.findViewById(R.id.et_search);
                et_search.requestFocus();  //获取焦点
                rv_message = view.findViewById(R.id.rv_message_search);
                ImageView iv_search = view.findViewById(R.id.iv_search);
                rv_guoup = view.findViewById(R.id.rv_guoup);
                tv_cancel = view.findViewById(R.id.tv_cancel);

                // The friend adapter starts from the datas field and the group adapter from
                // groupList; the cast throws if the host is not an AppCompatActivity, and the
                // outer catch then logs it.
                searchFriendAdapter = new SearchFriendAdapter((AppCompatActivity) getActivity(), datas);
                rv_message.setAdapter(searchFriendAdapter);

                mChatGroupUserListAdapter = new ChatGroupListAdapter((AppCompatActivity) getActivity(), groupList);
                rv_guoup.setAdapter(mChatGroupUserListAdapter);

                // 点搜索按钮收回键盘并搜索
                et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        // The keyboard search action hides the keyboard and searches only when the
                        // trimmed text is not empty; returning true consumes the action, and any
                        // other action is passed on.
                        if (i == EditorInfo.IME_ACTION_SEARCH) {
                            // 关闭系统软键盘
                            KeyboardUtils.hideSoftInput(et_search);
                            String key = et_search.getText().toString().trim();
                            if (!TextUtils.isEmpty(key)) {
                                searchData(key);
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // 图标点击搜索
                iv_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same behavior as the keyboard search action: hide the keyboard, trim the
                        // text and ignore an empty query.
                        KeyboardUtils.hideSoftInput(et_search);
                        String key = et_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(key)) {
                            searchData(key);
                        }
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the popup triggers the dismiss listener below, which resets the
                        // search state.
                        popWindow.dismiss();
                        KeyboardUtil.hideSoftInput(getActivity());
                    }
                });
            }
            // The popup is shown on every call; the keyboard is opened 200 ms later through the
            // main-thread handler.
            popWindow.showAsDropDown(parent);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtil.showSoftInput(et_search);
                }
            }, 200);

            searchFriendAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object mo) {
                    // Rows with an empty user id are skipped. The rest are turned into a minimal
                    // chat entry with target id, alias and sex before ChatActivity opens; a
                    // non-numeric user id throws inside parseInt.
                    AddressBookBean.DataBean bean = searchFriendAdapter.datas.get(position);
                    if (!TextUtils.isEmpty(bean.getUserId())) {
                        MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                        chatListBean.setTargetId(Integer.parseInt(bean.getUserId()));
                        chatListBean.setAlias(bean.getNickName());
                        chatListBean.setSex(bean.getSex());

                        ChatActivity.start(getActivity(), chatListBean);
                    }
                }
            });
            // Dismissing clears the query and both result lists and restores the list views, so
            // the next opening starts blank; the keyboard is hidden 200 ms later.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.hideSoftInput(getActivity());
                        }
                    }, 200);
                    //弹窗消失时，清空数据和状态，恢复原始／
                    et_search.setText("");
                    datas.clear();
                    searchEmpty.setVisibility(View.GONE);
                    rv_guoup.setVisibility(View.VISIBLE);
                    rv_message.setVisibility(View.VISIBLE);
                    searchFriendAdapter.notifyDataSetChanged();
                    groupList.clear();
                    mChatGroupUserListAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Friend search results shown in the popup, cleared when it is dismissed.
     */
    public List<AddressBookBean.DataBean> datas = new ArrayList<>();

    /**
     * Bound to the main looper, so the posted network results and delayed keyboard calls run on
     * the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts the current user id and the query as a nickname to the friend roster endpoint; the
     * response is parsed and shown on the main thread.
     */
    private void searchData(String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("nickName", content);
        HttpUtil.doPost("https://server.example/bw/userApi/friend/roster", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and adapter updates are posted to mHandler so that view changes happen
                // on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AddressBookBean mAddressBookBean = JsonUtil.getBean(result, AddressBookBean.class);
                            AddressBookBean.FriendData data = mAddressBookBean.getData();

                            List<AddressBookBean.DataBean> userList = new ArrayList<>();
                            // A non-empty friend list becomes a header row with the friend label,
                            // followed by the friends; an empty or missing list yields an empty
                            // list with no header.
                            if (data.friendList != null && mAddressBookBean.getData().friendList.size() > 0) {
                                AddressBookBean.DataBean dataBean = new AddressBookBean.DataBean();
                                dataBean.setLetter(getString(R.string.user_info_friend));
                                userList.add(dataBean);
                                userList.addAll(data.friendList);
                            }
                            searchFriendAdapter.setDatas(userList);

                            List<GroupList> groupList1 = new ArrayList<>();
                            // Groups follow the same pattern: a header row whose remarkType is the
                            // group label, followed by the groups, or nothing at all.
                            if (data.groupList != null && mAddressBookBean.getData().groupList.size() > 0) {
                                GroupList groupList = new GroupList();
                                groupList.remarkType = getString(R.string.chat_group);
                                groupList1.add(groupList);
                                groupList1.addAll(data.groupList);
                            }
                            mChatGroupUserListAdapter.setDatas(groupList1);

                            // The no-result view appears only when both adapters are empty; one
                            // non-empty section is enough to show both lists.
                            if ((searchFriendAdapter.datas == null || searchFriendAdapter.datas.size() == 0) && (mChatGroupUserListAdapter.datas == null || mChatGroupUserListAdapter.datas.size() == 0)) {
                                searchEmpty.setVisibility(View.VISIBLE);
                                rv_guoup.setVisibility(View.GONE);
                                rv_message.setVisibility(View.GONE);
                                tv_empty_text.setText(getString(R.string.message_search_no_data));
                            } else {
                                searchEmpty.setVisibility(View.GONE);
                                rv_guoup.setVisibility(View.VISIBLE);
                                rv_message.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failure text is shown as a toast on the main thread, and the popup's
                        // current results stay as they are.
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Group search results shown in the popup, cleared when it is dismissed.
     */
    List<GroupList> groupList = new ArrayList<>();

}
