/*
 * Shows one expert's profile screen: a header with avatar, stats, labels and recent results, above
 * a list of that expert's items that the user can mark as favorites. The activity is the
 * IViewExperDetail view for ExperDetailPresenter. It asks the presenter for data through getCaij,
 * getExprtDetail, favorite and follow, and it receives results in refreshExpert, refreshCaijList,
 * refreshfavorite and addFriendSuccess. pageNum and allPages are shared by the refresh and
 * load-more listeners and by refreshCaijList. It registers with EventBus in doInitViews,
 * unregisters in onDestroy, and reloads the list and the profile when a RefreshLoginedEvent
 * arrives.
 */
package com.ralrorex.ball.module.discovery;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.ExpertsInfo;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseCaij;
import com.ralrorex.ball.module.discovery.adapter.CaijiExperAdapter;
import com.ralrorex.ball.module.discovery.adapter.CaijiExperLabelAdapter;
import com.ralrorex.ball.module.discovery.adapter.CaijiExperZhanjiAdapter;
import com.ralrorex.ball.module.discovery.presenter.ExperDetailPresenter;
import com.ralrorex.ball.module.discovery.view.IViewExperDetail;
import com.ralrorex.ball.module.message.ChatActivity;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.PXUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExperDetailActivity extends BaseNewActivity<ExperDetailPresenter> implements IViewExperDetail {

    private static final String TAG = "ExperDetailActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_comment_right)
    ImageView iv_comment_right;
    @BindView(R.id.iv_comment_right2)
    ImageView iv_comment_right2;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_lian_hong)
    TextView tv_lian_hong;
    @BindView(R.id.tv_cai_zhong)
    TextView tv_cai_zhong;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_zhong)
    TextView tv_zhong;
    @BindView(R.id.ry_data)
    RecyclerView ry_data;
    @BindView(R.id.ry_zhanji)
    RecyclerView ry_zhanji;
    @BindView(R.id.ry_label)
    RecyclerView ry_label;
    @BindView(R.id.iv_icon_bg)
    ImageView iv_icon_bg;
    @BindView(R.id.ll_lian_hong)
    LinearLayout ll_lian_hong;
    @BindView(R.id.ll_hitrate)
    LinearLayout ll_hitrate;
    @BindView(R.id.ll_recent_guess)
    LinearLayout ll_recent_guess;


    /**
     * Both adapters start out backed by the two lists below; later results replace their data
     * through setNewData rather than through these lists.
     */
    CaijiExperAdapter mAdapter;
    CaijiExperZhanjiAdapter mCaijiExperZhanjiAdapter;
    /**
     * 页数
     */
    int pageNum;
    /**
     * 总页数
     */
    int allPages;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    List<CaijBean> mCaijBeanList = new ArrayList<>();
    List<String> mCaijBeanListZhan = new ArrayList<>();

    /**
     * Opens the screen for one user, passing the id under the extra key toUserId.
     */
    public static void start(Activity activity, String userId) {
        Intent it = new Intent(activity, ExperDetailActivity.class);
        it.putExtra("toUserId", userId);
        activity.startActivity(it);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent so the header image can run beneath it; setDarkMode
        // then gives it dark text and icons for a light background.
        StatusBarUtil.setTransparentForImageView(this, null);

        StatusBarUtil.setDarkMode(this);//黑色的状态栏字体
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_exper_detail);
        // Must follow setContentView, because the generated binding looks every view up in the
        // window's decor view.
        ButterKnife.bind(this);
    }


    @Override
    public void doInitViews() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);

        iv_comment_right.setPadding(0, 0, 0, 0);
        // The cast requires the button's parent to be a RelativeLayout. The follow button becomes
        // 48dp wide and 22dp tall, with a 10dp right margin and no padding.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_comment_right.getLayoutParams();
        layoutParams.height = PXUtil.dip2px(22);
        layoutParams.width = PXUtil.dip2px(48);
        layoutParams.rightMargin = PXUtil.dip2px(10);
        iv_comment_right.setLayoutParams(layoutParams);


        // The chat button becomes 50dp by 22dp with a 5dp margin and gets the chat icon;
        // refreshExpert later hides both buttons on the user's own profile.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_comment_right2.getLayoutParams();
        layoutParams2.height = PXUtil.dip2px(22);
        layoutParams2.width = PXUtil.dip2px(50);
        layoutParams2.rightMargin = PXUtil.dip2px(5);
        iv_comment_right2.setLayoutParams(layoutParams2);
        iv_comment_right2.setVisibility(View.VISIBLE);
        iv_comment_right2.setImageResource(R.mipmap.chat_ic);

        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        // Recent results scroll horizontally in a single row, while the item list above uses the
        // custom vertical manager.
        ry_zhanji.setLayoutManager(new LinearLayoutManager(getActivity_(), LinearLayoutManager.HORIZONTAL, false));

        mAdapter = new CaijiExperAdapter(R.layout.caiji_expert_item, mCaijBeanList);
        mCaijiExperZhanjiAdapter = new CaijiExperZhanjiAdapter(R.layout.caiji_expert_zhanji_item, mCaijBeanListZhan);
        // Inflated with no parent and shown by the adapter whenever the item list is empty.
        View view = LayoutInflater.from(getActivity_()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        ry_data.setAdapter(mAdapter);
        ry_zhanji.setAdapter(mCaijiExperZhanjiAdapter);

        ry_label.setLayoutManager(new LinearLayoutManager(getActivity_(), LinearLayoutManager.HORIZONTAL, false));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    // isNotFastClick filters out rapid repeat taps, so a double tap opens one
                    // CaijDetailActivity for the tapped item's dataId.
                    CaijDetailActivity.start(getActivity_(), mAdapter.getData().get(position).dataId);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()) {
                    if (view.getId() == R.id.iv_collect) {
                        // Sends 2 when the item is already a favorite and 1 otherwise; for
                        // example, isFavorite 1 sends 2. The position is passed along so
                        // refreshfavorite can update the same row.
                        getPresenter().favorite(position, mAdapter.getData().get(position).isFavorite == 1 ? 2 : 1, mAdapter.getData().get(position).dataId);
                    }
                }
            }
        });
        // Load more is switched off here, so the load-more listener below stays idle unless
        // setEnableLoadMore(true) is called.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setEnableHeaderTranslationContent(false);

        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 and clears the no-more-data flag. The
                // header closes after 100 ms without waiting for the request.
                pageNum = 1;
                getPresenter().getCaij(pageNum);
                page_refreshLayout.setNoMoreData(false);
                page_refreshLayout.finishRefresh(100);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page_refreshLayout.finishLoadMore(100);
                // Asks for the next page only while pages remain. For example, with pageNum 2 and
                // allPages 3 it requests page 3, and the next attempt marks no more data.
                if (pageNum < allPages) {
                    pageNum++;
                    getPresenter().getCaij(pageNum);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        // Hands the back button to the base class as a sub-view; the cast requires that view to
        // implement IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        // The activity is passed as both constructor arguments; getPresenter returns this instance
        // from then on.
        setPresenter(new ExperDetailPresenter(this, this));
    }


    @OnClick({R.id.iv_comment_right, R.id.iv_comment_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_right://关注
                if (StringUtils.isNotFastClick()) {
                    // Both header buttons do nothing for a logged-out user, and both read
                    // getPresenter().exprtInfo; follow does nothing until it is loaded.
                    if (UserManage.getInstance().notLogin())
                        return;
                    // A follow request goes out only when the profile is loaded and isFollow is 0;
                    // under that guard the ternary always sends 1.
                    if (getPresenter().exprtInfo != null && getPresenter().exprtInfo.isFollow == 0) {
                        getPresenter().follow(getPresenter().exprtInfo.isFollow == 1 ? 0 : 1);
                    }
                }
                break;
            case R.id.iv_comment_right2://私聊
                if (StringUtils.isNotFastClick()) {
                    if (UserManage.getInstance().notLogin())
                        return;
                    // Builds a chat entry from the loaded profile's nick name and user id and
                    // opens ChatActivity with it.
                    MessageListBean.DataBean.ChatListBean mChatBean = new MessageListBean.DataBean.ChatListBean();
                    mChatBean.setAlias(getPresenter().exprtInfo.nickName);
                    mChatBean.setTargetId(getPresenter().exprtInfo.userId);
                    ChatActivity.start(getActivity_(), mChatBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshExpert(ExpertsInfo data) {
        // A null profile leaves the header as it was.
        if (data != null) {
            // The frame image is loaded only for a non-empty URL; otherwise the view keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(data.iconFrame)) {
                ImageLoad.loadImage(getActivity_(), data.iconFrame, iv_icon_bg);
            }
            ImageLoad.loadImageCircle(getActivity_(), data.thumbIconUrl, iv_icon);

            tv_lian_hong.setText(data.continueRed);
            tv_name.setText(data.nickName);
            tv_cai_zhong.setText(data.guessHit);
            if (!TextUtils.isEmpty(data.signature)) {
                tv_sign.setText(data.signature);
                tv_sign.setVisibility(View.VISIBLE);
            } else {
                tv_sign.setVisibility(View.GONE);
            }

            // The hit-rate and streak rows turn INVISIBLE and keep their space, whereas an empty
            // signature or empty recent results collapse with GONE.
            if (!TextUtils.isEmpty(data.hitRate)) {
                ll_hitrate.setVisibility(View.VISIBLE);
                tv_zhong.setText(data.hitRate);
            } else {
                ll_hitrate.setVisibility(View.INVISIBLE);
            }


            if (!TextUtils.isEmpty(data.continueRed)) {
                ll_lian_hong.setVisibility(View.VISIBLE);
                tv_lian_hong.setText(data.continueRed);
            } else {
                ll_lian_hong.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(data.guessHit)) {
                tv_cai_zhong.setVisibility(View.VISIBLE);
                tv_cai_zhong.setText(data.guessHit);
            } else {
                tv_cai_zhong.setVisibility(View.INVISIBLE);
            }

            // The follow and chat buttons show only when the profile's user id differs from
            // UserCache.userId. The follow icon reflects isFollow: the selected icon for 1, the
            // white one otherwise.
            if (data.userId != UserCache.userId) {
                iv_comment_right.setImageResource(data.isFollow == 1 ?
                        R.mipmap.dy_attention_s_ic : R.mipmap.caij_attention_white_ic);
                iv_comment_right.setVisibility(View.VISIBLE);
                iv_comment_right2.setVisibility(View.VISIBLE);
            } else {
                iv_comment_right.setVisibility(View.GONE);
                iv_comment_right2.setVisibility(View.GONE);
            }

            // Copies recentGuess into a fresh list and always replaces the strip's data; a null or
            // empty array yields an empty list and hides the section.
            List<String> list = new ArrayList<String>();
            if (data.recentGuess != null && data.recentGuess.length > 0) {
                for (int i = 0; i < data.recentGuess.length; i++) {
                    list.add(data.recentGuess[i]);
                }
                ll_recent_guess.setVisibility(View.VISIBLE);
            } else {
                ll_recent_guess.setVisibility(View.GONE);
            }
            mCaijiExperZhanjiAdapter.setNewData(list);

            // Builds a new label adapter on every call. A null labelList hides the row, while an
            // empty array shows an empty row.
            List<String> labelList = new ArrayList<String>();
            if (data.labelList != null) {
                for (int i = 0; i < data.labelList.length; i++) {
                    labelList.add(data.labelList[i]);
                }
                ry_label.setVisibility(View.VISIBLE);
                CaijiExperLabelAdapter mCaijiExperLabelAdapter = new CaijiExperLabelAdapter(R.layout.caiji_expert_label_item, labelList);
                ry_label.setAdapter(mCaijiExperLabelAdapter);
            } else {
                ry_label.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void refreshfavorite(int position, int favoriteStatus) {
        try {
            // Stores 1 only for status 1 and 0 for anything else; for example, status 2 clears the
            // favorite. An out-of-range position, say after the list was replaced, is printed and
            // ignored.
            mAdapter.getData().get(position).isFavorite = favoriteStatus == 1 ? 1 : 0;
            mAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshCaijList(HttpResponseCaij caij) {
        if (caij != null) {
            try {
                // Records the total page count; when it is no greater than the current page, the
                // footer is marked as having no more data.
                allPages = caij.pages;
                if (allPages <= pageNum) {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Both branches call setNewData, so each page's list replaces the rows shown
                // before it.
                if (pageNum == 1) {
                    mAdapter.setNewData(caij.list);
                } else {
                    mAdapter.setNewData(caij.list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 关注
     *
     * @param resultCode
     */
    @Override
    public void addFriendSuccess(int resultCode) {
        // The icon is chosen from the presenter's exprtInfo.isFollow; resultCode is not read.
        iv_comment_right.setImageResource(getPresenter().exprtInfo.isFollow == 1 ?
                R.mipmap.dy_attention_s_ic : R.mipmap.caij_attention_white_ic);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in doInitViews so that no further events reach this screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新 登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event) {
        try {
            // On a login event, restarts at page 1 and requests the item list and the profile
            // again; exceptions thrown during these calls are printed and swallowed.
            pageNum = 1;
            getPresenter().getCaij(pageNum);
            getPresenter().getExprtDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
