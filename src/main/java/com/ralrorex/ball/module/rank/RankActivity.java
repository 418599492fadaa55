/*
 * Shows a four-tab ranking screen: each page of the ViewPager holds a RankListFragment whose type
 * is the tab index plus one, and a banner image above the tabs is swapped to match the selected
 * page. The activity has no presenter of its own and leaves loading to the fragments. Views are
 * bound in doSetContentView, so the bound fields are usable only after that call.
 */
package com.ralrorex.ball.module.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.module.rank.fragment.RankListFragment;
import com.ralrorex.ball.utils.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseNewActivity {

    private static final String TAG = "RankActivity";

    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_title_tab)
    ImageView iv_title_tab;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Index of the page whose banner is shown; it starts at 0 to match the rank_title_0 banner set
     * in doInitViews.
     */
    int currentPos=0;
    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RankActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 移除恢复状态时重建的所有 fragment
        FragmentManager manager = getSupportFragmentManager();
        // Every fragment the manager holds is removed in one transaction; commitAllowingStateLoss
        // lets the commit go through without throwing even if the state has already been saved.
        FragmentTransaction transaction = manager.beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void doInitViews() {
        tv_title.setText("排行榜");
        ViewGroup.LayoutParams layoutParams = iv_title_tab.getLayoutParams();
        // The banner spans the screen width minus 24dp and keeps a 698:72 shape, for example a
        // width of 1056 px gives 1056*72/698, which truncates to a height of 108.
        layoutParams.width= ScreenUtils.getScreenWidth(getActivity_())- PXUtil.dip2px(24);
        layoutParams.height = (int) (layoutParams.width*1.0/698*72);
        iv_title_tab.setLayoutParams(layoutParams);
        // The same LayoutParams object is given to the tab strip, so the tabs and the banner share
        // one size.
        tab.setLayoutParams(layoutParams);
        ArrayList<Fragment> tabList = new ArrayList<>();
        String[] tabStrings = new String[]{"近10场", "近30场", "月榜", "总榜"};
        for (int i = 0; i < tabStrings.length; i++) {
            // Tabs 0 to 3 create fragments with types 1 to 4.
            tabList.add(RankListFragment.newInstance(i+1));
        }
        tab.setViewPager(vp, tabStrings, getActivity_(), tabList);
        tab.setCurrentTab(0);
        iv_title_tab.setImageResource(R.drawable.rank_title_0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only a real page change swaps the banner; positions 0 to 2 get their own images
                // and any other position falls through to rank_title_3.
                if (currentPos != i) {
                    currentPos = i;
                    iv_title_tab.setImageResource(currentPos==0?R.drawable.rank_title_0:currentPos==1?R.drawable.rank_title_1 :currentPos==2? R.drawable.rank_title_2 :R.drawable.rank_title_3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void doRegisterSubViews() {
        // The view with id iv_back is cast to IViewBase, so it must implement that interface or
        // this throws ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {

    }
}
