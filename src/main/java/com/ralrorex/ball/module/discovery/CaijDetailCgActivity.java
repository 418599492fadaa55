/*
 * Shows the author's own article in full. It reuses the detail layout and hides the views this
 * page does not use. The presenter loads the article into its mCaijBean and hands it to
 * refreshCaij, which fills the header, the match list and the body. Clicks read the presenter's
 * mCaijBean, and follow and favourite results come back through refreshFollow, addFriendSuccess
 * and refreshCollect. The body goes into a WebView that is created on first use and destroyed in
 * onDestroy.
 */
package com.ralrorex.ball.module.discovery;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.ReportInfo;
import com.ralrorex.ball.module.discovery.adapter.CaijiMatchInfoAdapter;
import com.ralrorex.ball.module.discovery.presenter.CaijDetailCgPresenter;
import com.ralrorex.ball.module.discovery.view.IViewCaijDetailCg;
import com.ralrorex.ball.module.race.RaceDetailActivity;
import com.ralrorex.ball.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的方案详情: the article as its author sees it (cjres), with its matches, favourite,
 * following the expert and following a match.
 */
public class CaijDetailCgActivity extends BaseNewActivity<CaijDetailCgPresenter> implements IViewCaijDetailCg, View.OnClickListener {

    /**
     * Prepended to the article HTML so that images shrink to the view's width and keep their
     * aspect ratio.
     */
    String headCss = "<style>img{max-width:100%;height:auto;}</style>";

    TextView tv_name;
    TextView tv_sign;
    TextView tv_data_title;
    TextView tv_time;
    TextView tv_type;
    TextView tv_lock;
    ImageView iv_icon;
    ImageView iv_attention;
    ImageView iv_comment_right;
    LinearLayout ll_report;
    LinearLayout ll_content_nei;
    LinearLayout ll_content_web;
    LinearLayout ll_pay_bottom;
    TextView tv_money;
    Button tv_pay;
    WebView mWebView;
    CaijiMatchInfoAdapter mCaijiMatchInfoAdapter;
    /**
     * Initial list for the adapter; refreshCaij later swaps in the bean's reportInfos through
     * setNewData.
     */
    List<ReportInfo> mMatchInfoList = new ArrayList<>();

