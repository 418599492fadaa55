/*
 * Drives the app's login screen. Phone login opens a separate screen, while WeChat, QQ and one-tap
 * number login start only once the agreement box is checked or the agreement dialog is accepted.
 * Each third-party path sends device id, coordinates and the provider credential through
 * LoginPresenter, which answers through the View callbacks below. A success saves token and user
 * id to preferences, then requests base user info, whose success fills UserCache and leaves the
 * screen. A failure code leads to registration, phone binding via BindPhoneActivity (retried in
 * onActivityResult), or a dialog or toast. The handlers share loginType, the coordinates,
 * mQqOpenID, wxUserInfo and jumpData.
 */
package com.ralrorex.ball.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.activity.MainActivity;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.Constant;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.dialog.ConfirmDialog;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.dialog.TipWithIconDialog;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.event.WechatEvent;
import com.ralrorex.ball.module.login.contract.LoginContract;
import com.ralrorex.ball.module.login.presenter.LoginPresenter;
import com.ralrorex.ball.module.web.AgreementActivity;
import com.ralrorex.ball.network.bean.QQInfoWriteBean;
import com.ralrorex.ball.network.bean.QQLoginBean;
import com.ralrorex.ball.network.bean.RegisterInfoBean;
import com.ralrorex.ball.network.bean.RegisterInfoWriteBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.network.bean.VerifyCodeLoginBean;
import com.ralrorex.ball.network.bean.WeChatLoginBean;
import com.ralrorex.ball.network.bean.WeChatLoginWriteBean;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.tool.room.ChatRoomManager;
import com.ralrorex.ball.utils.ActivityUtil;
import com.ralrorex.ball.utils.AppManager;
import com.ralrorex.ball.utils.ExecutorManager;
import com.ralrorex.ball.utils.LocationUtils;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.wxapi.WXManager;
import com.ralrorex.ball.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:登录界面
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener, ConfirmNoTitleDialog.ConfirmDialogCallback {

    private static final String TAG = "LoginActivity";
    /**
     * Sent with every WeChat OAuth request and compared in wechatLogin, so only WechatEvents
     * carrying this exact state string start a login here.
     */
    static final String reqState = "wechat_sdk_sevenle_login";
    @BindView(R.id.iv_phone_last)
    ImageView ivPhoneLast;
    @BindView(R.id.iv_weixin_last)
    ImageView ivWeixinLast;
    @BindView(R.id.iv_qq_last)
    ImageView ivQqLast;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_login)
    TextView tv_login;
    private LoginPresenter mPresenter;
    /**
     * Request code passed to requestPermissions in checkPermission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;

    @BindView(R.id.tv_login_phone)
    TextView mTvLoginPhone;
    @BindView(R.id.tv_login_wx)
    TextView mTvLoginWx;
    @BindView(R.id.tv_login_qq)
    TextView mTvLoginQq;

    /**
     * Only index 0 is ever read, both for the self-check and for the rationale check.
     */
    private String[] mPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Coordinates sent with every login and registration request; they stay 0.0 unless
     * startLocation found a location.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Set in BaseUiListener.onComplete before the profile request and reused by qqLoginFail's
     * registration and registerInfoSuccess's re-login.
     */
    private String mQqOpenID;
    private Tencent mTencent;
    private BaseUiListener mBaseUiListener;
    /**
     * Holds the profile from the last matching WechatEvent; wxRegister and the phone-binding
     * branch of weChatLoginFail read its unionid, openid, nickname, sex and avatar.
     */
    WXUserInfo wxUserInfo;

    // 用来保存是从哪个登陆方式调用
    int loginType;

    /**
     * Stays null when the intent has no extras; when non-empty it is forwarded to
     * PhoneLoginActivity, MainActivity or RegisterInfoActivity so the next screen can continue
     * with it.
     */
    String jumpData= null;

    /**
     * Created on the first showAgreeDialog call and reused afterwards, with this activity as its
     * callback.
     */
    ConfirmNoTitleDialog mConfirmNoTitleDialog;

    /**
     * Opens the login screen with no jumpData, so a successful login opens MainActivity plainly.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stores jumpData as an intent extra that initData reads back into the field.
     */
    public static void start(Activity activity, String jumpData) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("jumpData", jumpData);
        activity.startActivity(intent);
    }



    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The isRegistered guard keeps a second initData call from registering twice;
        // onDestroyActivity unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Entering the login screen clears the static request token, version, language and
        // chat-room login flag and signs off the analytics profile, so nothing from the previous
        // session rides on later requests.
        HttpUtil.token = null;
        HttpUtil.versionCode = -1;
        HttpUtil.versionName = null;
        HttpUtil.language = null;
        ChatRoomManager.loginEd = false;
        MobclickAgent.onProfileSignOff();

        // getStringExtra returns null for a missing key, so jumpData stays null unless the second
        // start overload was used.
        if (getIntent() != null && getIntent().getExtras() != null) {
            jumpData = getIntent().getStringExtra("jumpData");
        }

        mTvLoginPhone.setOnClickListener(this);
        mTvLoginWx.setOnClickListener(this);
        mTvLoginQq.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Runs each time the screen becomes visible, so the badge follows the value
     * getBaseUserInfoSuccess last saved: 1 phone, 2 WeChat, 3 QQ; e.g. a saved 2 shows only the
     * WeChat badge, and a value outside 1 to 3 hides all three.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 只显示上次登录方式的标记，其他隐藏掉
        int lastLoginType = SharedPreferenceUtil.getInt("key_last_login_type");
        ivPhoneLast.setVisibility(lastLoginType == 1 ? View.VISIBLE : View.INVISIBLE);
        ivWeixinLast.setVisibility(lastLoginType == 2 ? View.VISIBLE : View.INVISIBLE);
        ivQqLast.setVisibility(lastLoginType == 3 ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Every branch is wrapped in StringUtils.isNotFastClick to drop repeated taps. WeChat, QQ and
     * one-tap login run only with the agreement box checked; otherwise the view id goes into the
     * agreement dialog so ok() can resume the same path. Phone login is not gated here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_phone:
                if (StringUtils.isNotFastClick()) {
                    if (!TextUtils.isEmpty(jumpData)) {
                        PhoneLoginActivity.start(this, jumpData);
                    } else {
                        PhoneLoginActivity.start(this);
                    }
                }
                break;
            case R.id.tv_login_wx:
                if (StringUtils.isNotFastClick()) {
                    if (cb_agree.isChecked()) {// 确定登录才走登录流程 同意协议
                        // loginType is set before the request so getBaseUserInfoSuccess can save
                        // it as the last login type once the login completes.
                        loginType = 2;
                        showLoading();
                        // The OAuth result does not come back here; it arrives later as a
                        // WechatEvent handled by wechatLogin.
                        WXManager.sendOauthRequest(reqState);
                    } else {
                        showAgreeDialog(R.id.tv_login_wx);
                    }
                }
                break;
            case R.id.tv_login_qq:
                if (StringUtils.isNotFastClick()) {
                    if (cb_agree.isChecked()) {
                        showLoading();
                        loginType = 3;
                        qqLogin();
                    } else {
                        showAgreeDialog(R.id.tv_login_qq);
                    }
                }
                break;
            case R.id.tv_user_agreement://跳转到用户协议
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 1);
                }
                break;
            case R.id.tv_privacy://跳转到隐私协议
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 2);
                }
                break;
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    // 主页面不存在就打开主页面，否则就结束页面
                    if (!AppManager.getInstance().isExistActivity(MainActivity.class.getSimpleName())) {
                        // When AppManager tracks no MainActivity, back opens it instead of just
                        // finishing, so leaving the login screen still lands on the main screen.
                        MainActivity.start(LoginActivity.this);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.tv_login:// 一键登录
                if (StringUtils.isNotFastClick()) {
                    if (cb_agree.isChecked()) {// 确定登录才走登录流程 同意协议
                        // sdkInit must come first: it creates mTokenResultListener, which
                        // oneKeyLogin hands to PhoneNumberAuthHelper.getInstance.
                        sdkInit(Constant.secretId);
                        oneKeyLogin();
                    } else {
                        showAgreeDialog(R.id.tv_login);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The view id travels through the dialog and comes back to ok or cancel, which use it to pick
     * the login path the user tapped.
     */
    private void showAgreeDialog(int viewId) {
        if (mConfirmNoTitleDialog == null) {
            mConfirmNoTitleDialog = new ConfirmNoTitleDialog(this);
            mConfirmNoTitleDialog.setCallback(this);
        }
        // Only the message and the confirm button text are set; the other arguments are null.
        mConfirmNoTitleDialog.show(viewId, "需同意用户协议和隐私政策才能操作", null, "同意", null);
    }

    /**
     * 微信登录成功后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLogin(WechatEvent wechatEvent) {
        //应用退到后台，不处理返回结果
        if (ActivityUtil.isBackground(this)) {
            return;
        }
        // Events from other OAuth requests, recognised by a different state string, are ignored
        // here, as is a null event.
        if (null != wechatEvent && wechatEvent.reqState.equals(reqState)) {

            // Kept in a field because a later failure callback may need the same profile for
            // registration or phone binding.
            wxUserInfo = wechatEvent.mWXUserInfo;

            WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
            weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
            weChatLoginWriteBean.setUnionId(wxUserInfo.unionid);
            weChatLoginWriteBean.setLatitude(mLatitude);
            weChatLoginWriteBean.setLongitude(mLongitude);
            weChatLoginWriteBean.setLoginDevice(2);// 登录设备（1：iOS  2: Android）
            // The presenter answers through weChatLoginSuccess or weChatLoginFail.
            mPresenter.weChatLogin(weChatLoginWriteBean);
        }
    }

    /**
     * qq登录
     */
    public void qqLogin() {
        // A fresh listener is made for each attempt and kept in a field because onActivityResult
        // must hand the QQ result to this same object.
        mBaseUiListener = new BaseUiListener();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity, "com.ralrorex.ball.provider");
        // The "all" scope is requested; the result comes back through onActivityResult, where
        // Tencent.onActivityResultData passes it to mBaseUiListener.
        mTencent.login(this, "all", mBaseUiListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ login request code goes to the Tencent SDK, which calls onComplete, onError or
        // onCancel on the given listener.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        } else if (requestCode == BindPhoneActivity.REQUEST_CODE && RESULT_OK == resultCode && data != null) {
            if (data.hasExtra("chatLogin") && null != mPresenter) {
                showLoading();
                WeChatLoginWriteBean weChatLoginWriteBean = (WeChatLoginWriteBean) data.getSerializableExtra("chatLogin");
                mPresenter.weChatLogin(weChatLoginWriteBean);
            }
            if (data.hasExtra("qqLogin") && null != mPresenter) {
                showLoading();
                QQInfoWriteBean qqInfoWriteBean = (QQInfoWriteBean) data.getSerializableExtra("qqLogin");
                mPresenter.qqLogin(qqInfoWriteBean, null);
            }
        }
    }

    /**
     * 监听qq登录的回调
     */
    private class BaseUiListener implements IUiListener {
        /**
         * QQ login takes two steps: this callback reads openid, access_token and expires_in and
         * authorises the SDK token, then UserInfo fetches the profile. That profile JSON goes on
         * to the presenter so a not-registered answer can build the registration from nickname,
         * gender and avatar.
         */
        @Override
        public void onComplete(Object response) {
            //初始化QQ信息
            JSONObject object = (JSONObject) response;
            final UserInfo mInfo;
            //分别拿到openID和token
            try {
                mQqOpenID = object.getString("openid");
                String access_token = object.getString("access_token");
                String expires = object.getString("expires_in");
                // The token is set both on the Tencent instance and on its QQToken, which is the
                // object UserInfo is built from.
                mTencent.setAccessToken(access_token, expires);
                mTencent.getQQToken().setOpenId(mQqOpenID);
                mTencent.getQQToken().setAccessToken(access_token, expires);
                mInfo = new UserInfo(mActivity, mTencent.getQQToken());
                mInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        QQInfoWriteBean qqInfoWriteBean = new QQInfoWriteBean();
                        qqInfoWriteBean.setOpenId(mQqOpenID);
                        qqInfoWriteBean.setLatitude(mLatitude);
                        qqInfoWriteBean.setLongitude(mLongitude);
                        qqInfoWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                        qqInfoWriteBean.setLoginDevice(2L);// 登录设备（1：iOS  2: Android）
                        if (mPresenter != null) {
                            showLoading();
                            // jsonObject is forwarded only so qqLoginFail can register the user
                            // when the code is 1.
                            mPresenter.qqLogin(qqInfoWriteBean, jsonObject);
                        }

                    }

                    @Override
                    public void onError(UiError uiError) {
                        hideLoading();

                        ToastUtil.show("QQ登录失败" + uiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                        ToastUtil.show("QQ登录已取消");
                    }
                });
            } catch (JSONException e) {
                // If any of the three keys is missing, the exception is printed and no profile
                // request or login request is made.
                e.printStackTrace();
            }
        }

        /**
         * Failure or cancel of the QQ authorisation step hides the loading shown in onClick or ok
         * and reports it with a toast.
         */
        @Override
        public void onError(UiError uiError) {
            hideLoading();
            ToastUtil.show("QQ登录失败" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            hideLoading();
            ToastUtil.show("QQ登录已取消");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this class to views of the current layout.
        ButterKnife.bind(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_login;
    }

    /**
     * Declining the agreement dialog does nothing, so the checkbox stays unchecked and no login
     * starts.
     */
    @Override
    public void cancel(int viewId, Object extra) {

    }

    /**
     * Accepting the agreement dialog starts the path for the tapped view without checking the box;
     * for one-tap, oneKeyLogin checks it. Only the WeChat path first checks that the WeChat app is
     * installed.
     */
    @Override
    public void ok(int viewId, Object extra) {
        if (viewId == R.id.tv_login_wx) {// 微信账号登录
            if (!WXManager.isWXAppInstalled()) {
                ToastUtil.show("您还未安装微信客户端");
                return;
            }
            // loginType is recorded so it can later be saved as the last login type.
            loginType = 2;
            showLoading();
            WXManager.sendOauthRequest(reqState);
        } else if (viewId == R.id.tv_login_qq) {// qq账号登录
            loginType = 3;
            showLoading();
            qqLogin();
        } else if (viewId == R.id.tv_login) {// 一键登录
            sdkInit(Constant.secretId);
            oneKeyLogin();
        }
    }

    /**
     * 权限处理回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is dismissed, does nothing. Otherwise only
        // the first result is read: a grant adds a location fix, and either way the login
        // continues, WeChat for loginType 2 and QQ for any other value.
        if (requestCode == REQUEST_PERMISSION) {
            // 用户取消时grantResults可能为空
            if (grantResults.length > 0) {
                boolean hasPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    startLocation();
                }
                if (loginType == 2) {
                    WXManager.sendOauthRequest(reqState);
                } else {
                    qqLogin();
                }
            }
        }
    }

    /**
     * Coordinates are overwritten only when a location is returned; a null leaves the earlier
     * values, 0.0 at first.
     */
    private void startLocation() {
        Location location = LocationUtils.getInstance(mActivity).showLocation();
        if (location != null) {
            mLongitude = location.getLongitude();
            mLatitude = location.getLatitude();
        }
    }

    /**
     * Token and user id are saved before base info is requested, because getBaseUserInfoSuccess
     * reads login_token back from preferences into UserCache.
     */
    @Override
    public void weChatLoginSuccess(WeChatLoginBean bean) {
        hideLoading();
        SharedPreferenceUtil.saveString("login_token", bean.getToken());
        SharedPreferenceUtil.saveString("user_id", String.valueOf(bean.getUserId()));
        // 去获取用户基本信息
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(bean.getToken(), bean.getUserId());
        }

    }

    /**
     * 微信登录失败
     */
    @Override
    public void weChatLoginFail(int code, String tips) {
        // The result code picks the branch. Code 1 registers the WeChat user. Codes 333 or 50004
        // show a dialog with the tips and clear the saved token and user id. Codes 4 or 50002
        // start phone binding. Any other code only shows the tips as a toast.
        hideLoading();
        if (code == 1) {
            wxRegister();
        } else if (code == 333 || code == 50004) {
            TipWithIconDialog tipWithIconDialog = new TipWithIconDialog(mActivity);// 提示框
            tipWithIconDialog.show(R.id.dialog_sign, R.drawable.default_icon_dialog,
                    tips, "知道了", null);
            SharedPreferenceUtil.saveString("login_token", null);
            SharedPreferenceUtil.saveString("user_id", null);
        } else if (code == 4 || code == 50002) {
            // The tips must split on ':' into exactly two parts, e.g. "Bind first:123" toasts
            // "Bind first" and passes "123" to BindPhoneActivity; no colon, or two colons, ends in
            // the generic toast.
            if (!TextUtils.isEmpty(tips) && tips.split(":").length == 2) {// 为了手机号码传过来，就自己手动传吧
                ToastUtil.show(tips.split(":")[0]);
                WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
                weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                weChatLoginWriteBean.setUnionId(wxUserInfo.unionid);
                weChatLoginWriteBean.setLatitude(mLatitude);
                weChatLoginWriteBean.setLongitude(mLongitude);
                weChatLoginWriteBean.setLoginDevice(2);// 登录设备（1：iOS  2: Android）
                // onActivityResult expects this bean back under the "chatLogin" extra to retry the
                // WeChat login.
                BindPhoneActivity.startForResult(getActivity(),tips.split(":")[1], weChatLoginWriteBean);
            } else {
                ToastUtil.show("获取数据异常");
            }

        } else {
            showToast(tips);
        }
    }


    /**
     * Mirrors weChatLoginSuccess; the loading indicator stays until the base-info callback hides
     * it.
     */
    @Override
    public void qqLoginSuccess(QQLoginBean bean) {
        SharedPreferenceUtil.saveString("login_token", bean.getToken());
        SharedPreferenceUtil.saveString("user_id", String.valueOf(bean.getUserId()));

        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(bean.getToken(), bean.getUserId());
        }
    }

    @Override
    public void qqLoginFail(int code, String tips, JSONObject jsonObject, QQInfoWriteBean qqInfoWriteBean) {
        hideLoading();
        // Registration needs the profile JSON, so only a failure that came with it, from
        // BaseUiListener, registers; retries from onActivityResult or registerInfoSuccess pass
        // null and fall to the final toast branch on code 1.
        if (code == 1 && jsonObject != null) {
            try {
                // On an emulator registration is refused with a toast and the method returns.
                if (DeviceUtil.isEmulator()) {
                    ToastUtil.show("模拟器不可注册");
                    return;
                }

                RegisterInfoWriteBean bean = new RegisterInfoWriteBean();
                bean.setRegistType(2);// 注册类型（1：微信  2：QQ）
                bean.setOpenId(mQqOpenID);
                bean.setDeviceNumber(DeviceUtil.getUUID());
                bean.setLoginDevice("2");// 注册平台 2安卓；1苹果
                bean.setLatitude(String.valueOf(mLatitude));
                bean.setLongitude(String.valueOf(mLongitude));

                RegisterInfoWriteBean.UserPO user = new RegisterInfoWriteBean.UserPO();
                String name = jsonObject.getString("nickname");
                // Nicknames over 10 characters are cut, e.g. a 14-character name keeps its first
                // 10.
                if (name.length() > 10) {
                    name = name.substring(0, 10);
                }
                user.setNickName(name);
                user.setBirth(null);
                // A gender string equal to "男" maps to 1; every other value, including an empty
                // one, maps to 2.
                if (jsonObject.getString("gender").equals("男")) {
                    user.setSex(1);
                } else {
                    user.setSex(2);
                }
                // The same avatar URL fills both the full-size and thumbnail fields.
                String url = jsonObject.getString("figureurl_qq_2");
                user.setIconUrl(url);// 头像
                user.setThumbIconUrl(url);// 缩略图头像
                bean.setUser(user);
                // On success registerInfoSuccess logs in again with QQ using mQqOpenID.
                mPresenter.registerInfo(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code == 333 || code == 50004) {
            TipWithIconDialog tipWithIconDialog = new TipWithIconDialog(mActivity);// 提示框
            tipWithIconDialog.show(R.id.dialog_sign, R.drawable.default_icon_dialog,
                    tips, null, null);
        } else if (code == 4 || code == 50002) {
            if (!TextUtils.isEmpty(tips) && tips.split(":").length == 2) {// 为了手机号码传过来，就自己手动传吧
                ToastUtil.show(tips.split(":")[0]);
                // Same "message:phone" split rule as the WeChat branch; the original request bean
                // is passed on and returns under the "qqLogin" extra.
                BindPhoneActivity.startForResult(getActivity(),tips.split(":")[1], qqInfoWriteBean);
            } else {
                ToastUtil.show("获取数据异常");
            }

        } else {
            showToast(tips);
        }
    }

    /**
     * 获取用户基本信息回调，确保跳转之前获取到了用户基本信息
     *
     * @param baseUserInfoBean
     */
    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean baseUserInfoBean) {
        // Ends every successful login path. The token is read from preferences, so the saving step
        // before getBaseUserInfo must have run.
        hideLoading();
        UserCache.userId = baseUserInfoBean.getUserId();// 存储用户id
        UserCache.mToken = SharedPreferenceUtil.getString("login_token");
        UserCache.userInfo = baseUserInfoBean;
        // 长连接已连上时登录它；尚未连接时由连接成功后的登录完成
        if (WsManagerRoomAndChat.getInstance().ws != null && WsManagerRoomAndChat.getInstance().ws.isOpen()) {
            // Logs into the chat room only when the socket is already open.
            ChatRoomManager.login();
        }
        // Saved here, after a full login, so onStart shows the badge for the method that actually
        // succeeded.
        SharedPreferenceUtil.saveInt("key_last_login_type", loginType);
        EventBus.getDefault().post(new RefreshLoginedEvent());//刷新登录状态

        // 主页面已存在就结束登录页面返回，否则打开主页面
        if (AppManager.getInstance().isExistActivity(MainActivity.class.getSimpleName())) {
            // With MainActivity already open, this screen and the one tracked under "Login" are
            // finished to return to it.
            AppManager.getInstance().finishActivity("Login");
            finish();
        } else if(!TextUtils.isEmpty(jumpData)){
            MainActivity.start(this, jumpData);
            finish();
        } else {
            MainActivity.start(this);
            finish();
        }
    }

    @Override
    public void getBaseUserInfoFail(String tips) {
        hideLoading();
        showToast(tips);
    }

    /**
     * After registering, the same provider login is run again so the new account goes through the
     * normal success path; registration type 2 uses mQqOpenID, type 1 uses the unionId from the
     * write bean, and any other type or a null bean does nothing.
     */
    @Override
    public void registerInfoSuccess(RegisterInfoBean bean, RegisterInfoWriteBean writeBean) {
        if (null != mPresenter && null != writeBean) {
            if (writeBean.getRegistType() == 2) {
                QQInfoWriteBean qqInfoWriteBean = new QQInfoWriteBean();
                qqInfoWriteBean.setOpenId(mQqOpenID);
                qqInfoWriteBean.setLatitude(mLatitude);
                qqInfoWriteBean.setLongitude(mLongitude);
                qqInfoWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                qqInfoWriteBean.setLoginDevice(2L);// 登录设备（1：iOS  2: Android）

                if (null != mPresenter) {
                    showLoading();
                    mPresenter.qqLogin(qqInfoWriteBean, null);
                }
            } else if (writeBean.getRegistType() == 1) {
                WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
                weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                weChatLoginWriteBean.setUnionId(writeBean.getUnionId());
                weChatLoginWriteBean.setLatitude(mLatitude);
                weChatLoginWriteBean.setLongitude(mLongitude);
                weChatLoginWriteBean.setLoginDevice(2);// 登录设备（1：iOS  2: Android）
                mPresenter.weChatLogin(weChatLoginWriteBean);
            }
        }
    }

    @Override
    public void registerInfoFail(String tips) {
        hideLoading();
        showToast(tips);
    }

    /**
     * Builds the WeChat registration from wxUserInfo; on an emulator it only toasts, and with no
     * stored profile it does nothing.
     */
    private void wxRegister() {
        if (DeviceUtil.isEmulator()) {
            ToastUtil.show("模拟器不可注册");
            return;
        }

        if (null != wxUserInfo) {
            RegisterInfoWriteBean bean = new RegisterInfoWriteBean();
            bean.setRegistType(1);// 注册类型（1：微信  2：QQ）
            bean.setOpenId(wxUserInfo.openid);
            bean.setUnionId(wxUserInfo.unionid);
            bean.setDeviceNumber(DeviceUtil.getUUID());
            bean.setLoginDevice("2");// 注册平台 2安卓；1苹果
            bean.setLatitude(String.valueOf(mLatitude));
            bean.setLongitude(String.valueOf(mLongitude));

            RegisterInfoWriteBean.UserPO user = new RegisterInfoWriteBean.UserPO();
            String name = wxUserInfo.nickname;
            // Same 10-character nickname cut as the QQ registration.
            if (name.length() > 10) {
                name = name.substring(0, 10);
            }
            user.setNickName(name);
            user.setBirth(null);
            // A WeChat sex of 0 is sent as 1; any other value is passed through, e.g. 2 stays 2.
            if (wxUserInfo.sex == 0) {// 性别
                user.setSex(1);
            } else {
                user.setSex(wxUserInfo.sex);
            }
            user.setIconUrl(wxUserInfo.headimgurl);// 头像
            user.setThumbIconUrl(wxUserInfo.headimgurl);// 缩略图头像
            bean.setUser(user);
            mPresenter.registerInfo(bean);
        }

    }

    /**
     * Clearing mPresenter makes the callbacks guarded by mPresenter != null skip their requests if
     * they arrive after the screen is destroyed.
     */
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only acts on API 23 and above. With location granted, it locates and then logs in; with a
     * rationale due, it logs in without location; otherwise it requests the permission and
     * onRequestPermissionsResult continues the login.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkResult = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int checkResult1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // Deletes the app cache directory whenever READ_EXTERNAL_STORAGE is granted, before
            // the location check.
            if (checkResult1 == PackageManager.PERMISSION_GRANTED) {// 有读写内存权限后，删除缓存
                FileUtils.deleteDir(getApplicationContext().getCacheDir().getAbsolutePath());
            }
            if (checkResult == PackageManager.PERMISSION_GRANTED) {
                startLocation();
                if (loginType == 2) {
                    WXManager.sendOauthRequest(reqState);
                } else {
                    qqLogin();
                }
            } else {
                // In the rationale branch a loginType other than 2 or 3 starts no login.
                if (shouldShowRequestPermissionRationale(mPermission[0])) {
                    if (loginType == 2) {
                        WXManager.sendOauthRequest(reqState);
                    } else if (loginType == 3) {
                        qqLogin();
                    }
                } else {
                    ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
                }
            }
        }
    }

    /**
     * <pre>
     * 一键登录移动版
     * </pre>
     */

    // 授权页面回调事件的回调监听器
    TokenResultListener mTokenResultListener;
    // 控制授权页面销毁、拉起的工具类
    PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * 初始化SDK
     */
    public void sdkInit(String secretInfo) {
        // The listener handles both results of one token request; once a token arrives or a
        // failure is reported it detaches itself, which is why every one-tap attempt calls sdkInit
        // again first.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {// 唤起授权页成功
                        Log.i("TAG", "唤起授权页成功：" + s);
                    } else if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        getResultWithToken(tokenRet.getToken());
                        // Detaching after a token keeps a later callback from this request from
                        // starting a second login.
                        mPhoneNumberAuthHelper.setAuthListener(null);// 销毁监听
                    } else {// 唤起授权页面失败(服务端未返回token)
                        ToastUtil.show(tokenRet.getMsg() + "(" + tokenRet.getCode() + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Hides the helper's loading animation first; for codes 700000 and 700001 the page is
            // left open and no toast is shown, while any other code closes the page and shows the
            // message.
            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                mPhoneNumberAuthHelper.hideLoginLoading();

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);

                    if (!"700000".equals(tokenRet.getCode()) && !"700001".equals(tokenRet.getCode())) {// 唤起授权页失败，关闭获取号码动画、结束授权页
                        mPhoneNumberAuthHelper.quitLoginPage();
                        if (tokenRet != null) {
                            ToastUtil.show(tokenRet.getMsg());
                        } else {
                            Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so the listener is detached even if parsing the
                // failure JSON throws.
                mPhoneNumberAuthHelper.setAuthListener(null);// 销毁监听
            }
        };

        // 获取授权认证管理控(一键登录)
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        // 打开SDK debug log
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // 基础配置
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    /**
     * 一键登录界面属性配置
     */
    private void oneKeyLogin() {
        // Checks the agreement box, since the one-tap page shows its own agreement consent.
        cb_agree.setChecked(true);
        // Fetches the helper again, now with the application context and the listener from
        // sdkInit, then checks the environment before the page is configured.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        // Any result of the environment check comes back through mTokenResultListener.
        mPhoneNumberAuthHelper.checkEnvAvailable();

        // 自定义授权页面，此处仅对dialog布局主要部分进行描述
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                .setDialogWidth(PXUtil.px2dip(ScreenUtils.getScreenWidth(this)) - 70)// 布局宽度,需小于屏幕宽度
                .setDialogHeight(280)// 布局高度，需小于屏幕高度
                .setSwitchAccHidden(true)// 隐藏切换账号的控件
                .setAppPrivacyColor(getResources().getColor(R.color.text_CCCCCC), getResources().getColor(R.color.text_444444))// 设置隐私文字颜色（第一条为普通文字颜色，第二条为协议等文字的颜色）
                .setPrivacyBefore("同意")// 隐私前缀
                .setPrivacyOffsetY_B(15)// 隐私距离底部的高度
                .setProtocolGravity(Gravity.CENTER_VERTICAL)// 协议垂直居中
                .setWebNavReturnImgPath("back_black_ic")// 协议页返回按钮图标
                .setWebNavTextColor(getResources().getColor(R.color.text_222222))// 协议页topBar文字颜色
                .setWebNavColor(getResources().getColor(R.color.white))// 协议页topBar背景颜色
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)// 设置控制状态栏的方式
                .setSloganHidden(false)// 是否隐藏slogan控件
                .setSloganText("本机号码")// slogan文字
                .setSloganTextColor(Color.parseColor("#666666"))// slogan文字颜色
                .setSloganTextSizeDp(16)// slogan字体大小
                .setSloganOffsetY(1)// slogan距离顶部高度
                .setNavHidden(false)// 透明导航栏是否隐藏
                .setNavReturnImgPath("close_white_x3x")// 返回按钮图标
                .setNavReturnHidden(false)// 返回按钮是否隐藏
                .setNavText("")// 返回按钮右侧的文字，没有则留空
                .setUncheckedImgDrawable(mActivity.getResources().getDrawable(R.drawable.check_box_normal))
                .setCheckedImgDrawable(mActivity.getResources().getDrawable(R.drawable.check_box_selected))
                .setStatusBarHidden(false)// 状态栏是否隐藏
                .setLogoWidth(0)// LOGO宽度,需小于屏幕宽度
                .setLogoHeight(0)// LOGO高度
                .setNumberColor(Color.parseColor("#222222"))// 手机号码字体颜色
                .setNumFieldOffsetY(50)// 手机号码距离顶部高度
                .setNumberSizeDp(27)// 手机号码字体大小
                .setLogBtnHeight(40)// 登录按钮高度
                .setLogBtnWidth(PXUtil.px2dip(ScreenUtils.getScreenWidth(this)) - 200)// 登录按钮宽度
                .setLogBtnOffsetY_B(70)// 登录按钮距离底部高度
                .setLogBtnTextSizeDp(15)// 登录按钮字体大小
                .setLogBtnText("本机号码一键登录")// 登录按钮文字
                .setLogBtnTextColor(getResources().getColor(R.color.white))// 登录按钮文字颜色
                .setLogBtnBackgroundPath("share_btn_red")// 登录按钮图片
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》");

        // Width is the screen width in dp minus 70, e.g. a 360 dp screen gives a 290 dp dialog
        // and, with minus 200, a 160 dp login button.
        mPhoneNumberAuthHelper.setAuthUIConfig(builder.create());//设置页面属性

        // Opens the authorisation page with a 3000 ms timeout; the outcome arrives in
        // mTokenResultListener.
        getLoginToken(3000);
    }

    /**
     * 获取登录验证（用于一键登录),唤起授权页
     *
     * @param timeout 超时时间，单位ms
     */
    public void getLoginToken(int timeout) {
        // The timeout is in milliseconds; the token arrives asynchronously in
        // mTokenResultListener, not as a return value.
        mPhoneNumberAuthHelper.getLoginToken(this, timeout);
    }

    /**
     * Sends the one-tap token with device id, coordinates and loginDevice 2 as one JSON string
     * through the presenter's OneClickLogin.
     */
    public void getResultWithToken(final String accessToken) {
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                // The work hops back to the UI thread because closing the page, showing loading
                // and the presenter call touch the UI.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPhoneNumberAuthHelper.quitLoginPage();

                        JsonObject sendJson = new JsonObject();
                        sendJson.addProperty("deviceNumber", DeviceUtil.getUUID());
                        sendJson.addProperty("latitude", mLatitude);
                        sendJson.addProperty("longitude", mLongitude);
                        sendJson.addProperty("loginDevice", 2);// 登录设备（1：iOS  2：Android）
                        sendJson.addProperty("accessToken", accessToken);// 一键登录获取到的 token

                        showLoading();
                        // The presenter sends the JSON body as a string, so all fields must be
                        // added before toString.
                        mPresenter.OneClickLogin(sendJson.toString());
                    }
                });
            }
        });
    }


    /**
     * An empty phone marks an already registered user, who is logged in like the other paths by
     * saving token and id and requesting base info; a returned phone opens registration for that
     * number, with jumpData when present.
     */
    @Override
    public void verifyCodeLoginSuccess(VerifyCodeLoginBean verifyCodeLoginBean) {
        hideLoading();
        if (TextUtils.isEmpty(verifyCodeLoginBean.getPhone())) {// 已经注册好了的用户，隐式登录
            SharedPreferenceUtil.saveString("login_token", verifyCodeLoginBean.getToken());
            SharedPreferenceUtil.saveString("user_id", String.valueOf(verifyCodeLoginBean.getUserId()));

            // 去获取用户基本信息
            if (mPresenter != null) {
                mPresenter.getBaseUserInfo(verifyCodeLoginBean.getToken(), verifyCodeLoginBean.getUserId());
            }
        } else {// 返回了phone，跳转到注册界面
            if (!TextUtils.isEmpty(jumpData)) {
                RegisterInfoActivity.start(this, verifyCodeLoginBean.getPhone(),jumpData,null);
            } else {
                RegisterInfoActivity.start(mActivity, verifyCodeLoginBean.getPhone(),null);
            }
        }
    }

    @Override
    public void verifyCodeLoginFail(int code, String tips) {
        hideLoading();
        // Codes 333 or 50004 show the same dialog as the WeChat branch without clearing saved
        // credentials; any other code is only toasted.
        if (code == 333 || code == 50004) {
            TipWithIconDialog tipWithIconDialog = new TipWithIconDialog(mActivity);// 提示框
            tipWithIconDialog.show(R.id.dialog_sign, R.drawable.default_icon_dialog,
                    tips, "知道了", null);
        } else {
            showToast(tips);
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the user has to pick one of its
     * buttons.
     */
    @Override
    public void showSetPwdDialog(final VerifyCodeLoginBean verifyCodeLoginBean) {
        hideLoading();

        ConfirmDialog mConfirmDialog = new ConfirmDialog(this);
        // 不可以用“返回键”取消
        mConfirmDialog.setCancelable(false);
        // 设置点击屏幕 Dialog不消失
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.show(R.id.dialog_button, "设置登录密码", "设置后可直接使用手机号和密码登录。",
                "以后再说", "立即设置", null);
        mConfirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            // Choosing "later" finishes the login exactly as verifyCodeLoginSuccess does for a
            // registered user: save token and id, then request base info.
            @Override
            public void cancel(int viewID, Object extra) {
                // 取消设置密码
                SharedPreferenceUtil.saveString("login_token", verifyCodeLoginBean.getToken());
                SharedPreferenceUtil.saveString("user_id", String.valueOf(verifyCodeLoginBean.getUserId()));

                // 去获取用户基本信息
                if (mPresenter != null) {
                    mPresenter.getBaseUserInfo(verifyCodeLoginBean.getToken(), verifyCodeLoginBean.getUserId());
                }
            }

            @Override
            public void ok(int viewID, Object extra) {
                // 去设置密码，暂时空着
            }
        });
    }

}
