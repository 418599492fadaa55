/*
 * Runs the filter screen: a tab strip over a ViewPager, with one selection page per tab, plus a
 * counter and three buttons (select all, cancel, OK). The "type" extra chooses the page class: 2
 * builds RaceSearchSelectFragment pages that get filterType and the preselected ids, and any other
 * value builds RaceSearchSelectBasketFragment pages. currentIndex is shared state. It marks the
 * tab whose title is bold, it picks the page that gets each button action, and basket pages read
 * it before they update the counter. The pages call updateRaceNum as their selection changes, and
 * their ok() sets the result and finishes this activity.
 */
package com.ralrorex.ball.module.race;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.module.room.TabEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

/**
 * <pre>
 * 类描述：筛选
 * <pre>
 */
public class RaceSearchSelectActivity extends BaseNewActivity {
    private static final String TAG = RaceSearchSelectActivity.class.getSimpleName();
    private static final String KEY_COMPETITION_ID = "competitionId";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;

    String date;
    public int type;
    public int filterType;
    @BindView(R.id.vv_line)
    View vv_line;

    private ArrayList<Fragment> mFragmentList;
    RaceIngFragment mRaceIngFragment;


    /**
     * The extra keys here must match the ones doInitViews reads. The caller gets the chosen ids
     * back in onActivityResult under requestCode. competitionId is only passed on to type-2 pages.
     */
    public static void start(Activity activity, String date, int filterType, int type, ArrayList<Integer> competitionId, int requestCode) {
        Intent intent = new Intent(activity, RaceSearchSelectActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("type", type);
        intent.putExtra("filterType", filterType);
        intent.putExtra(KEY_COMPETITION_ID, competitionId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_race_search_select);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tv_title.setText("筛选");
        vv_line.setVisibility(View.VISIBLE);
        date = getIntent().getStringExtra("date");
        // A missing "type" extra falls back to 2, which builds RaceSearchSelectFragment pages.
        type = getIntent().getIntExtra("type", 2);
        filterType = getIntent().getIntExtra("filterType", 1);
        // getIntegerArrayListExtra gives null when the extra is absent, and that value is handed
        // as is to every type-2 page.
        selectList = getIntent().getIntegerArrayListExtra(KEY_COMPETITION_ID);

        // Starts at zero; the pages set the real count once their data or selection is known.
        tv_select_num.setText("已选" + 0 + "个比赛");
        String[] mTitles = {"全部", "竞彩", "北单", "足彩"};
        // Type 3 gets three tabs. Any other value that is not 2 keeps the four titles but still
        // builds basket pages.
        if (type == 3) {
            mTitles = new String[]{"全部", "NBA", "竞彩"};
        }
        mFragmentList = new ArrayList<>();
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();
        // The titles array and mFragmentList end up the same length, one page per tab.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            if (type == 2) {
                // Each page gets id i + 1, so tab 0 is page 1 and the "竞彩" tab at index 1 is page
                // 2. Basket pages compare id - 1 with currentIndex, so this offset must match.
                mFragmentList.add(RaceSearchSelectFragment.newInstance(i + 1, date,filterType,selectList));
            } else {
                mFragmentList.add(RaceSearchSelectBasketFragment.newInstance(i + 1, date));
            }

        }

        // The fragment list is handed to the tab layout together with the pager and the titles.
        tab.setViewPager(vp, mTitles, getActivity_(), mFragmentList);

        // Tab 0 starts as the current tab, so button actions first go to the first page.
        currentIndex = 0;
        // 设置打开Activity时选择的页卡
        tab.setCurrentTab(currentIndex);
        // 设置第一个页签字体大小
        TextView textView = tab.getTitleView(currentIndex);
        // The page listener below only restyles on a change, so the first tab's bold 17sp title is
        // applied by hand here.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tab.setCurrentTab(currentIndex);


        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page leaves the titles and the counter alone.
                if (currentIndex == position) {
                } else {
                    TextView textView = tab.getTitleView(position);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    // The old tab is read through currentIndex, so this has to run before
                    // currentIndex is moved to the new position.
                    TextView textView1 = tab.getTitleView(currentIndex);
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    textView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    currentIndex = position;
                    // The casts rely on doInitViews having filled the list with one fragment class
                    // per type. A page without data shows zero; a basket page that is still
                    // loading sets the count later from its own setData.
                    if (type == 2) {
                        if (((RaceSearchSelectFragment) mFragmentList.get(currentIndex)).mBeanList.size() > 0) {
                            int selectRace = ((RaceSearchSelectFragment) mFragmentList.get(currentIndex)).selectList.size();
                            updateRaceNum(selectRace);
                        } else {
                            updateRaceNum(0);
                        }
                    } else {
                        if (((RaceSearchSelectBasketFragment) mFragmentList.get(currentIndex)).mBeanList.size() > 0) {
                            int selectRace = ((RaceSearchSelectBasketFragment) mFragmentList.get(currentIndex)).selectList.size();
                            updateRaceNum(selectRace);
                        } else {
                            updateRaceNum(0);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void doRegisterSubViews() {

        // Registers the back view with the base class; the cast needs the view with id iv_back to
        // implement IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {

    }

    /**
     * Public because RaceSearchSelectBasketFragment.setData reads it to decide whether it owns the
     * counter.
     */
    public int currentIndex;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    Handler mHandler = new Handler();
    /**
     * The ids from the starting intent, possibly null; only type-2 pages receive them.
     */
    private ArrayList<Integer> selectList;

    /**
     * Called by the page-change listener and by the pages themselves. Whoever calls it last sets
     * the number shown.
     */
    public void updateRaceNum(int num) {
        tv_select_num.setText("已选" + num + "个比赛");
    }


    /**
     * Each button goes to the page at currentIndex, and "type" decides which fragment class the
     * cast expects, the same rule doInitViews used to build them.
     */
    @OnClick({R.id.tv_select_all, R.id.tv_select_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The page's ok() puts the result intent in place and finishes this activity, so
            // nothing after the switch needs to run.
            case R.id.tv_ok:
                if (type == 2) {
                    ((RaceSearchSelectFragment) mFragmentList.get(currentIndex)).ok();
                } else {
                    ((RaceSearchSelectBasketFragment) mFragmentList.get(currentIndex)).ok();

                }
                break;
            case R.id.tv_select_all:
                if (type == 2) {
                    ((RaceSearchSelectFragment) mFragmentList.get(currentIndex)).selectAll();
                } else {
                    ((RaceSearchSelectBasketFragment) mFragmentList.get(currentIndex)).selectAll();

                }
                break;
            case R.id.tv_select_cancel:
                if (type == 2) {
                    ((RaceSearchSelectFragment) mFragmentList.get(currentIndex)).cancelAll();
                } else {
                    ((RaceSearchSelectBasketFragment) mFragmentList.get(currentIndex)).cancelAll();

                }
                break;
            default:
                break;
        }
    }
}
