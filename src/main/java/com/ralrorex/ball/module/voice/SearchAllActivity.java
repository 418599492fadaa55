/*
 * Runs a global search screen that shows matching users in a five-column grid and matching posts
 * in a list. A keyword typed and submitted (attemptSearch) or passed in (search) is stored in
 * guildInvitationSearch and sent to the presenter's getIn with page 1. The presenter answers
 * through refreshData, which fills both lists or shows the empty view. While the soft keyboard is
 * up, a popup of hot words sits under the search bar; refreshHot fills its shared keyList.
 * Following a user goes through makeFriend with the row position, and the presenter comes back
 * through refreshItem with that same position.
 */
package com.ralrorex.ball.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.event.EndAnimationEvent;
import com.ralrorex.ball.event.RefreshFollowFansEvent;
import com.ralrorex.ball.fragment.adapter.SearchUserVerticalAdapter;
import com.ralrorex.ball.model.bean.addressbook.FollowFansBean;
import com.ralrorex.ball.model.bean.dynamic.HotWordBean;
import com.ralrorex.ball.module.dynamic.adapter.SquareAdapter;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.voice.adapter.SearchHotAdapter;
import com.ralrorex.ball.module.voice.presenter.VoiceSearchPresenter;
import com.ralrorex.ball.module.voice.view.IViewVoiceSearch;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.SquareBean;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.KeyboardUtils;

/**
 * 描述：全局搜索
 */
public class SearchAllActivity extends BaseNewActivity<VoiceSearchPresenter> implements IViewVoiceSearch {

