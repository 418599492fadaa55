/*
 * Builds the discovery home page: a status-bar spacer, a banner carousel, a 5-column grid of
 * popular experts, and a two-tab ViewPager of HomediscoveryListFragment lists with ball types 1
 * and 2. DiscoveryPresenter supplies the banners and experts through refreshBanner and
 * refreshExpers. Pull-to-refresh reloads both and asks the current tab's list fragment for its
 * first page. The tab lists report their item counts through EventBus as CaijiHeightEvent, and
 * this fragment resizes the pager to fit the visible tab. The EventBus registration made in
 * doInitViews is paired with unregistering in onDestroy.
 */
package com.ralrorex.ball.module.discovery;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.event.CaijiHeightEvent;
import com.ralrorex.ball.event.SwitchHomeEvent;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.CaijBanner;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.module.discovery.adapter.ExpersAdapter;
import com.ralrorex.ball.module.discovery.presenter.DiscoveryPresenter;
import com.ralrorex.ball.module.discovery.view.IViewDiscovery;
import com.ralrorex.ball.module.rank.RankActivity;
import com.ralrorex.ball.module.room.TabEntity;
import com.ralrorex.ball.module.web.BrowserActivity;
import com.ralrorex.ball.network.bean.GetActivityBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.GlideImageLoader;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *
 *       彩迹-主页
 *
 *
 */
public class HomediscoveryFragment extends BaseNewFragment<DiscoveryPresenter> implements IViewDiscovery, OnBannerListener {

