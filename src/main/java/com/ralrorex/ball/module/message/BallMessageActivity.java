/*
 * Message-center screen with four tabs in a pager: a first tab whose title depends on the cached
 * user's role, then system messages, comments and likes. doInitViews builds the titles and
 * fragments in one loop, so index i of each list matches. It styles the starting tab by hand, then
 * restyles tabs on each page change, using currentIndex as the previously selected tab.
 * showUnreadNum toggles a dot on tab 0.
 */
package com.ralrorex.ball.module.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.message.fragment.CommentMsgFragment;
import com.ralrorex.ball.module.message.fragment.SystemMsgFragment;
import com.ralrorex.ball.module.message.presenter.BallMessagePresenter;
import com.ralrorex.ball.module.message.view.IViewBallMessage;
import com.ralrorex.ball.module.room.TabEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

public class BallMessageActivity extends BaseNewActivity<BallMessagePresenter> implements IViewBallMessage {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Index of the tab currently drawn as selected; onPageSelected reads it to reset the old title
     * before overwriting it.
     */
    private int currentIndex = 0;
    private ArrayList<Fragment> mFragmentList;

    private static final String TAG = "BallMessageActivity";

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.ball_message_activity);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tv_title.setText("消息");
        // UserCache.userInfo must be set before this runs; role 0 picks the first literal for tab
        // 0, and any other role picks the second.
        String[] mTitles = {UserCache.userInfo.getRole() == 0 ? "专家直达" : "会员私信", "系统消息", "评论我的", "收到的赞"};
        mFragmentList = new ArrayList<>();
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            if (i == 0) {
                mFragmentList.add(MessageFragment.newInstance());
            } else if (i == 1) {
                mFragmentList.add(SystemMsgFragment.newInstance());
            } else {
                // Tabs 2 and 3 both use CommentMsgFragment, with arguments 1 and 2.
                mFragmentList.add(CommentMsgFragment.newInstance(i - 1));
            }
        }
        tab.setViewPager(vp, mTitles, getActivity_(), mFragmentList);
        // The page listener below fires only on changes, so the starting tab gets the selected
        // style here: 16sp, bold, dark grey.
        TextView text = tab.getTitleView(currentIndex);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
        text.setTextColor(Color.parseColor("#ff444444"));
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab.setCurrentTab(currentIndex);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the already-selected page does nothing; otherwise the new title goes
                // bold at 16sp and the old one goes back to normal 15sp grey before currentIndex
                // moves.
                if (currentIndex != position) {
                    TextView select = tab.getTitleView(position);
                    select.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    select.setTextColor(Color.parseColor("#ff444444"));
                    select.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    TextView noSelect = tab.getTitleView(currentIndex);
                    noSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    noSelect.setTextColor(Color.parseColor("#999999"));
                    noSelect.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BallMessagePresenter(this, this));
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BallMessageActivity.class));

    }

    public void showUnreadNum(int unReadCount) {
        // The badge colour is set again on every call; a positive count shows a plain dot with no
        // number, and zero or less hides it.
        tab.getMsgView(0).setBackgroundColor(Color.parseColor("#FFF961A3"));
        if (unReadCount > 0) {
            tab.showDot(0);
        } else {
            tab.hideMsg(0);
        }
    }
}
