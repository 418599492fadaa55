/*
 * Shows the race section as a tab strip over a ViewPager of RaceListFragment pages. doInitViews
 * pads the header below the status bar and fetches the user's competition list. When that returns,
 * initTabData builds three fixed tabs followed by one tab per competition, so page indexes run 3
 * ahead of dataBeanList indexes. currentIndex tracks the selected page and is shared by tab
 * styling, the search button and onActivityResult, which feeds search filters back into the
 * current page and refreshes it. An EventBus subscription, live from doInitViews to onDestroy,
 * shows an update popup only while the fragment is resumed.
 */
package com.ralrorex.ball.module.race;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.RaceUpdateGlobalEvent;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePages;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.popup.RaceUpdatePopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRaceFragment extends BaseNewFragment {

    private static final String TAG = "HomeRaceFragment";

    
    @BindView(R.id.tab_home_race_main)
    SlidingTabLayout tab_home_main;

    @BindView(R.id.vp_home_race_main)
    ViewPager vp_home_main;

    @BindView(R.id.iv_search_race)
    ImageView iv_search_race;

    @BindView(R.id.vv_margin_race)
    View vv_margin;

    /**
     * Pages in tab order, so entry i is tab i, and entries from 3 on match dataBeanList.get(i -
     * 3); it stays null until the competition request has returned.
     */
    private ArrayList<Fragment> mFragmentList;

    /**
     * Selected tab index, set to 1 when the tabs are built and then updated by onPageSelected,
     * which needs the old value to restyle the tab being left.
     */
    private int currentIndex = 0;

    /**
     * Competition entries behind the tabs that follow the three fixed ones; after initTabData it
     * is a list, empty when the request failed.
     */
    List<RaceBean> dataBeanList;

    /**
     * True between onResume and onStop, so update popups appear only while this fragment is on
     * screen.
     */
    boolean isIntop = false;

    public static HomeRaceFragment newInstance() {
        return new HomeRaceFragment();
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_race, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Gives the spacer view a top margin equal to the status bar height so the header sits
        // below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vv_margin.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusHeight(getActivity_());
        vv_margin.setLayoutParams(params);
        // Tabs are built asynchronously when this request finishes; until then mFragmentList and
        // dataBeanList are null.
        getColumn();

        iv_search_race.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are filtered out, and search does nothing on tab 0, whose
                // button is hidden once the pager lands there.
                if (StringUtils.isNotFastClick()) {
                    if (currentIndex > 0) {
                        ArrayList<Integer> competitionId = null;
                        // A competition tab passes its own id as a one-item filter; for example,
                        // currentIndex 4 reads dataBeanList.get(1) and parses its competitionId as
                        // an int.
                        if (currentIndex > 2) {
                            competitionId = new ArrayList<>();
                            competitionId.add(Integer.parseInt(dataBeanList.get(currentIndex - 3).competitionId));
                        }
                        // The ball type mirrors how each page was created: tabs 1 and 2 give 2 and
                        // 3, matching the fixed pages, while a competition tab gives its ballType
                        // + 1. Request code 100 is the one onActivityResult checks.
                        RaceSearchSelectActivity.start(getActivity_(), ((RaceListFragment) mFragmentList.get(currentIndex)).date,
                                ((RaceListFragment) mFragmentList.get(currentIndex)).selectType,
                                currentIndex < 3 ? (currentIndex + 1) :
                                        dataBeanList.get(currentIndex - 3).ballType + 1,
                                competitionId,
                                100);
                    }
                }
            }
        });

        // Paired with the unregister call in onDestroy; events are delivered between these two
        // points.
        EventBus.getDefault().register(HomeRaceFragment.this);//订阅
    }

    private void initTabData(List<RaceBean> dataBeanListTabData) {
        dataBeanList = dataBeanListTabData;
        // Titles need 3 fixed slots plus one per competition, so 2 competitions give 5 tabs; an
        // empty list still yields the three fixed tabs.
        String[] mTitles = new String[3 + dataBeanListTabData.size()];
        mTitles[0] = "关注";
        mTitles[1] = "足球";
        mTitles[2] = "篮球";
        mFragmentList = new ArrayList<>();
        // The fixed pages get types 1, 2 and 3 with no competition id, one for each of the first
        // three titles.
        mFragmentList.add(RaceListFragment.newInstance(1, null));
        mFragmentList.add(RaceListFragment.newInstance(2, null));
        mFragmentList.add(RaceListFragment.newInstance(3, null));

        for (int i = 0; i < dataBeanListTabData.size(); i++) {
            mTitles[i + 3] = dataBeanListTabData.get(i).competitionName;
            // Each competition page is created with its ballType + 1 and competitionId, the same
            // values the search button later reads back from dataBeanList.
            mFragmentList.add(RaceListFragment.newInstance(dataBeanListTabData.get(i).ballType + 1,
                    dataBeanListTabData.get(i).competitionId));
        }
        tab_home_main.setViewPager(vp_home_main, mTitles, getActivity(), mFragmentList);
        // Starts on tab 1 rather than tab 0, so the search button is made visible just below.
        currentIndex = 1;
        tab_home_main.setCurrentTab(currentIndex);
        // The selected title gets 19sp bold text and the underline drawable, and the others get
        // 16sp normal text. The others also get a transparent drawable with the same 21x10 dp
        // bounds, so every title stays 45 dp tall and aligned to the bottom.
        for (int i = 0; i < tab_home_main.getTabCount(); i++) {
            TextView tabView = tab_home_main.getTitleView(i);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(currentIndex == i ? R.dimen.text_size_19sp : R.dimen.text_size_16sp));
            tabView.setTypeface(Typeface.defaultFromStyle(currentIndex == i ? Typeface.BOLD : Typeface.NORMAL));
            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
            layoutParams.height = PXUtil.dip2px(45);
            tabView.setGravity(Gravity.BOTTOM);
            tabView.setLayoutParams(layoutParams);
            Drawable drawable = getContext().getResources().getDrawable(currentIndex == i ? R.drawable.tab_line_white_ic : R.color.transparent);
            drawable.setBounds(0, 0, PXUtil.dip2px(21), PXUtil.dip2px(10));
            tabView.setCompoundDrawables(null, null, null, drawable);
        }
        tab_home_main.setCurrentTab(currentIndex);
        iv_search_race.setVisibility(View.VISIBLE);
        vp_home_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Re-selecting the same page is ignored. Otherwise the new title takes the
                // selected style and the title at the old currentIndex is reset, so currentIndex
                // may change only after both are restyled.
                if (currentIndex != i) {

                    //new tab

                    TextView tabViewNew = tab_home_main.getTitleView(i);
                    tabViewNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
                    tabViewNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ViewGroup.LayoutParams layoutParamsNew = tabViewNew.getLayoutParams();
                    layoutParamsNew.height = PXUtil.dip2px(45);
                    tabViewNew.setGravity(Gravity.BOTTOM);
                    tabViewNew.setLayoutParams(layoutParamsNew);
                    Drawable drawableNew = getContext().getResources().getDrawable(R.drawable.tab_line_white_ic);
                    drawableNew.setBounds(0, 0, PXUtil.dip2px(21), PXUtil.dip2px(10));
                    tabViewNew.setCompoundDrawables(null, null, null, drawableNew);

                    //old tab

                    TextView tabView = tab_home_main.getTitleView(currentIndex);
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                    layoutParams.height = PXUtil.dip2px(45);
                    tabView.setGravity(Gravity.BOTTOM);
                    tabView.setLayoutParams(layoutParams);
                    Drawable drawable = getContext().getResources().getDrawable(R.color.transparent);
                    drawable.setBounds(0, 0, PXUtil.dip2px(21), PXUtil.dip2px(10));
                    tabView.setCompoundDrawables(null, null, null, drawable);



                    currentIndex = i;
                    // Search is hidden on tab 0, matching the click handler that ignores that
                    // index.
                    iv_search_race.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        isIntop=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isIntop=false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(HomeRaceFragment.this);//解除订阅
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the search screen launched with code 100 and confirmed with RESULT_OK
        // are applied.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The chosen filters are written into the current page, with selectType defaulting to
            // 1, and that page is refreshed. Any exception, such as a null page list, is printed
            // and the result is dropped.
            try {
                //赛事
                ((RaceListFragment) mFragmentList.get(currentIndex)).selectList =
                        data.getIntegerArrayListExtra("selectList");
                ((RaceListFragment) mFragmentList.get(currentIndex)).selectType =
                        data.getIntExtra("selectType", 1);
                ((RaceListFragment) mFragmentList.get(currentIndex)).mRefreshLayout.autoRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getColumn() {
        JsonObject jsonObject = new JsonObject();
        // The cached user id is sent as a number, so "12" becomes {"userId":12}.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.example/bw/reportApi/report/home/competition", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // The response can arrive after the fragment has left its activity; in that case
                // tabs are not built.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseRacePages httpResponseRacePages = HttpUtil.parseData(result, HttpResponseRacePages.class);
                            // A parsed response without a data list leaves the tabs unbuilt.
                            if (httpResponseRacePages != null && httpResponseRacePages.getDataBeanList() != null) {
                                initTabData(httpResponseRacePages.getDataBeanList());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the tabs are still built, with only the three fixed
                            // pages.
                            initTabData(new ArrayList<RaceBean>());
                        }
                    });
                }
            }
        });
    }

    //订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent switchHomeEvent) {

    }

    //订阅方法,消息更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void raceUpdateGlobalEvent(RaceUpdateGlobalEvent raceUpdateGlobalEvent) {
        // Any exception while checking state or showing the popup is printed and the event is
        // dropped.
        try {
            // The popup is shown only when the host activity reports the race section as current
            // and this fragment is resumed.
            if (raceUpdateGlobalEvent != null && getActivity_() != null && ((MainActivity) getActivity_()).mCurrentIndex == "race_fragment" && isIntop) {

                RaceUpdatePopup raceUpdatePopup = new RaceUpdatePopup(getActivity_(), raceUpdateGlobalEvent);
                new XPopup.Builder(getActivity_())
                        .hasShadowBg(true)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .asCustom(raceUpdatePopup)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