    /**
     * Bound by ButterKnife.bind in doSetContentView, so these are null until that call has run
     * after setContentView.
     */
    @BindView(R.id.rv_news_search)
    RecyclerView rv_news_search;
    @BindView(R.id.rv_user_search)
    RecyclerView rv_user_search;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.rl_search_label)
    RelativeLayout rl_search_label;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;

    private SquareAdapter mAdapter;
    /**
     * The post list given to SquareAdapter; attemptSearch clears it when the keyword is blank.
     */
    private List<DynamicBean> mGuildList = new ArrayList<>();
    private SearchUserVerticalAdapter mUserAdapter;
    /**
     * The user list given to SearchUserVerticalAdapter; refreshData and attemptSearch later
     * replace the adapter's data with setNewData.
     */
    private List<FollowFansBean> mData = new ArrayList<>();

    /**
     * The last submitted keyword, taken from the field by attemptSearch or set by search; the
     * "more users" click passes it on.
     */
    private String guildInvitationSearch;

    /**
     * Every query in this class resets this to 1, and refreshData uses it to choose between
     * replacing the post list (page 1) and appending to it.
     */
    int pageNum = 1;
    /**
     * Page count from the last response; refreshData treats 0 as "nothing found".
     */
    int allPages = 0;

    public static void start(Activity activity, String directId) {
        Intent intent = new Intent(activity, SearchAllActivity.class);
        // The id is stored under the extra "id"; the screen itself starts with an empty search
        // field.
        intent.putExtra("id", directId);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        // ButterKnife.bind must come after setContentView so the bound views exist; the
        // EndAnimationEvent then goes out to any EventBus subscribers.
        setContentView(R.layout.activity_voice_search);
        ButterKnife.bind(this);
        EventBus.getDefault().post(new EndAnimationEvent());
    }

    @OnClick({R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                // The fast-click guard stops a double tap from opening the user list twice. It
                // passes the keyword last submitted through attemptSearch or search, which is null
                // until a search has run.
                if (StringUtils.isNotFastClick()) {
                    SearchUsersActivity.start(getActivity_(), guildInvitationSearch);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void doInitViews() {
        rv_news_search.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SquareAdapter(this, 100, mGuildList);
        rv_news_search.setAdapter(mAdapter);

        mUserAdapter = new SearchUserVerticalAdapter(R.layout.search_user_vertical_item, mData);
        // Users are laid out five per row.
        rv_user_search.setLayoutManager(new GridLayoutManager(this, 5));
        rv_user_search.setAdapter(mUserAdapter);

        /** 列表点击*/
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    // Opens the profile of the tapped user, guarded against double taps.
                    UserInfoActivity.start(getActivity_(), mUserAdapter.getData().get(position).userId);
                }
            }
        });
        /** 列表点击*/
        mUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_follow:
                        // A progress indicator is shown before the follow request; the position is
                        // passed along so the presenter can call refreshItem for that exact row.
                        showProgress();
                        getPresenter().makeFriend(mUserAdapter.getData().get(position).userId, position);
                        break;
                }
            }
        });

        // The hot-word popup follows the keyboard: it drops below the search bar when the keyboard
        // opens and is dismissed when it closes.
        KeyboardUtils.observerKeyboardChange(this, new KeyboardUtils.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(Rect rect, boolean isPopup) {
                if (isPopup) {
                    showSearchPop(rl_search_label);
                } else {
                    hideSearchPop();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and keeps the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    attemptSearch();
                    return true;
                }
                return false;
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptSearch();
            }
        });

        // Opening the keyboard is delayed 200 ms so it happens after the screen is shown rather
        // than during setup.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                KeyboardUtil.showSoftInput(getActivity_(), etSearch);
            }
        }, 200);
    }

    /**
     * Hides the keyboard, which through the keyboard listener also dismisses the hot-word popup,
     * then queries the trimmed text. Example: "  ab " is sent as "ab" with page 1, while "   "
     * trims to empty and instead hides the user section and clears both lists.
     */
    private void attemptSearch() {
        com.lxj.xpopup.util.KeyboardUtils.hideSoftInput(etSearch);//强制隐藏软键盘
        guildInvitationSearch = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(guildInvitationSearch)) {
            pageNum = 1;
            getPresenter().getIn(guildInvitationSearch, pageNum);
        } else {
            ll_user.setVisibility(View.GONE);
            mGuildList.clear();
            mAdapter.notifyDataSetChanged();
            mUserAdapter.setNewData(new ArrayList<FollowFansBean>());
        }
    }

    /**
     * The popup is built lazily, so it may still be null here.
     */
    private void hideSearchPop() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new VoiceSearchPresenter(this, this));
    }

    /**
     * Sets the user grid first and hides its section when the list is null or empty. An allPages
     * value of 0 swaps the scroll view for the empty view with a "not found" text. Otherwise the
     * posts replace the list on page 1 or are appended on later pages. Any exception is only
     * printed, which can leave the screen partly updated.
     */
    @Override
    public void refreshData(SquareBean bean) {
        if (bean != null) {
            try {
                allPages = bean.getPages();
                mUserAdapter.setNewData(bean.getUserList());
                ll_user.setVisibility(bean.getUserList() == null || bean.getUserList().isEmpty() ? View.GONE : View.VISIBLE);
                if (allPages == 0) {
                    netScroll.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    tv_empty_text.setText("未查询到数据");
                } else {
                    netScroll.setVisibility(View.VISIBLE);
                    rl_empty.setVisibility(View.GONE);
                    if (pageNum == 1) {
                        mAdapter.setDatas(bean.getList());
                    } else {
                        mAdapter.addDatas(bean.getList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshItem(int position) {
        // Marks the row as followed and redraws only that row. The RefreshFollowFansEvent lets
        // other EventBus subscribers reload their follow and fan lists.
        mUserAdapter.getData().get(position).isFollow = 1;
        mUserAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshFollowFansEvent());
    }

    @Override
    public void refreshHot(HotWordBean bean) {
        if (bean != null){
            // keyList is refilled in place because the popup's adapter was built with it. If the
            // popup doesn't exist yet, only the list is updated, and showSearchPop hands it to the
            // new adapter later.
            keyList.clear();
            for (int i = 0; i < bean.hotWord.length; i++){
                keyList.add(bean.hotWord[i]);
            }
            if (mSearchHotAdapter != null){
                mSearchHotAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created once by showSearchPop and reused for the activity's lifetime.
     */
    PopupWindow popWindow;
    RecyclerView ry_hot;
    SearchHotAdapter mSearchHotAdapter;
    List<String> keyList = new ArrayList<>();

    /**
     * The first call inflates the popup: it spans the full width, has a transparent background and
     * shows the hot words two per row. Each call then shows it below v. Any failure while building
     * or showing it is printed and swallowed.
     */
    public void showSearchPop(View v) {
        try {
            if (popWindow == null) {
                popWindow = new PopupWindow(getActivity_());
                popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                View popupView = getLayoutInflater().inflate(R.layout.popup_room_search, null);
                popWindow.setContentView(popupView);
                popWindow.setBackgroundDrawable(new ColorDrawable(0));
                ry_hot = popupView.findViewById(R.id.ry_hot);
                ry_hot.setLayoutManager(new GridLayoutManager(getActivity_(), 2));
                mSearchHotAdapter = new SearchHotAdapter(getActivity_(), keyList);
                ry_hot.setAdapter(mSearchHotAdapter);
            }
            popWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询
     * @param keyword
     */
    public void search(String keyword){
        // popWindow must already exist, so showSearchPop has to have run at least once before this
        // is called.
        popWindow.dismiss();
        pageNum = 1;
        guildInvitationSearch = keyword;
        getPresenter().getIn(keyword, pageNum);
        // Puts the keyword into the field with the cursor at its end, so the field matches the
        // query that was just sent.
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        // Hides the keyboard 200 ms later, after the field has been updated.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                KeyboardUtil.hideSoftInput(getActivity_());
            }
        }, 200);
    }
}