    public static void start(Activity ctx, String dataId) {
        Intent intent = new Intent(ctx, CaijDetailCgActivity.class);
        intent.putExtra("dataId", dataId);
        ctx.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent over the header and gives it dark icons.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_caij_detail);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CaijDetailCgPresenter(this, this));
    }

    @Override
    public void doInitViews() {
        ((TextView) find_view(R.id.tv_title)).setText("方案详情");
        tv_name = (TextView) find_view(R.id.tv_name);
        tv_sign = (TextView) find_view(R.id.tv_sign);
        tv_data_title = (TextView) find_view(R.id.tv_data_title);
        tv_time = (TextView) find_view(R.id.tv_time);
        tv_type = (TextView) find_view(R.id.tv_type);
        tv_lock = (TextView) find_view(R.id.tv_lock);
        iv_icon = (ImageView) find_view(R.id.iv_icon);
        iv_attention = (ImageView) find_view(R.id.iv_attention);
        iv_comment_right = (ImageView) find_view(R.id.iv_comment_right);
        ll_report = (LinearLayout) find_view(R.id.ll_report);
        ll_content_nei = (LinearLayout) find_view(R.id.ll_content_nei);
        ll_content_web = (LinearLayout) find_view(R.id.ll_content_web);
        ll_pay_bottom = (LinearLayout) find_view(R.id.ll_pay_bottom);
        tv_money = (TextView) find_view(R.id.tv_money);
        tv_pay = (Button) find_view(R.id.tv_pay);
        // These nine views of the layout stay hidden on this page and get no listeners.
        for (int id : new int[]{R.id.iv_comment_right2, R.id.iv_chat, R.id.ry_caiji, R.id.ll_jian, R.id.ll_pay_fee, R.id.ll_quan, R.id.rl_money_pre, R.id.iv_open_vip, R.id.tv_watchNum}) {
            find_view(id).setVisibility(View.GONE);
        }
        SmartRefreshLayout page_refreshLayout = (SmartRefreshLayout) find_view(R.id.page_refreshLayout);
        // Pull to refresh only; there is no paging.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(refreshLayout -> {
            getPresenter().getCaijDetai();
            // Closes the refresh spinner after 100 ms, whatever the request does; refreshCaij
            // updates the page once data arrives.
            page_refreshLayout.finishRefresh(100);
        });
        iv_attention.setOnClickListener(this);
        iv_comment_right.setOnClickListener(this);
        iv_icon.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        RecyclerView ry_match_info = (RecyclerView) find_view(R.id.ry_match_info);
        mCaijiMatchInfoAdapter = new CaijiMatchInfoAdapter(R.layout.item_caij_match_info, mMatchInfoList, 1);
        ry_match_info.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        ry_match_info.setAdapter(mCaijiMatchInfoAdapter);
        mCaijiMatchInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReportInfo info = mCaijiMatchInfoAdapter.getData().get(position);
                if (view.getId() == R.id.iv_warning) {
                    // Sends the new state: a followed match (1) sends 0, any other sends 1. The
                    // position lets refreshFollow update just that row.
                    getPresenter().followRace(info.isFollow == 1 ? 0 : 1, info.matchId, position, info.matchInfo.ballType);
                } else if (view.getId() == R.id.ll_match_info) {
                    // Falls back to matchId when the match info has no id.
                    RaceDetailActivity.start(getActivity_(), info.matchInfo.id == null ? info.matchInfo.matchId : info.matchInfo.id, info.matchInfo.ballType);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        CaijBean bean = getPresenter().mCaijBean;
        // Ignores fast repeat taps, and does nothing before the presenter holds the article.
        if (!StringUtils.isNotFastClick() || bean == null) {
            return;
        }
        if (view == iv_attention) {
            // Acts only when logged in and when the article names an expert.
            if (!UserManage.getInstance().notLogin() && bean.expertsInfo != null) {
                // Sends 1 when the expert is already followed and 0 otherwise.
                getPresenter().follow(bean.expertsInfo.isFollow == 1 ? 1 : 0);
            }
        } else if (view == iv_comment_right) {
            // Sends 2 when the article is already a favourite and 1 otherwise.
            getPresenter().favorite(bean.isFavorite == 1 ? 2 : 1);
        } else if (view == iv_icon) {
            if (bean.expertsInfo != null) {
                ExperDetailActivity.start(getActivity_(), bean.expertsInfo.userId + "");
            }
        } else if (view == tv_pay) {
            // Already paid: a toast is shown instead of the dialog.
            if (bean.paymentStatus == 1) {
                ToastUtil.show("您已经支付过了");
                return;
            }
            ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getActivity_());
            // The price comes from feeVal: 30 reads "确认支付30世界币,购买该内容吗?".
            dialog.show(R.id.tv_pay, "确认支付" + bean.feeVal + "世界币,购买该内容吗?", null, null, null);
            dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int type_, Object object) {
                    // Pays only once the user confirms; cancel does nothing.
                    getPresenter().pay();
                }

                @Override
                public void cancel(int type_, Object object) {
                }
            });
        }
    }

    @Override
    public void refreshCaij(CaijBean caijBean) {
        // A null article leaves the page as it is.
        if (caijBean == null) {
            return;
        }
        tv_data_title.setText(caijBean.dataTitle);
        tv_time.setText(caijBean.createTime);
        refreshCollect(caijBean.isFavorite);
        if (caijBean.expertsInfo != null) {
            ImageLoad.loadImageCircle(getActivity_(), caijBean.expertsInfo.thumbIconUrl, iv_icon);
            tv_name.setText(caijBean.expertsInfo.nickName);
            tv_sign.setText(caijBean.expertsInfo.signature);
            iv_attention.setSelected(caijBean.expertsInfo.isFollow == 1);
            // Hides the follow button when the expert is the viewer.
            iv_attention.setVisibility(UserCache.userId != caijBean.expertsInfo.userId ? View.VISIBLE : View.GONE);
        }
        // Hides the favourite button on the viewer's own article.
        iv_comment_right.setVisibility(caijBean.userId == UserCache.userId ? View.GONE : View.VISIBLE);
        if (caijBean.guessResult != null) {
            tv_type.setText(caijBean.guessResult);
            tv_type.setVisibility(View.VISIBLE);
        } else {
            tv_type.setVisibility(View.GONE);
        }
        // Locked needs all three: paid content (feeStatus 1), no payment yet (paymentStatus not
        // 1), and another author. For example, feeStatus 1 with paymentStatus 0 by someone else is
        // locked: the pay bar and lock text show and the body is hidden.
        boolean locked = caijBean.feeStatus == 1 && caijBean.paymentStatus != 1 && caijBean.userId != UserCache.userId;
        ll_pay_bottom.setVisibility(locked ? View.VISIBLE : View.GONE);
        tv_money.setText(caijBean.feeVal + "");
        tv_lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        ll_content_nei.setVisibility(locked ? View.GONE : View.VISIBLE);
        // The adapter's hasPay follows the unlocked state.
        mCaijiMatchInfoAdapter.hasPay = !locked;
        // A null or empty list hides the section and leaves the adapter's earlier rows in place.
        if (caijBean.reportInfos != null && caijBean.reportInfos.size() > 0) {
            mCaijiMatchInfoAdapter.setNewData(caijBean.reportInfos);
            ll_report.setVisibility(View.VISIBLE);
        } else {
            ll_report.setVisibility(View.GONE);
        }
        // A locked article or one with empty content leaves any earlier WebView page as it was.
        if (!locked && !TextUtils.isEmpty(caijBean.dataContent)) {
            if (mWebView == null) {
                // Built once, on the application context, and reused on later refreshes.
                mWebView = new WebView(getApplicationContext());
                mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_content_web.addView(mWebView);
            }
            // Loaded with no base URL, so relative links in the HTML have nothing to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, headCss + caijBean.dataContent, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void refreshCollect(int isFavorite) {
        iv_comment_right.setImageResource(isFavorite == 1 ? R.mipmap.caij_collect_s_ic : R.mipmap.caij_collect_n_ic);
    }

    @Override
    public void refreshFollow(int isFollow, int position) {
        ToastUtil.show(isFollow == 0 ? "取消关注成功" : "关注成功");
        // Changes the stored row's state and redraws only that item.
        mCaijiMatchInfoAdapter.getData().get(position).isFollow = isFollow;
        mCaijiMatchInfoAdapter.notifyItemChanged(position);
    }

    @Override
    public void addFriendSuccess(int isFollow) {
        iv_attention.setSelected(isFollow == 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before destroying it, then clears the field.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
