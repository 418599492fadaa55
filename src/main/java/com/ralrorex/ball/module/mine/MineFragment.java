/*
 * Requests can arrive from MainActivity or from events before the view exists, so personCenter and
 * getHotTip park them in mPendingUserId and mPendingTip and initData replays them once the view is
 * built. showUser draws only from mUserBean, which personCenterSuccess sets and loginInvalid
 * clears. Tip text and the zeroed unread count go to MainActivity when it is the host.
 */
package com.ralrorex.ball.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.base.BaseFragment;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.LoginInvalidEvent;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.event.UpdateUserDataEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.module.discovery.MyCaijiListActivity;
import com.ralrorex.ball.module.message.BallMessageActivity;
import com.ralrorex.ball.module.mine.contract.MineContract;
import com.ralrorex.ball.module.mine.presenter.MinePresenter;
import com.ralrorex.ball.network.bean.UserBean;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.popup.SignPopup;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心：the logged-in user's summary (nickname and avatar) on the main screen's mine tab, and
 * the entries to the user's own screens. A logged-out user is sent to login by every entry but
 * the settings. It hears of a login (RefreshLoginedEvent), of profile edits (UpdateUserDataEvent) and of a log-out
 * (LoginInvalidEvent; the application forgets the stored login), and then shows 未登录.
 */
public class MineFragment extends BaseFragment implements MineContract.View {
    /**
     * The tip categories whose news marks the mine tab: interactions, system notices, chat.
     */
    private static final int[] TIP_TYPES = {0, 1, 2};

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;

    private MinePresenter mPresenter;
    private UserBean mUserBean;
    private String mPendingUserId;
    private boolean mPendingTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view lets login and logout events reach the
        // fragment while it has no view; showUser then skips drawing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // This pairs with the onCreate registration so EventBus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initToolBar() {
    }

    /**
     * MainActivity may ask for the user's data before the view exists, so the presenter is made
     * on first need.
     */
    @Override
    public void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new MinePresenter(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The view now exists, so the user already fetched, or 未登录, is drawn before the parked
        // requests run.
        showUser();
        if (mPendingUserId != null) {
            personCenter(mPendingUserId);
            // Cleared after the call so a later initData does not ask for the same user again.
            mPendingUserId = null;
        }
        if (mPendingTip) {
            // The flag is reset before the call; getHotTip sets it again only if the fragment is
            // still detached.
            mPendingTip = false;
            getHotTip();
        }
    }

    /**
     * Before the fragment is attached its answers would be dropped, so the request waits for the
     * view.
     */
    public void personCenter(String userId) {
        initPresenter();
        // getActivity is null until the fragment is attached; a second early call overwrites the
        // parked id, so the latest user asked for wins.
        if (getActivity() == null) {
            mPendingUserId = userId;
            return;
        }
        mPresenter.personCenter(userId, "");
    }

    public void getHotTip() {
        initPresenter();
        if (getActivity() == null) {
            mPendingTip = true;
            return;
        }
        mPresenter.getTips(TIP_TYPES);
    }

    private void showUser() {
        // The bound fields are null while no view is bound; the user is drawn later from initData.
        if (mTvNickName == null) {
            return;
        }
        // With no user fetched, or after logout, the 未登录 text and the placeholder avatar are
        // shown.
        if (mUserBean == null) {
            mTvNickName.setText(R.string.mine_not_login);
            mIvHead.setImageResource(R.drawable.placeholder_icon);
            return;
        }
        mTvNickName.setText(mUserBean.getNickName());
        ImageLoad.loadImageCircle(getActivity(), mUserBean.getIconUrl(), mIvHead);
    }

    @OnClick({R.id.ll_mine_user, R.id.tv_mine_message, R.id.tv_mine_caiji, R.id.tv_mine_collect, R.id.tv_mine_history,
            R.id.tv_mine_wallet, R.id.tv_mine_member, R.id.tv_mine_sign, R.id.tv_mine_set})
    public void onClick(View view) {
        if (!StringUtils.isNotFastClick()) {
            return;
        }
        // Settings is checked before the login test, so it opens even when no one is logged in.
        if (view.getId() == R.id.tv_mine_set) {
            SetActivity.start(getActivity());
            return;
        }
        // When UserManage reports notLogin the click stops here, so none of the entries below
        // opens.
        if (UserManage.getInstance().notLogin()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_mine_user:
                UserEditActivity.start(getActivity());
                break;
            case R.id.tv_mine_message:
                BallMessageActivity.start(getActivity());
                break;
            case R.id.tv_mine_caiji:
                MyCaijiListActivity.start(getActivity());
                break;
            // CollectCaijActivity type 1 shows the favourites and type 2 the browse history.
            case R.id.tv_mine_collect:
                CollectCaijActivity.start(getActivity(), 1);
                break;
            case R.id.tv_mine_history:
                CollectCaijActivity.start(getActivity(), 2);
                break;
            case R.id.tv_mine_wallet:
                WalletActivity.start(getActivity());
                break;
            case R.id.tv_mine_member:
                MemberActivity.start(getActivity());
                break;
            case R.id.tv_mine_sign:
                new SignPopup(getActivity()).showPopupWindow();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserData(UpdateUserDataEvent event) {
        // A profile edit fetches the cached user again so the nickname and avatar follow the
        // change.
        personCenter(String.valueOf(UserCache.userId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event) {
        // With userId 0 the event is ignored; otherwise the user and the tips are both fetched.
        if (UserCache.userId == 0) {
            return;
        }
        personCenter(String.valueOf(UserCache.userId));
        getHotTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginInvalid(LoginInvalidEvent event) {
        // Dropping the bean makes showUser draw the logged-out state, and the host's unread badge
        // is set to 0.
        mUserBean = null;
        showUser();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showUnreadNum(0);
        }
    }

    @Override
    public void personCenterSuccess(UserBean userInfo) {
        mUserBean = userInfo;
        showUser();
    }

    @Override
    public void personCenterFail(String failMsg) {
        ToastUtil.show(failMsg);
    }

    @Override
    public void setHotTip(String msg) {
        // A null message is ignored, and the tip reaches only a MainActivity host.
        if (getActivity() instanceof MainActivity && msg != null) {
            ((MainActivity) getActivity()).setHotTip(msg);
        }
    }

    /**
     * These contract callbacks have nothing to do on this screen and are left empty.
     */
    @Override
    public void attemptJumpRoom(int roomType) {
    }

    @Override
    public void showAuthDialog() {
    }

    @Override
    public void hideLoad() {
    }
}
