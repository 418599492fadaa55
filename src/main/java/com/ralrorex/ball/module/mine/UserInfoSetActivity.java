/*
 * Shows and edits the chat settings for one other user, who arrives as a serialized UserBean
 * extra: the header (avatar, name, sex icon, remark) plus pin-to-top, do-not-disturb, block, clear
 * history, delete friend, report and remark editing. Each onStart asks the presenter for the
 * user's profile, and the reply comes back through successPersionDel or successPersionStrang. Both
 * paths request the chat settings, which getChatSetSuccess caches in mFlagTop, mNotDisturb and
 * mFlagBlack and mirrors into the icons' selected states. Every toggle or block change sends a
 * request whose success callback fetches the settings again, so the cached flags follow the
 * server. Leaving through onBackPressed returns the remark, or the name, as the "nickName" result.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmDialog;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.event.ClearChatHistoryEvent;
import com.ralrorex.ball.event.MessageUpdateItemEvent;
import com.ralrorex.ball.event.UpdateUserDataEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.module.mine.contract.UserInfoSetContract;
import com.ralrorex.ball.module.mine.presenter.UserInfoSetPresenter;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.ChatClearWriteBean;
import com.ralrorex.ball.network.bean.DeleteFriendWriteBean;
import com.ralrorex.ball.network.bean.GetChatSetBean;
import com.ralrorex.ball.network.bean.GetChatSetWriteBean;
import com.ralrorex.ball.network.bean.StrangerBean;
import com.ralrorex.ball.network.bean.UnBlockWriteBean;
import com.ralrorex.ball.network.bean.UserBean;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSetActivity extends BaseActivity implements UserInfoSetContract.View {

    @BindView(R.id.iv_level_bg)
    ImageView iv_level_bg;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.rl_message_top)
    RelativeLayout mRlMessageTop;
    @BindView(R.id.iv_message_top)
    ImageView mIvMessageTop;
    @BindView(R.id.rl_message_no_disturbing)
    RelativeLayout mRlMessageNoDisturbing;
    @BindView(R.id.iv_message_no_disturbing)
    ImageView mIvMessageNoDisturbing;
    @BindView(R.id.rl_clear_chat)
    RelativeLayout mRlClearChat;
    @BindView(R.id.iv_black)
    ImageView mIvBlack;
    @BindView(R.id.rl_black)
    RelativeLayout mRlBlack;
    @BindView(R.id.rl_report)
    RelativeLayout mRlReport;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_remark)
    RelativeLayout mRlRemark;

    /**
     * Intent extra key shared by both start methods and read back in initPresenter and initData.
     */
    private static final String KEY_USER_CENTER_BEAN = "user_center_bean";
    /**
     * Passed to UserNicknameModifyActivity from the remark row and matched in onActivityResult.
     */
    private static final int UPDATENAME_REQUEST_CODE = 1;
    /**
     * The user being configured; successPersionDel replaces it with the server's copy.
     */
    private UserBean mPersonCenterBean;  //个人信息bean
    private UserInfoSetPresenter mPresenter;
    /**
     * Both values are read from SharedPreferences in initData; mUserId is parsed with
     * Integer.valueOf for each request, so a non-numeric or null value throws
     * NumberFormatException.
     */
    private String mToken;
    private String mUserId;
    /**
     * Cached server flags where 1 means on and any other value means off; only getChatSetSuccess
     * sets all three, and successPersionStrang also sets mFlagBlack.
     */
    private int mFlagBlack;
    private int mFlagTop;
    private int mNotDisturb;  //消息免打扰 0：关闭，1：开启
    /**
     * Handed to the presenter constructor and copied into ChatClearWriteBean when clearing
     * history.
     */
    int sort = 1;

    /**
     * The caller gets RESULT_OK with a "nickName" extra when the user leaves through
     * onBackPressed.
     */
    public static void start(Activity context, UserBean bean, int requestCode) {
        Intent starter = new Intent(context, UserInfoSetActivity.class);
        starter.putExtra(KEY_USER_CENTER_BEAN, bean);
        context.startActivityForResult(starter,requestCode);
    }

    /**
     * Plain launch; any result set on exit is not delivered to anyone.
     */
    public static void start(Activity context, UserBean bean) {
        Intent starter = new Intent(context, UserInfoSetActivity.class);
        starter.putExtra(KEY_USER_CENTER_BEAN, bean);
        context.startActivity(starter);
    }


    @Override
    public void initToolBar() {
        // Light status bar icons need API 23 or higher, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_user_info_set;
    }

    @Override
    public void initPresenter() {
        // If the extra is missing, the bean stays null and onStart skips the profile request.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            mPersonCenterBean = (UserBean)getIntent().getExtras().getSerializable(KEY_USER_CENTER_BEAN);

        }
        mPresenter = new UserInfoSetPresenter(this,sort);
    }

    @Override
    public void initData(Bundle bundle) {
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            mPersonCenterBean = (UserBean)getIntent().getExtras().getSerializable(KEY_USER_CENTER_BEAN);
        }
        mToken = SharedPreferenceUtil.getString("login_token");
        mUserId = SharedPreferenceUtil.getString("user_id");
        // Name and sex icon are filled only when the icon URL is non-empty; otherwise the header
        // waits for the server reply. A null bean shows a toast and closes the screen.
        if (mPersonCenterBean != null) {
            if(!TextUtils.isEmpty(mPersonCenterBean.getIconUrl())){
                ImageLoad.loadImageCircle(getActivity(),mPersonCenterBean.getIconUrl(),mIvIcon);
                mTvName.setText(mPersonCenterBean.getNickName());
                if(mPersonCenterBean.getSex()==1){
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
                }else{
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                }
            }

        } else {
            ToastUtil.show(getString(R.string.no_date));
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen becomes visible, including after returning from the remark
        // editor or report screen, so the profile and settings are reloaded from the server.
        if(mPresenter!=null && mPersonCenterBean!=null){
            mPresenter.getPersonString(mPersonCenterBean.getUserId());
        }
    }

    @OnClick({R.id.rl_user, R.id.iv_message_top, R.id.iv_message_no_disturbing, R.id.iv_black, R.id.iv_back,
             R.id.rl_report, R.id.tv_delete, R.id.rl_clear_chat,R.id.rl_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_remark://修改备注
                // Each branch is gated by StringUtils.isNotFastClick; when it returns false the
                // click does nothing.
                if (StringUtils.isNotFastClick()) {
                   // The target id goes as a string with the flag true; the edited text comes back
                   // through onActivityResult.
                   UserNicknameModifyActivity.start(mActivity,
                            String.valueOf(mPersonCenterBean.getUserId()),
                            true,
                            UPDATENAME_REQUEST_CODE);

                }
                break;

            case R.id.rl_user://用户信息
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, mPersonCenterBean.getUserId() + "");
                }

                break;
            case R.id.iv_message_top:
                if (StringUtils.isNotFastClick()) {
                    // Sends the opposite of the cached pin flag, for example mFlagTop 0 sends 1,
                    // while passing the current no-disturb value unchanged. The icon flips at
                    // once, but mFlagTop only changes after updateChatSetSuccess refetches and
                    // getChatSetSuccess runs.
                    mPresenter.updateChatSet(mToken, Integer.valueOf(mUserId),
                            mPersonCenterBean.getUserId(), mFlagTop == 1 ? 0 : 1, 0, mNotDisturb, 0,1);
                    mIvMessageTop.setSelected(!mIvMessageTop.isSelected());
                }
                break;
            case R.id.iv_message_no_disturbing:
                if (StringUtils.isNotFastClick()) {
                    // Same pattern for do-not-disturb: mNotDisturb 1 sends 0, and the current pin
                    // value goes along unchanged.
                    mPresenter.updateChatSet(mToken, Integer.valueOf(mUserId),
                            mPersonCenterBean.getUserId(), mFlagTop, 0, mNotDisturb == 1 ? 0 : 1, 0,1);
                    mIvMessageNoDisturbing.setSelected(!mIvMessageNoDisturbing.isSelected());
                }
                break;
            case R.id.iv_black:
                if (StringUtils.isNotFastClick()) {
                    // The icon's selected state decides the action: if selected (blocked), it
                    // unblocks at once with no dialog; otherwise it asks for confirmation before
                    // blocking.
                    if (mIvBlack.isSelected()) {
                        UnBlockWriteBean unBlockWriteBean = new UnBlockWriteBean();
                        unBlockWriteBean.setUserId(mUserId);
                        unBlockWriteBean.setToUserId(String.valueOf(mPersonCenterBean.getUserId()));
                        unBlockWriteBean.setRating(0);
                        mPresenter.unBlock(mToken, unBlockWriteBean);

                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this);
                        confirmDialog.show(R.id.dialog_user, getString(R.string.black_in_confirm),
                                getString(R.string.black_in_confirm_intro), getString(R.string.cancel),
                                getString(R.string.ok), null);
                        confirmDialog
                                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {

                                    @Override
                                    public void ok(int id, Object obj) {
                                        BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                                        blockShieldWriteBean.setUserId(mUserId);
                                        blockShieldWriteBean.setToUserId(String.valueOf(mPersonCenterBean.getUserId()));
                                        blockShieldWriteBean.setRating(0);
                                        // On success, blockOrShieldSuccess marks the icon selected
                                        // and reloads the settings.
                                        mPresenter.blockOrShield(mToken, blockShieldWriteBean);
                                    }

                                    @Override
                                    public void cancel(int id, Object obj) {
                                    }
                                });
                    }
                }
                break;
            case R.id.tv_delete:
                if (StringUtils.isNotFastClick()) {
                    // The dialog is offered only while the presenter exists; onDestroyActivity
                    // sets it to null.
                    if (mPresenter != null) {
                        ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(mActivity);
                        confirmDialog.show(R.id.tv_delete, getString(R.string.black_delete_intro), null,
                                null, null);
                        confirmDialog
                                .setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {

                                    @Override
                                    public void ok(int id, Object obj) {
                                        // The loading view stays up until deleteFriendSuccess or
                                        // deleteFriendFail hides it.
                                        showLoading(getString(R.string.black_delete_ing));
                                        DeleteFriendWriteBean writeBean = new DeleteFriendWriteBean();
                                        writeBean.setUserId(Integer.valueOf(mUserId));
                                        writeBean.setFriendId(mPersonCenterBean.getUserId());
                                        mPresenter.deleteFriend(mToken, writeBean);
                                    }

                                    @Override
                                    public void cancel(int id, Object obj) {
                                    }
                                });
                    }
                }

                break;
            case R.id.rl_clear_chat:
                if (StringUtils.isNotFastClick()) {
                    if (mPresenter != null) {
                        ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(mActivity);
                        confirmDialog.show(R.id.rl_clear_chat, getString(R.string.black_in_confirm_history), null,
                                null, null);
                        confirmDialog
                                .setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {

                                    @Override
                                    public void ok(int id, Object obj) {
                                        // Loading is hidden by chatClearSuccess or chatClearFail.
                                        showLoading(getString(R.string.black_clear_ing));
                                        ChatClearWriteBean writeBean = new ChatClearWriteBean();
                                        writeBean.setSort(sort);
                                        writeBean.setTargetId(mPersonCenterBean.getUserId());
                                        writeBean.setUserId(Integer.valueOf(mUserId));
                                        mPresenter.chatClear(mToken, writeBean);
                                    }

                                    @Override
                                    public void cancel(int id, Object obj) {
                                    }
                                });
                    }
                }

                break;
            case R.id.rl_report:
                if (StringUtils.isNotFastClick()) {
                    ReportActivity.start(mActivity,String.valueOf(mPersonCenterBean.getUserId()));
                }
                break;

            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    // Goes through onBackPressed rather than finish so the "nickName" result is
                    // set.
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getChatSetSuccess(GetChatSetBean bean) {
        // Any exception here, such as a null bean, is printed and swallowed, leaving the flags and
        // icons partly updated.
        try {
            mFlagBlack = bean.getFlagBlack();
            mFlagTop = bean.getTopStatus();
            mNotDisturb = bean.getNotDisturb();
            // Only the exact value 1 selects an icon; for example a top status of 2 shows as off.
            if (mFlagTop == 1) {
                mIvMessageTop.setSelected(true);
            } else {
                mIvMessageTop.setSelected(false);
            }

            if (mNotDisturb == 1) {
                mIvMessageNoDisturbing.setSelected(true);
            } else {
                mIvMessageNoDisturbing.setSelected(false);
            }
            if (mFlagBlack == 1) {
                mIvBlack.setSelected(true);
            } else {
                mIvBlack.setSelected(false);
            }

            // A null or empty remark clears the remark text.
            tv_remark.setText(TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getChatSetFail(String msg) {
        // Failure callbacks hide loading and show the server message; cached flags and icons stay
        // as they were.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void chatClearSuccess() {
        hideLoading();
        showToast("清空成功");
        // Posted on the default EventBus so registered subscribers learn this conversation's
        // history was cleared.
        EventBus.getDefault().post(new ClearChatHistoryEvent());
    }

    @Override
    public void chatClearFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void deleteFriendSuccess() {
        hideLoading();
        // Posts both events and closes with finish directly, so no result is set and a caller
        // waiting for a result gets RESULT_CANCELED.
        EventBus.getDefault().post(new ClearChatHistoryEvent());
        EventBus.getDefault().post(new UpdateUserDataEvent());
        finish();
    }

    @Override
    public void deleteFriendFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void blockOrShieldSuccess() {
        hideLoading();
        if (mIvBlack != null) {
            // The icon is marked right away, and the settings fetch below then brings mFlagBlack
            // into line through getChatSetSuccess.
            mIvBlack.setSelected(true);
        }
        GetChatSetWriteBean writeBean = new GetChatSetWriteBean();
        writeBean.setUserId(Integer.valueOf(mUserId));
        writeBean.setTargetId(mPersonCenterBean.getUserId());
        mPresenter.getChatSet(mToken, writeBean);
    }

    @Override
    public void blockOrShieldFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void unBlockSuccess() {
        hideLoading();
        if (mIvBlack != null) {
            // Mirror of blockOrShieldSuccess: clear the icon now, then refetch so mFlagBlack
            // becomes 0.
            mIvBlack.setSelected(false);
        }
        GetChatSetWriteBean writeBean = new GetChatSetWriteBean();
        writeBean.setUserId(Integer.valueOf(mUserId));
        writeBean.setTargetId(mPersonCenterBean.getUserId());
        mPresenter.getChatSet(mToken, writeBean);
    }

    @Override
    public void unBlockFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void updateChatSetSuccess() {
        hideLoading();
        // This refetch is what moves mFlagTop and mNotDisturb to the values sent by the toggle
        // clicks.
        GetChatSetWriteBean writeBean = new GetChatSetWriteBean();
        writeBean.setUserId(Integer.valueOf(mUserId));
        writeBean.setTargetId(mPersonCenterBean.getUserId());
        mPresenter.getChatSet(mToken, writeBean);
    }

    @Override
    public void updateChatSetFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void successPersionDel(UserBean bean) {
        // The server bean replaces the one from the intent. A null bean shows a toast and closes
        // the screen; otherwise the header is redrawn under the same non-empty-icon rule as
        // initData.
        mPersonCenterBean = bean;
        if (mPersonCenterBean != null) {
            if(!TextUtils.isEmpty(mPersonCenterBean.getIconUrl())){
                ImageLoad.loadImageCircle(getActivity(),mPersonCenterBean.getIconUrl(),mIvIcon);
                mTvName.setText(mPersonCenterBean.getNickName());
                if(mPersonCenterBean.getSex()==1){
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
                }else{
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                }
            }
            // Requests the profile again for the same user id.
            mPresenter.getPersonString(mPersonCenterBean.getUserId());

        } else {
            ToastUtil.show(getString(R.string.no_data));
            finish();
        }
    }

    @Override
    public void successPersionStrang(StrangerBean bean) {
        try {
            // Stranger layout: remark and block rows are hidden, pin, do-not-disturb and report
            // are shown, and clear-chat is hidden when the logged-in user's role is 1.
            mRlRemark.setVisibility(View.GONE);
            mRlMessageTop.setVisibility(View.VISIBLE);
            mRlMessageNoDisturbing.setVisibility(View.VISIBLE);
            mRlClearChat.setVisibility(UserCache.userInfo.getRole()==1?View.GONE:View.VISIBLE);
            mRlBlack.setVisibility(View.GONE);
            mRlReport.setVisibility(View.VISIBLE);
            // isPullBlack seeds the block flag before the settings reply can overwrite it.
            mFlagBlack = bean.getIsPullBlack();
            if (mFlagBlack==1) {
                mIvBlack.setSelected(true);
            } else {
                mIvBlack.setSelected(false);
            }
            // The header is replaced only when the stranger data has a non-empty nickname.
            if(!TextUtils.isEmpty(bean.getNickName())){
                mTvName.setText(bean.getNickName());
                ImageLoad.loadImageCircle(getActivity(),bean.getIconUrl(),mIvIcon);
                if(bean.getSex()==1){
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
                }else{
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                }
            }

            // Loads the settings so the toggles match the server for this pair of users.
            GetChatSetWriteBean writeBean = new GetChatSetWriteBean();
            writeBean.setUserId(Integer.valueOf(mUserId));
            writeBean.setTargetId(mPersonCenterBean.getUserId());
            mPresenter.getChatSet(mToken, writeBean);
        }catch (Exception e){
            // Exceptions, for example a null UserCache.userInfo or a non-numeric mUserId, are
            // printed and the screen keeps its current state.
            e.printStackTrace();
        }
    }

    /**
     * 销毁当前界面回调
     */
    @Override
    public void onDestroyActivity() {
        // Afterwards the click branches that check for a null presenter (delete and clear chat) do
        // nothing.
        mPresenter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remark row starts UserNicknameModifyActivity with this code.
        if (requestCode == UPDATENAME_REQUEST_CODE) {
            // Only RESULT_OK with a non-empty "nickname" extra changes the remark; a cancelled or
            // empty edit leaves it as it is.
            if (RESULT_OK == resultCode) {
                String nickname = data.getStringExtra("nickname");
                if (!TextUtils.isEmpty(nickname)) {
                    tv_remark.setText(nickname);
                    // Both events are posted so subscribers showing this user's name or message
                    // items can refresh.
                    EventBus.getDefault().post(new UpdateUserDataEvent());
                    EventBus.getDefault().post(new MessageUpdateItemEvent());
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result prefers the remark and falls back to the shown name; for example, an empty
        // remark with the name "Coach" returns "Coach".
        Intent intent = new Intent();
        String remarkName  = tv_remark.getText().toString();
        intent.putExtra("nickName", TextUtils.isEmpty(remarkName) ? mTvName.getText().toString() : remarkName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
