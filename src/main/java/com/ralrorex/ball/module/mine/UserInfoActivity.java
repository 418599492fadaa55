/*
 * Shows a user's profile page. The header holds the nickname and a round avatar, and a ViewPager
 * below it has three tabs: posts, following and fans. One SmartRefreshLayout wraps the page, and
 * its pull-to-refresh and load-more gestures are forwarded to whichever tab fragment currentPos
 * names. The user id comes either from a link's data string or from the USER_ID extra, and the tab
 * extra sets the starting tab. It must be parsed before initTabData, because each fragment is
 * created with it. The presenter is built with this activity as its view, and the stranger data it
 * delivers to successPersionStranger fills the header.
 */
package com.ralrorex.ball.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.fragment.FollowFansFragment;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.dynamic.DynamicMineFragment;
import com.ralrorex.ball.module.mine.presenter.UserInfoPresenter;
import com.ralrorex.ball.module.mine.view.IViewUserInfoNew;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.utils.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class UserInfoActivity extends BaseNewActivity<UserInfoPresenter> implements IViewUserInfoNew {

    private static final String TAG = "UserInfoActivity";
    /**
     * Intent extra key under which start() stores the profile's user id.
     */
    public static final String KEY_USER_ID = "USER_ID";

    private DynamicMineFragment mDynamicFragment;
    /**
     * followFragment sits at pager index 1 and fansFragment at index 2.
     */
    FollowFansFragment followFragment, fansFragment;
    /**
     * Selected tab index: 0 posts, 1 following, 2 fans. It starts from the "tab" extra and is
     * updated in onPageSelected. The refresh and load-more handlers read it to choose a fragment.
     */
    private int currentPos;


    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.page_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * 记录当前登录用户id
     */
    private String mSelfUserId;

    private RelativeLayout.LayoutParams params;

    /**
     * 陌生人信息对象
     */
    private StrangerBean mStrangerBean;

    /**
     * Decimal user id string. initTabData passes it through Integer.parseInt.
     */
    private String mUserId;

    /**
     * A null context makes this a no-op. tab picks the initially selected page, 0 to 2.
     */
    public static void start(Context context, String userId, int tab) {
        if (context != null) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra(KEY_USER_ID, userId);
            intent.putExtra("tab", tab);
            context.startActivity(intent);
        }
    }
    /**
     * Opens the profile on the posts tab (index 0).
     */
    public static void start(Context context, String userId) {
        start(context, userId, 0);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_user_info);
        // Fills the @BindView fields from the layout just set, so it must follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {

        try {
            // A link's data string takes precedence over the extras. On that path the tab extra is
            // ignored and currentPos stays 0.
            String dataString = getIntent().getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                // 链接参数为 JSON，从中取出 userId
                String[] topicUrlData = URLDecoder.decode(dataString, "UTF-8").split("parameters=");
                JSONObject json = new JSONObject(topicUrlData[1]);
                mUserId = String.valueOf(json.getInt("userId"));
            } else {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    mUserId = getIntent().getExtras().getString(KEY_USER_ID);
                    currentPos = getIntent().getExtras().getInt("tab");
                }
            }

        } catch (Exception e) {
            // Any decoding or JSON failure is only printed. The empty-id check below then decides
            // whether the screen closes.
            e.printStackTrace();
        }

        // Covers both a missing extra and a failed link parse.
        if (TextUtils.isEmpty(mUserId)) {
            ToastUtil.show("参数有误");
            finish();
        }

        mActivity = this;
        // Id of the signed-in user, read from the "user_id" preference.
        mSelfUserId = SharedPreferenceUtil.getString("user_id");
        initTabData();

        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        // The refresh header does not push the page content down while pulling.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Pull-to-refresh reloads the header through the presenter and resets only the visible tab
        // to page 1. The other tabs keep their loaded pages.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            try {
                // Closes the refresh animation after 200 ms, without waiting for the requests
                // started below.
                mRefreshLayout.finishRefresh(200);
                getPresenter().getStranger();
                // Clears any earlier "no more data" footer state so load-more can fire again after
                // a refresh.
                mRefreshLayout.setNoMoreData(false);

                if (currentPos == 0 && mDynamicFragment != null) {
                    mDynamicFragment.pageNum = 1;
                    mDynamicFragment.getPresenter().getData(1);
                } else if (currentPos == 1 && followFragment != null) {
                    followFragment.pageNum = 1;
                    followFragment.getPresenter().addressBook(followFragment.type, followFragment.pageNum, followFragment.keyWord);
                } else if (currentPos == 2 && fansFragment != null) {
                    fansFragment.pageNum = 1;
                    fansFragment.getPresenter().addressBook(fansFragment.type, fansFragment.pageNum, fansFragment.keyWord);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Load-more goes only to the visible tab's fragment. The footer is closed after 200 ms
        // whether or not that fragment finds more data.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            try {
                if (currentPos == 0 && mDynamicFragment != null) {
                    mDynamicFragment.loadMore();
                } else if (currentPos == 1 && followFragment != null) {
                    //关注
                    followFragment.loadMore();
                } else if (currentPos == 2 && fansFragment != null) {
                    //粉丝
                    fansFragment.loadMore();
                }

                mRefreshLayout.finishLoadMore(200);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public String getUserId_2() {
        return mUserId;
    }

    private void initTabData() {
        try {
            //tab菜单
            String[] titles = {getString(R.string.post), "关注", "粉丝"};
            // parseInt throws on a null or non-numeric id. The outer catch then leaves the pager
            // without tabs.
            mDynamicFragment = DynamicMineFragment.newInstance(0, Integer.parseInt(mUserId));
            fansFragment = FollowFansFragment.newInstance(2, Integer.parseInt(mUserId));
            followFragment = FollowFansFragment.newInstance(1, Integer.parseInt(mUserId));

            ArrayList<Fragment> list = new ArrayList<Fragment>();
            list.add(mDynamicFragment);
            list.add(followFragment);
            list.add(fansFragment);
            tab_layout.setViewPager(vp, titles, getActivity_(), list);

            // Highlights the starting tab at 16sp bold before selecting it. Later changes are
            // styled in onPageSelected.
            TextView titleView = tab_layout.getTitleView(currentPos);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            tab_layout.setCurrentTab(currentPos);

            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    try {
                        // Reselecting the current page returns early, so the same tab is not
                        // un-styled and re-styled.
                        if (currentPos == position)
                            return;
                        if (currentPos == position)
                            return;
                        if (tab_layout == null || tab_layout.getTabCount() == 0) {
                            return;
                        }
                        // The old tab is reset to 15sp normal and the new one set to 16sp bold
                        // before currentPos is overwritten. The old index would be lost if the
                        // order were swapped.
                        tab_layout.getTitleView(currentPos).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                        tab_layout.getTitleView(currentPos).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tab_layout.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                        tab_layout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        //切换的页面
                        currentPos = position;


                        // Sets the footer state for the newly shown tab. For example, a follow tab
                        // at pageNum 3 with allPages 3 shows "no more data", while a tab at page 1
                        // of 3 re-enables load-more.
                        if (currentPos == 0 && mDynamicFragment.pageNum >= mDynamicFragment.getPresenter().mAllSquarePages) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();

                        } else if (currentPos == 1 && followFragment.pageNum >= followFragment.allPages) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();

                        } else if (currentPos == 2 && fansFragment.pageNum >= fansFragment.allPages) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();

                        } else {
                            mRefreshLayout.setNoMoreData(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doRegisterSubViews() {
        // Passes the back button to the base class's sub-view registration. It must be castable to
        // IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));

    }

    @Override
    public void doSetPresenter() {
        // The activity serves as both the context and the view callback of the presenter.
        this.setPresenter(new UserInfoPresenter(this, this));
    }

    @Override
    public void successPersionStranger(StrangerBean mStrangerBean) {
        try {
            this.mStrangerBean = mStrangerBean;
            //名称
            tvName.setText(mStrangerBean.getNickName());
            //头像
            ImageLoad.loadImageCircle(getActivity_(), mStrangerBean.getThumbIconUrl(), ivHeadPortrait);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
