/*
 * Shows one paid prediction article: an expert header, an optional brief and a full HTML body
 * drawn in WebViews, a list of the matches it covers, and a paged list of other articles on sale.
 * CaijDetailPresenter fetches the data and calls back refreshCaij, refreshCaiPayInfo and
 * refreshCaijShou. refreshCaiPayInfo sets whether the full-body container is visible, and
 * refreshCaij loads the full body only if that container is visible at that moment, so the order
 * of those two callbacks matters. The free-unlock toggle and the coupon chosen in another screen
 * change tv_money and tv_quan's tag, which the pay button reads when it confirms and calls the
 * presenter. Login events and deep-link intents fetch the detail again.
 */
package com.ralrorex.ball.module.discovery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.presenter.MainPresenter;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.Constant;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.dialog.BrowserShareDialog;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.glide.GlideUtils;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.CaijPayInfoBean;
import com.ralrorex.ball.model.bean.main.ReportInfo;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.adapter.CaijiAdapter;
import com.ralrorex.ball.module.discovery.adapter.CaijiMatchInfoAdapter;
import com.ralrorex.ball.module.discovery.presenter.CaijDetailPresenter;
import com.ralrorex.ball.module.discovery.view.IViewCaijDetail;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.module.mine.MemberActivity;
import com.ralrorex.ball.module.mine.QuanListActivity;
import com.ralrorex.ball.module.race.RaceDetailActivity;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.utils.PXUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the IViewCaijDetail callbacks that the presenter drives; the click handlers read the
 * loaded article (mCaijBean) and the pay info (mCaijPayInfoBean) back from getPresenter(), so
 * either may still be null before the first response.
 */
