package com.ralrorex.ball.module.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.base.BaseFragment;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.mine.contract.MineContract;
import com.ralrorex.ball.module.mine.presenter.MinePresenter;
import com.ralrorex.ball.network.bean.UserBean;
import com.module.tools.util.ToastUtil;

/**
 * 个人中心：the logged-in user's summary (nickname and avatar) on the main screen's mine tab.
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
        showUser();
    }

    public void personCenter(String userId) {
        initPresenter();
        mPresenter.personCenter(userId, "");
    }

    public void getHotTip() {
        initPresenter();
        mPresenter.getTips(TIP_TYPES);
    }

    private void showUser() {
        if (mTvNickName == null || mUserBean == null) {
            return;
        }
        mTvNickName.setText(mUserBean.getNickName());
        ImageLoad.loadImageCircle(getActivity(), mUserBean.getIconUrl(), mIvHead);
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
        if (getActivity() instanceof MainActivity && msg != null) {
            ((MainActivity) getActivity()).setHotTip(msg);
        }
    }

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