    private static final String TAG ="HomediscoveryFragment";
    /**
     * This spacer view is resized to the status bar height so that content starts below the status
     * bar.
     */
    @BindView(R.id.view_statue_discovery)
    View vv_margin;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    @BindView(R.id.card_banner)
    CardView card_banner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.discovery_public)
    LinearLayout discovery_public;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.caiji_tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.caiji_vp)
    ViewPager caiji_vp;
    @BindView(R.id.ry_man)
    RecyclerView ry_man;


    ExpersAdapter mExpersAdapter;
    private List<CaijBanner> mCaijBanners = new ArrayList<>();
    private List<CaijBean> mCaijBeanList = new ArrayList<>();
    /**
     * Backing list for the expert grid; refreshExpers replaces the adapter data instead of editing
     * this list.
     */
    private List<UserBaseInfoBean> mUserBaseInfoBeans=new ArrayList<UserBaseInfoBean>();
    /**
     * Image URLs built from the latest banner response, rebuilt on each refresh.
     */
    private List<String> mBannerUrl =new ArrayList<>();

    /**
     * The tab fragments, indexed like the tab titles; the refresh and page-change code cast these
     * entries to HomediscoveryListFragment.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Index of the selected tab. The matching ball type is currentIndex + 1, the convention used
     * in CaijiHeightEvent.
     */
    private int currentIndex = 0;


    public static HomediscoveryFragment newInstance() {
        return new HomediscoveryFragment();
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home_discovery, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void doRegisterSubViews() {
    }
    @Override
    public void doInitViews() {
        // Registered here and unregistered in onDestroy, so the height events below reach this
        // fragment only between those two calls.
        EventBus.getDefault().register(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vv_margin.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(getActivity_());
        vv_margin.setLayoutParams(layoutParams);

        // The publish entry is hidden, so its click branch in onClick runs only if the view is
        // shown again.
        discovery_public.setVisibility(View.GONE);
        tv_title.setText("彩经");

        String[] mTitles = {"足球", "篮球"};
        mFragmentList = new ArrayList<>();
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i <mTitles.length; i++) {
            TabEntity tab = new TabEntity(mTitles[i]);
            tabEntities.add(tab);
            // Each tab's list fragment gets the ball type i + 1: tab 0 gets 1 and tab 1 gets 2.
            mFragmentList.add(HomediscoveryListFragment.newInstance(i + 1));
        }

        tab_layout.setViewPager(caiji_vp,mTitles,getActivity(),mFragmentList);
        TextView textView = tab_layout.getTitleView(currentIndex);
        // Text size unit 0 means raw pixels, which matches the pixel value read from the dimension
        // resource; the first selected tab starts bold and large.
        textView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab_layout.setCurrentTab(currentIndex);

        caiji_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Switching tabs swaps the styles (new tab 16sp bold, old tab 15sp normal) before
                // currentIndex moves. It then posts the new tab's ball type and item count so the
                // pager height follows the visible list.
                if (currentIndex != position) {
                    TextView pageSelected = tab_layout.getTitleView(position);
                    pageSelected.setTextSize(0,getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    pageSelected.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    TextView pageDefault = tab_layout.getTitleView(currentIndex);
                    pageDefault.setTextSize(0,getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    pageDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    currentIndex = position;
                    EventBus.getDefault().post(new CaijiHeightEvent(currentIndex+1,((HomediscoveryListFragment) mFragmentList.get(currentIndex)).mAdapter.getData().size()));
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });


        //人气大牛
        mExpersAdapter = new ExpersAdapter(R.layout.caiji_user_item, mUserBaseInfoBeans);
        // Popular experts are laid out five per row.
        ry_man.setLayoutManager(new GridLayoutManager(getActivity_(),5));
        ry_man.setAdapter(mExpersAdapter);


        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Autoplay is stopped during the reload; refreshBanner starts it again when new
                // banners arrive.
                banner.stopAutoPlay();
                getPresenter().getBanner();
                getPresenter().getHotMan();
                ((HomediscoveryListFragment) mFragmentList.get(currentIndex)).pageNum=1;
                ((HomediscoveryListFragment) mFragmentList.get(currentIndex)).getPresenter().getCaij(1);
                page_refreshLayout.setNoMoreData(false);
                page_refreshLayout.finishRefresh(100);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more here only closes the spinner after 100 ms and fetches nothing.
                page_refreshLayout.finishLoadMore(100);
            }
        });


        mExpersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    ExperDetailActivity.start(getActivity_(), mExpersAdapter.getData().get(position).getUserId()+"");
                }
            }
        });
    }


    @OnClick({R.id.discovery_public,R.id.iv_rank,R.id.ll_all_man})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discovery_public:
                if (StringUtils.isNotFastClick()) {
                    // Publishing requires a login; when notLogin reports no user, the click is
                    // dropped.
                    if (UserManage.getInstance().notLogin()) {
                        return;
                    }
                    CaijiPublicSelectActivity.start(getActivity_());
                }
                break;
            case R.id.iv_rank:
                if (StringUtils.isNotFastClick()) {
                    RankActivity.start(getActivity_());
                }
                break;
            case R.id.ll_all_man:
                if (StringUtils.isNotFastClick()) {
                    ExpertListActivity.start(getActivity_());
                }
                break;
        }
    }


    @Override
    public void doSetPresenter() {
        setPresenter(new DiscoveryPresenter(getActivity_(), this));
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchHomeEvent(SwitchHomeEvent event) {


    }

    boolean firstSetHeight=true;
    Handler mHandler=new Handler();
    @Subscribe(threadMode = ThreadMode.MAIN) //设置彩迹高度
    public void CaijiHeightEvent(CaijiHeightEvent event) {
        if (event!=null&&event.count!=-1&&event.ballType==currentIndex+1){
            int delayMillis=500;
            // The first accepted resize is applied at once; later ones wait 500 ms.
            if (firstSetHeight){
                firstSetHeight=false;
                delayMillis=0;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) caiji_vp.getLayoutParams();
                    // The pager is sized to 185 dp per item plus 10 dp; for example, 4 items give
                    // 4*185+10 = 750 dp, converted to pixels.
                    layoutParams.height=event.count* PXUtil.dip2px(185)+PXUtil.dip2px(10);
                    caiji_vp.setLayoutParams(layoutParams);
                }
            },delayMillis);
        }
    }



    /**
     *   获取banner
     *   @param Banners
     */
    @Override
    public void refreshBanner(List<GetActivityBean.ListBean> Banners) {
        // A null or empty banner list hides the banner card; otherwise the card is shown and the
        // carousel restarts with the new images.
        if(Banners!=null&&Banners.size()!=0){
            card_banner.setVisibility(View.VISIBLE);
            banner.setOnBannerListener(this);
            if (Banners.size()>0){
                mBannerUrl.clear();
                for (int i=0;i<Banners.size();i++) {
                    // On an emulator each URL is rewritten by ChangeImgUrlRule with the argument
                    // "200"; on a device the URL is used as given.
                    mBannerUrl.add(DeviceUtil.isEmulator()? ChangeImgUrlRule.ChangeUrlWithRule(Banners.get(i).getFileUrl(),"200"):Banners.get(i).getFileUrl());
                }
            }
            //设置banner模式
            banner.setImages(mBannerUrl)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .setDelayTime(4000)
                    .start();
            banner.startAutoPlay();

        }else {
            card_banner.setVisibility(View.GONE);
        }

    }

    /**
     *   获取人气大牛
     *   @param mExpers
     */
    @Override
    public void refreshExpers(List<UserBaseInfoBean> mExpers) {
        // A null list keeps the current experts; a non-null list, even an empty one, replaces
        // them.
        if (mExpers!=null){
            mExpersAdapter.setNewData(mExpers);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        try {
            // The tapped position indexes the presenter's mCaijBanners list, not mBannerUrl.
            if (banner != null&&getPresenter().mCaijBanners!=null&&getPresenter().mCaijBanners.size()>0){
                // Links starting with "http" open in the in-app BrowserActivity; any other link is
                // handed to the system as an ACTION_VIEW intent. Failures, such as a bad index or
                // no app able to handle the link, are caught and printed.
                if (getPresenter().mCaijBanners.get(position).getLinkUrl().startsWith("http")){
                    BrowserActivity.start(getActivity_(), getPresenter().mCaijBanners.get(position).getLinkUrl());
                } else {
                    getActivity_().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPresenter().mCaijBanners.get(position).getLinkUrl())));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The banner is checked for null before the carousel resumes when the page becomes
        // visible; onStop pauses it the same way.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in doInitViews.
        EventBus.getDefault().unregister(this);
    }




}