public class CaijDetailActivity extends BaseNewActivity<CaijDetailPresenter>
        implements IViewCaijDetail {

    private static final String TAG = CaijDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_pay)
    Button tv_pay;
    @BindView(R.id.tv_data_title)
    TextView tv_data_title;
    @BindView(R.id.iv_icon_bg)
    ImageView iv_icon_bg;
    @BindView(R.id.tv_lian_hong)
    TextView tv_lian_hong;
    @BindView(R.id.ll_lian_hong)
    LinearLayout ll_lian_hong;
    @BindView(R.id.tv_cai_zhong)
    TextView tv_cai_zhong;

    @BindView(R.id.iv_comment_right)
    ImageView iv_comment_right;
    @BindView(R.id.iv_comment_right2)
    ImageView iv_comment_right2;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    @BindView(R.id.ry_match_info)
    RecyclerView ry_match_info;
    /**
     * Its hasPay flag is set to true by refreshCaiPayInfo once the content is free or already paid
     * for.
     */
    CaijiMatchInfoAdapter mCaijiMatchInfoAdapter;

    /**
     * Starts empty; refreshCaij hands the article's reportInfos to the adapter when there are any.
     */
    List<ReportInfo> mMatchInfoList = new ArrayList<>();
    List<CaijBean> mCaijBeanList = new ArrayList<>();
    @BindView(R.id.ll_content_nei)
    LinearLayout ll_content_nei;
    @BindView(R.id.tv_lock)
    TextView tv_lock;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_pay_bottom)
    LinearLayout ll_pay_bottom;

    /**
     * Prepended to every HTML fragment loaded into the two WebViews, so wide images shrink to the
     * view width and keep their aspect ratio; a 1200px-wide image in a 360px-wide view is drawn
     * 360px wide.
     */
    String headCss = "<style>\n  \n" +
            "img{\n" +
            " max-width:100%;\n" +
            " height:auto;\n" +
            "}\n  \n" +
            "</style>";
    /**
     * Created lazily by refreshCaij from the application context, added to ll_content_web, and
     * torn down in onDestroy.
     */
    WebView mWebView;
    @BindView(R.id.ll_content_web)
    LinearLayout ll_content_web;
    @BindView(R.id.ll_jian)
    LinearLayout ll_jian;
    @BindView(R.id.ll_jian_web)
    LinearLayout ll_jian_web;
    /**
     * Same lifecycle as mWebView, but holds the brief and lives inside ll_jian_web.
     */
    WebView mWebViewJian;

    @BindView(R.id.ry_caiji)
    RecyclerView ry_caiji;
    CaijiAdapter mCaijiAdapter;
    /**
     * One-based page of the on-sale list last requested; pull-to-refresh resets it to 1, and
     * refreshCaijShou uses it to choose between replacing and appending.
     */
    int pageNum = 1;
    /**
     * Total page count from the last list response; it stays 0 until a response arrives, so a
     * load-more before then ends with "no more data".
     */
    int allPages;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.iv_pay_fee)
    ImageView iv_pay_fee;
    @BindView(R.id.ll_pay_fee)
    LinearLayout ll_pay_fee;
    @BindView(R.id.tv_pay_fee)
    TextView tv_pay_fee;
    @BindView(R.id.tv_watchNum)
    TextView tv_watchNum;
    @BindView(R.id.iv_open_vip)
    ImageView iv_open_vip;
    @BindView(R.id.tv_money_pre)
    TextView tv_money_pre;
    @BindView(R.id.rl_money_pre)
    RelativeLayout rl_money_pre;
    @BindView(R.id.tv_quan)
    TextView tv_quan;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_quan)
    LinearLayout ll_quan;

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_caij_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void doRegisterSubViews() {
        // Registers the back button view with the base activity as a sub view.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    /**
     * Launches the detail of one article; the item clicks in the on-sale list call this to open
     * another article in a new instance.
     */
    public static void start(Activity ctx,String dataId) {
        Intent intent = new Intent(ctx, CaijDetailActivity.class);
        intent.putExtra("dataId",dataId);
        ctx.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent over the header image and switches it to dark icons.
        StatusBarUtil.setTransparentForImageView(this,null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Handles a deep link delivered to a running instance. The URI is URL-decoded, the text after
     * the first "parameters=" is parsed as JSON and its dataId is fetched; for example a decoded
     * link ending in parameters={"dataId":"42"} loads article 42. A missing URI, missing key or
     * bad JSON is caught and printed, and the current article stays on screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        try {
            String parameters = URLDecoder.decode(uri.toString(), "UTF-8").split("parameters=")[1];
            JSONObject object = new JSONObject(parameters);
            getPresenter().dataId = ""+object.getString("dataId");
            getPresenter().getCaijDetai();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int REQUESTCODE = 100;

    @Override
    public void doInitViews() {
        // Needed for refreshLogined to receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("方案详情");
        page_refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh fetches the detail, the pay info and page 1 of the on-sale list again.
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getCaijDetai();
                getPresenter().getCaijPayInfo();
                pageNum = 1;
                getPresenter().getCaijShou(pageNum);
                // Re-enables load-more in case an earlier page had reached the end.
                page_refreshLayout.setNoMoreData(false);
                // Ends the spinner after 100 ms without waiting for the three requests to finish.
                page_refreshLayout.finishRefresh(100);
            }
        });

        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with allPages 3 and pageNum 2, page 3 is requested; on the next pull
                // pageNum 3 is not below 3, so the footer shows no more data.
                if (pageNum < allPages) {
                    pageNum++;
                    getPresenter().getCaijShou(pageNum);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The footer spinner stops after 100 ms, whether or not the page has arrived.
                page_refreshLayout.finishLoadMore(100);
            }
        });

        // The 8dp padding enlarges the tap area of the header's favorite button; the second right
        // button becomes the share button.
        iv_comment_right.setPadding(PXUtil.dip2px(8), PXUtil.dip2px(8), PXUtil.dip2px(8), PXUtil.dip2px(8));
        iv_comment_right2.setVisibility(View.VISIBLE);
        iv_comment_right2.setPadding(PXUtil.dip2px(8), PXUtil.dip2px(8), PXUtil.dip2px(8), PXUtil.dip2px(8));
        iv_comment_right2.setImageResource(R.mipmap.share_black_article_ic);

        mCaijiMatchInfoAdapter = new CaijiMatchInfoAdapter(R.layout.item_caij_match_info, mMatchInfoList,1);
        ry_match_info.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        ry_match_info.setAdapter(mCaijiMatchInfoAdapter);

        mCaijiAdapter = new CaijiAdapter(R.layout.caiji_item, mCaijBeanList,4);
        ry_caiji.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        // Shown by the adapter while the on-sale list has no items.
        View emptyParent = LayoutInflater.from(getActivity_()).inflate(R.layout.view_empty_data_race, null);
        TextView textView = emptyParent.findViewById(R.id.tv_empty_text);
        textView.setText("暂无在售彩经");
        mCaijiAdapter.setEmptyView(emptyParent);
        ry_caiji.setAdapter(mCaijiAdapter);


        mCaijiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isNotFastClick drops repeated taps so one tap opens one screen.
                if (StringUtils.isNotFastClick()) {
                    CaijDetailActivity.start(getActivity_(),mCaijiAdapter.getData().get(position).dataId);
                }
            }
        });

        mCaijiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    if (view.getId() == R.id.iv_collect) {
                        // Sends 2 when the item is already favorited (isFavorite 1) and 1
                        // otherwise; the position lets refreshfavorite update that row.
                        getPresenter().favorite(position,mCaijiAdapter.getData().get(position).isFavorite == 1 ? 2 : 1,mCaijiAdapter.getData().get(position).dataId);
                    }
                }
            }
        });

        mCaijiMatchInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_warning) {
                    // Follow toggle for a match: sends 0 when isFollow is 1 and 1 otherwise; the
                    // position comes back in refreshFollow to update that row.
                    getPresenter().followRace(mCaijiMatchInfoAdapter.getData().get(position).isFollow == 1 ? 0 : 1, mCaijiMatchInfoAdapter.getData().get(position).matchId,position,mCaijiMatchInfoAdapter.getData().get(position).matchInfo.ballType);
                    } else if (view.getId() == R.id.ll_match_info) {
                        // Uses matchInfo.id when present and falls back to matchInfo.matchId when
                        // id is null.
                        RaceDetailActivity.start(getActivity_(), mCaijiMatchInfoAdapter.getData().get(position).matchInfo.id == null ? mCaijiMatchInfoAdapter.getData().get(position).matchInfo.matchId : mCaijiMatchInfoAdapter.getData().get(position).matchInfo.id, mCaijiMatchInfoAdapter.getData().get(position).matchInfo.ballType);
                    }
                }
            });
        }

    @Override
    public void doSetPresenter() {
        setPresenter(new CaijDetailPresenter(this, this));
    }

    /**
     * Adds the JavaScript bridge under the name "AndroidJs", applies initWebSettings and installs
     * the chrome and page clients. refreshCaij calls it after each loadDataWithBaseURL, so it runs
     * again on the same WebView on every refresh.
     */
    public void initData(WebView webView) {
        JavaScriptCallback bridge = new JavaScriptCallback();
        webView.addJavascriptInterface(bridge, "AndroidJs");
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();

        initWebSettings(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The article is loaded with no base URL, which the web view names about:blank;
                // a page that a link opens in its place gets no user data.
                bridge.showsArticle = "about:blank".equals(url);
            }

            //SSL 证书出错时 webView 会调此方法
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load whose certificate failed, so that resource is not shown.
                handler.cancel();
                if (Build.VERSION.SDK_INT >= 21) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                try {
                    // The link is decoded before parsing, so an encoded custom link such as
                    // ballworld%3A%2F%2F... is still recognised by its scheme. Any scheme that
                    // contains "ballworld" is handled by the app: links containing "share/menu"
                    // are swallowed, all others are sent out as an ACTION_VIEW intent. Decoding or
                    // parsing errors fall through to the default handling below.
                    s = URLDecoder.decode(s, "UTF-8");
                    Uri uri = Uri.parse(s);
                    String scheme = uri.getScheme();
                    /**
                     * 判断是否自定义跳转
                     */
                    if (scheme != null && scheme.contains("ballworld")) {
                        if(s.contains("share/menu")){
                            return true;
                        }
                        Intent mIntent_ = new Intent();
                        mIntent_.setAction(Intent.ACTION_VIEW);
                        Uri mUri_ = Uri.parse(s);
                        mIntent_.setData(mUri_);
                        startActivity(mIntent_);
                        return true;
                    }
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                // Passes the decoded link on; the default client lets the WebView navigate to it
                // itself.
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * webView设置
     *
     * @param webView
     */
    private void initWebSettings(WebView webView) {
        // Later calls win over earlier ones on the same setting: app cache is turned off here and
        // then turned back on, with an 8 MB limit in the app's cache directory, near the end of
        // the method. LOAD_NO_CACHE still makes page loads go to the network.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        //设置布局方式，NARROW_COLUMNS-适应内容大小   SINGLE_COLUMN-适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows(); //多窗口
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        webSettings.setBuiltInZoomControls(false); //不使用内置缩放控件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);   //支持自动加载图片
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);//启用或禁用应用程序缓存api（默认为false）。
        // 不使用缓存，只从网络获取数据。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);

        // From API 21 on, HTTPS content may load HTTP images and scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * 显示底部弹出框
     */
    private void showShareDialog(String schemeUrl, String shareSendData, String content, String   imgUrl) {
        BrowserShareDialog dialog = new BrowserShareDialog(mActivity,schemeUrl,shareSendData,content,imgUrl);
        new XPopup.Builder(getActivity_())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(dialog)
                .show();
    }

    /**
     * An inner class, so it can call the activity's runOnUiThread and showShareDialog. One
     * instance is made per initData call.
     */
    public class JavaScriptCallback {
        /**
         * Written on the UI thread in onPageStarted and read on the bridge thread in getUserData,
         * hence volatile. It starts true, so a call made before the first onPageStarted still gets
         * data.
         */
        volatile boolean showsArticle = true;

        /**
         * The page passes the share text, description, image and link; they are reordered for
         * showShareDialog.
         */
        @JavascriptInterface
        public void attemptShare(String shareSendData, String content,  String imgUrl,  String schemeUrl) {
            // A WebView calls its bridge on a background thread; the popup is made on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(schemeUrl,shareSendData,content,imgUrl);
                }
            });
        }

        @JavascriptInterface
        public String getUserData() {
            // Returns an empty string whenever the WebView is showing something other than the
            // loaded article.
            if (!showsArticle) {
                return "";
            }
            // Builds "userId=<id>@token=<token>" from shared preferences; user_id 7 with token abc
            // gives "userId=7@token=abc".
            String str = ("userId=" + SharedPreferenceUtil.getString("user_id") + "@" + "token=" + SharedPreferenceUtil.getString("login_token"));
            Logger.d("JS调用==>getUserData()");
            return str;
        }
    }

    String schemeUrl;
    String shareData;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that doInitViews registered.
        EventBus.getDefault().unregister(this);

        // Each WebView is detached from its parent before destroy and then nulled. refreshCaij
        // always adds a WebView to a parent when it creates one, so getParent is set here.
        if (mWebView != null) {
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        if (mWebViewJian != null) {
            mWebViewJian.removeAllViews();
            ((ViewGroup) mWebViewJian.getParent()).removeView(mWebViewJian);
            mWebViewJian.setTag(null);
            mWebViewJian.clearHistory();
            mWebViewJian.destroy();
            mWebViewJian = null;
        }
        // Frees Glide's memory cache of the images loaded on this screen.
        GlideUtils.clearMemoryCache(this);
    }

    @Override
    public void refreshCaij(CaijBean caijBean) {
        // A null article leaves the screen unchanged.
        if (caijBean != null) {
            tv_data_title.setText(caijBean.dataTitle);
            tv_time.setText(caijBean.createTime);
            refreshCollect(caijBean.isFavorite);

            if (caijBean.expertsInfo != null) {
                if (!TextUtils.isEmpty(caijBean.expertsInfo.iconFrame)) {
                    // The avatar frame is loaded only when a URL is given; otherwise the view
                    // keeps what it had.
                    ImageLoad.loadImage(getActivity_(), caijBean.expertsInfo.iconFrame, iv_icon_bg);
                }
                ImageLoad.loadImageCircle(getActivity_(), caijBean.expertsInfo.thumbIconUrl, iv_icon);

                if (!TextUtils.isEmpty(caijBean.expertsInfo.continueRed)) {
                    ll_lian_hong.setVisibility(View.VISIBLE);
                    tv_lian_hong.setText(caijBean.expertsInfo.continueRed);
                } else {
                    // INVISIBLE keeps the row's space, while an empty signature below is removed
                    // with GONE.
                    ll_lian_hong.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(caijBean.expertsInfo.guessHit)) {
                    tv_cai_zhong.setVisibility(View.VISIBLE);
                    tv_cai_zhong.setText(caijBean.expertsInfo.guessHit);
                } else {
                    tv_cai_zhong.setVisibility(View.INVISIBLE);
                }

                tv_name.setText(caijBean.expertsInfo.nickName);
                if (!TextUtils.isEmpty(caijBean.expertsInfo.signature)) {
                    tv_sign.setText(caijBean.expertsInfo.signature);
                    tv_sign.setVisibility(View.VISIBLE);
                } else {
                    tv_sign.setVisibility(View.GONE);
                }

                iv_attention.setSelected(caijBean.expertsInfo.isFollow == 1);

                // Follow and chat are hidden when the viewer is the article's expert.
                if (UserCache.userId != caijBean.expertsInfo.userId) {
                    iv_attention.setVisibility(View.VISIBLE);
                    iv_chat.setVisibility(View.VISIBLE);
                } else {
                    iv_attention.setVisibility(View.GONE);
                    iv_chat.setVisibility(View.GONE);
                }
            }

            // With an empty brief its section is hidden; otherwise the WebView is created once and
            // reloaded with headCss plus the brief on each call.
            if (TextUtils.isEmpty(caijBean.dataBrief)) {
                ll_jian.setVisibility(View.GONE);
            } else {
                ll_jian.setVisibility(View.VISIBLE);
                if (mWebViewJian == null) {
                    mWebViewJian = new WebView(getApplicationContext());
                    mWebViewJian.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ll_jian_web.addView(mWebViewJian);
                }
                mWebViewJian.loadDataWithBaseURL(null, headCss + caijBean.dataBrief, "text/html", "UTF-8", null);
                initData(mWebViewJian);
            }
            // The full body is loaded only while its container is visible, that is after
            // refreshCaiPayInfo has found the content free, paid, or the viewer's own.
            if (ll_content_nei.getVisibility() == View.VISIBLE) {
                if (mWebView == null) {
                    mWebView = new WebView(getApplicationContext());
                    mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ll_content_web.addView(mWebView);
                }
                mWebView.loadDataWithBaseURL(null, headCss + caijBean.dataContent, "text/html", "UTF-8", null);
                initData(mWebView);
            }

            // The match list shows only when reportType is not 0 and reportInfos holds at least
            // one entry.
            if (caijBean.reportType != 0 && caijBean.reportInfos != null && caijBean.reportInfos.size() > 0) {
                mCaijiMatchInfoAdapter.setNewData(caijBean.reportInfos);
                ll_report.setVisibility(View.VISIBLE);
            } else {
                ll_report.setVisibility(View.GONE);
            }

            // This only hides the pay bar; a later refreshCaiPayInfo sets its visibility again
            // from the fee state.
            if (MainPresenter.mUserSet != null && MainPresenter.mUserSet.getTeensModel() == 1) {
                ll_pay_bottom.setVisibility(View.GONE);
            }

            tv_watchNum.setText("已有" + caijBean.watchNum + "人解锁查看");

            // The label style follows the result text: text containing 红 gets the red style, text
            // containing 黑 gets the dark grey style, and anything else gets the blue style. The
            // check for 红 comes first.
            if (caijBean.guessResult != null) {
                if (caijBean.guessResult.contains("红")) {
                    tv_type.setTextColor(Color.parseColor("#FFF02D3F"));
                    tv_type.setBackgroundResource(R.drawable.shape_caiji_red);
                } else if (caijBean.guessResult.contains("黑")) {
                    tv_type.setTextColor(Color.parseColor("#FF444444"));
                    tv_type.setBackgroundResource(R.drawable.shape_caiji_hei);
                } else {
                    tv_type.setTextColor(Color.parseColor("#FF0084F3"));
                    tv_type.setBackgroundResource(R.drawable.shape_caiji_zhong);
                }
                tv_type.setText(caijBean.guessResult);
                tv_type.setVisibility(View.VISIBLE);
            } else {
                tv_type.setVisibility(View.GONE);
            }
            // Here the article's userId is compared, while the header compares the expert's
            // userId.
            if (caijBean.userId == UserCache.userId) {
                iv_comment_right.setVisibility(View.GONE);
            } else {
                iv_comment_right.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshCollect(int isFavorite) {
        // Filled icon for isFavorite 1, outline icon for any other value.
        iv_comment_right.setImageResource(isFavorite == 1 ? R.mipmap.caij_collect_s_ic : R.mipmap.caij_collect_n_ic);
    }


    @Override
    public void addFriendSuccess(int isFollow) {
        iv_attention.setSelected(isFollow == 1);
    }

    @Override
    public void refreshFollow(int isFollow, int position) {
        ToastUtil.show(isFollow == 0 ? "取消关注成功" : "关注成功");
        mCaijiMatchInfoAdapter.getData().get(position).isFollow = isFollow;
        mCaijiMatchInfoAdapter.notifyItemChanged(position);
    }

    @Override
    public void refreshCaijShou(HttpResponseCaij responseCaij) {
        try {
            allPages = responseCaij.pages;
            if (pageNum >= allPages) {
                page_refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (pageNum == 1) {
                mCaijiAdapter.setNewData(responseCaij.list);
            } else {
                mCaijiAdapter.addData(responseCaij.list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every control is first reset, so nothing from an earlier call carries over. There are three
     * outcomes. When feeStatus is not 1 the content is free. When the article is paid or is the
     * viewer's own, the button reads paid and the content is shown. Otherwise the content stays
     * locked with the price, the coupon row and either the open-VIP banner or member pricing.
     */
    @Override
    public void refreshCaiPayInfo(CaijPayInfoBean caijPayInfoBean) {
        if (caijPayInfoBean == null) {
            return;
        }
        tv_money_pre.setText("");
        ll_quan.setVisibility(View.GONE);
        ll_pay_fee.setVisibility(View.GONE);
        rl_money_pre.setVisibility(View.GONE);
        iv_open_vip.setVisibility(View.GONE);

        // A null tag means no coupon is selected; onActivityResult sets it.
        tv_quan.setTag(null);
        tv_quan.setTextColor(Color.parseColor("#999999"));

        if (caijPayInfoBean.feeStatus == 1) {
            tv_watchNum.setVisibility(View.VISIBLE);
            tv_money.setText(caijPayInfoBean.feeVal + "");
            // Locked when unpaid and the viewer is not the expert; an article or expert not yet
            // loaded counts as not the viewer's own.
            if (caijPayInfoBean.paymentStatus != 1 && (getPresenter().mCaijBean == null || getPresenter().mCaijBean.expertsInfo == null || UserCache.userId != getPresenter().mCaijBean.expertsInfo.userId)) {
                ll_pay_bottom.setVisibility(View.VISIBLE);
                tv_pay.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_20));
                tv_pay.setText("确认支付");
                ll_content_nei.setVisibility(View.GONE);
                tv_lock.setVisibility(View.VISIBLE);
                ll_quan.setVisibility(View.VISIBLE);

                // A ticketNum of 0 shows the none-available text; 3 shows "3张可用".
                tv_quan.setText(caijPayInfoBean.ticketNum == 0 ? "暂无可用" : caijPayInfoBean.ticketNum + "张可用");
                if (caijPayInfoBean.isMember == 0) {
                    tv_money.setText(caijPayInfoBean.feeVal + "");
                    ll_pay_fee.setVisibility(View.GONE);
                    iv_open_vip.setVisibility(View.VISIBLE);
                } else {
                    // Members see both prices; with feeVal 10 and discountVal 8, tv_money_pre
                    // shows 10 and tv_money shows 8.
                    tv_money_pre.setText(caijPayInfoBean.feeVal + "");
                    tv_money.setText(caijPayInfoBean.discountVal + "");
                    iv_open_vip.setVisibility(View.GONE);

                    // The free-unlock row appears only when vip is 2.
                    if (caijPayInfoBean.vip == 2) {
                        ll_pay_fee.setVisibility(View.VISIBLE);
                    } else {
                        ll_pay_fee.setVisibility(View.GONE);
                    }
                    // The remaining free unlocks appear as now/max, for example 2/5, and the
                    // toggle starts unselected.
                    tv_pay_fee.setText("使用免费解锁特权(剩余" + caijPayInfoBean.limitNow + "/" + caijPayInfoBean.limitMax + ")");
                    iv_pay_fee.setSelected(false);
                    rl_money_pre.setVisibility(View.VISIBLE);
                }

            } else {
                ll_pay_bottom.setVisibility(View.VISIBLE);
                tv_pay.setBackground(getResources().getDrawable(R.drawable.shape_dddd_btn_20));
                tv_pay.setText("已支付");
                tv_lock.setVisibility(View.GONE);
                iv_open_vip.setVisibility(View.GONE);
                ll_content_nei.setVisibility(View.VISIBLE);

                // Tells the match adapter that the content is unlocked.
                mCaijiMatchInfoAdapter.hasPay = true;
            }
        } else {
            ll_pay_bottom.setVisibility(View.GONE);
            ll_content_nei.setVisibility(View.VISIBLE);
            tv_lock.setVisibility(View.GONE);
            iv_open_vip.setVisibility(View.GONE);

            mCaijiMatchInfoAdapter.hasPay = true;
            tv_watchNum.setVisibility(View.GONE);
        }
    }


    @Override
    public void refreshfavorite(int position, int isFavorite) {
        try {
            // Any value other than 1 is stored as 0; for example 2 becomes 0.
            mCaijiAdapter.getData().get(position).isFavorite = isFavorite == 1 ? 1 : 0;
            mCaijiAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * ButterKnife routes taps on all the listed views here.
     */
    @OnClick({R.id.iv_open_vip,R.id.iv_chat, R.id.iv_attention, R.id.iv_comment_right, R.id.iv_comment_right2, R.id.iv_icon, R.id.tv_pay, R.id.iv_pay_fee, R.id.ll_quan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chat:
                if (StringUtils.isNotFastClick()) {
                    if (UserManage.getInstance().notLogin()) {
                        return;
                    }
                    if (getPresenter().mCaijBean != null&&getPresenter().mCaijBean.expertsInfo != null) {
                        MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                        chatListBean.setAlias(getPresenter().mCaijBean.expertsInfo.nickName);
                        chatListBean.setTargetId(getPresenter().mCaijBean.expertsInfo.userId);
                        ChatActivity.start(getActivity_(), chatListBean);
                    }
                }
                break;
            case R.id.iv_open_vip:
                if(StringUtils.isNotFastClick()) {
                    MemberActivity.start(getActivity_());
                }
                break;
            case R.id.iv_attention:
                if (StringUtils.isNotFastClick()) {
                    if (UserManage.getInstance().notLogin()) {
                        return;
                    }
                    // Only follows; when already following (isFollow not 0) the tap does nothing.
                    if (getPresenter().mCaijBean != null && getPresenter().mCaijBean.expertsInfo != null && getPresenter().mCaijBean.expertsInfo.isFollow == 0) {
                        getPresenter().follow(getPresenter().mCaijBean.expertsInfo.isFollow);
                    }
                }
                break;
            case R.id.iv_comment_right:
                if (StringUtils.isNotFastClick() && getPresenter().mCaijBean != null) {
                    // Same convention as the list: 2 removes the favorite, 1 adds it.
                    getPresenter().favorite(getPresenter().mCaijBean.isFavorite == 1 ? 2 : 1);
                }
                break;
            case R.id.iv_comment_right2:
                if (StringUtils.isNotFastClick()) {
                    try {
                        // Shares the article link built from Constant.shareCaiji plus dataId; if
                        // the article or expert is not loaded yet, the exception is caught and
                        // nothing opens.
                        showShareDialog(Constant.shareCaiji+ getPresenter().mCaijBean.dataId, getPresenter().mCaijBean.dataTitle, getPresenter().mCaijBean.dataTitle, getPresenter().mCaijBean.expertsInfo.thumbIconUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_icon:
                if (StringUtils.isNotFastClick() && getPresenter().mCaijBean != null && getPresenter().mCaijBean.expertsInfo != null) {
                    ExperDetailActivity.start(getActivity_(), getPresenter().mCaijBean.expertsInfo.userId + "");
                }
                break;
            case R.id.tv_pay:   //支付
                if (StringUtils.isNotFastClick() && getPresenter().mCaijBean != null) {
                    // The loaded article already says paid, so the pay info is fetched again to
                    // bring the bar up to date.
                    if (getPresenter().mCaijBean.paymentStatus == 1) {    //已经支付
                        ToastUtil.show("您已经支付过了");
                        getPresenter().getCaijPayInfo();
                        return;
                    }

                    ConfirmNoTitleDialog confirmOrCancelDialog = new ConfirmNoTitleDialog(getActivity_());
                    // The price text is taken from tv_money, so it already reflects the member
                    // discount, or 0 when the free unlock or a coupon is chosen.
                    String warnMessage = "确认支付" + tv_money.getText().toString() + "世界币,购买该内容吗?";
                    if(getPresenter().mCaijPayInfoBean != null && iv_pay_fee.isSelected() && getPresenter().mCaijPayInfoBean.limitNow > 0) {
                        warnMessage = "确认消耗1次解锁特权,购买该内容吗?";
                    }
                    // A chosen coupon overrides the free-unlock message, which in turn overrides
                    // the price message.
                    if(tv_quan.getTag() != null) {
                        warnMessage = "确认消耗1张卡券,购买该内容吗?";
                    }
                    confirmOrCancelDialog.show(R.id.tv_pay, warnMessage, null, null, null);
                    confirmOrCancelDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int type_, Object object) {
                            // Sends the coupon id as a string, or null when none is chosen, plus 1
                            // or 0 for the free-unlock toggle.
                            getPresenter().pay(tv_quan.getTag() == null ? null : tv_quan.getTag().toString(),iv_pay_fee.isSelected() ? 1 : 0);
                        }

                        @Override
                        public void cancel(int type_, Object object) {

                        }
                    });

                }
                break;
            case R.id.iv_pay_fee: {
                if (StringUtils.isNotFastClick()) {
                    try {
                        // Turning the toggle on is refused when no free unlocks remain; turning it
                        // off is always allowed.
                        if(!iv_pay_fee.isSelected()&&getPresenter().mCaijPayInfoBean!=null&&getPresenter().mCaijPayInfoBean.limitNow==0){
                            ToastUtil.show("解锁特权已经用完了哦!");
                            return;
                        }
                        iv_pay_fee.setSelected(!iv_pay_fee.isSelected());
                        if(iv_pay_fee.isSelected()){
                            tv_money.setText("0");
                        }else {
                            // Restores the price: discountVal for members (isMember 1), otherwise
                            // feeVal.
                            tv_money.setText((getPresenter().mCaijPayInfoBean.isMember == 1 ? getPresenter().mCaijPayInfoBean.discountVal : getPresenter().mCaijPayInfoBean.feeVal) + "");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.ll_quan: {
                if (StringUtils.isNotFastClick()) {
                    // Request code 1000 must match the check in onActivityResult.
                    QuanListActivity.start(getActivity_(), 1000);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned id of 0 clears the coupon and restores the price; for example id 15 sets the
        // tag to 15, shows the coupon label in red and sets the price to 0.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            int id = data.getIntExtra("id",0);
            tv_quan.setTag(id == 0 ? null : id);
            tv_quan.setText( id != 0 ? "免单券": getPresenter().mCaijPayInfoBean.ticketNum + "张可用");
            tv_quan.setTextColor(Color.parseColor(id != 0 ? "#fffd606e" : "#999999"));
            if(id != 0) {
                tv_money.setText("0");
            }else {
                tv_money.setText((getPresenter().mCaijPayInfoBean.isMember == 1 ? getPresenter().mCaijPayInfoBean.discountVal : getPresenter().mCaijPayInfoBean.feeVal) + "");
            }
        }
    }


    /**
     * Runs on the main thread and fetches only the detail again after a login; any exception is
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent logined) {
        try {
            getPresenter().getCaijDetai();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
