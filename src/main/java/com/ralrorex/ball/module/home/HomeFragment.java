/*
 * Builds the home screen's column tabs. doInitViews reads the saved column list from
 * SharedPreferences under key_my_column, or saves a three-column default, and creates one
 * DynamicFragment per column. It hands the fragments and titles to InnerPagerAdapter, which feeds
 * the ViewPager that the SlidingTabLayout follows. currentIndex is the tab shown as selected, and
 * the page-change listener moves the bold, larger, underlined style from the old tab to the new
 * one. The more button's popup rebuilds fragments, adapter and tab styles from a newly chosen
 * list, and EventBus registration made in doInitViews is undone in onDestroy.
 */
package com.ralrorex.ball.module.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.model.bean.dynamic.ColumnBean;
import com.ralrorex.ball.module.dynamic.DynamicFragment;
import com.ralrorex.ball.module.dynamic.DynamicPublishActivity;
import com.ralrorex.ball.module.login.LoginActivity;
import com.ralrorex.ball.module.voice.SearchAllActivity;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.popup.HomeSelectPopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseNewFragment {

    private static final String TAG = "HomeFragment";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.tab_home_main)
    SlidingTabLayout tab_home_main;
    @BindView(R.id.vp_home_main)
    ViewPager vp_home_main;
    @BindView(R.id.rl_search_label)
    RelativeLayout rl_search_label;
    @BindView(R.id.vv_margin_home)
    View vv_margin;

    /**
     * Tab titles, one for each entry of mFragmentList at the same index; both are rebuilt together
     * whenever the column list changes.
     */
    String[] mTitles;
    InnerPagerAdapter mInnerPagerAdapter;

    /**
     * The adapter keeps this same list object, not a copy, so clearing or refilling it changes
     * what the current adapter reports.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Index of the tab currently styled as selected. It is set to 1 in doInitViews, follows
     * onPageSelected, and is reset to 0 when a new column list is too short for it.
     */
    private int currentIndex = 0;
    boolean add = true;

    /**
     * Handles the three bound views by id. Each branch runs only when StringUtils.isNotFastClick
     * returns true, on top of the debouncing listener installed by the binding class.
     */
    @OnClick({R.id.iv_home_right, R.id.iv_home_more, R.id.rl_search_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_more:  //圈子编辑
                if (StringUtils.isNotFastClick()) {
                    HomeSelectPopup homeSelectPopup = new HomeSelectPopup(getContext());
                    homeSelectPopup.showPopupWindow();
                    // Called with the columns chosen in the popup. It tears down every current
                    // page and rebuilds titles, fragments, adapter and tab styles from that list.
                    homeSelectPopup.setOnSelectColumnListener(new HomeSelectPopup.OnSelectColumnListener() {
                        @Override
                        public void selectList(List<ColumnBean> list) {
                            // Keeps the selected index in range: with currentIndex 4 and a new
                            // list of 3, 4 > 2, so it drops to 0, while a list of 5 keeps 4.
                            if (currentIndex > list.size() - 1) {
                                currentIndex = 0;
                            }
                            mTitles = new String[list.size()];
                            vp_home_main.removeAllViewsInLayout();
                            // The old fragments must leave the FragmentManager explicitly, because
                            // InnerPagerAdapter.destroyItem does nothing.
                            // commitNowAllowingStateLoss removes them synchronously, before the
                            // new adapter creates pages, and does not throw if state was already
                            // saved.
                            FragmentTransaction removeOld = getFragmentManager().beginTransaction();
                            for (Fragment old : mFragmentList) {
                                removeOld.remove(old);
                            }
                            removeOld.commitNowAllowingStateLoss();
                            // This also empties the list the old adapter holds; that adapter is
                            // replaced a few lines below.
                            mFragmentList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                mTitles[i] = list.get(i).name;
                                // The first three columns pass their id as the first argument and
                                // 0 as the second; later ones pass 6 and their id. For example,
                                // ids 1, 6, 3, 8 give (1,0), (6,0), (3,0), (6,8).
                                if (i < 3) {
                                    mFragmentList.add(DynamicFragment.newInstance(list.get(i).id, 0));
                                } else {
                                    mFragmentList.add(DynamicFragment.newInstance(6, list.get(i).id));
                                }
                            }
                            mInnerPagerAdapter = new InnerPagerAdapter(getFragmentManager(), mFragmentList, mTitles);
                            vp_home_main.setAdapter(mInnerPagerAdapter);
                            tab_home_main.setViewPager(vp_home_main, mTitles);
                            // A limit equal to the tab count covers every page on either side of
                            // the current one, so the pager keeps all pages attached.
                            vp_home_main.setOffscreenPageLimit(mTitles.length);
                            tab_home_main.setCurrentTab(currentIndex);
                            // Restyles every tab from scratch. The selected tab gets 19sp bold
                            // dark text and the tab_line_ic underline; the rest get 16sp normal
                            // grey text and tab_line_ic_n. All tabs are 45dp tall with the text
                            // pinned to the bottom above the drawable.
                            for (int i = 0; i < tab_home_main.getTabCount(); i++) {
                                TextView titleView = tab_home_main.getTitleView(i);
                                // getDimensionPixelSize already returns pixels, so the size is set
                                // in COMPLEX_UNIT_PX rather than sp to avoid scaling it twice.
                                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentIndex == i ? getResources().getDimensionPixelSize(R.dimen.text_size_19sp) : getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                                titleView.setTextColor(Color.parseColor(currentIndex == i ? "#222222" : "#999999"));
                                titleView.setTypeface(Typeface.defaultFromStyle(currentIndex == i ? Typeface.BOLD : Typeface.NORMAL));
                                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                                layoutParams.height = PXUtil.dip2px(45);
                                titleView.setGravity(Gravity.BOTTOM);
                                titleView.setLayoutParams(layoutParams);
                                Drawable drawable = getContext().getResources().getDrawable(currentIndex == i ? R.drawable.tab_line_ic : R.drawable.tab_line_ic_n);
                                // setCompoundDrawables draws with the bounds already on the
                                // drawable, and a fresh drawable has empty bounds, so they must be
                                // set before it is applied.
                                drawable.setBounds(0, 0, PXUtil.dip2px(21), PXUtil.dip2px(8)); // 调整尺寸
                                titleView.setCompoundDrawables(null, null, null, drawable); // 应用到底部
                            }
                        }
                    });
                }
                break;
            case R.id.iv_home_right: //发布
                if (StringUtils.isNotFastClick()) {
                    // An empty stored user_id counts as logged out: a toast is shown, the login
                    // screen opens, and publishing is skipped.
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getString("user_id"))) {
                        ToastUtil.show("请先登录哦!");
                        LoginActivity.start(getActivity_());
                        return;
                    }
                    DynamicPublishActivity.start(getActivity_(), null);
                }
                break;
            case R.id.rl_search_label: //搜索
                if (StringUtils.isNotFastClick()) {
                    SearchAllActivity.start(getActivity(), "1");
                }
                break;
        }
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding here fills the @BindView fields that doInitViews and the click handler use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // Registers this fragment so the SwitchHomeEvent handler can receive events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // Pushes the spacer down by the status bar height so the tab bar starts below the status
        // bar. The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vv_margin.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusHeight(getActivity_());
        vv_margin.setLayoutParams(layoutParams);
        // Saved columns are a JSON array of ColumnBean. When nothing is stored, the three default
        // columns are built and saved so the next start reads them back.
        String share = SharedPreferenceUtil.getString("key_my_column");
        List<ColumnBean> columnBeanList = new ArrayList<>();
        if (!TextUtils.isEmpty(share)) {
            columnBeanList = JsonUtil.getBean(share, new TypeToken<List<ColumnBean>>() {
            }.getType());
        } else {
            ColumnBean columnBean1 = new ColumnBean();
            columnBean1.name = "关注";
            columnBean1.id = 1;
            columnBean1.isTop = 1;
            ColumnBean columnBean2 = new ColumnBean();
            columnBean2.name = "头条";
            columnBean2.id = 6;
            columnBean2.isTop = 1;
            ColumnBean columnBean3 = new ColumnBean();
            columnBean3.name = "圈子";
            columnBean3.id = 3;
            columnBean3.isTop = 1;
            // Adding at 0, 1 and 2 to an empty list is the same as appending in that order.
            columnBeanList.add(0, columnBean1);
            columnBeanList.add(1, columnBean2);
            columnBeanList.add(2, columnBean3);
            SharedPreferenceUtil.saveString("key_my_column", JsonUtil.getJson(columnBeanList));
        }
        mFragmentList = new ArrayList<>();
        mTitles = new String[columnBeanList.size()];
        for (int i = 0; i < columnBeanList.size(); i++) {
            mTitles[i] = columnBeanList.get(i).name;
            // Same column-to-fragment mapping as the popup handler, so a rebuilt pager matches one
            // built at start.
            if (i < 3) {
                mFragmentList.add(DynamicFragment.newInstance(columnBeanList.get(i).id, 0));
            } else {
                mFragmentList.add(DynamicFragment.newInstance(6, columnBeanList.get(i).id));
            }
        }
        mInnerPagerAdapter = new InnerPagerAdapter(getFragmentManager(), mFragmentList, mTitles);
        vp_home_main.setAdapter(mInnerPagerAdapter);
        tab_home_main.setViewPager(vp_home_main, mTitles);
        // The second tab starts selected; with the default columns that is the one named 头条.
        currentIndex = 1;
        // Same styling as the popup handler, except that the text colour is left alone and the
        // underline is 10dp tall instead of 8dp.
        for (int i = 0; i < tab_home_main.getTabCount(); i++) {
            TextView titleView = tab_home_main.getTitleView(i);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentIndex == i ? getResources().getDimensionPixelSize(R.dimen.text_size_19sp) : getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
            titleView.setTypeface(Typeface.defaultFromStyle(currentIndex == i ? Typeface.BOLD : Typeface.NORMAL));
            ViewGroup.LayoutParams layoutParams3 = titleView.getLayoutParams();
            layoutParams3.height = PXUtil.dip2px(45);
            titleView.setGravity(Gravity.BOTTOM);
            titleView.setLayoutParams(layoutParams3);
            Drawable drawable = getContext().getResources().getDrawable(currentIndex == i ? R.drawable.tab_line_ic : R.drawable.tab_line_ic_n);
            drawable.setBounds(0, 0, PXUtil.dip2px(21), PXUtil.dip2px(10)); // 调整尺寸
            titleView.setCompoundDrawables(null, null, null, drawable); // 应用到底部
        }
        tab_home_main.setCurrentTab(currentIndex);
        // Added once, in doInitViews. It stays on the pager when the popup swaps the adapter, so
        // selection tracking keeps working across rebuilds.
        vp_home_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Restyles only the newly selected tab and the previous one, not all tabs. Moving from
            // 1 to 2, for example, makes tab 2 bold 19sp with tab_line_ic, returns tab 1 to 16sp
            // normal with tab_line_ic_n, then sets currentIndex to 2; text colour is not touched
            // here.
            @Override
            public void onPageSelected(int position) {
                if (currentIndex != position) {
                    TextView titleViewItem = tab_home_main.getTitleView(position);
                    titleViewItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
                    titleViewItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ViewGroup.LayoutParams layoutParams1 = titleViewItem.getLayoutParams();
                    layoutParams1.height = PXUtil.dip2px(45);
                    titleViewItem.setGravity(Gravity.BOTTOM);
                    titleViewItem.setLayoutParams(layoutParams1);
                    Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.tab_line_ic);
                    drawable2.setBounds(0, 0, PXUtil.dip2px(21), PXUtil.dip2px(8)); // 调整尺寸
                    titleViewItem.setCompoundDrawables(null, null, null, drawable2); // 应用到底部

                    TextView titleView1 = tab_home_main.getTitleView(currentIndex);
                    titleView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    titleView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ViewGroup.LayoutParams layoutParams2 = titleView1.getLayoutParams();
                    layoutParams2.height = PXUtil.dip2px(45);
                    titleView1.setGravity(Gravity.BOTTOM);
                    titleView1.setLayoutParams(layoutParams2);
                    Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.tab_line_ic_n);
                    drawable1.setBounds(0, 0, PXUtil.dip2px(21), PXUtil.dip2px(8)); // 调整尺寸
                    titleView1.setCompoundDrawables(null, null, null, drawable1); // 应用到底部

                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves pages straight from the list and title array it is given. The title array must be at
     * least as long as the list, since getPageTitle indexes it by the same position.
     */
    class InnerPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> list, String[] titles) {
            super(fm);
            this.fragments = list;
            this.titles = titles;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Left empty, so the adapter never removes or saves a page as it leaves the retained
         * range. Old fragments stay in the FragmentManager until the popup handler removes them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every item makes the ViewPager drop and re-request all
            // pages on any data change.
            return POSITION_NONE;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when a SwitchHomeEvent is posted; the body is empty, so receiving
     * the event has no effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent switchHomeEvent) {

    }

    @Override
    public void doRegisterSubViews() {

    }

    /**
     * No presenter is created for this fragment.
     */
    @Override
    public void doSetPresenter() {

    }
}
